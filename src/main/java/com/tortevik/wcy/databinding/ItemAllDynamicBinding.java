/*
 * Implements ViewBinding with a single AppCompatTextView as the root; getRoot hands back the
 * rootView field unchanged.
 */
package com.tortevik.wcy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemAllDynamicBinding implements ViewBinding {
  @NonNull
  public AppCompatTextView rootView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}
