/*
 * Drives vertical drag-reordering for the ranking RecyclerView, with swiping turned off. Each drag
 * step swaps two options in RankingAdapter, rebinds both rows and reports the change. The dragged
 * row fades to half opacity while it is held and returns to full opacity once released.
 */
package com.dalnolix.flash.composables.survey

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RankingTouchCallback(
    private val onOrderChange: () -> Unit,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    /**
     * Drags begin only through an explicit startDrag on the helper, never from a long press.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as RankingAdapter
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        adapter.moveItem(from, to)
        // Rebinding afterwards passes each holder its new index. For example, dragging row 2 onto
        // row 1 gives the dragged holder options[1] and index 1.
        adapter.notifyItemMoved(from, to)
        // Rebind both swapped holders to their new positions
        (target as OptionViewHolder).bindOption(adapter.options[from], from)
        (viewHolder as OptionViewHolder).bindOption(adapter.options[to], to)
        onOrderChange()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // This restores the full opacity that onSelectedChanged reduced when the drag began.
        viewHolder.itemView.animate().alpha(1f)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView?.animate()?.alpha(0.5f)
        }
    }
}
