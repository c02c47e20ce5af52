/*
 * Single shared section provider whose getSectionType always returns SectionType.PLACEHOLDER, set
 * once statically; the private constructor leaves instance as the only object.
 */
package com.dalnolix.opinion.details.presentation;

public final class PlaceholderSection implements SectionProvider {
    public static final PlaceholderSection instance = new PlaceholderSection();
    private static final SectionType sectionType;

    private PlaceholderSection() {
    }

    @Override // com.dalnolix.opinion.details.presentation.SectionProvider
    public SectionType getSectionType() {
        return sectionType;
    }

    static {
        sectionType = SectionType.PLACEHOLDER;
    }
}
