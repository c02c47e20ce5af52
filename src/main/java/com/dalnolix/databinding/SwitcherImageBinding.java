/*
 * Binds a layout made of an image, a divider and a TextSwitcher. inflate attaches the layout's
 * views directly to the given parent and binds that parent as root. bind resolves image, divider
 * and switcher in order and throws with the resource name of the first missing id.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class SwitcherImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final TextSwitcher switcher;

  private SwitcherImageBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull View divider, @NonNull TextSwitcher switcher) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since inflation attaches the views to parent and bind
    // uses it as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.switcherImage, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitcherImageBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // Each id is stored before its lookup. So when image is found but divider is not, the break
    // leaves ViewIds.divider in id, and the switcher is never searched.
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.switcher;
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new SwitcherImageBinding(rootView, image, divider, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
