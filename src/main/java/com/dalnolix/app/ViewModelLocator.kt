/*
 * Fetches ViewModels from fragment or activity stores using the injected factory. Keyed lookups
 * store under the class's canonical name followed by the key, so different keys give separate
 * instances within the same owner.
 */
package com.dalnolix.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelLocator(private val factory: ViewModelFactory) {

    /**
     * For example, FooViewModel with key "1" is stored under its canonical name plus "1"; a class
     * without a canonical name, such as an anonymous or local one, throws at !!.
     */
    fun <T : ViewModel> getFragmentViewModel(
        fragment: Fragment,
        key: String,
        viewModelClass: Class<T>
    ): T = ViewModelProvider(fragment, factory).get(viewModelClass.canonicalName!! + key, viewModelClass)

    /**
     * Uses ViewModelProvider's own default key for the class.
     */
    fun <T : ViewModel> getActivityViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
        ViewModelProvider(activity, factory).get(viewModelClass)

    fun <T : ViewModel> getKeyedActivityViewModel(activity: FragmentActivity, key: String, viewModelClass: Class<T>): T =
        ViewModelProvider(activity, factory).get(viewModelClass.canonicalName!! + key, viewModelClass)
}
