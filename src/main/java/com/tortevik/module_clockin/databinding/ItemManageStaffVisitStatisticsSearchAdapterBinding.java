/*
 * Wraps one ConstraintLayout as the root of a ViewBinding, held in a public field that getRoot
 * returns as is.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 员工拜访搜索列表
 */
@SuppressWarnings("all")
public final class ItemManageStaffVisitStatisticsSearchAdapterBinding implements ViewBinding {
  /**
   * Public and not final, so it can be set from outside; getRoot simply returns it.
   */
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
