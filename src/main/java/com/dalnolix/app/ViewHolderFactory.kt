package com.dalnolix.app

import androidx.recyclerview.widget.RecyclerView

/**
 * Creates a [RecyclerView.ViewHolder] by calling the provided block with a new [ViewHolderInflater].
 */
fun createViewHolder(block: (ViewHolderInflater) -> RecyclerView.ViewHolder): RecyclerView.ViewHolder =
    block(ViewHolderInflater())
