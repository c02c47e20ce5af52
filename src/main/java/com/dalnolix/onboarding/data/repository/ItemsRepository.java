package com.dalnolix.onboarding.data.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * observeItems has no parameters, and saveItems suspends while taking the whole list.
 */
public interface ItemsRepository {
    y0.f_2 observeItems();

    Object saveItems(List items, Continuation continuation);
}
