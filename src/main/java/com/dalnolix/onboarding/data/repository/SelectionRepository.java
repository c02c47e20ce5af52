package com.dalnolix.onboarding.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Selection and its errors come from two separate observe methods, and selectItem suspends.
 */
public interface SelectionRepository {
    y0.f_2 observeSelection();

    y0.f_2 observeSelectionErrors();

    Object selectItem(String itemId, Continuation continuation);
}
