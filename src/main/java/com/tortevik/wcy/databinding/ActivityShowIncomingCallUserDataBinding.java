/*
 * Gives typed access to the activity_show_incoming_call_user_data layout: a header, an empty-state
 * view, two caller-detail sections and a RecyclerView for further fields. Unlike the labeled-block
 * pattern in the other bindings, the lookups all happen in the constructor through find. find
 * throws at the first id it cannot resolve, so a half-built instance never escapes. inflate
 * creates the tree and bind only forwards the root to the constructor.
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
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonDataEmptyViewBinding;
import com.tortevik.wcy.R;

/**
 * Binding for activity_show_incoming_call_user_data: the caller's header fields and the list of the other fields.
 */
public final class ActivityShowIncomingCallUserDataBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final CommonBaseHeaderBinding headerBinding;
  @NonNull public final CommonDataEmptyViewBinding emptyViewBinding;
  @NonNull public final LinearLayout firstLayout;
  @NonNull public final TextView callerNoteText;
  @NonNull public final TextView callerTagText;
  @NonNull public final TextView callerJobText;
  @NonNull public final TextView callerCompanyText;
  @NonNull public final LinearLayout secondLayout;
  @NonNull public final TextView callerNameText;
  @NonNull public final TextView callerCityText;
  @NonNull public final TextView callerAgeText;
  @NonNull public final TextView callerGenderText;
  @NonNull public final TextView callerPhoneText;
  @NonNull public final LinearLayout thirdLayout;
  @NonNull public final RecyclerView userList;

  /**
   * Fields are filled top to bottom. If several ids are missing, the first one in this order is
   * the one reported.
   */
  private ActivityShowIncomingCallUserDataBinding(View root) {
    // Unchecked cast: a root that is not a LinearLayout throws ClassCastException before any
    // lookup runs.
    rootView = (LinearLayout) root;
    // The two included layouts are found by id, then wrapped in their own bindings from
    // module_common.
    headerBinding = CommonBaseHeaderBinding.bind(find(root, R.id.layout_incoming_header));
    emptyViewBinding = CommonDataEmptyViewBinding.bind(find(root, R.id.layout_empty_view));
    firstLayout = find(root, R.id.llt_incoming_call_data_list_first);
    callerNoteText = find(root, R.id.tv_incoming_call_user_list_first_key);
    callerTagText = find(root, R.id.tv_incoming_call_user_list_first_value);
    callerJobText = find(root, R.id.tv_incoming_call_user_list_first_custom_status_name);
    callerCompanyText = find(root, R.id.tv_incoming_call_user_list_first_custom_grade_name);
    secondLayout = find(root, R.id.llt_incoming_call_user_header_container);
    callerNameText = find(root, R.id.tv_incoming_call_company_name);
    callerCityText = find(root, R.id.tv_incoming_call_phone_num);
    callerAgeText = find(root, R.id.tv_incoming_call_gender_companyname);
    callerGenderText = find(root, R.id.tv_incoming_call_custom_status_name);
    callerPhoneText = find(root, R.id.tv_incoming_call_custom_grade_name);
    thirdLayout = find(root, R.id.llt_incoming_call_user_list_container);
    userList = find(root, R.id.rv_incoming_call_user_data_list);
  }

  /**
   * V is inferred from the field being assigned. If the found view has another type, the
   * assignment throws ClassCastException rather than find.
   */
  private static <V extends View> V find(View root, int id) {
    V view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // Names the absent view by its full resource name. The constructor stops here, so no
      // instance is created.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowIncomingCallUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowIncomingCallUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only provides layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_show_incoming_call_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowIncomingCallUserDataBinding bind(@NonNull View rootView) {
    // All checks happen in the constructor, so this never returns a partly bound object.
    return new ActivityShowIncomingCallUserDataBinding(rootView);
  }
}
