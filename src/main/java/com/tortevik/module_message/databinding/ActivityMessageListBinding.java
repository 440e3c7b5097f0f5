/*
 * Gives typed access to a layout under a LinearLayout root that holds a shared header, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the layout and passes its root to bind.
 * bind looks up the three children in a fixed order, wraps the header in its own binding, and
 * returns a populated instance or throws for the first id it cannot find.
 */
package com.tortevik.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_message.R;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding over message_list_header. The other two fields hold the raw views found under
   * rv_message_list and srl_message_list_refresh.
   */
  @NonNull
  public final CommonBaseHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBaseHeaderBinding header, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      // Calls addView directly, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the last tried id is then reported.
    int id;
    missingId: {
      id = R.id.message_list_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only after the header view was found; the nested binding then resolves that view's
      // own children.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.srl_message_list_refresh;
      SmartRefreshLayout srlMessageListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlMessageListRefresh == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMessageListBinding((LinearLayout) rootView, binding_header, rvMessageList,
          srlMessageListRefresh);
    }
    // For example, if the header and RecyclerView are found but the refresh layout is not, id
    // equals srl_message_list_refresh when this runs, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
