/*
 * Implements ViewBinding with a LinearLayout as its root, held in a public field and returned by
 * getRoot.
 */
package com.tortevik.module_clockin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 客户拜访统计item
 */
@SuppressWarnings("all")
public final class ItemManageCustomerVisitStatisticsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the field directly, so it reflects any later change to rootView.
    return rootView;
  }
}
