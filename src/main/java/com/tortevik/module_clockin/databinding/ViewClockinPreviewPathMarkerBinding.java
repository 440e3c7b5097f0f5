/*
 * Implements ViewBinding with a TextView as the whole root, stored in a public field returned by
 * getRoot.
 */
package com.tortevik.module_clockin.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 预览销拓路线的marker
 */
@SuppressWarnings("all")
public final class ViewClockinPreviewPathMarkerBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the field directly, so later reassignments of rootView show up here.
    return rootView;
  }
}
