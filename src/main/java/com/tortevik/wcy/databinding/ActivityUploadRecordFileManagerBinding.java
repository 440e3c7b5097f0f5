/*
 * Binds a layout rooted at a LinearLayout that needs just two children, a recycler view and the
 * header, and exposes the header as a nested binding. Both inflate overloads end in bind, which
 * either returns the binding or throws NullPointerException naming the missing child.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityUploadRecordFileManagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding over the header child rather than the raw header view.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    public ActivityUploadRecordFileManagerBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull CommonBaseHeaderBinding header) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUploadRecordFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUploadRecordFileManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the return value, which bind needs
        // for its cast. Attaching happens afterwards by hand, and only when asked.
        View root = inflater.inflate(R.layout.activity_upload_record_file_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUploadRecordFileManagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The recycler view is checked first. If it is missing, the header is never searched
            // for, and the exception names the recycler's id.
            id = 2131297239;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = 2131297479;
                View viewheader = ViewBindings.findChildViewById(rootView, id);
                if (viewheader != null) {
                    CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(viewheader);
                    // Both children were found. A root that is not a LinearLayout throws
                    // ClassCastException here.
                    return new ActivityUploadRecordFileManagerBinding((LinearLayout) rootView, recyclerView, header);
                }
            }
            break missingId;
        }

        // id holds whichever of the two lookups failed, and its resource name becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
