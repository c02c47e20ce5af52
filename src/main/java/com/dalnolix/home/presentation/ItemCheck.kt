package com.dalnolix.home.presentation

/**
 * Implementers report through isRefreshing whether the item is refreshing.
 */
interface ItemCheck {

    val isRefreshing: Boolean
}
