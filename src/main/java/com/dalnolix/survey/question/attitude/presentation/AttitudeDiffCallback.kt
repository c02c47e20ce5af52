/*
 * Compares two AttitudeModel lists for DiffUtil: rows are the same item when their questionUuid
 * matches, and unchanged only when text, ratingType, active and user all match.
 */
package com.dalnolix.survey.question.attitude.presentation

import androidx.recyclerview.widget.DiffUtil

class AttitudeDiffCallback(
    private val oldItems: List<AttitudeModel>,
    private val newItems: List<AttitudeModel>,
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.text == newItem.text && oldItem.ratingType == newItem.ratingType && oldItem.active == newItem.active && oldItem.user == newItem.user
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Identity is the question uuid alone, so a new rating or activation on the same question
        // is reported as a content change, not a remove and insert.
        return oldItem.questionUuid == newItem.questionUuid

    }
}
