/*
 * Adapts a LinearLayout to ViewBinding: getRoot hands back whatever is stored at that moment in
 * the public rootView field.
 */
package com.tortevik.wcy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SelectDialogBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
