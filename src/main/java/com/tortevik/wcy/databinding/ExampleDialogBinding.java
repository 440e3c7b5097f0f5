/*
 * Exposes a dialog's root RelativeLayout through the ViewBinding interface.
 */
package com.tortevik.wcy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExampleDialogBinding implements ViewBinding {
  /**
   * No code here sets this field, so it must be set before getRoot is called.
   */
  @NonNull
  public RelativeLayout rootLayout;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
