/*
 * Shows opinions in a RecyclerView, where a null entry becomes a shimmering placeholder row and
 * any other entry becomes an opinion card. Assigning a new list to opinions passes the old and new
 * lists to dispatchDiffUpdates. The RecyclerView then asks for view types 0 and 1, creates a
 * holder for each type and binds it. Card holders turn clicks into the three callbacks the owner
 * passes in, each called with a uuid and an empty string.
 */
package com.dalnolix.opinion.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerDrawable
import com.dalnolix.LayoutIds
import com.dalnolix.app.ImageUrlBuilder
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.StringCallback
import com.dalnolix.app.getDataBindingViewHolder
import com.dalnolix.app.extensions.ColorShimmerConfig
import com.dalnolix.app.extensions.applyShimmer
import com.dalnolix.app.extensions.dispatchDiffUpdates
import com.dalnolix.databinding.RatingDetailBinding as ItemOpinionCardBinding
import com.dalnolix.databinding.ShimmerBinding as ItemOpinionPlaceholderBinding
import kotlin.properties.Delegates

class OpinionsAdapter(
  private val shimmerColor: Int,
  private val placeholderColor: Int,
  private val placeholderColorShimmerConfig: ColorShimmerConfig,
  private val entityImageUrlTransformer: ImageUrlBuilder2,
  private val avatarImageUrlTransformer: ImageUrlBuilder,
  private val onOpinionClickAction: (String, String) -> Unit,
  private val onRespondClickAction: (String, String) -> Unit,
  private val onEntityClickAction: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The delegate runs on every assignment, so an update needs a new list to be assigned; the list
   * type is read-only. Items are compared with ==, so an element equal to its old counterpart
   * counts as unchanged.
   */
  var opinions: List<Opinion?> by Delegates.observable(emptyList(), { _, oldList, newList ->
    dispatchDiffUpdates(
      oldList,
      newList,
      { oldItem, newItem -> oldItem == newItem }
    )
  })

  override fun getItemCount(): Int = opinions.size

  // Null entries are shown as loading placeholders
  override fun getItemViewType(position: Int): Int =
    if (opinions[position] == null) 0 else 1

  /**
   * The view type is worked out again from the current list, so each cast matches the holder that
   * onCreateViewHolder built for that type. Type 1 comes only from a non-null entry, which is what
   * the !! relies on.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(getItemViewType(position)) {
      0 -> {
        val h = holder as OpinionsAdapter.PlaceholderViewHolder
        h.bind()
      }
      1 -> {
        val h = holder as OpinionsAdapter.OpinionViewHolder
        h.bind(opinions[position]!!)
      }
    }
  }

  /**
   * Type 0 inflates the placeholder layout and type 1 the card layout; any other value throws,
   * because getItemViewType returns only these two.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when(viewType) {
      0 ->
        getDataBindingViewHolder {
            this.parent = parent
            layoutRes = LayoutIds.itemOpinionPlaceholder
            createViewHolder { PlaceholderViewHolder(it as ItemOpinionPlaceholderBinding) }
          }
      1 ->
        getDataBindingViewHolder {
            this.parent = parent
            layoutRes = LayoutIds.itemOpinionCard
            createViewHolder { OpinionViewHolder(it as ItemOpinionCardBinding) }
          }
      else ->
        throw IllegalArgumentException("View type $viewType not supported")
    }

  /**
   * Inner, so each bind can read the adapter's colors, URL transformers and click callbacks.
   */
  inner class OpinionViewHolder(private val binding: ItemOpinionCardBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Every bind sets a fresh drawable and fresh listeners that capture this opinion, so a
     * recycled card never keeps the clicks of the item it showed before.
     */
    fun bind(opinion: Opinion) {
      binding.run {
        setShimmer(ShimmerDrawable().applyShimmer(shimmerColor, placeholderColor))
        setUserInfo(entityImageUrlTransformer)
        setSettingsSession(object : StringCallback {
          override fun onValue(url: String) {
            TODO("Not yet implemented")
          }
        })
        setUser(avatarImageUrlTransformer)
        setRatingSession(object : StringCallback {
          override fun onValue(url: String) {
            TODO("Not yet implemented")
          }
        })
        // The icon opens the entity even when the opinion has a uuid.
        setOnIconClick(View.OnClickListener {
          onEntityClickAction(opinion.entity.uuid, "")
        })
        // The share control triggers the respond action, the comment control opens the opinion; a
        // card without an opinion opens its entity instead. Every click passes an empty image URL.
        setOnShareClick(View.OnClickListener {
          opinion.uuid?.let { onRespondClickAction(it, "") } ?: onEntityClickAction(opinion.entity.uuid, "")
        })
        setOnCommentClick(View.OnClickListener {
          opinion.uuid?.let { onOpinionClickAction(it, "") } ?: onEntityClickAction(opinion.entity.uuid, "")
        })
        setOpinionItem(opinion)
        // Applies the new values now rather than on the next frame, so a recycled view is measured
        // with its new content.
        executePendingBindings()
      }
    }
  }

  /**
   * Has no per-item data: every placeholder gets the same shimmer config from the adapter.
   */
  inner class PlaceholderViewHolder(private val binding: ItemOpinionPlaceholderBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind() {
      binding.run {
        setShimmerState(placeholderColorShimmerConfig)
        executePendingBindings()
      }
    }
  }
}
