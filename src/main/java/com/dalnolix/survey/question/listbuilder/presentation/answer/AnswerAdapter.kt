/*
 * Shows selected items in a RecyclerView, each row with a title and a clickable indicator that
 * passes the row's item to the registered listener. setItems compares the held list with the new
 * one through DescriptorDiffCallback before replacing it, so only changed rows are redrawn.
 * Binding reads the held list by position.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.LayoutIds
import com.dalnolix.ViewIds
import com.dalnolix.app.extensions.inflateView

internal class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    private val items = mutableListOf<SelectedItem>()
    private var listener: AnswerClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view = parent.inflateView(LayoutIds.answerItem, false)
        return AnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) = holder.bindHolder(position)

    override fun getItemCount(): Int = items.size

    fun setItems(descriptorList: List<SelectedItem>) {
        // The diff has to be computed before items is cleared, because afterwards the new list
        // would be compared with itself and no changes would be dispatched.
        val result = DiffUtil.calculateDiff(DescriptorDiffCallback(items, descriptorList))
        items.clear()
        items.addAll(descriptorList)
        // Changes are dispatched only after the list is replaced, so getItemCount already matches
        // the notifications RecyclerView receives.
        result.dispatchUpdatesTo(this)
    }

    fun setListener(listener: AnswerClickListener?) {
        this.listener = listener
    }

    private fun AnswerViewHolder.bindHolder(position: Int) {
        val item = items[position]
        bindItem(item)
    }

    private fun AnswerViewHolder.bindItem(item: SelectedItem) {
        titleView.text = item.name
        // The listener is read at click time, so a listener set or cleared after binding still
        // applies, and while it is null clicks do nothing.
        selectionIndicator.setOnClickListener { handleItemClick(item, it) }
    }

    private fun handleItemClick(descriptor: SelectedItem, view: View) {
        listener?.onItemSelected(descriptor)
    }

    internal interface AnswerClickListener {

        fun onItemSelected(selectedItem: SelectedItem)
    }

    internal class AnswerViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val titleView: TextView = rootView.findViewById(ViewIds.answerTitle)
        val selectionIndicator: View = rootView.findViewById(ViewIds.answerSelectionIndicator)
    }

}
