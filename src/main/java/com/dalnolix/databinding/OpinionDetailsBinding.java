/*
 * Holds the opinion details screen's app bar, input view, RecyclerView and toolbar under a
 * ConstraintLayout root. inflate creates a fresh view from the layout, optionally attaches it to
 * the parent, and hands it to bind, which looks the four children up by id and casts the bound
 * view to ConstraintLayout.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.opinion.details.presentation.add.InputView;

public final class OpinionDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final InputView inputView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private OpinionDetailsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout,
                                  @NonNull InputView inputView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.appBar = appBarLayout;
        this.inputView = inputView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static OpinionDetailsBinding bind(@NonNull View view) {
        // i follows each lookup so the exception names the first child not found; later children
        // are skipped.
        int i = ViewIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = ViewIds.inputView;
            InputView inputView = (InputView) ViewBindings.findChildViewById(view, i);
            if (inputView != null) {
                i = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = ViewIds.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        // The bound view must itself be a ConstraintLayout; any other type fails
                        // this cast even after all four children were found.
                        return new OpinionDetailsBinding((ConstraintLayout) view, appBarLayout, inputView, recyclerView,
                                toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static OpinionDetailsBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view, so z alone decides attachment.
        View inflate = layoutInflater.inflate(LayoutIds.opinionDetails, viewGroup, false);
        // With z true, viewGroup must be non-null because addView is called on it; with z false a
        // null parent is fine.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
