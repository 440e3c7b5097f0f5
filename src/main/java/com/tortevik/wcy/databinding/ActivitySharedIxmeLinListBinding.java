/*
 * Gives typed access to the activity_shared_ixme_lin_list layout: the header, a TabLayout, and two
 * title-plus-RecyclerView pairs for owned and shared packs. inflate creates the tree and bind
 * resolves the six required ids in order. bind returns a complete binding or throws a
 * NullPointerException naming the first missing id. Filling the tabs and lists is left to the
 * caller.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_shared_ixme_lin_list: line-type tabs, the owned and the shared voice-pack lists.
 */
public final class ActivitySharedIxmeLinListBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Built by CommonBaseHeaderBinding.bind from the view with id titleBar.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound to R.id.tv_owned_title, the heading for packList (R.id.rv_owned_pack). subtitleText is
   * R.id.tv_shared_title, heading sharedPackList (R.id.rv_shared_pack).
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView packList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView sharedPackList;

  private ActivitySharedIxmeLinListBinding(@NonNull RelativeLayout rootView, @NonNull CommonBaseHeaderBinding headerBinding, @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull RecyclerView packList, @NonNull TextView subtitleText, @NonNull RecyclerView sharedPackList) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.packList = packList;
    this.subtitleText = subtitleText;
    this.sharedPackList = sharedPackList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedIxmeLinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedIxmeLinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here. The parent only supplies layout params, and addView below attaches when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shared_ixme_lin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedIxmeLinListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // A break anywhere in this block skips the return and reaches the throw below.
    missingId: {
      id = R.id.titleBar;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(headerBindingView);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_owned_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_owned_pack;
      RecyclerView packList = ViewBindings.findChildViewById(rootView, id);
      if (packList == null) {
        break missingId;
      }

      id = R.id.tv_shared_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rv_shared_pack;
      RecyclerView sharedPackList = ViewBindings.findChildViewById(rootView, id);
      if (sharedPackList == null) {
        break missingId;
      }

      // All ids were found. The root must be a RelativeLayout, or this cast fails with
      // ClassCastException.
      return new ActivitySharedIxmeLinListBinding((RelativeLayout) rootView, headerBinding, tabLayout, titleText, packList, subtitleText, sharedPackList);
    }
    // Reports the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
