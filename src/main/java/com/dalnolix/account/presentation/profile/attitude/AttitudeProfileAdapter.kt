/*
 * Shows attitude rows and loading placeholder rows in a RecyclerView, with one view type per row
 * type. submitItems replaces the whole list and lets DiffUtil work out the inserts, removals and
 * changes. Holders are created per view type and bound from the matching row.
 */
package com.dalnolix.account.presentation.profile.attitude

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.LayoutIds
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem.AttitudeItemType.ATTITUDE
import com.dalnolix.account.presentation.profile.attitude.AttitudeItem.AttitudeItemType.PLACEHOLDER
import com.dalnolix.app.extensions.AlphaShimmerConfig
import com.dalnolix.app.getDataBindingViewHolder
import com.dalnolix.databinding.AttitudeBinding
import com.dalnolix.databinding.PaidSurveyBaseBinding

class AttitudeProfileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<AttitudeItem>()

    fun submitItems(newAttitudeItems: List<AttitudeItem>) {
        // The diff runs before items is cleared because the callback holds this same list object
        // as its old list. Clearing first would make it compare the new contents against
        // themselves.
        val diffResult = DiffUtil.calculateDiff(
            AttitudeDiffCallback(
                items,
                newAttitudeItems
            )
        )
        items.clear()
        items.addAll(newAttitudeItems)
        // Dispatched after the swap so that getItemCount and binding already see the new rows when
        // RecyclerView reacts.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * The view type is the enum ordinal: ATTITUDE gives 0 and PLACEHOLDER gives 1, matching the
     * branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            ATTITUDE -> (holder as AttitudeViewHolder).bind(items[position].attitude!!)
            PLACEHOLDER -> (holder as PlaceholderViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        getDataBindingViewHolder {
            this.parent = parent
            // Each branch pairs a layout with the binding type its holder casts to, so a
            // mismatched pair would fail that cast.
            val viewHolder = when (viewType) {
                ATTITUDE.ordinal -> {
                    layoutRes = LayoutIds.itemAttitudeProfile
                    createViewHolder { AttitudeViewHolder(it as AttitudeBinding) }
                }
                PLACEHOLDER.ordinal -> {
                    layoutRes = LayoutIds.itemAttitudeProfilePlaceholder
                    createViewHolder {
                        PlaceholderViewHolder(
                            it as PaidSurveyBaseBinding
                        )
                    }
                }
                else -> throw IllegalArgumentException("Not supported item type $viewType")
            }
            viewHolder
        }

    inner class AttitudeViewHolder(private val binding: AttitudeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(attitudeModel: AttitudeModel) {
            binding.setAttitude(attitudeModel)
            // Applies the model now rather than on the next frame, so a recycled row never shows
            // the previous attitude.
            binding.executePendingBindings()
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    attitudeModel.rate.drawableResId
                )
            )
        }
    }

    inner class PlaceholderViewHolder(private val binding: PaidSurveyBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.setLoadingState(AlphaShimmerConfig(true))
            binding.executePendingBindings()
        }
    }
}
