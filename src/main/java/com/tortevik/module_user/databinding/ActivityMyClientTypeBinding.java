/*
 * Gives typed access to a layout under a LinearLayout root: a Button, a shared header, two
 * RadioButtons and a RadioGroup. inflate creates the layout and hands its root to bind. bind
 * resolves five ids in alphabetical order and wraps the header in its own binding. It either
 * returns an instance with every child set, or throws for the first id it cannot find.
 */
package com.tortevik.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_user.R;

public final class ActivityMyClientTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under btn_save_client_type, the first id bind tries.
   */
  @NonNull
  public final Button btnSaveClientType;

  @NonNull
  public final CommonBaseHeaderBinding header;

  /**
   * Both RadioButtons are looked up from rootView itself, so they are found wherever they sit
   * below the root, not only inside rgMyClientTypeContainer.
   */
  @NonNull
  public final RadioButton rbtnMyClientTypeCompany;

  @NonNull
  public final RadioButton rbtnMyClientTypeUser;

  /**
   * Found under rg_my_client_type_container, the last id bind tries; an instance is returned only
   * if this lookup succeeds.
   */
  @NonNull
  public final RadioGroup rgMyClientTypeContainer;

  public ActivityMyClientTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSaveClientType, @NonNull CommonBaseHeaderBinding header,
      @NonNull RadioButton rbtnMyClientTypeCompany, @NonNull RadioButton rbtnMyClientTypeUser,
      @NonNull RadioGroup rgMyClientTypeContainer) {
    this.rootView = rootView;
    this.btnSaveClientType = btnSaveClientType;
    this.header = header;
    this.rbtnMyClientTypeCompany = rbtnMyClientTypeCompany;
    this.rbtnMyClientTypeUser = rbtnMyClientTypeUser;
    this.rgMyClientTypeContainer = rgMyClientTypeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyClientTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClientTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Passing parent
    // still lets the inflater size the root's LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_my_client_type, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyClientTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the last tried id is then reported.
    int id;
    missingId: {
      // Ids are tried in alphabetical order rather than field order. For example, a layout lacking
      // both the button and the header reports btn_save_client_type, since the button is tried
      // first.
      id = R.id.btn_save_client_type;
      Button btnSaveClientType = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveClientType == null) {
        break missingId;
      }

      id = R.id.header_client_type;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only reached once the header view exists; any failure inside the nested bind comes from
      // that class.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = R.id.rbtn_my_client_type_company;
      RadioButton rbtnMyClientTypeCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbtnMyClientTypeCompany == null) {
        break missingId;
      }

      id = R.id.rbtn_my_client_type_user;
      RadioButton rbtnMyClientTypeUser = ViewBindings.findChildViewById(rootView, id);
      if (rbtnMyClientTypeUser == null) {
        break missingId;
      }

      id = R.id.rg_my_client_type_container;
      RadioGroup rgMyClientTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgMyClientTypeContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // even though every child was found.
      return new ActivityMyClientTypeBinding((LinearLayout) rootView, btnSaveClientType,
          binding_header, rbtnMyClientTypeCompany, rbtnMyClientTypeUser, rgMyClientTypeContainer);
    }
    // id holds the last id assigned before the break. For example, a missing user RadioButton
    // yields a message ending with id/rbtn_my_client_type_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
