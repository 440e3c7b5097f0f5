/*
 * Exposes one ConstraintLayout as the root view of a ViewBinding, kept in a public field and
 * returned by getRoot.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 拜访完成情况marker
 */
@SuppressWarnings("all")
public final class ItemManageMarkerVisitCompletionBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the current field value, with no copy or check.
    return rootView;
  }
}
