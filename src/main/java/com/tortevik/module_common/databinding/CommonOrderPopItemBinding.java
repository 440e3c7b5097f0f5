/*
 * getRoot returns whatever FrameLayout a caller has stored in the public, non-final rootView
 * field; no factory here assigns it.
 */
package com.tortevik.module_common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonOrderPopItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
