/*
 * Click handler that forwards each click, with the clicked view, to
 * OpinionsAdapter.OpinionViewHolder.onRespondClicked for the adapter it was built with, and keeps
 * no other state.
 */
package com.dalnolix.opinion.list;

import android.view.View;

public final class RespondClickListener implements View.OnClickListener {
    public final OpinionsAdapter owner;

    public RespondClickListener(OpinionsAdapter opinionsAdapter, OpinionListBase opinionListBase) {
        this.owner = opinionsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OpinionsAdapter.OpinionViewHolder.onRespondClicked(this.owner, null, view);
    }
}
