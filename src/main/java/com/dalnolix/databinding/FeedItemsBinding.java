/*
 * Binds the five views of a feed-items layout, three FeedItemView entries and two TextView labels,
 * to public final fields. inflate adds the layout's views straight into the given parent and then
 * binds that parent, so the parent is the root that getRoot returns. bind looks each view up by id
 * in a fixed order and builds the binding only when all five are found; otherwise it throws,
 * naming the first missing id.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.daily.domain.FeedItemView;

public final class FeedItemsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FeedItemView firstItem;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final FeedItemView secondItem;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final FeedItemView thirdItem;

  private FeedItemsBinding(@NonNull View rootView, @NonNull FeedItemView firstItem,
      @NonNull TextView firstLabel, @NonNull FeedItemView secondItem, @NonNull TextView secondLabel,
      @NonNull FeedItemView thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.firstLabel = firstLabel;
    this.secondItem = secondItem;
    this.secondLabel = secondLabel;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.feedItems, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedItemsBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id on the first view not
    // found. If firstItem and firstLabel exist but secondItem does not, the throw below reports
    // ViewIds.secondItem, and later ids are never checked.
    missingId: {
      id = ViewIds.firstItem;
      FeedItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondItem;
      FeedItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdItem;
      FeedItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      return new FeedItemsBinding(rootView, firstItem, firstLabel, secondItem, secondLabel,
          thirdItem);
    }
    // getResourceName maps the numeric id to its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
