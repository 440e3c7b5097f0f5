/*
 * Wraps a root RelativeLayout for ViewBinding. The class has no inflate or bind, so rootView must
 * be assigned from outside.
 */
package com.tortevik.module_common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonExampleDialogBinding implements ViewBinding {
    /**
     * getRoot returns this field as it stands, null until it is set.
     */
    @NonNull
    public RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
