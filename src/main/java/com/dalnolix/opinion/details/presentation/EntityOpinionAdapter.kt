/*
 * Shows an entity page as one RecyclerView list that mixes an entity card, a header, opinion cards
 * and two kinds of placeholder rows. Callers pass a full list of SectionProvider rows to
 * updateItems, which diffs it against the current rows and dispatches the changes. Each row's
 * SectionType ordinal becomes its view type, and onCreateViewHolder and onBindViewHolder map that
 * ordinal back to the matching inner holder. The entity row drives the shared ratingViewModel, and
 * taps on opinion rows go out through the optional listener as opinion uuids.
 */
package com.dalnolix.opinion.details.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dalnolix.AppStrings
import com.dalnolix.ColorResources
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds
import com.dalnolix.app.ImageUrlBuilder
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.StringCallback
import com.dalnolix.app.ViewHolderInflater
import com.dalnolix.app.getDataBindingViewHolder
import com.dalnolix.app.extensions.ColorShimmerConfig
import com.dalnolix.app.extensions.inflateView
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.databinding.ShimmerBinding as ItemOpinionPlaceholderBinding
import com.dalnolix.databinding.RatingDetailBinding2 as ItemOpinionPreviewCardBinding
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.rate.EntityImageView
import com.dalnolix.feed.presentation.answer.rating.rate.RatingView
import com.dalnolix.feed.presentation.answer.rating.rate.RatingViewModel
import jp.wasabeef.glide.transformations.BlurTransformation

class EntityOpinionAdapter(
  private val context: Context,
  private val entityImageUrlTransformer: ImageUrlBuilder2,
  private val avatarImageUrlTransformer: ImageUrlBuilder,
  private val ratingViewModel: RatingViewModel
) : RecyclerView.Adapter<ViewHolder>() {

  /**
   * Rows currently shown. Only updateItems replaces its contents, and every position and view-type
   * lookup reads it.
   */
  private val items = mutableListOf<SectionProvider>()
  /**
   * Built on the first placeholder bind, so the two lazy colors below are resolved from context
   * only then and are reused for every later placeholder row.
   */
  private val ratingStyle by lazy(::createRatingStyle)
  /**
   * Passed to BlurTransformation (radius and sampling) for the entity background image.
   */
  private val transformWidth = 25
  private val transformHeight = 2
  /**
   * Highlight and base shimmer colors that feed into ratingStyle.
   */
  private val headerColor by lazy {
    ContextCompat.getColor(context, ColorResources.shimmer_highlight)
  }
  private val placeholderColor by lazy {
    ContextCompat.getColor(context, ColorResources.shimmer_base)
  }
  /**
   * Optional receiver for opinion and respond taps; while it is null, those taps do nothing.
   */
  var listener: OpinionListener? = null

  override fun getItemCount(): Int = items.size

  /**
   * The enum ordinal is the view type, and onCreateViewHolder compares against the same ordinals,
   * so both stay in step if SectionType gains or reorders constants.
   */
  override fun getItemViewType(position: Int): Int = items[position].sectionType.ordinal

  /**
   * Each cast assumes the row at this position is the model class that matches its sectionType;
   * for example, an ENTITY row must be an EntityToRate, or the cast throws ClassCastException.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val itemViewType = getItemViewType(position)
    when {
      itemViewType == SectionType.ENTITY.ordinal -> (holder as EntityViewHolder).bind(items[position] as EntityToRate)
      itemViewType == SectionType.OPINION.ordinal -> (holder as OpinionViewHolder).bind(items[position] as OpinionPreviewModel)
      itemViewType == SectionType.HEADER.ordinal -> (holder as HeaderViewHolder).bind()
      itemViewType == SectionType.PLACEHOLDER.ordinal -> (holder as PlaceholderViewHolder).bind()
      itemViewType == SectionType.NO_OPINIONS_PLACEHOLDER.ordinal -> {
        //Nothing needed
      }
      else -> throw IllegalArgumentException("Unknown holder type: $holder")
    }
  }

  /**
   * Each view type maps to its own holder class. OPINION and PLACEHOLDER rows go through data
   * binding, and the other types wrap plainly inflated layouts.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return when {
      viewType == SectionType.ENTITY.ordinal -> EntityViewHolder(parent.inflateView(LayoutIds.item_entity_to_rate, false))
      viewType == SectionType.OPINION.ordinal -> getDataBindingViewHolder {
        createEntityViewHolder(parent, this@EntityOpinionAdapter, this)
      }
      viewType == SectionType.HEADER.ordinal -> HeaderViewHolder(parent.inflateView(LayoutIds.item_opinions_header, false))
      viewType == SectionType.PLACEHOLDER.ordinal -> getDataBindingViewHolder {
        createPlaceholderViewHolder(
          parent,
          this@EntityOpinionAdapter,
          this
        )
      }
      viewType == SectionType.NO_OPINIONS_PLACEHOLDER.ordinal -> NoOpinionsViewHolder(parent.inflateView(LayoutIds.item_no_opinions_placeholder, false))
      else -> throw IllegalArgumentException("Unsupported view type $viewType")
    }
  }

  /**
   * The callback holds a reference to the live items list, so the diff must be calculated before
   * items is cleared and refilled; calculating it after the swap would compare the new rows with
   * themselves and dispatch no changes. Updates are dispatched only after the swap, so the adapter
   * already reports the new size when RecyclerView queries it.
   */
  fun updateItems(value: List<SectionProvider>) {
    val diffCallback = EntityOpinionDiffCallback(items, value)
    val diffResult = DiffUtil.calculateDiff(diffCallback)

    items.clear()
    items.addAll(value)

    diffResult.dispatchUpdatesTo(this)
  }

  private fun createRatingStyle(): ColorShimmerConfig =
    ColorShimmerConfig(
        headerColor,
        placeholderColor,
        true
    )

  /**
   * Builds an OpinionViewHolder. The inflater gets its parent and the opinion card layout first,
   * and createViewHolder then wraps the resulting binding.
   */
  private fun createEntityViewHolder(
    parent: ViewGroup,
    adapter: EntityOpinionAdapter,
    it: ViewHolderInflater
  ): ViewHolder {
    it.parent = parent
    it.layoutRes = LayoutIds.item_opinion_preview_card
    return it.createViewHolder { binding -> adapter.OpinionViewHolder(binding as ItemOpinionPreviewCardBinding) }
  }

  /**
   * Same steps as createEntityViewHolder, but with the placeholder layout, producing a
   * PlaceholderViewHolder.
   */
  private fun createPlaceholderViewHolder(
    parent: ViewGroup,
    adapter: EntityOpinionAdapter,
    it: ViewHolderInflater
  ): ViewHolder {
    it.parent = parent
    it.layoutRes = LayoutIds.item_opinion_placeholder
    return it.createViewHolder { binding -> adapter.PlaceholderViewHolder(binding as ItemOpinionPlaceholderBinding) }
  }

  inner class HeaderViewHolder(view: View) : ViewHolder(view) {

    private val headerText = view.findViewById<TextView>(ViewIds.header_text)

    fun bind() {
      headerText.text = context.resources.getString(AppStrings.entity_opinions_header)
    }
  }

  inner class PlaceholderViewHolder(private val binding: ItemOpinionPlaceholderBinding) : ViewHolder(binding.root) {

    /**
     * Applies the adapter-wide shimmer config and flushes the binding immediately, so a recycled
     * row shows the shimmer in the same frame.
     */
    fun bind() {
      binding.setShimmerState(ratingStyle)
      binding.executePendingBindings()
    }
  }

  inner class NoOpinionsViewHolder(view: View) : ViewHolder(view)

  inner class EntityViewHolder(view: View) : ViewHolder(view) {

    private val imageView = view.findViewById<ImageView>(ViewIds.entity_background_image)
    private val entityImage = view.findViewById<EntityImageView>(ViewIds.entity_image)
    private val subtitleText = view.findViewById<TextView>(ViewIds.entity_type_text)
    private val nameText = view.findViewById<TextView>(ViewIds.entity_name_text)
    private val ratingView = view.findViewById<RatingView>(ViewIds.rating_view)
    /**
     * Created once per holder and reattached to ratingView on every bind.
     */
    private val scalableList = HorizontalScalableList(context)

    /**
     * Every bind rewires ratingView to the adapter's single ratingViewModel, so all entity rows
     * share one rating state. entityModel.label serves both as the blurred background source and
     * as the entity image url.
     */
    fun bind(entityModel: EntityToRate) {
      ratingView.setHorizontalScalableList(scalableList)
      ratingView.setEnabled(true)
      ratingView.bindPresenter(ratingViewModel)
      entityImage.setRating(entityModel.user)
      nameText.text = entityModel.name
      subtitleText.text = entityModel.getTypeName()

      loadAvatarImage(this@EntityOpinionAdapter, entityModel)
      bindEntityImage(this@EntityOpinionAdapter, entityModel.label, entityModel.getCachedUrl(), entityModel.isImageMasked())
    }

    /**
     * Loads entityModel.label into the background imageView, cropped and then blurred. The
     * cache-only request acts as a thumbnail, so an already cached blurred bitmap appears at once
     * while the full request loads; on a cache miss the thumbnail yields nothing.
     */
    private fun loadAvatarImage(adapter: EntityOpinionAdapter, entityModel: EntityToRate) {
      val transformation = MultiTransformation(
        CenterCrop(),
        BlurTransformation(adapter.transformWidth, adapter.transformHeight)
      )
      val secondaryRequest = Glide.with(adapter.context)
        .asBitmap()
        .load(entityModel.label)
        .onlyRetrieveFromCache(true)
        .transform(transformation)
      Glide.with(adapter.context)
        .asBitmap()
        .load(entityModel.label)
        .transform(transformation)
        .thumbnail(secondaryRequest)
        .into(imageView)
    }

    /**
     * Hands both urls and the mask flag to the EntityImageView together with
     * entityImageUrlTransformer. The finish callback is empty, so nothing here reacts when loading
     * ends.
     */
    private fun bindEntityImage(adapter: EntityOpinionAdapter, url: String?, cachedUrl: String?, imageMasked: Boolean) {
      entityImage.loadImageWhenLaidOut(
        url = url,
        cachedUrl = cachedUrl,
        isMasked = imageMasked,
        imageUrlTransformer = adapter.entityImageUrlTransformer,
        onLoadingFinished = {}
      )
    }
  }

  inner class OpinionViewHolder(private val binding: ItemOpinionPreviewCardBinding) : ViewHolder(binding.root) {

    private fun notifyOpinionClicked(adapter: EntityOpinionAdapter, opinion: OpinionPreviewModel, view: View) {
      adapter.listener?.onOpinionClicked(opinion.uuid)
    }

    private fun notifyRespondClicked(adapter: EntityOpinionAdapter, opinion: OpinionPreviewModel, view: View) {
      adapter.listener?.onRespondClicked(opinion.uuid)
    }

    /**
     * The binding variables are set first, and executePendingBindings then applies them right away
     * so a recycled card never briefly shows the previous opinion. Click listeners are replaced on
     * every bind, so they capture the opinion now shown.
     */
    fun bind(opinion: OpinionPreviewModel) {
      binding.setItem(avatarImageUrlTransformer)
      // The callback writes the transformed avatar url back into the opinion model, so the same
      // object held in items carries that url after binding.
      binding.setViewState(object : StringCallback {
        override fun onValue(url: String) {
          opinion.avatarUrlTransformed = url
        }
      })
      binding.setDetails(opinion)
      binding.executePendingBindings()
      itemView.setOnClickListener { notifyOpinionClicked(this@EntityOpinionAdapter, opinion, it) }
      binding.actionIcon.setOnClickListener { notifyRespondClicked(this@EntityOpinionAdapter, opinion, it) }
    }
  }

  /**
   * Implemented by the host to react to taps; both methods receive only the opinion uuid.
   */
  interface OpinionListener {

    fun onOpinionClicked(uuid: String)

    fun onRespondClicked(uuid: String)
  }
}
