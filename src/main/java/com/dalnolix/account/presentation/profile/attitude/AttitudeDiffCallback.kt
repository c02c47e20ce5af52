/*
 * Tells DiffUtil how two attitude lists differ so the adapter can animate only the rows that
 * changed.
 */
package com.dalnolix.account.presentation.profile.attitude

import androidx.recyclerview.widget.DiffUtil
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem.AttitudeItemType.ATTITUDE

class AttitudeDiffCallback(
    private val oldList: List<AttitudeItem>,
    private val newList: List<AttitudeItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Placeholders never match anything, so across updates they are removed and reinserted
        // rather than moved. Two ATTITUDE rows match on id alone.
        return old.type == ATTITUDE &&
            new.type == ATTITUDE &&
            old.attitude!!.id == new.attitude!!.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // DiffUtil calls this only for pairs that passed areItemsTheSame, so both sides are
        // ATTITUDE rows here.
        return old.attitude!!.rate == new.attitude!!.rate && old.attitude.statement == new.attitude!!.statement
    }
}
