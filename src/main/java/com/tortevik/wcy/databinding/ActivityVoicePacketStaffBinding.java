/*
 * Wraps a searchable list screen layout rooted in a RelativeLayout. Besides a toolbar with a
 * button and side layouts, it holds a search field, a clear icon, an image button and a
 * pull-to-refresh container around the list. The inflate overloads load the layout and pass its
 * root to bind. bind checks fifteen child IDs in order and builds the wrapper only if all are
 * found, otherwise throwing with the first missing ID. Seven of those views are kept in fields
 * next to the root; the rest, among them the clear icon and the text views, are required but not
 * retained.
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
import com.tortevik.wcy.R;

public final class ActivityVoicePacketStaffBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters follow bind's lookup order; storing another of the passed views only needs a new
   * field and an assignment here.
   */
  public ActivityVoicePacketStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button, @NonNull EditText searchInput, @NonNull TextView textView43,
      @NonNull TextView textView44, @NonNull TextView textView45, @NonNull ImageView clearBtn,
      @NonNull ImageButton imageButton, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull RelativeLayout searchLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView unasignedLayout,
      @NonNull TextView waterSeaLayout) {
    this.rootView = rootView;
    this.button = button;
    this.searchInput = searchInput;
    this.imageButton = imageButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoicePacketStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicePacketStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs;
    // when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_voice_packet_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicePacketStaffBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried, so
    // control skips the return and reaches the throw.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      // Example: if only clear_btn is absent, the five lookups before it succeed, this one breaks
      // out, and the message names clear_btn.
      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.unasigned_layout;
      TextView unasignedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unasignedLayout == null) {
        break missingId;
      }

      id = R.id.water_sea_layout;
      TextView waterSeaLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterSeaLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the sixteen arguments match the
      // constructor's parameter order exactly.
      return new ActivityVoicePacketStaffBinding((RelativeLayout) rootView, button, searchInput,
          textView43, textView44, textView45, clearBtn, imageButton, leftLayout, rightLayout,
          searchLayout, recyclerView, refreshLayout, toolbarLayout, unasignedLayout,
          waterSeaLayout);
    }
    // The integer ID left by the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
