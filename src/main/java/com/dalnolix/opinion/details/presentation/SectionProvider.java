/*
 * Contract for any object that reports which SectionType it represents.
 */
package com.dalnolix.opinion.details.presentation;

public interface SectionProvider {
    SectionType getSectionType();
}
