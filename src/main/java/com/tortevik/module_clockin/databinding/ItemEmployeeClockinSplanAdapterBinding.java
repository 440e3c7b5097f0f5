/*
 * Implements ViewBinding by exposing a single public ConstraintLayout field as the root view
 * through getRoot.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 员工销拓计划列表item
 */
@SuppressWarnings("all")
public final class ItemEmployeeClockinSplanAdapterBinding implements ViewBinding {
  /**
   * Public and not final: code that holds this binding can swap the root, and getRoot follows.
   */
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
