/*
 * Binds the follow-record fragment layout to typed final fields: a LinearLayout root holding a
 * record list, a SmartRefreshLayout and a message text. Callers either inflate the layout through
 * inflate, which builds the tree and then passes its root to bind, or hand an already inflated
 * root to bind directly. bind looks up each child by id in a fixed order and throws on the first
 * one it cannot find, so a binding it returns has every field set.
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
import com.tortevik.wcy.R;

public final class FragmentFollowRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView messageText;

  public FragmentFollowRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recordList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.refreshLayout = refreshLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters while the
    // inflater still returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_follow_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowRecordBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.record_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and it runs only after all three
      // children are found.
      return new FragmentFollowRecordBinding((LinearLayout) rootView, recordList, refreshLayout,
          messageText);
    }
    // The name has the form package:id/entry, e.g. com.tortevik.wcy:id/record_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if record_list is absent, id still holds R.id.record_list, so the message names
    // that entry and the two later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
