/*
 * Binds the activity_my_client_visiting_record_show_location layout, a ConstraintLayout holding a
 * MapView, a location text view and the shared header. inflate passes the new root to bind, which
 * checks five child ids in order and throws for the first missing one. The constructor keeps only
 * the map, the header binding and the text view, dropping cltShowLocationTxt and ivLocation.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityMyClientVisitingRecordShowLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView mvSelectAddress;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvShowLocation;

  /**
   * cltShowLocationTxt and ivLocation are not stored, but bind still requires both, so deleting
   * either from the layout makes binding fail.
   */
  public ActivityMyClientVisitingRecordShowLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltShowLocationTxt, @NonNull ImageView ivLocation,
      @NonNull MapView mvSelectAddress, @NonNull CommonBaseHeaderBinding titleBar,
      @NonNull TextView tvShowLocation) {
    this.rootView = rootView;
    this.mvSelectAddress = mvSelectAddress;
    this.titleBar = titleBar;
    this.tvShowLocation = tvShowLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyClientVisitingRecordShowLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClientVisitingRecordShowLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root. Attaching happens
    // afterwards via parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_client_visiting_record_show_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyClientVisitingRecordShowLocationBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Ids such as iv_location and tv_show_location also appear in the record layout bound above.
    // Each lookup searches only under the rootView passed in, so the two layouts do not interfere.
    missingId: {
      id = R.id.clt_show_location_txt;
      ConstraintLayout cltShowLocationTxt = ViewBindings.findChildViewById(rootView, id);
      if (cltShowLocationTxt == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.mv_select_address;
      MapView mvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (mvSelectAddress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      id = R.id.tv_show_location;
      TextView tvShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLocation == null) {
        break missingId;
      }

      // Five lookups succeeded to reach here; the cast then requires the root given to bind to be
      // a ConstraintLayout.
      return new ActivityMyClientVisitingRecordShowLocationBinding((ConstraintLayout) rootView,
          cltShowLocationTxt, ivLocation, mvSelectAddress, binding_titleBar, tvShowLocation);
    }
    // If, say, only mv_select_address is absent, the first two lookups pass, the third breaks, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
