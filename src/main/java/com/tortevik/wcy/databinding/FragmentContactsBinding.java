/*
 * Binds a layout rooted in a SmartRefreshLayout and gives callers an image view, a RecyclerView, a
 * text view and the refresh layout. inflate creates the view tree and hands the root to bind. bind
 * looks up the three children by ID in order and stops at the first one missing, throwing an
 * exception with that view's resource name. The refreshLayout field is not looked up: it is the
 * root itself, cast to SmartRefreshLayout.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView textView;

  public FragmentContactsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards means the parent only supplies layout parameters
    // unless attachToParent asks for the view to be added. A null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(2131493109, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives each failed lookup a single exit. id always holds the most recent
    // ID tried, which is the one reported.
    missingId: {
      id = 2131296841;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297239;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast can throw ClassCastException if this layout's root is not a
      // SmartRefreshLayout. The field rootView comes from the same root, so both fields reference
      // one view.
      SmartRefreshLayout secondRefreshLayout = (SmartRefreshLayout) rootView;

      id = 2131298035;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentContactsBinding((SmartRefreshLayout) rootView, imageView, recyclerView,
          secondRefreshLayout, textView);
    }
    // Reached only through a break. It converts the failing ID to its resource name and throws
    // NullPointerException with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
