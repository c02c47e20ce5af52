/*
 * Backs a RecyclerView of ranking options, hosting each row in its own ComposeView and giving
 * every holder the shared ItemTouchHelper so rows can start drags. The options list comes from the
 * caller and is reordered in place by moveItem.
 */
package com.dalnolix.flash.composables.survey

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.flash.survey.RankingOption
import java.util.Collections

class RankingAdapter(
    val options: MutableList<RankingOption>,
    private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.Adapter<OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(ComposeView(parent.context), itemTouchHelper)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bindOption(options[position], position)
    }

    /**
     * Releases the row's composition whenever its holder is recycled for reuse.
     */
    override fun onViewRecycled(holder: OptionViewHolder) {
        holder.composeView.disposeComposition()
    }

    override fun getItemCount() = options.size

    /**
     * Swaps only the two list entries; the caller must still notify the adapter, as
     * RankingTouchCallback.onMove does.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        Collections.swap(options, fromPosition, toPosition)
    }
}
