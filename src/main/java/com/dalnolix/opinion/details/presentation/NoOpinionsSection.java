/*
 * Single shared section provider whose getSectionType always returns
 * SectionType.NO_OPINIONS_PLACEHOLDER, set once statically; the private constructor leaves
 * instance as the only object.
 */
package com.dalnolix.opinion.details.presentation;

public final class NoOpinionsSection implements SectionProvider {
    public static final NoOpinionsSection instance = new NoOpinionsSection();
    private static final SectionType sectionType;

    private NoOpinionsSection() {
    }

    @Override // com.dalnolix.opinion.details.presentation.SectionProvider
    public SectionType getSectionType() {
        return sectionType;
    }

    static {
        sectionType = SectionType.NO_OPINIONS_PLACEHOLDER;
    }
}
