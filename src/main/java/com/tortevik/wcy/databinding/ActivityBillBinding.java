/*
 * Binds the bill layout, which includes two shared layouts, a header and an order layout, each
 * wrapped in its own module_common binding. inflate yields an unattached root that bind walks in
 * the order header, order_layout, smartRefreshLayout, recyclerView, iv_add_bill. The first missing
 * id ends the walk with a NullPointerException carrying its resource name.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_bill.
 */
public final class ActivityBillBinding implements ViewBinding {
  /**
   * Private; getRoot is the only accessor and returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonBaseHeaderBinding commonHeader;

  /**
   * Binding for the include under R.id.order_layout; its inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final CommonBaseOrderBinding orderLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.iv_add_bill.
   */
  @NonNull
  public final ImageView ivAddBill;

  private ActivityBillBinding(@NonNull LinearLayout rootView, @NonNull CommonBaseHeaderBinding commonHeader, @NonNull CommonBaseOrderBinding orderLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView ivAddBill) {
    this.rootView = rootView;
    this.commonHeader = commonHeader;
    this.orderLayout = orderLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.ivAddBill = ivAddBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View commonHeader_ = ViewBindings.findChildViewById(rootView, id);
      if (commonHeader_ == null) {
        break missingId;
      }
      CommonBaseHeaderBinding commonHeader = CommonBaseHeaderBinding.bind(commonHeader_);

      id = R.id.order_layout;
      // As with the header, only the include's root is checked here; CommonBaseOrderBinding.bind
      // resolves its children.
      View orderLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout_ == null) {
        break missingId;
      }
      CommonBaseOrderBinding orderLayout = CommonBaseOrderBinding.bind(orderLayout_);

      // These two ids are camelCase, unlike the snake_case ids around them; each must match the
      // layout's declared name exactly.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_add_bill;
      ImageView ivAddBill = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBill == null) {
        break missingId;
      }

      // Reached only with all five views found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityBillBinding((LinearLayout) rootView, commonHeader, orderLayout, smartRefreshLayout, recyclerView, ivAddBill);
    }
    // id still names the failed lookup, so a missing order_layout gives a message ending in
    // "id/order_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
