/*
 * Feeds search results into a RecyclerView, with one view type and one data-binding view holder
 * per SearchResult.ItemType. Callers set listener and ratingListener, then push each
 * SearchResultModel through updateResults, which records the query, diffs the old list against the
 * new one and dispatches the changes. onCreateViewHolder picks a layout from the type ordinal, and
 * onBindViewHolder casts the holder back by the same type, so the two switches must stay in step.
 * The image, rating and opinion holders share the lazily resolved shimmer colours and the URL
 * transformer, and write transformed image values back onto the bound item.
 */
package com.dalnolix.search

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.facebook.shimmer.ShimmerDrawable
import com.dalnolix.ColorResources
import com.dalnolix.LayoutIds
import com.dalnolix.app.StringCallback
import com.dalnolix.app.UriTransformer
import com.dalnolix.app.getDataBindingViewHolder
import com.dalnolix.app.extensions.applyShimmer
import com.dalnolix.databinding.SearchItemBinding
import com.dalnolix.databinding.OpinionAgreeLevelsDataBinding
import com.dalnolix.databinding.LottieCardDataBinding
import com.dalnolix.databinding.TextLabelBinding
import com.dalnolix.databinding.SearchResultBinding
import com.dalnolix.databinding.TextOnlyBinding
import com.dalnolix.databinding.ItemSearchSectionBinding
import com.dalnolix.user.presentation.RateType

class ResultAdapter constructor(private val context: Context,
                                private val imageUrlTransformer: UriTransformer) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Backing list shown by the adapter; updateResults is the only place it is replaced, so
     * DiffUtil can compare old to new.
     */
    private val items = mutableListOf<SearchResult>()
    /**
     * Resolved from context on first use, which is the first bind that builds a shimmer, then
     * reused for every later shimmer.
     */
    private val accentColor: Int by lazy { computeAccentColor() }
    private val secondaryColor: Int by lazy { computeSecondaryColor() }
    /**
     * Set by updateQuery on each updateResults call and passed to loader rows as their expanded
     * flag.
     */
    private var queryChanged = false
    private var query: String = ""
    /**
     * Must be assigned before any TEXT_LIST_BUILDER or IMAGE_LIST_BUILDER row binds, since reading
     * an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var listener: TextSelectListener
    /**
     * Must be assigned before any RATING or ENTITY_OPINIONS row binds, for the same lateinit
     * reason.
     */
    lateinit var ratingListener: ImageLoader

    private fun computeSecondaryColor(): Int {
        return ContextCompat.getColor(context, ColorResources.color8)
    }

    private fun computeAccentColor(): Int {
        return ContextCompat.getColor(context, ColorResources.color9)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The enum ordinal is the view type, and onCreateViewHolder matches these same ordinals, so a
     * type with no branch there ends in its IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast holds because onCreateViewHolder created the holder for this position's own
        // ordinal.
        when (item.itemType) {
            SearchResult.ItemType.TEXT_LIST_BUILDER -> (holder as DescriptorViewHolder).bind(item, listener)
            SearchResult.ItemType.RATING -> (holder as RatingViewHolder).bind(item, ratingListener)
            SearchResult.ItemType.ENTITY_OPINIONS -> (holder as OpinionViewHolder).bind(item, ratingListener)
            // Header rows must carry stringResId, because a null value throws NullPointerException
            // here.
            SearchResult.ItemType.HEADER_OPINIONS -> (holder as OpinionHeaderViewHolder).bind(item.stringResId!!)
            // Loader rows ignore the item and show adapter-wide state: the current query and
            // whether it differs from the previous one.
            SearchResult.ItemType.LOADER -> (holder as LoaderViewHolder).bind(queryChanged, query)
            SearchResult.ItemType.HEADER_FEED -> (holder as SectionViewHolder).bind(item.stringResId!!)
            SearchResult.ItemType.IMAGE_LIST_BUILDER -> (holder as ImageViewHolder).bind(item)
        }
    }

    /**
     * Each branch sets layoutRes and casts the lambda's binding argument to the holder's binding
     * class, so every layout must produce that class or the cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder
            = getDataBindingViewHolder {
        this.parent = parent
        when (viewType) {
            SearchResult.ItemType.TEXT_LIST_BUILDER.ordinal -> {
                layoutRes = LayoutIds.itemDescriptorSearch
                createViewHolder {
                    DescriptorViewHolder(it as SearchItemBinding)
                }
            }
            SearchResult.ItemType.RATING.ordinal -> {
                layoutRes = LayoutIds.itemFeedSearchRating
                createViewHolder {
                    RatingViewHolder(it as OpinionAgreeLevelsDataBinding)
                }
            }
            SearchResult.ItemType.ENTITY_OPINIONS.ordinal -> {
                layoutRes = LayoutIds.itemOpinionSearch
                createViewHolder {
                    OpinionViewHolder(it as SearchResultBinding)
                }
            }
            SearchResult.ItemType.HEADER_OPINIONS.ordinal -> {
                layoutRes = LayoutIds.itemOpinionSearchHeader
                createViewHolder {
                    OpinionHeaderViewHolder(it as TextOnlyBinding)
                }
            }
            SearchResult.ItemType.HEADER_FEED.ordinal -> {
                layoutRes = LayoutIds.itemSearchSection
                createViewHolder {
                    SectionViewHolder(it as ItemSearchSectionBinding)
                }
            }
            SearchResult.ItemType.IMAGE_LIST_BUILDER.ordinal -> {
                layoutRes = LayoutIds.itemImageSearch
                createViewHolder {
                    ImageViewHolder(it as LottieCardDataBinding)
                }
            }
            SearchResult.ItemType.LOADER.ordinal -> {
                layoutRes = LayoutIds.itemLoaderPlaceholder
                createViewHolder {
                    LoaderViewHolder(it as TextLabelBinding)
                }
            }
            else -> throw IllegalArgumentException("Unsupported type $viewType")
        }

    }

    /**
     * Example: with 3 old results and 5 new ones, the diff between them is computed first, then
     * items holds the 5 and only the inserted, removed or changed rows are notified.
     */
    fun updateResults(searchResult: SearchResultModel) {
        // Runs first so that any loader row rebound by the dispatch below reads the new query and
        // flag.
        updateQuery(searchResult.query)

        // calculateDiff runs synchronously here while items, passed as the old list, still holds
        // the previous results.
        val diffResult = DiffUtil.calculateDiff(SearchResultsDiffCallback(items, searchResult.results))
        items.clear()
        items.addAll(searchResult.results)
        // Dispatched only after items holds the new results, so getItemCount and the binds the
        // updates trigger see the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    private fun updateQuery(query: String) {
        // Example: a previous query "cat" and a new query "cats" give true, while "cat" again
        // gives false.
        queryChanged = (query != this.query)
        this.query = query
    }

    inner class ImageViewHolder(private val binding: LottieCardDataBinding)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SearchResult) {
            binding.setSearchResult(item)
            // Uses the adapter's TextSelectListener, so listener must be set before image rows
            // bind.
            binding.setSearchFilter(listener)
            // Each bind builds a new ShimmerDrawable tinted with the two lazily resolved colours.
            binding.setShimmer(ShimmerDrawable().applyShimmer(accentColor, secondaryColor))
            binding.setEnabled(item.imageMasked)
            binding.setAppState(imageUrlTransformer)
            // The callback writes into item.imageTransformed, mutating the SearchResult held in
            // items. A new callback per bind keeps a recycled holder tied to its current item.
            binding.setAppPresenter(object : StringCallback {
                override fun onValue(value: String) {
                    item.imageTransformed = value
                }
            })
            // Applies the bound values immediately instead of on the next frame, so the row is
            // complete before RecyclerView lays it out.
            binding.executePendingBindings()
        }
    }

    inner class RatingViewHolder(private val binding: OpinionAgreeLevelsDataBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SearchResult, listener: ImageLoader) {
            binding.setSearchResult(item)
            // This is null for any rate that is not RateType.Rated; the binding then receives null
            // and no badge drawable is set below.
            val rateType = (item.rate as? RateType.Rated)
            binding.setUserPresenter(rateType)
            binding.setPresenter(listener)
            binding.setShimmer(ShimmerDrawable().applyShimmer(accentColor, secondaryColor))
            binding.setEnabled(item.imageMasked)
            binding.setAppState(imageUrlTransformer)
            binding.setAppPresenter(object : StringCallback {
                override fun onValue(value: String) {
                    item.imageTransformed = value
                }
            })
            binding.executePendingBindings()

            // Runs after executePendingBindings, so this drawable is set after the binding pass
            // has applied its values.
            rateType?.apply {
                binding.badge.setImageDrawable(ContextCompat.getDrawable(context, rateType.drawableResId))
            }
        }
    }

    inner class SectionViewHolder(private val binding: ItemSearchSectionBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(resId: Int) {
            binding.setValue(resId)
            binding.executePendingBindings()
        }
    }
    inner class OpinionHeaderViewHolder(private val binding: TextOnlyBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * Receives the header's stringResId from onBindViewHolder.
         */
        fun bind(position: Int) {
            binding.setPosition(position)
            binding.executePendingBindings()
        }
    }

    inner class OpinionViewHolder(private val binding: SearchResultBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SearchResult, listener: ImageLoader) {
            binding.setSearchQuery(item)
            // Uses the same Rated-only narrowing as RatingViewHolder, but here the drawable goes
            // on thumbnail.
            val rateType = (item.rate as? RateType.Rated)
            binding.setUserInfo(rateType)
            binding.setItem(imageUrlTransformer)
            binding.setShimmer(ShimmerDrawable().applyShimmer(accentColor, secondaryColor))
            // The callback stores each value on the bound item, as in the image and rating
            // holders.
            binding.setViewState(object : StringCallback {
                override fun onValue(value: String) {
                    item.imageTransformed = value
                }
            })
            binding.setSearchFilter(listener)
            binding.executePendingBindings()
            rateType?.apply {
                binding.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
            }
        }
    }

    inner class LoaderViewHolder(private val binding: TextLabelBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * expanded receives the adapter's queryChanged, and query receives its current query.
         */
        fun bind(expanded: Boolean, query: String) {
            binding.setExpanded(expanded)
            binding.setLabel(query)
            binding.executePendingBindings()
        }
    }

    inner class DescriptorViewHolder(private val binding: SearchItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SearchResult, listener: TextSelectListener) {
            binding.setSearchItem(item)
            binding.setListener(listener)
            binding.executePendingBindings()
        }
    }

    /**
     * A fun interface, so callers can assign a Kotlin lambda to listener.
     */
    fun interface TextSelectListener {
        fun onTextSelected(localAction: String)
    }

    /**
     * Also a fun interface, with a nullable requestId; the rating and opinion holders hand it to
     * their bindings.
     */
    fun interface ImageLoader {
        fun load(container: ImageView, imageUrl: String, requestId: String?)
    }
}
