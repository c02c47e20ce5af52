/*
 * Binds a status layout holding a LottieAnimationView and three TextViews. inflate attaches the
 * layout's views straight to the given parent and binds that parent as root. bind looks up the
 * animation and then the three texts in order, building the binding only when all four exist.
 * Otherwise it throws with the name of the first missing id.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class LottieStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private LottieStatusBinding(@NonNull View rootView, @NonNull LottieAnimationView animation,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.animation = animation;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflation, since the parent becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.lottieStatus, parent);
    return bind(parent);
  }

  @NonNull
  public static LottieStatusBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // Each lookup records its id first, so a break hands the first missing id to the throw.
    missingId: {
      // The animation field is found under ViewIds.icon, so a missing animation is reported under
      // the resource name of ViewIds.icon.
      id = ViewIds.icon;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new LottieStatusBinding(rootView, animation, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
