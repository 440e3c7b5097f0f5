/*
 * View binding whose only view is a public, non-final LinearLayout root, which getRoot returns.
 */
package com.tortevik.module_clockin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemManageStaffVisitStatisticsBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public LinearLayout root;

}
