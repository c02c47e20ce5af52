/*
 * Orders Library entries alphabetically by name, ignoring letter case.
 */
package com.dalnolix.account.presentation.about

class LicenseNameComparator : Comparator<Library> {

    /**
     * Names differing only in case compare equal, so their relative order depends on the sort.
     */
    override fun compare(o1: Library, o2: Library) = compareValues(o1.name.lowercase(), o2.name.lowercase())
}
