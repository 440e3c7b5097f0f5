/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot returns the rootView field, which
 * callers may reassign because it is not final.
 */
package com.tortevik.wcy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCallDetailsListAdapterBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
