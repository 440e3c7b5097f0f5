/*
 * Binds the customer picker layout: a header, a search field with a clear button, a refreshable
 * list and a confirm button. inflate creates the root unattached, and bind resolves header,
 * et_search, ib_clear, refreshLayout, recyclerView and bt_confirm in order, throwing a
 * NullPointerException with the first missing id's name. The same id names appear in the staff
 * picker layout, which causes no clash since each lookup searches only below its own root.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_select_customer.
 */
public final class ActivitySelectCustomerBinding implements ViewBinding {
  /**
   * Private; reached only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  /**
   * Bound from R.id.et_search; imageButton is R.id.ib_clear.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton;

  /**
   * R.id.refreshLayout; the list it wraps is recyclerView, R.id.recyclerView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.bt_confirm.
   */
  @NonNull
  public final Button button;

  private ActivitySelectCustomerBinding(@NonNull LinearLayout rootView, @NonNull CommonBaseHeaderBinding headerBinding, @NonNull EditText editText, @NonNull ImageButton imageButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull Button button) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.editText = editText;
    this.imageButton = imageButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Every break skips the return and reaches the throw with id naming the failed lookup.
    missingId: {
      id = R.id.header;
      View headerBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding_ == null) {
        break missingId;
      }
      // Only the header include's root was checked; CommonBaseHeaderBinding.bind resolves its
      // children.
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(headerBinding_);

      id = R.id.et_search;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only with all six views found; a root of another type throws ClassCastException at
      // this cast.
      return new ActivitySelectCustomerBinding((LinearLayout) rootView, headerBinding, editText, imageButton, refreshLayout, recyclerView, button);
    }
    // A missing bt_confirm yields a message ending in "id/bt_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
