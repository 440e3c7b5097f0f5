/*
 * Exposes one ConstraintLayout as the root view of a ViewBinding, kept in a public field returned
 * by getRoot.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 销拓计划列表界面管理员item
 */
@SuppressWarnings("all")
public final class ItemManageClockinSplanAdapterBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same reference stored in rootView at the moment of the call.
    return rootView;
  }
}
