/*
 * Binds the path-preview layout to typed fields; the layout combines a collapsing app bar, a map
 * view, tabs, a list and status text. The inflate overloads inflate the layout resource and pass
 * its root to bind. bind resolves each required child by id in a fixed sequence and either builds
 * the holder or throws, naming the first missing id. The root is a LinearLayout, so getRoot and
 * the constructor use that type.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tortevik.module_clockin.R;

public final class ActivityManagePreviewClockinPathBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by id abl_appbar, which differs from the field name.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnPreviewPathConfirm;

  @NonNull
  public final ConstraintLayout cltClockinStatusShow;

  @NonNull
  public final CollapsingToolbarLayout ctlHeader;

  @NonNull
  public final ImageView ivFinish;

  /**
   * The map view is only stored; nothing in this class configures it or calls its lifecycle
   * methods.
   */
  @NonNull
  public final TextureMapView mvLbsMap;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tlMenu;

  @NonNull
  public final TextView tvPathLocationStatus;

  @NonNull
  public final TextView tvPathStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives every view bind resolved, containers included, and assigns the exposed ones to final
   * fields.
   */
  public ActivityManagePreviewClockinPathBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnPreviewPathConfirm,
      @NonNull ConstraintLayout cltBtnContainer, @NonNull ConstraintLayout cltClockinStatusShow,
      @NonNull CoordinatorLayout cltPageContainer,
      @NonNull CollapsingToolbarLayout ctlHeader, @NonNull ImageView ivFinish,
      @NonNull TextureMapView mvLbsMap, @NonNull RecyclerView rvList,
      @NonNull RelativeLayout tabContainer, @NonNull TabLayout tlMenu,
      @NonNull TextView tvPathLocationStatus, @NonNull TextView tvPathStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnPreviewPathConfirm = btnPreviewPathConfirm;
    this.cltClockinStatusShow = cltClockinStatusShow;
    this.ctlHeader = ctlHeader;
    this.ivFinish = ivFinish;
    this.mvLbsMap = mvLbsMap;
    this.rvList = rvList;
    this.tlMenu = tlMenu;
    this.tvPathLocationStatus = tvPathLocationStatus;
    this.tvPathStatus = tvPathStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityManagePreviewClockinPathBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagePreviewClockinPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the return value; passing parent
    // still lets its LayoutParams apply to that root.
    View root = inflater.inflate(R.layout.activity_manage_preview_clockin_path, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagePreviewClockinPathBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The lookups run in a fixed order; the first null one exits this block with id set to it, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.abl_appbar;
      // findChildViewById walks the root's descendants and returns null rather than throwing when
      // the id is absent.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_preview_path_confirm;
      Button btnPreviewPathConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewPathConfirm == null) {
        break missingId;
      }

      id = R.id.clt_btn_container;
      ConstraintLayout cltBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (cltBtnContainer == null) {
        break missingId;
      }

      id = R.id.clt_clockin_status_show;
      ConstraintLayout cltClockinStatusShow = ViewBindings.findChildViewById(rootView, id);
      if (cltClockinStatusShow == null) {
        break missingId;
      }

      id = R.id.clt_page_container;
      // The CoordinatorLayout container is also required; without it bind throws even if every
      // field view exists.
      CoordinatorLayout cltPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cltPageContainer == null) {
        break missingId;
      }

      id = R.id.ctl_header;
      CollapsingToolbarLayout ctlHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctlHeader == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.mv_lbs_map;
      TextureMapView mvLbsMap = ViewBindings.findChildViewById(rootView, id);
      if (mvLbsMap == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tl_menu;
      TabLayout tlMenu = ViewBindings.findChildViewById(rootView, id);
      if (tlMenu == null) {
        break missingId;
      }

      id = R.id.tv_path_location_status;
      TextView tvPathLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPathLocationStatus == null) {
        break missingId;
      }

      id = R.id.tv_path_status;
      TextView tvPathStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPathStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups return non-null views; casting to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityManagePreviewClockinPathBinding((LinearLayout) rootView, appBarLayout,
          btnPreviewPathConfirm, cltBtnContainer, cltClockinStatusShow, cltPageContainer, ctlHeader,
          ivFinish, mvLbsMap, rvList, tabContainer, tlMenu, tvPathLocationStatus, tvPathStatus,
          tvTitle);
    }
    // Example: if tl_menu were absent, id would still be R.id.tl_menu here, so the message would
    // end with its name in package:id/tl_menu form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
