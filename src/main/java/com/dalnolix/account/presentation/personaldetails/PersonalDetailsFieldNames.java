/*
 * Singleton holding the fixed, ordered list of six keys for the personal-details fields, exposed
 * through getFieldNames().
 */
package com.dalnolix.account.presentation.personaldetails;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PersonalDetailsFieldNames {
    /**
     * The private constructor makes this the only instance.
     */
    public static final PersonalDetailsFieldNames INSTANCE = new PersonalDetailsFieldNames();
    // Keys of the personal detail fields shown in the form.
    private static final List<String> fieldNames = CollectionsKt.listOf("firstName", "lastName", "city", "postCode", "street", "stateProvince");

    private PersonalDetailsFieldNames() {
    }

    /**
     * Returns the same list object on every call, so all callers share one list in the same order.
     */
    public final List<String> getFieldNames() {
        return fieldNames;
    }
}
