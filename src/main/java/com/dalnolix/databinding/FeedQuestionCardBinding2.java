/*
 * Gives typed access to a card layout's RecyclerView, CardView, footer and header views, found
 * once by id instead of on every use. A caller either passes a parent to inflate, which inflates
 * the layout into that parent and binds it, or calls bind on a view that already holds those
 * children. In both paths getRoot returns the view that bind searched, which for inflate is the
 * caller's parent.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.feed.presentation.answer.FeedQuestionFooterView;
import com.dalnolix.feed.presentation.answer.FeedQuestionHeaderView;

public final class FeedQuestionCardBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FeedQuestionFooterView footerView;

    @NonNull
    public final FeedQuestionHeaderView headerView;

    @NonNull
    public final RecyclerView recyclerView;

    private FeedQuestionCardBinding2(@NonNull View view, @NonNull RecyclerView recyclerView, @NonNull CardView cardView,
                                     @NonNull FeedQuestionFooterView feedQuestionFooterView, @NonNull FeedQuestionHeaderView feedQuestionHeaderView) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.footerView = feedQuestionFooterView;
        this.headerView = feedQuestionHeaderView;
    }

    @NonNull
    public static FeedQuestionCardBinding2 bind(@NonNull View view) {
        // i always holds the id being looked up, so if a lookup returns null the exception below
        // names the first missing child and the later ids are never tried.
        int i = ViewIds.cardRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = ViewIds.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                i = ViewIds.footerView;
                FeedQuestionFooterView feedQuestionFooterView = (FeedQuestionFooterView) ViewBindings.findChildViewById(view, i);
                if (feedQuestionFooterView != null) {
                    i = ViewIds.headerView;
                    FeedQuestionHeaderView feedQuestionHeaderView = (FeedQuestionHeaderView) ViewBindings.findChildViewById(view, i);
                    if (feedQuestionHeaderView != null) {
                        return new FeedQuestionCardBinding2(view, recyclerView, cardView, feedQuestionFooterView,
                                feedQuestionHeaderView);
                    }
                }
            }
        }
        // Reached only when one of the four lookups fails; getResourceName turns the numeric id
        // into its resource name, so a missing footer reports the footerView id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static FeedQuestionCardBinding2 inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup) {
        // A null parent is rejected because the views are inflated straight into it and then it is
        // bound; there is no separate root view.
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated views to viewGroup, which puts them
            // where bind can find them.
            layoutInflater.inflate(LayoutIds.feedQuestionAttitudes, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
