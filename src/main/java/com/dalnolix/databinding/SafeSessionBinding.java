/*
 * Inflates the safe_session layout detached, with no parent, and wraps its FragmentContainerView
 * root, which getRoot returns for the caller to attach.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.R;

/** Binding for R.layout.safe_session: its root hosts SafeSessionFragment. */
public final class SafeSessionBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private SafeSessionBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not read; the cast throws
    // ClassCastException if the root element is of another type.
    return new SafeSessionBinding((FragmentContainerView) inflater.inflate(R.layout.safe_session, null, false));
  }
}
