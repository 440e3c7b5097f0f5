/*
 * Exposes a single TextView as the whole binding root; getRoot returns whatever the public
 * rootView field holds.
 */
package com.tortevik.wcy.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPopupwindowSaleBusinessTypeListBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
