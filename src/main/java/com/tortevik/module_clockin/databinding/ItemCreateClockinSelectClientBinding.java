/*
 * Wraps one ConstraintLayout as a ViewBinding root, stored in a public field that getRoot returns
 * unchanged.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 销拓计划创建界面选择客户列表item布局
 */
@SuppressWarnings("all")
public final class ItemCreateClockinSelectClientBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the current field value, so any reassignment of rootView is seen by later callers.
    return rootView;
  }
}
