/*
 * Binds the activity_client_visiting_record layout to typed fields: a list inside a
 * SmartRefreshLayout, an included common header, and value text views for name, phone and address.
 * inflate builds the view tree and passes it to bind. bind looks up every required child by id in
 * a fixed order and throws, naming the first id it cannot find. The key text views are required
 * and checked but are not kept as fields.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityClientVisitingRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smFresh;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvPhoneValue;

  /**
   * The three key TextViews are accepted so that bind can require them, but only the value views
   * are stored.
   */
  public ActivityClientVisitingRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smFresh,
      @NonNull CommonBaseHeaderBinding titleBar, @NonNull TextView tvAddressKey,
      @NonNull TextView tvAddressValue, @NonNull TextView tvNameKey, @NonNull TextView tvNameValue,
      @NonNull TextView tvPhoneKey, @NonNull TextView tvPhoneValue) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.smFresh = smFresh;
    this.titleBar = titleBar;
    this.tvAddressValue = tvAddressValue;
    this.tvNameValue = tvNameValue;
    this.tvPhoneValue = tvPhoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientVisitingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientVisitingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it. Attaching is
    // done separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_client_visiting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientVisitingRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any lookup that returns null jumps past the return, with id still holding the id that
    // failed. For example, if the name key view is absent, id equals
    // R.id.tv_client_visiting_record_name_key and the three later lookups never run. Reaching the
    // return means all nine lookups succeeded.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sm_fresh;
      SmartRefreshLayout smFresh = ViewBindings.findChildViewById(rootView, id);
      if (smFresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The header is an included layout, so it is fetched as a plain View and then wrapped by
      // CommonBaseHeaderBinding.bind rather than stored raw.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      id = R.id.tv_client_visiting_record_address_key;
      TextView tvAddressKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressKey == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_address_value;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_name_key;
      TextView tvNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvNameKey == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_phone_key;
      TextView tvPhoneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneKey == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_phone_value;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is any other type throws
      // ClassCastException here.
      return new ActivityClientVisitingRecordBinding((LinearLayout) rootView, rvList, smFresh,
          binding_titleBar, tvAddressKey, tvAddressValue, tvNameKey, tvNameValue, tvPhoneKey,
          tvPhoneValue);
    }
    // getResourceName turns the numeric id held in id into its full resource name, so the
    // exception text identifies the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
