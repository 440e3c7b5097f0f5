/*
 * Implements ViewBinding by returning a single ConstraintLayout, stored in a public field, as the
 * layout's root view.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 客户拜访记录列表item
 */
@SuppressWarnings("all")
public final class ItemClientVisitingRecordAdapterBinding implements ViewBinding {
  /**
   * Public and not final, so outside code can set or replace it; getRoot returns whatever it
   * holds.
   */
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
