/*
 * Binds the question list layout's LinearLayoutList, footer and header views by id and keeps them
 * as final fields alongside the root. A caller either binds a view that already contains them or
 * passes a parent to inflate, which adds the layout to that parent and binds the parent, making it
 * the root.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.LinearLayoutList;
import com.dalnolix.feed.presentation.answer.FeedQuestionFooterView;
import com.dalnolix.feed.presentation.answer.FeedQuestionHeaderView;

public final class FeedQuestionListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayoutList listView;

    @NonNull
    public final FeedQuestionFooterView footerView;

    @NonNull
    public final FeedQuestionHeaderView headerView;

    private FeedQuestionListBinding(@NonNull View view, @NonNull LinearLayoutList linearLayoutList,
                                    @NonNull FeedQuestionFooterView feedQuestionFooterView, @NonNull FeedQuestionHeaderView feedQuestionHeaderView) {
        this.rootView = view;
        this.listView = linearLayoutList;
        this.footerView = feedQuestionFooterView;
        this.headerView = feedQuestionHeaderView;
    }

    @NonNull
    public static FeedQuestionListBinding bind(@NonNull View view) {
        // Checked in order list, footer, header; i keeps the id of the current lookup so a failure
        // reports the first missing child.
        int i = ViewIds.listView;
        LinearLayoutList linearLayoutList = (LinearLayoutList) ViewBindings.findChildViewById(view, i);
        if (linearLayoutList != null) {
            i = ViewIds.footerView;
            FeedQuestionFooterView feedQuestionFooterView = (FeedQuestionFooterView) ViewBindings.findChildViewById(view, i);
            if (feedQuestionFooterView != null) {
                i = ViewIds.headerView;
                FeedQuestionHeaderView feedQuestionHeaderView = (FeedQuestionHeaderView) ViewBindings.findChildViewById(view, i);
                if (feedQuestionHeaderView != null) {
                    return new FeedQuestionListBinding(view, linearLayoutList, feedQuestionFooterView, feedQuestionHeaderView);
                }
            }
        }
        // For example, with the list present and the footer missing, i is ViewIds.footerView and
        // the header is never searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static FeedQuestionListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup viewGroup) {
        // Only a non-null parent is accepted, since the layout is inflated into it and the parent
        // is what bind searches and stores as root.
        if (viewGroup != null) {
            layoutInflater.inflate(LayoutIds.feedQuestionList, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the parent that inflate received, or whatever view was passed to bind.
        return rootView;
    }
}
