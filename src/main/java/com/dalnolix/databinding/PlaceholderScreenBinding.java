/*
 * Binds a screen layout rooted at a ConstraintLayout that contains three PlaceholderViews, a
 * RecyclerView, a ComposeView, a Toolbar and a ViewFlipper. inflate creates the root with layout
 * params from parent, optionally adds it to parent, and hands it to bind. bind casts the root,
 * then resolves the seven children in order and builds the binding only when all are present.
 * Otherwise it reports the first missing id by resource name.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.account.presentation.PlaceholderView;

public final class PlaceholderScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PlaceholderView firstPlaceholder;

  @NonNull
  public final PlaceholderView secondPlaceholder;

  @NonNull
  public final PlaceholderView thirdPlaceholder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper flipper;

  private PlaceholderScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull PlaceholderView firstPlaceholder,
      @NonNull PlaceholderView secondPlaceholder, @NonNull PlaceholderView thirdPlaceholder,
      @NonNull RecyclerView list, @NonNull ComposeView composeView, @NonNull Toolbar toolbar,
      @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.list = list;
    this.composeView = composeView;
    this.toolbar = toolbar;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, and it then supplies no layout params. attachToParent must be false
    // in that case, because addView below is called on parent.
    View root = inflater.inflate(LayoutIds.placeholderScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderScreenBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    missingId: {
      // rootLayout is the root itself, so getRoot and rootLayout return the same object. A root
      // that is not a ConstraintLayout fails this cast with ClassCastException before any id is
      // set.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Each lookup assigns id first, so a break carries the failing id out of the block. With all
      // three placeholders and the list present but no view under ViewIds.content, the message
      // names ViewIds.content.
      id = ViewIds.screenFirstPlaceholder;
      PlaceholderView firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.screenSecondPlaceholder;
      PlaceholderView secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.screenThirdPlaceholder;
      PlaceholderView thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The ComposeView is found under ViewIds.content, so errors for it use that id's resource
      // name.
      id = ViewIds.content;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike in PlaceholderListBinding, flipper here is a child looked up by id, not the root.
      id = ViewIds.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      return new PlaceholderScreenBinding((ConstraintLayout) rootView, rootLayout, firstPlaceholder,
          secondPlaceholder, thirdPlaceholder, list, composeView, toolbar, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
