/*
 * Binds an already inflated details_layout LinearLayout. It finds six child views by id, casts
 * each to its type and fails fast, naming the first id it cannot find. There is no inflate method,
 * so the caller supplies the view, usually from an enclosing layout.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.ViewIds;

/**
 * Binding for the opinion's header on the details screen (layout details_layout, included in
 * opinion_details_full).
 */
public final class DetailsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView agreeText;

    private DetailsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull TextView nameText,
                                 @NonNull TextView timeText, @NonNull TextView bodyText, @NonNull LottieAnimationView lottieView,
                                 @NonNull TextView agreeText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bodyText = bodyText;
        this.lottieView = lottieView;
        this.agreeText = agreeText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsLayoutBinding bind(@NonNull View view) {
        // This order must match the casts and the constructor arguments below; reordering it puts
        // a view into the wrong field or fails a cast.
        int[] ids = {ViewIds.avatarView, ViewIds.nameText, ViewIds.timeText, ViewIds.bodyText, ViewIds.lottieView, ViewIds.agreeText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The search runs below the given view, so a match on the root itself does not count.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:id/name form in the message.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the layout uses a different view type for that
        // id.
        return new DetailsLayoutBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], (LottieAnimationView) views[4], (TextView) views[5]);
    }
}
