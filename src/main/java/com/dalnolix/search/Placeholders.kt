/*
 * Bundles three Placeholder values, one each for the empty, no-results and error slots.
 */
package com.dalnolix.search

data class Placeholders(val emptyPlaceholder: Placeholder,
                        val noResultsPlaceholder: Placeholder,
                        val errorPlaceholder: Placeholder)
