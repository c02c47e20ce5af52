/*
 * Collects the question detail layout's title text, footer, header, RecyclerView, ImageView and an
 * included image-and-text section into one object. bind resolves each child by id in a fixed order
 * and fails on the first one absent, wrapping the included section in its own ImageTextBinding.
 * inflate requires a parent, inflates the layout into it and binds that parent, so the parent
 * becomes the root.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.feed.presentation.answer.FeedQuestionFooterView;
import com.dalnolix.feed.presentation.answer.FeedQuestionHeaderView;

public final class FeedQuestionDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FeedQuestionFooterView footerView;

    @NonNull
    public final FeedQuestionHeaderView headerView;

    /**
     * Nested binding built in bind from the child found under ViewIds.imageTextSection; that
     * section's own views are reached through it.
     */
    @NonNull
    public final ImageTextBinding includedSection;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView imageView;

    private FeedQuestionDetailBinding(@NonNull View view, @NonNull TextView textView,
                                      @NonNull FeedQuestionFooterView feedQuestionFooterView, @NonNull FeedQuestionHeaderView feedQuestionHeaderView,
                                      @NonNull RecyclerView recyclerView, @NonNull ImageView imageView, @NonNull ImageTextBinding imageTextBinding) {
        this.rootView = view;
        this.titleText = textView;
        this.footerView = feedQuestionFooterView;
        this.headerView = feedQuestionHeaderView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.includedSection = imageTextBinding;
    }

    @NonNull
    public static FeedQuestionDetailBinding bind(@NonNull View view) {
        // Lookups run title, footer, header, recycler, image, then included section; i tracks the
        // current id so the error names the one that failed.
        int i = ViewIds.questionTitleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.footerView;
            FeedQuestionFooterView feedQuestionFooterView = (FeedQuestionFooterView) ViewBindings.findChildViewById(view, i);
            if (feedQuestionFooterView != null) {
                i = ViewIds.headerView;
                FeedQuestionHeaderView feedQuestionHeaderView = (FeedQuestionHeaderView) ViewBindings.findChildViewById(view, i);
                if (feedQuestionHeaderView != null) {
                    i = ViewIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = ViewIds.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = ViewIds.imageTextSection;
                            // Fetched as a plain View because only its own binding knows the
                            // section's children; ImageTextBinding.bind resolves them next.
                            View includedSectionView = ViewBindings.findChildViewById(view, i);
                            if (includedSectionView != null) {
                                ImageTextBinding imageTextBinding = ImageTextBinding.bind(includedSectionView);
                                return new FeedQuestionDetailBinding(view, textView, feedQuestionFooterView,
                                        feedQuestionHeaderView, recyclerView, imageView, imageTextBinding);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title, footer and header are found but the RecyclerView is not, i is
        // ViewIds.recyclerView here, and the image view and included section were never looked up.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static FeedQuestionDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup) {
        // The layout is inflated into viewGroup and then viewGroup itself is bound, so a null
        // parent cannot work and is rejected with a NullPointerException.
        if (viewGroup != null) {
            layoutInflater.inflate(LayoutIds.feedQuestionDetail, viewGroup);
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
