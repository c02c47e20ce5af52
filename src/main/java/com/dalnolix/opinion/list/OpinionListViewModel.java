package com.dalnolix.opinion.list;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members beyond what ViewModel supplies.
 */
public abstract class OpinionListViewModel extends ViewModel {
}
