/*
 * Binds a layout whose root is a LinearLayout to its RecyclerView, SmartRefreshLayout and two text
 * views, plus an included header exposed as a CommonBaseHeaderBinding. inflate turns the layout
 * resource into views and passes the root to bind. bind looks up each child by ID in order and
 * throws an exception naming the first one that is absent.
 */
package com.tortevik.wcy.databinding;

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
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityCallDetailsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds a nested binding rather than a plain view, so callers reach the header's children
   * through headerBinding's own fields.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView countText;

  public ActivityCallDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonBaseHeaderBinding headerBinding, @NonNull TextView infoText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.headerBinding = headerBinding;
    this.infoText = infoText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; addView below does that,
    // and only when asked.
    View root = inflater.inflate(2131492909, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallDetailsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297319;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297382;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297477;
      // Looked up as a plain View because the included header is typed by its own binding class,
      // which is built from it after the null check.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is always given a view that exists; its
      // lookups are relative to the header's root, not this layout's root.
      CommonBaseHeaderBinding binding_headerBinding = CommonBaseHeaderBinding.bind(headerBinding);

      id = 2131297591;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131297660;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ActivityCallDetailsListBinding((LinearLayout) rootView, recyclerView,
          refreshLayout, binding_headerBinding, infoText, countText);
    }
    // id holds whichever lookup failed; for example, it is the refresh layout's ID if recyclerView
    // was found but refreshLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
