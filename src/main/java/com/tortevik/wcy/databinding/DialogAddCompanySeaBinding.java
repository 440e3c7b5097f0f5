/*
 * Serves as a view binding whose getRoot returns the FrameLayout kept in the public, assignable
 * rootLayout field.
 */
package com.tortevik.wcy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogAddCompanySeaBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
