/*
 * Abstract base of a data-binding layout that holds final references to an image, a divider and a
 * title supplied through the protected constructor, plus a protected AttitudeModel field, and
 * leaves setAttitude for subclasses to implement.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.account.presentation.profile.attitude.AttitudeModel;

public abstract class AttitudeBinding extends ViewDataBinding {
  protected AttitudeModel mAttitude;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  protected AttitudeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
    this.title = title;
  }

  public abstract void setAttitude(AttitudeModel attitude);
}
