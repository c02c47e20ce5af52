/*
 * Binds a FrameLayout-rooted layout holding a PlaceholderView, a RecyclerView and a
 * YGSwipeRefreshLayout. inflate builds a new view from the layout, adds it to the parent only when
 * asked, and passes it to bind, which finds the three children by id and casts the root to
 * FrameLayout.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.account.presentation.PlaceholderView;
import com.dalnolix.app.pulltorefresh.YGSwipeRefreshLayout;

public final class PlaceholderRefreshBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlaceholderView placeholderView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final YGSwipeRefreshLayout refreshLayout;

    private PlaceholderRefreshBinding(@NonNull FrameLayout frameLayout, @NonNull PlaceholderView placeholderView,
                                      @NonNull RecyclerView recyclerView, @NonNull YGSwipeRefreshLayout yGSwipeRefreshLayout) {
        this.rootView = frameLayout;
        this.placeholderView = placeholderView;
        this.recyclerView = recyclerView;
        this.refreshLayout = yGSwipeRefreshLayout;
    }

    @NonNull
    public static PlaceholderRefreshBinding bind(@NonNull View view) {
        // Order is placeholder, recycler, refresh layout; i tracks the current id, so a missing
        // recycler yields a message naming ViewIds.recyclerView and the refresh layout is not
        // searched.
        int i = ViewIds.placeholderView;
        PlaceholderView placeholderView = (PlaceholderView) ViewBindings.findChildViewById(view, i);
        if (placeholderView != null) {
            i = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = ViewIds.refreshLayout;
                YGSwipeRefreshLayout yGSwipeRefreshLayout = (YGSwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (yGSwipeRefreshLayout != null) {
                    // The bound view must itself be a FrameLayout, or this cast throws
                    // ClassCastException after the three lookups have succeeded.
                    return new PlaceholderRefreshBinding((FrameLayout) view, placeholderView, recyclerView,
                            yGSwipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static PlaceholderRefreshBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so viewGroup only supplies layout params; a null
        // viewGroup is allowed here.
        View inflate = layoutInflater.inflate(LayoutIds.placeholderRefresh, viewGroup, false);
        // Attaching requires a non-null viewGroup since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
