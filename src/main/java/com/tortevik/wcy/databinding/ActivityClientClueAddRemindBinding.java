/*
 * Binds the add-remind screen layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally attaches it to a parent, and hands the root to bind. bind looks
 * up each required child by id in a fixed order and, when every lookup succeeds, passes them to
 * the constructor, which keeps them in public final fields. The first id that cannot be found
 * stops the lookups and becomes the resource name in a NullPointerException, so bind either
 * returns a filled binding or throws.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityClientClueAddRemindBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the root view to this type, so
     * a layout whose top element is not a ConstraintLayout fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Binding of the included header layout, built by CommonBaseHeaderBinding.bind from the view
     * found under header_layout. The header's children are reached through this object.
     */
    @NonNull
    public final CommonBaseHeaderBinding headerBinding;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final View dividerView1;

    @NonNull
    public final View dividerView2;

    @NonNull
    public final View dividerView3;

    @NonNull
    public final View dividerView4;

    @NonNull
    public final View dividerView5;

    /**
     * Receives the views bind resolved, in bind's lookup order. It only assigns fields and runs no
     * checks, so a direct caller must pass real views.
     */
    public ActivityClientClueAddRemindBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText, @NonNull FrameLayout frameLayout1,
            @NonNull FrameLayout frameLayout2, @NonNull RecyclerView recyclerView,
            @NonNull CommonBaseHeaderBinding headerBinding, @NonNull AppCompatTextView textView5,
            @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView1,
            @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView7,
            @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView9,
            @NonNull AppCompatTextView textView10, @NonNull View dividerView1,
            @NonNull View dividerView2, @NonNull View dividerView3, @NonNull View dividerView4,
            @NonNull View dividerView5) {
        this.rootView = rootView;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.dividerView3 = dividerView3;
        this.dividerView4 = dividerView4;
        this.dividerView5 = dividerView5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for callers with no parent: the layout is inflated without a parent to take layout
     * params from, and is attached nowhere.
     */
    @NonNull
    public static ActivityClientClueAddRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClientClueAddRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, because LayoutInflater returns
        // the parent rather than the inflated root when it attaches itself. Passing parent still
        // lets the root take layout params from it.
        View root = inflater.inflate(R.layout.activity_client_clue_add_remind, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClientClueAddRemindBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Labeled block: each step stores its id in id before searching, so on a break id names
        // exactly the view that was missing. Reaching the return means every lookup succeeded. For
        // example, if the edit text and the recycler view were both absent, the break happens at
        // the first lookup and the message names only the edit text's id.
        missingId: {
            id = 2131296665;
            // ViewBindings.findChildViewById searches below rootView and returns null when nothing
            // matches. That null result is what each step tests.
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = 2131296714;
            FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout1 == null) {
                break missingId;
            }

            id = 2131296716;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            View header_layout = ViewBindings.findChildViewById(rootView, id);
            if (header_layout == null) {
                break missingId;
            }
            // The header is bound as soon as its container is found and before the remaining
            // lookups, so this nested bind runs even if a later id is missing.
            CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(header_layout);

            id = 2131297678;
            AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131297679;
            AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131297699;
            AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131297820;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131297854;
            AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = 2131297855;
            AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = 2131297949;
            AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131298016;
            AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131298020;
            AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = 2131298021;
            AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.dividerView1;
            View dividerView1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView1 == null) {
                break missingId;
            }

            id = R.id.dividerView2;
            View dividerView2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView2 == null) {
                break missingId;
            }

            id = R.id.dividerView3;
            View dividerView3 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView3 == null) {
                break missingId;
            }

            id = R.id.dividerView4;
            View dividerView4 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView4 == null) {
                break missingId;
            }

            id = R.id.dividerView5;
            View dividerView5 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView5 == null) {
                break missingId;
            }

            return new ActivityClientClueAddRemindBinding((ConstraintLayout) rootView, editText,
                    frameLayout1, frameLayout2, recyclerView, headerBinding, textView5, textView6,
                    textView1, textView2, textView7, textView8, textView3, textView4, textView9,
                    textView10, dividerView1, dividerView2, dividerView3, dividerView4, dividerView5);
        }
        // Runs only after a break, with id still holding the failed lookup's id. getResourceName
        // turns that number into its package:type/name form so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
