/*
 * A view binding that holds only the root LinearLayout of common_data_failure_view. inflate
 * creates the layout, while bind wraps an existing root.
 */
package com.tortevik.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortevik.module_common.R;

/**
 * View binding for common_data_failure_view, the "load failed, tap to retry" view; only the root is
 * used.
 */
public final class CommonDataFailureViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonDataFailureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then adds the root itself. When attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.common_data_failure_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDataFailureViewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given root is not a LinearLayout.
        return new CommonDataFailureViewBinding((LinearLayout) rootView);
    }

    public CommonDataFailureViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }
}
