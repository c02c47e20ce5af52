/*
 * Single shared section provider whose getSectionType always returns SectionType.HEADER, set in
 * the static initializer; the private constructor keeps instance the only object.
 */
package com.dalnolix.opinion.details.presentation;

public final class HeaderSection implements SectionProvider {
    public static final HeaderSection instance = new HeaderSection();
    private static final SectionType sectionType;

    private HeaderSection() {
    }

    @Override // com.dalnolix.opinion.details.presentation.SectionProvider
    public SectionType getSectionType() {
        return sectionType;
    }

    static {
        sectionType = SectionType.HEADER;
    }
}
