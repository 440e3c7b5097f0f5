/*
 * Binds the views of the fragment_employee_main_workbench layout to typed final fields. The
 * inflate overloads build the view tree from that layout and pass its root to bind. bind finds
 * each required child by numeric ID in a fixed order, wraps the header include and four list
 * includes in their own binding classes, and hands the results to the constructor. The first
 * absent child ends the process with an exception naming its resource. The header and list
 * bindings are the same classes the company workbench binding uses, so both screens share those
 * item layouts.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;

public final class FragmentEmployeeMainWorkbenchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Uses the company header binding class and is found under the same ID value as the company
   * screen's include, so both layouts give that header the same ID.
   */
  @NonNull
  public final ItemHeaderCompanyMainWorkbenchBinding include;

  @NonNull
  public final ImageView imageView2;

  /**
   * include2 through include5 wrap four copies of one item layout, but under a different run of
   * consecutive IDs than the company screen's copies. Code moved between the two screens must
   * therefore use each binding's own fields.
   */
  @NonNull
  public final ItemCommonMainWorkbenchListBinding include2;

  @NonNull
  public final ItemCommonMainWorkbenchListBinding include3;

  @NonNull
  public final ItemCommonMainWorkbenchListBinding include4;

  @NonNull
  public final ItemCommonMainWorkbenchListBinding include5;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * Looked up under the same ID value as refreshLayout2 in the company binding, though the field
   * name differs.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final View vDivider;

  /**
   * Stores references only. Each field's non-null promise rests on bind having found that view
   * first.
   */
  public FragmentEmployeeMainWorkbenchBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemHeaderCompanyMainWorkbenchBinding include, @NonNull ImageView imageView2,
      @NonNull ItemCommonMainWorkbenchListBinding include2,
      @NonNull ItemCommonMainWorkbenchListBinding include3,
      @NonNull ItemCommonMainWorkbenchListBinding include4,
      @NonNull ItemCommonMainWorkbenchListBinding include5, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout3, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textView29, @NonNull TextView textView31, @NonNull TextView textView33,
      @NonNull TextView textView36, @NonNull TextView textView38, @NonNull View vDivider) {
    this.rootView = rootView;
    this.include = include;
    this.imageView2 = imageView2;
    this.include2 = include2;
    this.include3 = include3;
    this.include4 = include4;
    this.include5 = include5;
    this.linearLayout = linearLayout;
    this.relativeLayout3 = relativeLayout3;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.refreshLayout = refreshLayout;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView36 = textView36;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, cast to RelativeLayout. It is unattached after the
    // one-argument inflate.
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the new root rather than the parent. Attaching,
    // when requested, is done on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_employee_main_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches within rootView for each child in the order below, stopping at the first one absent.
   */
  @NonNull
  public static FragmentEmployeeMainWorkbenchBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id holding the ID just tried. For example, if
    // recyclerView2 is absent, the header and the four list bindings have already been built but
    // are discarded, and the exception names recyclerView2's ID.
    missingId: {
      id = 2131296712;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ItemHeaderCompanyMainWorkbenchBinding binding_include =
          ItemHeaderCompanyMainWorkbenchBinding.bind(include);

      id = 2131296786;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131296852;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include2 =
          ItemCommonMainWorkbenchListBinding.bind(include2);

      id = 2131296853;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include3 =
          ItemCommonMainWorkbenchListBinding.bind(include3);

      id = 2131296854;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include4 =
          ItemCommonMainWorkbenchListBinding.bind(include4);

      id = 2131296855;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include5 =
          ItemCommonMainWorkbenchListBinding.bind(include5);

      id = 2131296931;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297161;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131297196;
      // The RecyclerView type is enforced only by this assignment. A different view class under
      // this ID throws ClassCastException here instead of the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297197;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131297309;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297559;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = 2131297560;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = 2131297815;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = 2131297817;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = 2131297823;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = 2131297853;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast requires the layout's root element to
      // be a RelativeLayout.
      return new FragmentEmployeeMainWorkbenchBinding((RelativeLayout) rootView, binding_include,
          imageView2, binding_include2, binding_include3, binding_include4, binding_include5,
          linearLayout, relativeLayout3, recyclerView, recyclerView2, refreshLayout, textView29,
          textView31, textView33, textView36, textView38, vDivider);
    }
    // Maps the failing ID back to its resource name for the message. If the ID has no name,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
