/*
 * Binds a list screen whose layout is rooted in a ConstraintLayout and holds a RecyclerView inside
 * a SmartRefreshLayout, a ShadowLayout, and two included sections. inflate builds the layout and
 * hands the root to bind. bind resolves the children in order, wraps the order and header sections
 * in their own binding classes, and throws naming the first id it cannot find.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;

public final class ActivityOpportunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included order section; its inner views are reached through this
   * object.
   */
  @NonNull
  public final CommonBaseOrderBinding order;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the refresh container found by id; the pull and load behaviour is configured by callers.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final CommonBaseHeaderBinding header;

  public ActivityOpportunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonBaseOrderBinding order, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull CommonBaseHeaderBinding header) {
    // Stores the references exactly as bind resolved them; calling this directly skips every
    // presence check.
    this.rootView = rootView;
    this.order = order;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shadowLayout = shadowLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(2131492964, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpportunityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported by name.
    int id;
    // The order section is looked up first, so when several views are missing, the message names
    // the order view's id.
    missingId: {
      id = 2131297148;
      View order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }
      // The raw order view is wrapped right after it is found, so the constructor receives a
      // binding rather than a View.
      CommonBaseOrderBinding binding_order = CommonBaseOrderBinding.bind(order);

      id = 2131297239;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297241;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297379;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131297479;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is resolved last, after the views inside the refresh area.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      // The root must be a ConstraintLayout, or the cast throws.
      return new ActivityOpportunityBinding((ConstraintLayout) rootView, binding_order, recyclerView,
          refreshLayout, shadowLayout, binding_header);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
