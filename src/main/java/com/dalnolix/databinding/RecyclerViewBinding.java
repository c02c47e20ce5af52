/*
 * Binding for a layout inflated directly into a caller's parent, which then serves as the binding
 * root, with a RecyclerView child and an included layout bound through TitleImageButtonBinding.
 * inflate attaches the layout to the parent and binds the parent. bind finds both children by id
 * and throws with the missing view's resource name when one is absent.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleImageButtonBinding includedBinding;

  private RecyclerViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TitleImageButtonBinding includedBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @UiThread
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null because the layout is always added to it and it becomes the root
    // of the binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why the parent and not
    // the inflated result is passed to bind.
    inflater.inflate(LayoutIds.recycler_view_, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.included_binding;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The included view gets its own binding, so this binding exposes its children through
      // includedBinding rather than through separate fields.
      TitleImageButtonBinding binding_included_binding = TitleImageButtonBinding.bind(includedBinding);

      return new RecyclerViewBinding(rootView, recyclerView, binding_included_binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
