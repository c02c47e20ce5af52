/*
 * Lets an implementer obtain an activity-scoped ViewModel through a ViewModelLocator and receive
 * it in onViewModelReady. A null key gets the class's default instance; any other key gets a
 * separate instance for that key.
 */
package com.dalnolix.app

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

interface ViewModelBinder {
    fun <T : ViewModel> provideViewModel(activity: FragmentActivity,
                                         viewModelClass: Class<T>,
                                         viewModelProvider: ViewModelLocator,
                                         key: String?) {
        // Both branches yield the ViewModel directly, so onViewModelReady runs before
        // provideViewModel returns.
        when (key) {
            null -> viewModelProvider.getActivityViewModel(activity, viewModelClass)
            else -> viewModelProvider.getKeyedActivityViewModel(activity, key, viewModelClass)
        }.let {
            onViewModelReady(it)
        }
    }

    fun onViewModelReady(viewModel: ViewModel)
}
