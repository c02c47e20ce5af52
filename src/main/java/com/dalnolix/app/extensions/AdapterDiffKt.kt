/*
 * Computes a DiffUtil diff between two nullable lists and sends the resulting insert, remove, move
 * and change notifications to the receiving adapter. The caller's compare lambda decides item
 * identity, while equals decides whether contents match.
 */
package com.dalnolix.app.extensions

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun <T> RecyclerView.Adapter<*>.dispatchDiffUpdates(
    oldList: List<T?>,
    newList: List<T?>,
    compare: (T?, T?) -> Boolean
) {
    val diffCallback = object : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size


        override fun getNewListSize(): Int = newList.size


        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return compare(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }

    // The diff runs synchronously on the calling thread. The adapter's data should already reflect
    // newList before the updates are dispatched.
    val diffResult = DiffUtil.calculateDiff(diffCallback)
    diffResult.dispatchUpdatesTo(this)
}
