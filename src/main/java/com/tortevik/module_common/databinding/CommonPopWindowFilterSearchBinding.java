/*
 * Wraps a ConstraintLayout as a view binding root. rootView starts out null and must be assigned
 * by the caller before getRoot is used.
 */
package com.tortevik.module_common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommonPopWindowFilterSearchBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
