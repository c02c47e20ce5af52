package com.dalnolix.app

import androidx.recyclerview.widget.RecyclerView

/**
 * Creates a [RecyclerView.ViewHolder] by calling the provided block with a new [ViewHolderInflater].
 */
fun <VH : RecyclerView.ViewHolder> getDataBindingViewHolder(block: ViewHolderInflater.() -> VH): VH =
    block(ViewHolderInflater())
