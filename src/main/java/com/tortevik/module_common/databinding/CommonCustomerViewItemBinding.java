/*
 * Wraps a root LinearLayout for ViewBinding. There is no inflate or bind, so rootView must be set
 * from outside.
 */
package com.tortevik.module_common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonCustomerViewItemBinding implements ViewBinding {
    /**
     * Left null until assigned, and getRoot returns it as it stands.
     */
    @NonNull
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
