/*
 * Implements ViewBinding with a LinearLayout root, kept in a public field and returned by getRoot.
 */
package com.tortevik.module_clockin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 创建销拓界面添加客户item
 */
@SuppressWarnings("all")
public final class ItemCreateClockinAddClientBinding implements ViewBinding {
  /**
   * The only view this binding keeps; getRoot returns it without any check.
   */
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
