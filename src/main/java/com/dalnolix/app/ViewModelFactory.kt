/*
 * ViewModelProvider factory that builds ViewModels from an injected map of class-to-Provider
 * entries. create tries an exact class match first, then falls back to the first entry, in map
 * iteration order, whose class is a subtype of the requested class.
 */
package com.dalnolix.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val creators: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null)
            for ((key,value) in creators)
                // For example, requesting a base ViewModel class picks the first registered
                // subclass.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
        if (creator == null)
            throw IllegalArgumentException("Unknown model class $modelClass, check ViewModelModule")
        // An exception from the provider is rethrown wrapped in RuntimeException; an unregistered
        // class has already failed with IllegalArgumentException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
