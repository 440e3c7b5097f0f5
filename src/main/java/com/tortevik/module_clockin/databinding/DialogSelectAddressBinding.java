/*
 * Exposes one ConstraintLayout, held in a public field, as the root view of this ViewBinding.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 选择地址dialog
 */
@SuppressWarnings("all")
public final class DialogSelectAddressBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Reads the field on each call, so a later reassignment of rootView is what callers get back.
    return rootView;
  }
}
