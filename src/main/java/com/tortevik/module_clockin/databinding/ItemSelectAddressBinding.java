/*
 * Implements ViewBinding by handing out one ConstraintLayout, held in a public field, as the root
 * view.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 选择地址列表item
 */
@SuppressWarnings("all")
public final class ItemSelectAddressBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No copy is made: callers get the current value of rootView.
    return rootView;
  }
}
