/*
 * Implements ViewBinding with a single ConstraintLayout root, stored in a public field and exposed
 * through getRoot.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 拜访记录打卡路线列表item
 */
@SuppressWarnings("all")
public final class ItemManageVisitRecordClockinPathAdapterBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very reference held in rootView at the time of the call.
    return rootView;
  }
}
