/*
 * Pairs a PlaceholderView with a Button from one layout. inflate adds the layout to a required
 * parent and binds that parent, while bind alone works on any view holding both ids.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.account.presentation.PlaceholderView;

public final class PlaceholderButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final PlaceholderView placeholderView;

    private PlaceholderButtonBinding(@NonNull final View view, @NonNull PlaceholderView placeholderView,
                                     @NonNull Button button) {
        this.rootView = view;
        this.placeholderView = placeholderView;
        this.button = button;
    }

    @NonNull
    public static PlaceholderButtonBinding bind(@NonNull View view) {
        // The placeholder is looked up first; if it is missing, i still holds its id and the
        // button is never searched.
        int i = ViewIds.placeholderView;
        PlaceholderView placeholderView = (PlaceholderView) ViewBindings.findChildViewById(view, i);
        if (placeholderView != null) {
            i = ViewIds.button;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                return new PlaceholderButtonBinding(view, placeholderView, button);
            }
        }
        // Reports the resource name of whichever of the two ids was being looked up when the null
        // came back.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @NonNull
    public static PlaceholderButtonBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup) {
        // A null parent is refused because the layout is inflated into it and the parent itself
        // becomes the bound root.
        if (viewGroup != null) {
            layoutInflater.inflate(LayoutIds.placeholderButton, viewGroup);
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
