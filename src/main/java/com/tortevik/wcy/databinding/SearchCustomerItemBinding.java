/*
 * Wraps a LinearLayout as a ViewBinding; getRoot returns whatever the public, reassignable
 * rootView field currently refers to.
 */
package com.tortevik.wcy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchCustomerItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
