/*
 * Wraps a root ConstraintLayout for ViewBinding. The class has no inflate or bind, so rootView has
 * to be assigned from outside.
 */
package com.tortevik.module_common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommonDialogLoadingCancelBinding implements ViewBinding {
    /**
     * getRoot returns this field unchanged, which is null until it is set.
     */
    @NonNull
    public ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
