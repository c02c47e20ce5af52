/*
 * Holds typed references to the button and animation view of the Lottie button layout. bind finds
 * the button, then the animation, under the given root and throws naming the first missing id.
 * inflate attaches the layout to a parent and binds against it, so the parent is the root.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class LottieButtonBinding2 implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final LottieAnimationView animation;

  @NonNull public final Button button;

  /**
   * Arguments come in the order bind finds the views: button first, then animation.
   */
  private LottieButtonBinding2(@NonNull View rootView, @NonNull Button button,
      @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.button = button;
    this.animation = animation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieButtonBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The button is checked first, so a layout missing both views reports the button's id.
    missingId: {
      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      return new LottieButtonBinding2(rootView, button, animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means getRoot returns parent, not the inflated view.
    inflater.inflate(LayoutIds.lottieButton, parent);
    return bind(parent);
  }
}
