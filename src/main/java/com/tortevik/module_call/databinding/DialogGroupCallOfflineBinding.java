/*
 * getRoot returns the public ConstraintLayout rootView; the field is neither final nor set here,
 * so callers must assign it first.
 */
package com.tortevik.module_call.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogGroupCallOfflineBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
