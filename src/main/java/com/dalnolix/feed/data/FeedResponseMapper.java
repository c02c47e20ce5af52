/*
 * Maps one FeedResponse to another FeedResponse; FeedResponseMapperModule supplies the
 * implementation.
 */
package com.dalnolix.feed.data;

public interface FeedResponseMapper {
    FeedResponse filter(FeedResponse feedResponse);
}
