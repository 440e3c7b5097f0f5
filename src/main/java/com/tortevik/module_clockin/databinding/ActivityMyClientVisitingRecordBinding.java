/*
 * Binds the activity_my_client_visiting_record layout, a ConstraintLayout, to sixteen final
 * fields: the root, the header's own binding and fourteen views. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up twenty child ids in order and throws a
 * NullPointerException naming the first absent one. When all twenty are present, they go to the
 * constructor, which keeps the ones that have fields.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityMyClientVisitingRecordBinding implements ViewBinding {
  /**
   * The layout root, which is also what getRoot returns; bind fills it by casting the view it is
   * given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cltSubimitContainer;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLocationLookLocation;

  @NonNull
  public final ImageView ivLocationLookPicture;

  @NonNull
  public final ImageView ivLocationPunchPicture;

  @NonNull
  public final ImageView ivTakePicture;

  /**
   * Holds the nested binding that CommonBaseHeaderBinding.bind built from the view under
   * R.id.titleBar, not that view itself.
   */
  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final TextView tvClientVisitingRecordAddressValue;

  @NonNull
  public final TextView tvClientVisitingRecordNameValue;

  @NonNull
  public final TextView tvClientVisitingRecordPhoneValue;

  @NonNull
  public final TextView tvClientVisitingRecordTimeValue;

  @NonNull
  public final TextView tvShowLocation;

  @NonNull
  public final TextView tvSubimit;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * cltLocationPictureContainer and the four key TextViews are accepted and discarded. They remain
   * mandatory in the layout because bind checks each one before construction.
   */
  public ActivityMyClientVisitingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltLocationPictureContainer,
      @NonNull ConstraintLayout cltSubimitContainer, @NonNull EditText etRemark,
      @NonNull ImageView ivLocation, @NonNull ImageView ivLocationLookLocation,
      @NonNull ImageView ivLocationLookPicture, @NonNull ImageView ivLocationPunchPicture,
      @NonNull ImageView ivTakePicture, @NonNull CommonBaseHeaderBinding titleBar,
      @NonNull TextView tvClientVisitingRecordAddressKey,
      @NonNull TextView tvClientVisitingRecordAddressValue,
      @NonNull TextView tvClientVisitingRecordNameKey,
      @NonNull TextView tvClientVisitingRecordNameValue,
      @NonNull TextView tvClientVisitingRecordPhoneKey,
      @NonNull TextView tvClientVisitingRecordPhoneValue,
      @NonNull TextView tvClientVisitingRecordTimeKey,
      @NonNull TextView tvClientVisitingRecordTimeValue, @NonNull TextView tvShowLocation,
      @NonNull TextView tvSubimit, @NonNull View viewLine) {
    // No checks run here. @NonNull is not enforced at runtime, so a caller that bypasses bind must
    // pass views that really exist.
    this.rootView = rootView;
    this.cltSubimitContainer = cltSubimitContainer;
    this.etRemark = etRemark;
    this.ivLocation = ivLocation;
    this.ivLocationLookLocation = ivLocationLookLocation;
    this.ivLocationLookPicture = ivLocationLookPicture;
    this.ivLocationPunchPicture = ivLocationPunchPicture;
    this.ivTakePicture = ivTakePicture;
    this.titleBar = titleBar;
    this.tvClientVisitingRecordAddressValue = tvClientVisitingRecordAddressValue;
    this.tvClientVisitingRecordNameValue = tvClientVisitingRecordNameValue;
    this.tvClientVisitingRecordPhoneValue = tvClientVisitingRecordPhoneValue;
    this.tvClientVisitingRecordTimeValue = tvClientVisitingRecordTimeValue;
    this.tvShowLocation = tvShowLocation;
    this.tvSubimit = tvSubimit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMyClientVisitingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClientVisitingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which is what bind must
    // receive. When attachToParent is true, the root is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_my_client_visiting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyClientVisitingRecordBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Each of the twenty steps writes id before searching, so the break leaves id on the first
    // missing view. If both et_remark and view_line are absent, only et_remark is reported, since
    // the search stops there and never reaches view_line.
    missingId: {
      id = R.id.clt_location_picture_container;
      ConstraintLayout cltLocationPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (cltLocationPictureContainer == null) {
        break missingId;
      }

      id = R.id.clt_subimit_container;
      ConstraintLayout cltSubimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (cltSubimitContainer == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_look_location;
      ImageView ivLocationLookLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLookLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_look_picture;
      ImageView ivLocationLookPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationLookPicture == null) {
        break missingId;
      }

      id = R.id.iv_location_punch_picture;
      ImageView ivLocationPunchPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationPunchPicture == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePicture == null) {
        break missingId;
      }

      // The header is the only lookup whose result is wrapped rather than passed on directly. It
      // is bound here, before any key or value text view is searched.
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      // Each key text view is looked up just before its value, in the order address, name, phone,
      // time. So a layout missing a whole pair reports its key.
      id = R.id.tv_client_visiting_record_address_key;
      TextView tvClientVisitingRecordAddressKey = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordAddressKey == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_address_value;
      TextView tvClientVisitingRecordAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_name_key;
      TextView tvClientVisitingRecordNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordNameKey == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_name_value;
      TextView tvClientVisitingRecordNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordNameValue == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_phone_key;
      TextView tvClientVisitingRecordPhoneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordPhoneKey == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_phone_value;
      TextView tvClientVisitingRecordPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_time_key;
      TextView tvClientVisitingRecordTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordTimeKey == null) {
        break missingId;
      }

      id = R.id.tv_client_visiting_record_time_value;
      TextView tvClientVisitingRecordTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClientVisitingRecordTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_show_location;
      TextView tvShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLocation == null) {
        break missingId;
      }

      id = R.id.tv_subimit;
      TextView tvSubimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubimit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Ten of them are TextViews and
      // five are ImageViews, so swapping two of the same type would still compile and would put
      // one view into another's field.
      return new ActivityMyClientVisitingRecordBinding((ConstraintLayout) rootView,
          cltLocationPictureContainer, cltSubimitContainer, etRemark, ivLocation,
          ivLocationLookLocation, ivLocationLookPicture, ivLocationPunchPicture, ivTakePicture,
          binding_titleBar, tvClientVisitingRecordAddressKey, tvClientVisitingRecordAddressValue,
          tvClientVisitingRecordNameKey, tvClientVisitingRecordNameValue,
          tvClientVisitingRecordPhoneKey, tvClientVisitingRecordPhoneValue,
          tvClientVisitingRecordTimeKey, tvClientVisitingRecordTimeValue, tvShowLocation, tvSubimit,
          viewLine);
    }
    // Reached only by a break; the resource name of the id left there, such as the one for
    // R.id.tv_subimit, completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
