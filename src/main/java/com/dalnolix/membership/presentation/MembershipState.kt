package com.dalnolix.membership.presentation

import androidx.annotation.StringRes

/** The membership screen: the options a member can open, each under its key. */
data class MembershipState(val items: List<Item>) {
    sealed class Item {
        data class Option(val key: String, @StringRes val title: Int) : Item()
    }
}
