/*
 * Implements ViewBinding over a ConstraintLayout held in a public, reassignable field; getRoot
 * returns it, and it is null until a caller assigns it.
 */
package com.tortevik.module_call.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCardCallHintBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
