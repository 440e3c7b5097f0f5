/*
 * Gives typed access to the views of the activity_my_settings layout, whose root must be a
 * LinearLayout. Both inflate overloads build the tree and pass its root to bind, which can also be
 * used on a root inflated elsewhere. bind requires thirteen descendants by id, stopping with an
 * exception at the first absent one. The constructor keeps the root, the nested header binding,
 * seven setting rows, a value text, a switch and a version text, and drops the two image views.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityMySettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CommonBaseHeaderBinding header;

    /**
     * settingItem1 through settingItem7 correspond to ids setting_item_1 to setting_item_7, in
     * that order.
     */
    @NonNull
    public final RelativeLayout settingItem1;

    @NonNull
    public final RelativeLayout settingItem2;

    @NonNull
    public final RelativeLayout settingItem3;

    @NonNull
    public final RelativeLayout settingItem4;

    @NonNull
    public final RelativeLayout settingItem5;

    @NonNull
    public final RelativeLayout settingItem6;

    @NonNull
    public final RelativeLayout settingItem7;

    /**
     * Holds the view found with id value_text, which reaches the constructor under the parameter
     * name textLogout.
     */
    @NonNull
    public final TextView valueText;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final TextView versionText;

    /**
     * No null checks happen here; bind guarantees non-null views, but a direct caller must supply
     * them. labelTextView and settingArrowRight are accepted only so that their lookups are
     * required.
     */
    public ActivityMySettingsBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull CommonBaseHeaderBinding header,
                                     @NonNull AppCompatImageView labelTextView,
                                     @NonNull ImageView settingArrowRight,
                                     @NonNull RelativeLayout settingItem1,
                                     @NonNull RelativeLayout settingItem2,
                                     @NonNull RelativeLayout settingItem3,
                                     @NonNull RelativeLayout settingItem4,
                                     @NonNull RelativeLayout settingItem5,
                                     @NonNull RelativeLayout settingItem6,
                                     @NonNull RelativeLayout settingItem7,
                                     @NonNull TextView textLogout,
                                     @NonNull SwitchMaterial toggleSwitch,
                                     @NonNull TextView versionText) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.settingItem1 = settingItem1;
        this.settingItem2 = settingItem2;
        this.settingItem3 = settingItem3;
        this.settingItem4 = settingItem4;
        this.settingItem5 = settingItem5;
        this.settingItem6 = settingItem6;
        this.settingItem7 = settingItem7;
        this.valueText = textLogout;
        this.toggleSwitch = toggleSwitch;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params at inflation; attaching happens below and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_my_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMySettingsBinding bind(@NonNull View rootView) {
        // Holds the id of whichever lookup just ran, so after a break it names the failed one.
        int id;
        missingId: {
            // The header here uses id settings_header, not header, so the included layout must
            // carry that id in this screen.
            id = R.id.settings_header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            CommonBaseHeaderBinding bindingHeader = CommonBaseHeaderBinding.bind(header);

            // settings_label_icon is bound into the labelTextView variable; the constructor
            // discards it, yet its absence still makes bind throw.
            id = R.id.settings_label_icon;
            AppCompatImageView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            id = R.id.setting_arrow_right;
            ImageView settingArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (settingArrowRight == null) {
                break missingId;
            }

            id = R.id.setting_item_1;
            RelativeLayout settingItem1 = ViewBindings.findChildViewById(rootView, id);
            if (settingItem1 == null) {
                break missingId;
            }

            id = R.id.setting_item_2;
            RelativeLayout settingItem2 = ViewBindings.findChildViewById(rootView, id);
            if (settingItem2 == null) {
                break missingId;
            }

            id = R.id.setting_item_3;
            RelativeLayout settingItem3 = ViewBindings.findChildViewById(rootView, id);
            if (settingItem3 == null) {
                break missingId;
            }

            id = R.id.setting_item_4;
            RelativeLayout settingItem4 = ViewBindings.findChildViewById(rootView, id);
            if (settingItem4 == null) {
                break missingId;
            }

            id = R.id.setting_item_5;
            RelativeLayout settingItem5 = ViewBindings.findChildViewById(rootView, id);
            if (settingItem5 == null) {
                break missingId;
            }

            id = R.id.setting_item_6;
            RelativeLayout settingItem6 = ViewBindings.findChildViewById(rootView, id);
            if (settingItem6 == null) {
                break missingId;
            }

            id = R.id.setting_item_7;
            RelativeLayout settingItem7 = ViewBindings.findChildViewById(rootView, id);
            if (settingItem7 == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView textLogout = ViewBindings.findChildViewById(rootView, id);
            if (textLogout == null) {
                break missingId;
            }

            id = R.id.toggle_switch;
            SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; a different root type throws
            // ClassCastException after all lookups succeeded.
            return new ActivityMySettingsBinding((LinearLayout) rootView, bindingHeader,
                    labelTextView, settingArrowRight, settingItem1, settingItem2, settingItem3,
                    settingItem4, settingItem5, settingItem6, settingItem7, textLogout, toggleSwitch,
                    versionText);
        }
        // Reached only by a break; getResourceName gives the failed id's package:type/entry name,
        // for example that of a missing toggle_switch, for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
