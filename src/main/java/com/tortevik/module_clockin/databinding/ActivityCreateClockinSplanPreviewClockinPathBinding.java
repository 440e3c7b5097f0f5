/*
 * Binds the activity_create_clockin_splan_preview_clockin_path layout, which pairs a Baidu MapView
 * with a list and the common header. bind checks five ids in order and throws on the first one
 * missing. The GPS reset button and the Space are required but not stored. Only the map, the list
 * and the wrapped header remain reachable from the binding.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityCreateClockinSplanPreviewClockinPathBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MapView mvSelectAddress;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  /**
   * btnGpsLocationReset and spaceSeleteAddress are accepted only to match the views bind requires,
   * and they are not kept.
   */
  public ActivityCreateClockinSplanPreviewClockinPathBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGpsLocationReset, @NonNull MapView mvSelectAddress,
      @NonNull RecyclerView rvList, @NonNull Space spaceSeleteAddress,
      @NonNull CommonBaseHeaderBinding titleBar) {
    this.rootView = rootView;
    this.mvSelectAddress = mvSelectAddress;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClockinSplanPreviewClockinPathBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClockinSplanPreviewClockinPathBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_clockin_splan_preview_clockin_path,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClockinSplanPreviewClockinPathBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters for the error message. If the reset button and the map are both missing, the
    // exception names btn_gps_location_reset, because it is checked first.
    missingId: {
      id = R.id.btn_gps_location_reset;
      Button btnGpsLocationReset = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsLocationReset == null) {
        break missingId;
      }

      // The MapView is only located here, and binding makes no calls on it.
      id = R.id.mv_select_address;
      MapView mvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (mvSelectAddress == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The Space is required like the other views, so removing it from the layout makes every
      // bind throw even though nothing reads it.
      id = R.id.space_selete_address;
      Space spaceSeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (spaceSeleteAddress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The header view is found as a plain View and then bound through CommonBaseHeaderBinding,
      // whose result is what the titleBar field holds.
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCreateClockinSplanPreviewClockinPathBinding((LinearLayout) rootView,
          btnGpsLocationReset, mvSelectAddress, rvList, spaceSeleteAddress, binding_titleBar);
    }
    // Reached only after a break, so id names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
