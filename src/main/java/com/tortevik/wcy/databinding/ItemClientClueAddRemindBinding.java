/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns the public rootView field on
 * each call.
 */
package com.tortevik.wcy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemClientClueAddRemindBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
