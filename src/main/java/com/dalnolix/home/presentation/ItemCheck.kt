package com.dalnolix.home.presentation

/**
 * Implementers report through isAvailable whether an item can be used.
 */
interface ItemCheck {

    val isAvailable: Boolean
}
