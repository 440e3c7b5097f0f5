/*
 * Gives typed access to the views of the telecom verification layout, whose root is a
 * RelativeLayout. Callers get a binding either from one of the inflate overloads, which inflate
 * the layout and pass its root to bind, or by calling bind on a view they already hold. bind
 * requires seven children: two buttons, two edit texts, a nested RelativeLayout, the header and a
 * countdown text. If any of them is absent, it throws NullPointerException naming the first one
 * missing, and no binding is returned.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityTelecomVerificationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText secondEditText;

    /**
     * A nested binding wrapping the header child, made in bind before the countdown lookup runs.
     */
    @NonNull
    public final CommonBaseHeaderBinding header;

    public ActivityTelecomVerificationBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
            @NonNull Button secondButton, @NonNull EditText firstEditText, @NonNull EditText secondEditText,
            @NonNull RelativeLayout rlSecond, @NonNull CommonBaseHeaderBinding header,
            @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.button = button;
        this.secondButton = secondButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.header = header;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTelecomVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating a free-standing tree that is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTelecomVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root itself, which bind
        // casts to RelativeLayout. With true, LayoutInflater would hand back the parent instead.
        View root = inflater.inflate(R.layout.activity_telecom_verification, parent, false);
        // Callers passing true must also pass a parent, since addView on a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTelecomVerificationBinding bind(@NonNull View rootView) {
        int id;
        // The label gives all seven failure paths one shared exit. Any null result skips the
        // remaining lookups and drops to the break below, leaving id set to the view just searched
        // for.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.secondButton;
                Button secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = R.id.firstEditText;
                    EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
                    if (firstEditText != null) {
                        id = R.id.secondEditText;
                        EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
                        if (secondEditText != null) {
                            id = R.id.rl_second;
                            RelativeLayout rlSecond = ViewBindings.findChildViewById(rootView, id);
                            if (rlSecond != null) {
                                id = 2131297477;
                                View viewheader = ViewBindings.findChildViewById(rootView, id);
                                if (viewheader != null) {
                                    // The header is bound before the countdown view is checked. If
                                    // the countdown is then missing, the header binding just made
                                    // is dropped and bind throws.
                                    CommonBaseHeaderBinding header = CommonBaseHeaderBinding.bind(viewheader);
                                    id = R.id.tvCountdown;
                                    TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
                                    if (tvCountdown != null) {
                                        // Reached only when all seven lookups succeeded; a root
                                        // that is not a RelativeLayout fails this cast with
                                        // ClassCastException.
                                        return new ActivityTelecomVerificationBinding((RelativeLayout) rootView, button,
                                                secondButton, firstEditText, secondEditText, rlSecond, header,
                                                tvCountdown);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Control reaches this break only after a failed lookup, because every successful path
            // has already returned.
            break missingId;
        }

        // For example, if the second edit text is absent, id equals R.id.secondEditText, so the
        // message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
