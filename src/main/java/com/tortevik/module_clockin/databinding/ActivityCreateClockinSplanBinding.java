/*
 * Binds the activity_create_clockin_splan layout: an included header, a client list, an editable
 * plan name, time and type text views, preview-path and submit text views, and a bottom bar. bind
 * requires nine ids in a fixed order and throws with the name of the first one missing. The bottom
 * bar and the name label are checked but not kept. The root can come from inflate or from a view
 * the caller already holds.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_clockin.R;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class ActivityCreateClockinSplanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSplanAddClientList;

  @NonNull
  public final CommonBaseHeaderBinding titleBar;

  @NonNull
  public final EditText tvCreateSplanName;

  @NonNull
  public final TextView tvCreateSplanTime;

  @NonNull
  public final TextView tvCreateSplanType;

  @NonNull
  public final TextView tvPreviewClockinPath;

  @NonNull
  public final TextView tvSubmitReport;

  /**
   * bottomBar and tvCreateSplanNameKey are received only because bind requires them, and neither
   * is assigned to a field.
   */
  public ActivityCreateClockinSplanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull RecyclerView rvSplanAddClientList,
      @NonNull CommonBaseHeaderBinding titleBar, @NonNull EditText tvCreateSplanName,
      @NonNull TextView tvCreateSplanNameKey, @NonNull TextView tvCreateSplanTime,
      @NonNull TextView tvCreateSplanType, @NonNull TextView tvPreviewClockinPath,
      @NonNull TextView tvSubmitReport) {
    this.rootView = rootView;
    this.rvSplanAddClientList = rvSplanAddClientList;
    this.titleBar = titleBar;
    this.tvCreateSplanName = tvCreateSplanName;
    this.tvCreateSplanTime = tvCreateSplanTime;
    this.tvCreateSplanType = tvCreateSplanType;
    this.tvPreviewClockinPath = tvPreviewClockinPath;
    this.tvSubmitReport = tvSubmitReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClockinSplanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClockinSplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. attachToParent then adds it to parent, which must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_create_clockin_splan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClockinSplanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null result at any step breaks out of this block, with id set to that step's id. Only when
    // all nine views are found does execution reach the return.
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.rv_splan_add_client_list;
      RecyclerView rvSplanAddClientList = ViewBindings.findChildViewById(rootView, id);
      if (rvSplanAddClientList == null) {
        break missingId;
      }

      // This layout's header id is title_bar, while the visiting-record and path-preview layouts
      // use titleBar. Each binding looks up exactly the id in its own layout.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included header is wrapped in its own binding, so callers reach its children through
      // titleBar rather than through this class.
      CommonBaseHeaderBinding binding_titleBar = CommonBaseHeaderBinding.bind(titleBar);

      // The plan name view must be an EditText or a subclass of it. Because the generic lookup
      // casts on assignment, a plain TextView under this id throws ClassCastException.
      id = R.id.tv_create_splan_name;
      EditText tvCreateSplanName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSplanName == null) {
        break missingId;
      }

      id = R.id.tv_create_splan_name_key;
      TextView tvCreateSplanNameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSplanNameKey == null) {
        break missingId;
      }

      id = R.id.tv_create_splan_time;
      TextView tvCreateSplanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSplanTime == null) {
        break missingId;
      }

      id = R.id.tv_create_splan_type;
      TextView tvCreateSplanType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateSplanType == null) {
        break missingId;
      }

      id = R.id.tv_preview_clockin_path;
      TextView tvPreviewClockinPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewClockinPath == null) {
        break missingId;
      }

      id = R.id.tv_submit_report;
      TextView tvSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitReport == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails if the layout's top-level view has a
      // different type.
      return new ActivityCreateClockinSplanBinding((ConstraintLayout) rootView, bottomBar,
          rvSplanAddClientList, binding_titleBar, tvCreateSplanName, tvCreateSplanNameKey,
          tvCreateSplanTime, tvCreateSplanType, tvPreviewClockinPath, tvSubmitReport);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
