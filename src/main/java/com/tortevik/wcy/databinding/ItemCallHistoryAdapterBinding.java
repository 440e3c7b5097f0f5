/*
 * Exposes a ConstraintLayout root through the ViewBinding interface; getRoot returns whatever view
 * the public rootView field currently holds.
 */
package com.tortevik.wcy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCallHistoryAdapterBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
