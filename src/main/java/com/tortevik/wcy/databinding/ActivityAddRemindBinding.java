/*
 * Binds the add-reminder layout's views to typed fields: inflate builds the view tree, and bind
 * looks up each required view by id, wraps the included header in its own binding, and fails at
 * the first id it cannot find. Lookups run in a fixed order, so with several views missing the
 * error names the earliest one. Once built, the object only holds references for the screen to
 * read.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_add_remind.
 */
public final class ActivityAddRemindBinding implements ViewBinding {
  /**
   * Private: callers reach it only through getRoot, typed LinearLayout because bind casts the root
   * to that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonBaseHeaderBinding commonHeader;

  /**
   * Bound from R.id.rl_customer, and textView below from R.id.tv_customer; the field names do not
   * follow the ids, so bind is the map.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  /**
   * Bound from R.id.ll_staff; the staff list inside is secondRecyclerView, R.id.rv_staff.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Only R.id.radio_button_date is bound; other children of radioGroup, if any, have no field.
   */
  @NonNull
  public final RadioButton radioButton;

  /**
   * Bound from R.id.rl_time, with secondTextView as R.id.tv_time.
   */
  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final EditText editText;

  /**
   * R.id.rv_color, not the staff list, which is secondRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  /**
   * Private: instances come only from bind, which passes a non-null view for every field.
   */
  private ActivityAddRemindBinding(@NonNull LinearLayout rootView, @NonNull CommonBaseHeaderBinding commonHeader, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull RecyclerView secondRecyclerView, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioButton, @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView secondTextView, @NonNull EditText editText, @NonNull RecyclerView recyclerView, @NonNull Button button) {
    this.rootView = rootView;
    this.commonHeader = commonHeader;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.radioGroup = radioGroup;
    this.radioButton = radioButton;
    this.secondRelativeLayout = secondRelativeLayout;
    this.secondTextView = secondTextView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root rather than parent, while parent
    // still supplies layout params; attaching afterwards means a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRemindBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.header;
      // The header is an included layout: only its root is checked here, and
      // CommonBaseHeaderBinding.bind resolves its inner views.
      View commonHeader_ = ViewBindings.findChildViewById(rootView, id);
      if (commonHeader_ == null) {
        break missingId;
      }
      CommonBaseHeaderBinding commonHeader = CommonBaseHeaderBinding.bind(commonHeader_);

      id = R.id.rl_customer;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.ll_staff;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_staff;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_button_date;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a layout root other than LinearLayout throws
      // ClassCastException here.
      return new ActivityAddRemindBinding((LinearLayout) rootView, commonHeader, relativeLayout, textView, linearLayout, secondRecyclerView, radioGroup, radioButton, secondRelativeLayout, secondTextView, editText, recyclerView, button);
    }
    // getResourceName gives package:type/entry, so a missing rl_time yields "Missing required view
    // with ID: <package>:id/rl_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
