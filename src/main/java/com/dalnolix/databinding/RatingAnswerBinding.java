/*
 * Binds a rating answer layout: title and counter texts, an included header section wrapped in
 * TextOnlyBinding2, a RatingView and four plain divider views. inflate checks the parent first,
 * inflates the layout into it and binds the parent, so the caller's parent becomes the root; bind
 * can also be called directly on any view holding these ids.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.feed.presentation.answer.rating.rate.RatingView;

public final class RatingAnswerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView counterText;

    /**
     * The four dividers are typed as plain View because bind only needs to confirm each id exists;
     * it does no cast on them.
     */
    @NonNull
    public final View firstDivider;

    /**
     * Nested binding built in bind from the child under ViewIds.ratingHeaderSection.
     */
    @NonNull
    public final TextOnlyBinding2 headerSection;

    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final View fourthDivider;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order: the dividers come before counterText here,
     * matching the order bind passes them.
     */
    private RatingAnswerBinding(View view, TextView textView, TextOnlyBinding2 headerSection, RatingView ratingView,
                             View firstDivider, View secondDivider, View thirdDivider, View fourthDivider, TextView counterText) {
        this.rootView = view;
        this.titleText = textView;
        this.headerSection = headerSection;
        this.ratingView = ratingView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.counterText = counterText;
    }

    @NonNull
    public static RatingAnswerBinding bind(View rootView) {
        // Eight lookups run in order title, header section, rating view, four dividers, counter;
        // id is updated before each so the error below names the first one missing.
        int id = ViewIds.ratingTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.ratingHeaderSection;
            View viewHeaderSection = ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderSection != null) {
                // The header section is wrapped as soon as it is found, so TextOnlyBinding2.bind
                // runs before the rating view is searched.
                TextOnlyBinding2 headerSection = TextOnlyBinding2.bind(viewHeaderSection);
                id = ViewIds.ratingView;
                RatingView ratingView = (RatingView) ViewBindings.findChildViewById(rootView, id);
                if (ratingView != null) {
                    id = ViewIds.firstDivider;
                    View firstDivider = ViewBindings.findChildViewById(rootView, id);
                    if (firstDivider != null) {
                        id = ViewIds.secondDivider;
                        View secondDivider = ViewBindings.findChildViewById(rootView, id);
                        if (secondDivider != null) {
                            id = ViewIds.thirdDivider;
                            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
                            if (thirdDivider != null) {
                                id = ViewIds.fourthDivider;
                                View fourthDivider = ViewBindings.findChildViewById(rootView, id);
                                if (fourthDivider != null) {
                                    id = ViewIds.counterText;
                                    TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (counterText != null) {
                                        return new RatingAnswerBinding(rootView, titleText, headerSection, ratingView,
                                                firstDivider, secondDivider, thirdDivider, fourthDivider, counterText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the second divider is missing, id is ViewIds.secondDivider here, and the
        // third and fourth dividers and the counter text were never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RatingAnswerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        // The null check comes before inflating because the layout goes into parent and parent is
        // then bound as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(LayoutIds.ratingAnswer, parent);
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
