/*
 * Holds typed references to the views of the activity_custom_detail layout so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind. bind searches the inflated
 * root for each required id in turn. It either returns a fully populated instance or throws,
 * naming the first id it could not find. Two included layouts, the contacts item and the common
 * header, are wrapped in their own binding objects rather than stored as raw views. Every field is
 * final and set once by the constructor, so an instance never changes after construction.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.FlowLayout;
import com.tortevik.wcy.R;

public final class ActivityCustomDetailBinding implements ViewBinding {
  /**
   * The top-level view of the layout, which getRoot also returns. bind obtains it by casting the
   * view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final Group group2;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Binding object for the included contacts item layout, built from the view found under its
   * include id, so that layout's children are reached through this field.
   */
  @NonNull
  public final LayoutCustomContactsItemBinding layoutCustomContactsItem;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final DynamicPagerIndicator tabDpi;

  /**
   * Binding object for the shared header layout from the common module, built the same way as
   * layoutCustomContactsItem.
   */
  @NonNull
  public final CommonBaseHeaderBinding title;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tv7;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final ViewPager vp;

  @NonNull
  public final View vw1;

  @NonNull
  public final View vw2;

  // tvExtra is looked up but not kept in a field
  public ActivityCustomDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FlowLayout flowLayout, @NonNull Group group, @NonNull Group group2,
      @NonNull AppCompatImageView img,
      @NonNull LayoutCustomContactsItemBinding layoutCustomContactsItem,
      @NonNull RecyclerView rv, @NonNull DynamicPagerIndicator tabDpi,
      @NonNull CommonBaseHeaderBinding title, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tv5,
      @NonNull AppCompatTextView tvExtra,
      @NonNull AppCompatTextView tv6, @NonNull AppCompatTextView tv7, @NonNull View v1,
      @NonNull View v2, @NonNull View v3, @NonNull ViewPager vp, @NonNull View vw1,
      @NonNull View vw2) {
    // Fields are assigned straight from the arguments with no null checks; the NonNull annotations
    // only document the contract, and bind is what ensures each view exists before calling here.
    this.rootView = rootView;
    this.appBar = appBar;
    this.flowLayout = flowLayout;
    this.group = group;
    this.group2 = group2;
    this.img = img;
    this.layoutCustomContactsItem = layoutCustomContactsItem;
    this.rv = rv;
    this.tabDpi = tabDpi;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vp = vp;
    this.vw1 = vw1;
    this.vw2 = vw2;
  }

  /**
   * Returns the stored root, narrowing ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: inflates with no parent and without attaching, so the root gets no
   * layout params derived from a container.
   */
  @NonNull
  public static ActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it create layout params
    // suited to that container for the root, and attaching is done separately below only when
    // requested.
    View root = inflater.inflate(R.layout.activity_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the new root goes through the same lookup as a view inflated anywhere else.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all are present;
   * otherwise it stops at the first absent one, so if several are missing only the earliest in
   * this order is reported.
   */
  @NonNull
  public static ActivityCustomDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the value set just before a failed lookup
    // survives the break and can be named in the exception.
    int id;
    // Any missing view leaves this block with its id set for the error below.
    missingId: {
      id = 2131296375;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296709;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = 2131296737;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131296746;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = 2131296925;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = 2131297260;
      // An include is first found as a plain View, and its binding is created only after the null
      // check, so a missing include fails here with this id.
      View layoutCustomContactsItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomContactsItem == null) {
        break missingId;
      }
      LayoutCustomContactsItemBinding binding_layoutCustomContactsItem = LayoutCustomContactsItemBinding.bind(layoutCustomContactsItem);

      id = 2131297321;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = 2131297433;
      DynamicPagerIndicator tabDpi = ViewBindings.findChildViewById(rootView, id);
      if (tabDpi == null) {
        break missingId;
      }

      id = 2131297479;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_title = CommonBaseHeaderBinding.bind(title);

      id = 2131297697;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131297710;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131297711;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = 2131297837;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = 2131297838;
      AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = 2131297839;
      // Although not kept in a field, this view is still required: if it is absent, bind throws
      // just as it does for any stored view.
      AppCompatTextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = 2131297847;
      AppCompatTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = 2131297848;
      AppCompatTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = 2131298252;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = 2131298253;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = 2131298254;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = 2131298262;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = 2131298279;
      View vw1 = ViewBindings.findChildViewById(rootView, id);
      if (vw1 == null) {
        break missingId;
      }

      id = 2131298280;
      View vw2 = ViewBindings.findChildViewById(rootView, id);
      if (vw2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast means a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityCustomDetailBinding((LinearLayout) rootView, appBar, flowLayout, group,
          group2, img, binding_layoutCustomContactsItem, rv, tabDpi, binding_title, tv1, tv2, tv3,
          tv4, tv5, tvExtra, tv6, tv7, v1, v2, v3, vp, vw1, vw2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
