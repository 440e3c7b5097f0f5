/*
 * Binds the filter pop window layout, a LinearLayout root that holds an item list, confirm and
 * reset texts and a divider. inflate builds the view tree from the layout resource and hands it to
 * bind, and bind can also be called on a root that is already inflated. bind resolves each child
 * by id in a fixed order. It either returns a binding with all four references set or throws,
 * naming the first id it could not find.
 */
package com.tortevik.module_common.databinding;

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

import com.tortevik.module_common.R;

public final class CommonFilterPopWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterItemList;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final View divider;

  public CommonFilterPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterItemList, @NonNull TextView confirmText,
      @NonNull TextView resetText, @NonNull View divider) {
    this.rootView = rootView;
    this.filterItemList = filterItemList;
    this.confirmText = confirmText;
    this.resetText = resetText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFilterPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFilterPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is still passed with attachToRoot false so that the root's layout parameters are
    // created for that parent. Attaching is done separately by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_filter_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFilterPopWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call.
    // Control falls through to the error below with id still holding the missing view's id.
    missingId: {
      id = R.id.rv_common_filter_item_list;
      RecyclerView filterItemList = ViewBindings.findChildViewById(rootView, id);
      if (filterItemList == null) {
        break missingId;
      }

      id = R.id.tv_common_filter_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_common_filter_reset;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new CommonFilterPopWindowBinding((LinearLayout) rootView, filterItemList,
          confirmText, resetText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
