/*
 * Binds the activity_company_sea layout, whose root is a ConstraintLayout, to eleven typed fields.
 * The inflate overloads create the view tree and delegate to bind, which resolves the children in
 * a fixed order and wraps the companyOrder include in CommonBaseOrderBinding. Lookups stop at the
 * first absent id, and the exception message names that id. The constructor only stores what bind
 * found, so the same instance serves every later access to these views.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;
import com.tortevik.wcy.R;

public final class ActivityCompanySeaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView btnMenu;

  /**
   * Nested binding for the included order section; its inner views are read through this object,
   * not through lookups on rootView.
   */
  @NonNull
  public final CommonBaseOrderBinding companyOrder;

  @NonNull
  public final RecyclerView contactList;

  /**
   * The refresh container and the contactList RecyclerView are found separately, so callers can
   * reach either one without going through the other.
   */
  @NonNull
  public final SmartRefreshLayout contactRefresh;

  @NonNull
  public final ShadowLayout slLocation;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * Held as a plain View because no widget-specific methods are needed for it here.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Stores the references exactly as given; no argument is checked here, so a binding built this
   * way directly relies on the caller supplying views from one inflated tree.
   */
  public ActivityCompanySeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatImageView btnMenu,
      @NonNull CommonBaseOrderBinding companyOrder, @NonNull RecyclerView contactList,
      @NonNull SmartRefreshLayout contactRefresh, @NonNull ShadowLayout slLocation,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvSearch,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnMenu = btnMenu;
    this.companyOrder = companyOrder;
    this.contactList = contactList;
    this.contactRefresh = contactRefresh;
    this.slLocation = slLocation;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvLocation = tvLocation;
    this.tvSearch = tvSearch;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySeaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout params from the XML cannot be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the layout root itself; the parent is
    // still used to generate layout params.
    View root = inflater.inflate(R.layout.activity_company_sea, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySeaBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is updated before every lookup, so when a break leaves this block, id names the view
    // whose lookup failed.
    missingId: {
      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.companyOrder;
      // The view found under R.id.companyOrder is kept in a local of a different name and is
      // converted to its binding on the next line.
      View contactOrder = ViewBindings.findChildViewById(rootView, id);
      if (contactOrder == null) {
        break missingId;
      }
      // Wrapping happens as soon as the include is found; if any lookup after it fails, this
      // nested binding is simply discarded with the exception.
      CommonBaseOrderBinding binding_companyOrder = CommonBaseOrderBinding.bind(contactOrder);

      id = R.id.contactList;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contactRefresh;
      SmartRefreshLayout contactRefresh = ViewBindings.findChildViewById(rootView, id);
      if (contactRefresh == null) {
        break missingId;
      }

      id = R.id.slLocation;
      ShadowLayout slLocation = ViewBindings.findChildViewById(rootView, id);
      if (slLocation == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      // Last lookup; only when this succeeds does control reach the return and construct the
      // binding.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a tree with another root type fails here with
      // ClassCastException even though all child lookups passed.
      return new ActivityCompanySeaBinding((ConstraintLayout) rootView, backIv, btnMenu,
          binding_companyOrder, contactList, contactRefresh, slLocation, title, tvCancel,
          tvLocation, tvSearch, viewStatusBar);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message; it throws Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
