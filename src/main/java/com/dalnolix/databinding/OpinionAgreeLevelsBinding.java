/*
 * Holds typed references to the four OpinionAgreeLevelView children of the agree-levels layout.
 * bind finds them under the root in the order first, second, third, fourth and throws naming the
 * first missing id, so a failed lookup never yields a partly filled binding. inflate attaches the
 * layout to a parent and binds against that parent.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.opinion.opiniondetails.OpinionAgreeLevelView;

public final class OpinionAgreeLevelsBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final OpinionAgreeLevelView firstLevelView;

  @NonNull public final OpinionAgreeLevelView fourthLevelView;

  @NonNull public final OpinionAgreeLevelView secondLevelView;

  @NonNull public final OpinionAgreeLevelView thirdLevelView;

  /**
   * Private, so every instance comes from bind with all four views found; the arguments run first
   * to fourth.
   */
  private OpinionAgreeLevelsBinding(@NonNull View rootView,
      @NonNull OpinionAgreeLevelView firstLevelView, @NonNull OpinionAgreeLevelView secondLevelView,
      @NonNull OpinionAgreeLevelView thirdLevelView, @NonNull OpinionAgreeLevelView fourthLevelView) {
    this.rootView = rootView;
    this.firstLevelView = firstLevelView;
    this.secondLevelView = secondLevelView;
    this.thirdLevelView = thirdLevelView;
    this.fourthLevelView = fourthLevelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpinionAgreeLevelsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with secondLevelView absent, the break leaves id = ViewIds.secondLevelView and
    // thirdLevelView is never looked up.
    missingId: {
      id = ViewIds.firstLevelView;
      OpinionAgreeLevelView firstLevelView = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelView == null) {
        break missingId;
      }

      id = ViewIds.secondLevelView;
      OpinionAgreeLevelView secondLevelView = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelView == null) {
        break missingId;
      }

      id = ViewIds.thirdLevelView;
      OpinionAgreeLevelView thirdLevelView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLevelView == null) {
        break missingId;
      }

      id = ViewIds.fourthLevelView;
      OpinionAgreeLevelView fourthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fourthLevelView == null) {
        break missingId;
      }

      return new OpinionAgreeLevelsBinding(rootView, firstLevelView, secondLevelView,
          thirdLevelView, fourthLevelView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OpinionAgreeLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent both the search root for bind and the result of getRoot.
    inflater.inflate(LayoutIds.opinionAgreeLevels, parent);
    return bind(parent);
  }
}
