/*
 * Adapts a RelativeLayout to ViewBinding: getRoot returns whatever the public rootView field
 * refers to when it is called.
 */
package com.tortevik.wcy.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TaskUnConnectedItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
