/*
 * Gives typed access to a layout under a LinearLayout root: a Button, three EditTexts, a shared
 * header and two TextViews. inflate builds the layout and hands its root to bind. bind resolves
 * seven ids in alphabetical order and wraps the header in its own binding. It returns an instance
 * with every child set, or throws naming the first id it could not find.
 */
package com.tortevik.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_user.R;

public final class ActivityMyUpdatePwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSaveNewPwd;

  /**
   * Found under et_update_pwd_new; the other two EditTexts come from et_update_pwd_new_confirm and
   * et_update_pwd_old.
   */
  @NonNull
  public final EditText etUpdatePwdNew;

  @NonNull
  public final EditText etUpdatePwdNewConfirm;

  /**
   * Declared after the two new-value fields, matching the alphabetical order of their ids, where
   * et_update_pwd_old sorts after both.
   */
  @NonNull
  public final EditText etUpdatePwdOld;

  /**
   * Nested binding over header_update_pwd, not the raw View.
   */
  @NonNull
  public final CommonBaseHeaderBinding header;

  /**
   * Found under tv_update_pwd_new_confirm_key; like every other field, it is final and set only by
   * the constructor.
   */
  @NonNull
  public final TextView tvUpdatePwdNewConfirmKey;

  @NonNull
  public final TextView tvUpdatePwdNewKey;

  public ActivityMyUpdatePwdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSaveNewPwd, @NonNull EditText etUpdatePwdNew,
      @NonNull EditText etUpdatePwdNewConfirm, @NonNull EditText etUpdatePwdOld,
      @NonNull CommonBaseHeaderBinding header, @NonNull TextView tvUpdatePwdNewConfirmKey,
      @NonNull TextView tvUpdatePwdNewKey) {
    this.rootView = rootView;
    this.btnSaveNewPwd = btnSaveNewPwd;
    this.etUpdatePwdNew = etUpdatePwdNew;
    this.etUpdatePwdNewConfirm = etUpdatePwdNewConfirm;
    this.etUpdatePwdOld = etUpdatePwdOld;
    this.header = header;
    this.tvUpdatePwdNewConfirmKey = tvUpdatePwdNewConfirmKey;
    this.tvUpdatePwdNewKey = tvUpdatePwdNewKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which bind
    // needs; parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_my_update_pwd, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyUpdatePwdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the last tried id is then reported.
    int id;
    missingId: {
      // Lookups stop at the first miss. If the button is absent, none of the six later ids are
      // tried.
      id = R.id.btn_save_new_pwd;
      Button btnSaveNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewPwd == null) {
        break missingId;
      }

      // The new-value field is tried before its confirmation field, because et_update_pwd_new
      // sorts before et_update_pwd_new_confirm.
      id = R.id.et_update_pwd_new;
      EditText etUpdatePwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etUpdatePwdNew == null) {
        break missingId;
      }

      id = R.id.et_update_pwd_new_confirm;
      EditText etUpdatePwdNewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etUpdatePwdNewConfirm == null) {
        break missingId;
      }

      // The old-value field is tried fourth, after both new-value fields, because its id sorts
      // after theirs.
      id = R.id.et_update_pwd_old;
      EditText etUpdatePwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etUpdatePwdOld == null) {
        break missingId;
      }

      // The header is tried only after all three EditTexts are found.
      id = R.id.header_update_pwd;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs only after the header view exists; any exception it throws comes from
      // that class.
      CommonBaseHeaderBinding binding_header = CommonBaseHeaderBinding.bind(header);

      id = R.id.tv_update_pwd_new_confirm_key;
      TextView tvUpdatePwdNewConfirmKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePwdNewConfirmKey == null) {
        break missingId;
      }

      id = R.id.tv_update_pwd_new_key;
      TextView tvUpdatePwdNewKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePwdNewKey == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here, after all
      // seven lookups succeeded.
      return new ActivityMyUpdatePwdBinding((LinearLayout) rootView, btnSaveNewPwd, etUpdatePwdNew,
          etUpdatePwdNewConfirm, etUpdatePwdOld, binding_header, tvUpdatePwdNewConfirmKey,
          tvUpdatePwdNewKey);
    }
    // For example, with all three EditTexts found but no header_update_pwd, id holds that id, so
    // the message ends with id/header_update_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
