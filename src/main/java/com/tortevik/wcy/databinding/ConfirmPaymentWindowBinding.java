/*
 * getRoot returns the RelativeLayout currently held by the public rootView field; no other views
 * are bound.
 */
package com.tortevik.wcy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ConfirmPaymentWindowBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
