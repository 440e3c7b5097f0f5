/*
 * Exposes a public, non-final RelativeLayout root through getRoot. There is no inflate or bind
 * here, so the field holds only what callers assign to it.
 */
package com.tortevik.module_call.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class DialogClueNextCallBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
