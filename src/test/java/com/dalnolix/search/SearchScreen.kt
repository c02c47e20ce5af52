package com.dalnolix.search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.ViewIds

/** What SearchFragment shows in [activity]: its result rows and the flipper's page. */
class SearchScreen(private val activity: Activity) {
    private val list get() = activity.findViewById<RecyclerView>(ViewIds.list)

    /** The texts of the list's rows, top to bottom. */
    fun rows(): List<String> = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }

    /** The row showing [text]. */
    fun row(text: String): View = (0 until list.childCount).map(list::getChildAt).first { text in texts(it) }

    /** 0 the results, 1 the empty query, 2 no results, 3 the error placeholder. */
    fun page(): Int = activity.findViewById<ViewFlipper>(ViewIds.flipper).displayedChild

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
