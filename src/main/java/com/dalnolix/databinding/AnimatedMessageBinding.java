/*
 * Holds typed references to an animation view and a message text view found under a root view.
 * bind looks both up and either returns a binding over them or throws naming the first id it could
 * not find. inflate first inflates the layout into a parent and then binds against that parent, so
 * the parent itself becomes the root.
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

public final class AnimatedMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, not a separate view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageView;

  private AnimatedMessageBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of this block, id
    // still names the view that was not found. When both views are present the method returns
    // inside the block and the throw below never runs.
    missingId: {
      id = ViewIds.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new AnimatedMessageBinding(rootView, animationView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AnimatedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent throws with the message "parent" and
    // nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.animated_message, parent);
    return bind(parent);
  }
}
