/*
 * Binds a button layout made of a LottieAnimationView, a label and a Button. inflate places the
 * layout's views directly into the given parent and binds that parent as root. bind finds
 * animation, label and button in that order and throws, naming the first id it cannot find.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class LottieButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button button;

  private LottieButtonBinding(@NonNull View rootView, @NonNull LottieAnimationView animation,
      @NonNull TextView label, @NonNull Button button) {
    this.rootView = rootView;
    this.animation = animation;
    this.label = label;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating, because the parent receives the views and
    // is used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.lottieButton, parent);
    return bind(parent);
  }

  @NonNull
  public static LottieButtonBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // id is set before each lookup, so the break leaves the missing view's id. With animation
    // present and label absent, the message carries the resource name of ViewIds.label.
    missingId: {
      id = ViewIds.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new LottieButtonBinding(rootView, animation, label, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
