/*
 * Binds every view of the full opinion details screen: title, app bar, an included header section,
 * rating view, RecyclerView, input view, two LinearLayout containers, count and detail texts, two
 * shimmer layouts, a statistics view and the toolbar. bind searches the given view for each id in
 * a fixed order, wraps the included header section in its own DetailsLayoutBinding, and builds the
 * binding only once all are found. inflate makes a new view from the layout, optionally adds it to
 * the parent and binds that new view, which must be a ConstraintLayout.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.feed.presentation.answer.rating.rate.RatingView;
import com.dalnolix.opinion.details.presentation.add.InputView;
import com.dalnolix.opinion.opiniondetails.OpinionStatisticsView;

public final class OpinionDetailsFullBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Nested binding for the included header section, built in bind from the child found under
     * ViewIds.detailsHeaderSection.
     */
    @NonNull
    public final DetailsLayoutBinding headerSection;

    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final InputView inputView;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * Filled from the lookup of ViewIds.countText, held in bind as textView3 and passed as the
     * constructor's textView2.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final ShimmerFrameLayout firstShimmer;

    @NonNull
    public final OpinionStatisticsView statisticsView;

    @NonNull
    public final LinearLayout secondContainer;

    /**
     * Filled from ViewIds.detailText, held in bind as textView5 and passed as the constructor's
     * textView3; the local and parameter names do not line up, so match them by position.
     */
    @NonNull
    public final TextView detailText;

    @NonNull
    public final ShimmerFrameLayout secondShimmer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are positional, with three TextViews and two each of LinearLayout and
     * ShimmerFrameLayout, so swapping same-typed arguments still compiles but puts the wrong view
     * in a field.
     */
    private OpinionDetailsFullBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
                                      @NonNull AppBarLayout appBarLayout, @NonNull DetailsLayoutBinding detailsLayoutBinding, @NonNull RatingView ratingView,
                                      @NonNull RecyclerView recyclerView, @NonNull InputView inputView, @NonNull LinearLayout linearLayout,
                                      @NonNull TextView textView2, @NonNull ShimmerFrameLayout shimmerFrameLayout,
                                      @NonNull OpinionStatisticsView opinionStatisticsView, @NonNull LinearLayout linearLayout2,
                                      @NonNull TextView textView3, @NonNull ShimmerFrameLayout shimmerFrameLayout2, @NonNull Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.appBar = appBarLayout;
        this.headerSection = detailsLayoutBinding;
        this.ratingView = ratingView;
        this.recyclerView = recyclerView;
        this.inputView = inputView;
        this.listContainer = linearLayout;
        this.countText = textView2;
        this.firstShimmer = shimmerFrameLayout;
        this.statisticsView = opinionStatisticsView;
        this.secondContainer = linearLayout2;
        this.detailText = textView3;
        this.secondShimmer = shimmerFrameLayout2;
        this.toolbar = toolbar;
    }

    @NonNull
    public static OpinionDetailsFullBinding bind(@NonNull View view) {
        // Fourteen lookups run in this order, each nested in the previous success; i is reassigned
        // before every lookup so the error names exactly the first missing id.
        int i = ViewIds.opinionTitleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout != null) {
                i = ViewIds.detailsHeaderSection;
                View headerSectionView = ViewBindings.findChildViewById(view, i);
                if (headerSectionView != null) {
                    // The header section is bound as soon as it is found, so
                    // DetailsLayoutBinding.bind runs before any of the later lookups.
                    DetailsLayoutBinding detailsLayout = DetailsLayoutBinding.bind(headerSectionView);
                    i = ViewIds.ratingView;
                    RatingView ratingView = (RatingView) ViewBindings.findChildViewById(view, i);
                    if (ratingView != null) {
                        i = ViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            // Looked up under ViewIds.opinionInputView, a different id from the
                            // one OpinionDetailsBinding uses for its InputView.
                            i = ViewIds.opinionInputView;
                            InputView inputView = (InputView) ViewBindings.findChildViewById(view, i);
                            if (inputView != null) {
                                i = ViewIds.listContainer;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = ViewIds.countText;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = ViewIds.firstShimmer;
                                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (shimmerFrameLayout != null) {
                                            i = ViewIds.statisticsView;
                                            OpinionStatisticsView opinionStatisticsView = (OpinionStatisticsView) ViewBindings.findChildViewById(view, i);
                                            if (opinionStatisticsView != null) {
                                                i = ViewIds.secondContainer;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout2 != null) {
                                                    i = ViewIds.detailText;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView5 != null) {
                                                        i = ViewIds.secondShimmer;
                                                        ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, i);
                                                        if (shimmerFrameLayout2 != null) {
                                                            i = ViewIds.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                            if (toolbar != null) {
                                                                // The root cast needs the bound view itself to be a
                                                                // ConstraintLayout; otherwise a ClassCastException
                                                                // follows even though all fourteen children were
                                                                // found.
                                                                return new OpinionDetailsFullBinding((ConstraintLayout) view,
                                                                        textView, appBarLayout, detailsLayout, ratingView, recyclerView,
                                                                        inputView, linearLayout, textView3, shimmerFrameLayout,
                                                                        opinionStatisticsView, linearLayout2, textView5, shimmerFrameLayout2,
                                                                        toolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to the statistics view is found but secondContainer is
        // missing, i equals ViewIds.secondContainer and the detail text, second shimmer and
        // toolbar are never searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static OpinionDetailsFullBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent supplies layout params only; whether the view joins
        // the parent is decided by z below.
        View inflate = layoutInflater.inflate(LayoutIds.opinionDetailsFull, viewGroup, false);
        // z true requires a non-null viewGroup, since addView is called on it; z false allows a
        // null parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        // The freshly inflated view, not the parent, is bound and becomes the root.
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
