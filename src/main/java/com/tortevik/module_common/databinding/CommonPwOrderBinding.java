/*
 * Binds the order popup: inflate builds R.layout.common_pw_order and bind pairs its order
 * RecyclerView with a back background view under the LinearLayout root. Both lookups must succeed,
 * or bind throws before a binding exists.
 */
package com.tortevik.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonPwOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final View backBgView;

  public CommonPwOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView orderList,
      @NonNull View backBgView) {
    this.rootView = rootView;
    this.orderList = orderList;
    this.backBgView = backBgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPwOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPwOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and adding the view to it happens separately. A
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.common_pw_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPwOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rv_order exists but view_back_bg does not, id ends as R.id.view_back_bg and the message
      // names it.
      id = R.id.rv_order;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.view_back_bg;
      View backBgView = ViewBindings.findChildViewById(rootView, id);
      if (backBgView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CommonPwOrderBinding((LinearLayout) rootView, orderList, backBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
