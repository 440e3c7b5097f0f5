/*
 * getRoot returns the public ConstraintLayout rootView as it is; the class has no constructor or
 * inflate, so callers set the field.
 */
package com.tortevik.module_call.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogDirectCallBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
