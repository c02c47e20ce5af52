/*
 * Shows a grid of rating, selection and placeholder cells in a RecyclerView, each built with data
 * binding. submitItems diffs the new list against the held one, replaces it and sends the changes.
 * getItemViewType turns each item's type into its ordinal, createViewHolder turns that ordinal
 * back into a layout and holder, and onBindViewHolder casts the holder and entity to match. Both
 * listeners are lateinit and must be set before any rating or selection cell is bound, since
 * reading one unset throws.
 */
package com.dalnolix.feed.presentation.answer.rating

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.facebook.shimmer.ShimmerDrawable
import com.dalnolix.ColorResources
import com.dalnolix.LayoutIds
import com.dalnolix.app.StringCallback
import com.dalnolix.app.UriTransformer
import com.dalnolix.app.ViewHolderInflater
import com.dalnolix.app.getDataBindingViewHolder
import com.dalnolix.app.extensions.ColorShimmerConfig
import com.dalnolix.app.extensions.applyShimmer
import com.dalnolix.app.extensions.makeInvisible
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.AnswerRatingBindingBase
import com.dalnolix.databinding.RatingItemBinding
import com.dalnolix.databinding.ShimmerBaseBinding
import com.dalnolix.survey.question.listbuilder.presentation.answer.GridItem
import com.dalnolix.survey.question.listbuilder.presentation.answer.ListItemDiffCallback
import com.dalnolix.user.presentation.RateType

class EntityGridAdapter(
    private val context: Context,
    private val imageUrlTransformer: UriTransformer
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only submitItems changes this list, and the diff callback receives it as the old list.
     */
    private val items: MutableList<GridItem> = arrayListOf()
    private val selectedColor by lazy {
        ContextCompat.getColor(context, ColorResources.selectedColor)
    }
    private val defaultColor by lazy {
        ContextCompat.getColor(context, ColorResources.defaultColor)
    }
    /**
     * One shimmer config is built on first use and shared by every placeholder cell, unlike the
     * drawable made new for each rating or selection bind.
     */
    private val ratingDisplay by lazy {
        ColorShimmerConfig(
            defaultColor, selectedColor, true
        )
    }

    private lateinit var listBuilderListener: ListBuilderListener
    private lateinit var ratingListener: RatingListener

    override fun getItemCount() = items.size

    /**
     * The ordinal is the view type, so createViewHolder must match on the same ordinals or it
     * throws.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // The casts rely on createViewHolder having made the holder for this same type and on each
        // item's entity matching its type; a mismatch throws ClassCastException.
        when (item.type) {
            GridItem.ListItemType.ENTITY_RATING -> (holder as RatingViewHolder).bind(
                item.entity as EntityToRate,
                position,
                ratingListener
            )

            GridItem.ListItemType.ENTITY_LIST_BUILDER -> (holder as ListBuilderViewHolder).bind(item.entity as EntityToSelect)
            GridItem.ListItemType.PLACEHOLDER -> (holder as PlaceholderViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The lambda's receiver is the inflater, passed on so createViewHolder can set its parent
        // and layout before creating the holder.
        return getDataBindingViewHolder {
            createViewHolder(parent, viewType, this)
        }
    }

    private fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        inflater: ViewHolderInflater
    ): ViewHolder {
        inflater.parent = parent

        return when (viewType) {
            GridItem.ListItemType.ENTITY_RATING.ordinal -> {
                inflater.layoutRes = LayoutIds.itemRatingEntityInGrid
                inflater.createViewHolder { RatingViewHolder(it as AnswerRatingBindingBase) }
            }

            GridItem.ListItemType.ENTITY_LIST_BUILDER.ordinal -> {
                inflater.layoutRes = LayoutIds.itemListbuilderEntityInGrid
                inflater.createViewHolder { ListBuilderViewHolder(it as RatingItemBinding) }
            }

            GridItem.ListItemType.PLACEHOLDER.ordinal -> run {
                inflater.layoutRes = LayoutIds.itemEntityInGridPlaceholder
                inflater.createViewHolder { PlaceholderViewHolder(it as ShimmerBaseBinding) }
            }

            else -> throw IllegalArgumentException("Unsupported type $viewType")
        }
    }

    fun submitItems(gridItemList: List<GridItem>) {
        // The diff is computed while items still holds the old list; clearing first would make the
        // callback compare the new list with itself and report no changes.
        val diffResult = DiffUtil.calculateDiff(
            ListItemDiffCallback(items, gridItemList)
        )

        items.clear()
        items.addAll(gridItemList)

        diffResult.dispatchUpdatesTo(this)
    }

    fun getListBuilderListener() = listBuilderListener

    fun getRatingListener() = ratingListener

    fun setListBuilderListener(listener: ListBuilderListener) {
        listBuilderListener = listener
    }

    fun setRatingListener(listener: RatingListener) {
        ratingListener = listener
    }

    interface RatingListener {
        fun onEntityRated(entity: EntityToRate)
    }

    interface ListBuilderListener {
        fun onEntitySelected(
            entity: EntityToSelect,
            image: View,
            title: View,
            subtitle: View
        )
    }

    inner class ListBuilderViewHolder(private val binding: RatingItemBinding) :
        ViewHolder(binding.root) {

        fun bind(entityToSelect: EntityToSelect) {
            binding.setRating(entityToSelect)
            // Reads the lateinit field, so setListBuilderListener must have been called first.
            binding.setRatingListener(getListBuilderListener())
            binding.setShimmer(ShimmerDrawable().applyShimmer(
                selectedColor,
                defaultColor
            ))
            binding.setUser(imageUrlTransformer)
            // The binding hands the transformed URL back through this callback, which stores it on
            // the bound item.
            binding.setSession(StringCallback {
                binding.rating?.transformedUrl = it
            })
            binding.executePendingBindings()
        }
    }

    inner class PlaceholderViewHolder(private val binding: ShimmerBaseBinding) :
        ViewHolder(binding.root) {
        fun bind() {
            binding.setShimmerState(ratingDisplay)
            binding.executePendingBindings()
        }
    }

    inner class RatingViewHolder(private val binding: AnswerRatingBindingBase) :
        ViewHolder(binding.root) {
        fun bind(
            entity: EntityToRate,
            index: Int,
            ratingListener: RatingListener
        ) {
            binding.setRatingState(entity)
            binding.setIndex(index)
            binding.setRatingData(ratingListener)
            binding.setUserState(entity.getUser() as? RateType.Rated)
            binding.setShimmer(ShimmerDrawable().applyShimmer(
                selectedColor,
                defaultColor
            ))
            binding.setAnswerState(imageUrlTransformer)
            binding.setActionHandler(StringCallback {
                entity.setTransformedUrl(it)
            })

            // Flushes the bound values now, so the views show this item before the badge is set by
            // hand below.
            binding.executePendingBindings()
            val rated = entity.getUser() as? RateType.Rated
            // Both branches are needed because holders are reused: without makeInvisible, a cell
            // for an unrated entity would keep the badge of the item bound before it.
            binding.badge.apply {
                rated?.let {
                    show()
                    setImageDrawable(
                        ContextCompat.getDrawable(context, it.drawableResId)
                    )
                } ?: makeInvisible()
            }
        }
    }

}
