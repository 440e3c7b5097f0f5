/*
 * Exposes a single ConstraintLayout as this ViewBinding's root, kept in a public field returned by
 * getRoot.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 管理员销拓拜访记录列表item
 */
@SuppressWarnings("all")
public final class ItemMangeClockinvisitRecordAdapterBinding implements ViewBinding {
  /**
   * The binding's only view; reassigning it changes what getRoot returns from then on.
   */
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
