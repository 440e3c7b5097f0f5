/*
 * Wraps a LinearLayout as a view binding root that the caller assigns. The suppressions quiet
 * nullability inspections on a non-null field that starts out null.
 */
package com.tortevik.module_common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WindowsCallTypeBinding implements ViewBinding {
    @NonNull
    @SuppressWarnings("NullableProblems")
    public LinearLayout rootView;

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    public LinearLayout getRoot() {
        return rootView;
    }
}
