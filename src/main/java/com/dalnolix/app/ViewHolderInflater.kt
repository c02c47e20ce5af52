/*
 * Inflates a data-binding layout into a RecyclerView view holder using a settable parent and
 * layout resource. A non-null parent also creates the inflater from that parent's context, so
 * parent (or inflater) and layoutRes must be set before createViewHolder is called.
 */
package com.dalnolix.app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ViewHolderInflater {
    var parent: ViewGroup? = null
        set(value) {
            field = value
            // Assigning null keeps the previous inflater.
            value?.let { inflater = LayoutInflater.from(it.context) }
        }
    lateinit var inflater: LayoutInflater

    var layoutRes: Int = -1

    /**
     * Inflates without attaching to parent, because RecyclerView adds item views itself, then
     * hands the binding to the given constructor.
     */
    fun <VH : RecyclerView.ViewHolder> createViewHolder(holderConstructor: (viewBinding: ViewDataBinding) -> VH) =
        DataBindingUtil
            .inflate<ViewDataBinding>(inflater, layoutRes, parent, false)
            .let { holderConstructor.invoke(it) }
}
