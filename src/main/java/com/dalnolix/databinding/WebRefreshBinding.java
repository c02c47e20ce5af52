/*
 * Binds a screen layout rooted at a ConstraintLayout, holding an AppBarLayout, a RefreshView, a
 * Toolbar and a WebView. inflate creates the root with layout params from parent, adds it only
 * when attachToParent is true, and binds the new root. bind resolves the four children in order,
 * and the content field is the root itself.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.pulltorefresh.RefreshView;

public final class WebRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private WebRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RefreshView refreshView, @NonNull ConstraintLayout content,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.refreshView = refreshView;
    this.content = content;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise. Passing it with attach set to false lets the inflater take the root's layout
    // params from it without adding the root.
    View root = inflater.inflate(LayoutIds.webRefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebRefreshBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // id is assigned before every lookup, so a break leaves the first missing id for the message
    // below.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.refreshView;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // content is the root cast to ConstraintLayout, not a looked-up child, so it is the same
      // object getRoot returns. The cast throws ClassCastException if the root is another type,
      // after appBar and refreshView have already been found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebRefreshBinding((ConstraintLayout) rootView, appBar, refreshView, content,
          toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
