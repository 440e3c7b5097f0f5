/*
 * Wraps a LinearLayout root for ViewBinding; getRoot returns whatever was last written to the
 * public, non-final rootView field.
 */
package com.tortevik.module_call.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CallRegisterItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
