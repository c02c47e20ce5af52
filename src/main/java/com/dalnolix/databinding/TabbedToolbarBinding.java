/*
 * Binds a tabbed screen of app bar, tab layout, toolbar and ViewPager under a ConstraintLayout
 * root. inflate creates a new view from the layout, adds it to the parent only when asked, and
 * binds it; bind finds the four children by id and treats the bound view as both root and content
 * layout.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class TabbedToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Always the same object as rootView: bind passes the cast root view for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    private TabbedToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout,
                                 @NonNull ConstraintLayout constraintLayout2, @NonNull TabLayout tabLayout,
                                 @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.appBar = appBarLayout;
        this.contentLayout = constraintLayout2;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabbedToolbarBinding bind(@NonNull View view) {
        int i = ViewIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            // Cast once here and reused for rootView and contentLayout; a root that is not a
            // ConstraintLayout fails at this point, after the app bar was found but before the tab
            // layout is searched.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = ViewIds.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
            if (tabLayout != null) {
                i = ViewIds.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                if (toolbar != null) {
                    // For example, finding the app bar, tab layout and toolbar but no ViewPager
                    // leaves i at ViewIds.viewPager, which the exception below names.
                    i = ViewIds.viewPager;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                    if (viewPager != null) {
                        return new TabbedToolbarBinding(constraintLayout, appBarLayout, constraintLayout, tabLayout,
                                toolbar, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static TabbedToolbarBinding inflate(@NonNull LayoutInflater layoutInflater,
                                               @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false lets viewGroup provide layout params without adding the view;
        // attachment is left to z.
        View inflate = layoutInflater.inflate(LayoutIds.tabbedToolbar, viewGroup, false);
        // z true needs a non-null viewGroup because addView is called on it.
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
