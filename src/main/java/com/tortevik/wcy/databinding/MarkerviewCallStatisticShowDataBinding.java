/*
 * Exposes a ConstraintLayout through the ViewBinding interface; getRoot returns whatever is
 * currently stored in the public, non-final rootView field.
 */
package com.tortevik.wcy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MarkerviewCallStatisticShowDataBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
