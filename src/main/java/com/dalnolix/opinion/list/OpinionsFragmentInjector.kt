package com.dalnolix.opinion.list

/**
 * The app component's entry point that sets OpinionsFragment's members (its view models and image
 * url builders); OpinionsFragment is no Hilt fragment.
 */
interface OpinionsFragmentInjector {
    fun inject(fragment: OpinionsFragment)
}
