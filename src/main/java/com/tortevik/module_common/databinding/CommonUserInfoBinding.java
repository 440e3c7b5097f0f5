/*
 * getRoot returns the RelativeLayout last stored in the public, non-final rootView field; nothing
 * in this class sets it.
 */
package com.tortevik.module_common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonUserInfoBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
