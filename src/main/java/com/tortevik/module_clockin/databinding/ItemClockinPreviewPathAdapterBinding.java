/*
 * Implements ViewBinding around one ConstraintLayout field, which getRoot hands back as the root
 * of the layout.
 */
package com.tortevik.module_clockin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 销拓预览路线列表item
 */
@SuppressWarnings("all")
public final class ItemClockinPreviewPathAdapterBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No copy or lookup is made: the caller gets the same reference the field holds right now.
    return rootView;
  }
}
