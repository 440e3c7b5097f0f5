/*
 * Binds the remind customer-selection layout: a search field with a button and an image button, a
 * list in a pull-to-refresh container, and an included header. inflate produces
 * R.layout.activity_remind_select_customer and hands the root to bind. bind checks eight children
 * in ascending id order before constructing the binding. A missing child ends the search and
 * raises a NullPointerException naming it.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityRemindSelectCustomerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Header exposed through its own binding class rather than as a raw view.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  public ActivityRemindSelectCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button, @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull ImageButton imageButton, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonBaseHeaderBinding headerBinding) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageButton = imageButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null. With it true, parent must be non-null.
   */
  @NonNull
  public static ActivityRemindSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the layout's root rather than parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_remind_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindSelectCustomerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break straight to the single throw after it.
    missingId: {
      // Setting id before the lookup keeps it pointing at the view that was missing if the block
      // is left early.
      id = 2131296421;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296641;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296813;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296819;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131297243;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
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
      // Only the header's presence is checked here. Its children are typed by the nested binding
      // on the next step.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Built before the constructor call so the binding holds the typed header object.
      CommonBaseHeaderBinding binding_headerBinding = CommonBaseHeaderBinding.bind(headerBinding);

      // Runs only when all eight lookups succeeded. The cast fails if this layout's root is not a
      // RelativeLayout.
      return new ActivityRemindSelectCustomerBinding((RelativeLayout) rootView, button, editText, imageView,
          imageButton, relativeLayout, recyclerView, refreshLayout, binding_headerBinding);
    }
    // Turns the last id tried into its resource name. For example, a missing list reports the name
    // for 2131297319.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
