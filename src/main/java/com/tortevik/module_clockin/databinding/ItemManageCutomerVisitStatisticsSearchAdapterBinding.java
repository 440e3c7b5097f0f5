/*
 * Implements ViewBinding around a single ConstraintLayout root held in a public field that getRoot
 * returns.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 客户拜访搜索列表
 */
@SuppressWarnings("all")
public final class ItemManageCutomerVisitStatisticsSearchAdapterBinding implements ViewBinding {
  /**
   * The binding's only view; being public and not final, it can be reassigned, and getRoot
   * follows.
   */
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
