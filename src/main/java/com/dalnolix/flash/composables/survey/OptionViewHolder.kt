/*
 * Binds a ranking option into a RecyclerView row hosted by a ComposeView, showing its position on
 * a number card whose drag start begins an ItemTouchHelper drag of this holder.
 */
package com.dalnolix.flash.composables.survey

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.flash.survey.RankingOption

class OptionViewHolder(
  val composeView: ComposeView,
  private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.ViewHolder(composeView) {
  init {
    // Dispose the composition when the view tree's lifecycle is destroyed
    composeView.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
  }

  /**
   * The index is zero-based, so position 0 shows as "1", and each bind replaces the view's
   * previous content.
   */
  fun bindOption(option: RankingOption, index: Int) {
    composeView.setContent {
      NumberCard(
        text = option.text,
        number = (index + 1).toString(),
        onDragStart = { itemTouchHelper.startDrag(this) },
      )
    }
  }
}
