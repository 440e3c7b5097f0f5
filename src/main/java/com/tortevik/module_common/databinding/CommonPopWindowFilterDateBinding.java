/*
 * Wraps a LinearLayout as a view binding root. The caller must assign rootView, or getRoot returns
 * null.
 */
package com.tortevik.module_common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonPopWindowFilterDateBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
