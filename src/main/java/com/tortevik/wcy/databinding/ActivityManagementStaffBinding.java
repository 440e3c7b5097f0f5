/*
 * Binds a RelativeLayout-rooted layout with a search row, a refreshable list, a header and a
 * button to typed fields. Either inflate overload inflates the layout and passes its root to bind,
 * which resolves ten children by id in a fixed order. The header child is wrapped by
 * CommonBaseHeaderBinding.bind, so its own views are reached through the nested header field. The
 * first child whose lookup returns null stops bind, which throws with that child's resource name;
 * otherwise every view goes to the constructor at once.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityManagementStaffBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  /**
   * EditText child; this class only holds it and sets no listeners on it.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * ImageButton child; any click handling is attached by callers.
   */
  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested header binding, created from the header view in bind.
   */
  @NonNull
  public final CommonBaseHeaderBinding header;

  @NonNull
  public final TextView textView;

  public ActivityManagementStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button button, @NonNull EditText searchInput,
      @NonNull ImageView searchLogo, @NonNull ImageButton searchButton,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonBaseHeaderBinding header, @NonNull LinearLayout searchLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.header = header;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagementStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagementStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attach is left false; the addView below
    // attaches only when attachToParent is true.
    View root = inflater.inflate(2131492950, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagementStaffBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131296407;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131296423;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296641;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131296813;
      ImageView searchLogo = ViewBindings.findChildViewById(rootView, id);
      if (searchLogo == null) {
        break missingId;
      }

      id = 2131296819;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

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
      // Fetched as a plain View, then wrapped so that CommonBaseHeaderBinding binds the included
      // header layout's children.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = 2131297480;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131297953;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityManagementStaffBinding((RelativeLayout) rootView, bottomLayout, button,
          searchInput, searchLogo, searchButton, recyclerView, refreshLayout, binding_header,
          searchLayout, textView);
    }
    // For example, if searchLogo is the first missing child, id still holds its id here, so the
    // message names that view's resource rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
