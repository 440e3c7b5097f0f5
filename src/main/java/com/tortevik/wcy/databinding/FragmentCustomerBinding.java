/*
 * Binds a layout rooted in a ConstraintLayout. It gives callers an image view, a LinearLayout, a
 * RecyclerView, a SmartRefreshLayout, a NestedScrollView and a nested binding for an included
 * layout. bind finds seven children by ID in a fixed order and builds the binding only when all
 * exist. For the included layout it finds the child view and hands it to
 * CommonBaseOrderBinding.bind to produce its own binding. A missing child at any step ends the
 * lookups with an exception naming that ID.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;

public final class FragmentCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CommonBaseOrderBinding commonBaseOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  public FragmentCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull CommonBaseOrderBinding commonBaseOrder, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.commonBaseOrder = commonBaseOrder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off the root only takes layout parameters from parent. addView runs when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(2131493116, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image view, LinearLayout, included layout, RecyclerView, refresh layout,
      // scroll view, text view. The first null result stops the sequence.
      id = 2131296892;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297021;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297148;
      // The included layout is fetched as a plain View because only its root is needed here. Its
      // children are resolved by the nested binding.
      View commonBaseOrder = ViewBindings.findChildViewById(rootView, id);
      if (commonBaseOrder == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it fails inside, its own exception
      // propagates out of this method rather than the one below.
      CommonBaseOrderBinding binding_commonBaseOrder = CommonBaseOrderBinding.bind(commonBaseOrder);

      id = 2131297239;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297241;
      // Unlike some other layouts, here the refresh layout is a child found by ID, not the root.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297426;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131298027;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
      // has another type.
      return new FragmentCustomerBinding((ConstraintLayout) rootView, imageView, linearLayout,
          binding_commonBaseOrder, recyclerView, refreshLayout, nestedScrollView, textView2);
    }
    // id is the last ID set before the break, so the message names the missing child of this
    // layout. Failures inside the nested binding report their own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
