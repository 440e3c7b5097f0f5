/*
 * Implements ViewBinding by returning a single ConstraintLayout, stored in a public field, as the
 * root view of the layout.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 员工拜访统计详情item
 */
@SuppressWarnings("all")
public final class ItemManageStaffVisitStatisticsDetailsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Reads rootView on each call, so a replaced field value is what callers receive.
    return rootView;
  }
}
