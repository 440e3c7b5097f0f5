/*
 * Binds the quick-call layout, a RelativeLayout root with a NoScrollViewPager, two RadioButton
 * tabs, a RadioGroup and a tab bar. inflate creates the view tree and delegates to bind. bind
 * looks up those five children by id in a fixed order, throws a NullPointerException naming the
 * first one that is absent, and otherwise passes all of them to the constructor. The pager's own
 * behaviour lives in its class in the app's quick-call widget package.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;
import com.tortevik.wcy.employee.quickcall.widget.NoScrollViewPager;

public final class FragmentQuickCallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the app's NoScrollViewPager, so bind requires that exact class, or a subclass of it,
   * under the viewPager id.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final RadioButton firstTab;

  @NonNull
  public final RadioButton secondTab;

  @NonNull
  public final RadioGroup tabGroup;

  /**
   * Both tabs share the RadioButton type, so their argument order is not checked by the compiler;
   * bind passes first before second.
   */
  public FragmentQuickCallBinding(@NonNull RelativeLayout rootView,
      @NonNull NoScrollViewPager viewPager, @NonNull RadioButton firstTab,
      @NonNull RadioButton secondTab, @NonNull RadioGroup tabGroup,
      @NonNull RelativeLayout tabBar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root comes back; when attachToParent is true, parent must be
    // non-null for the next call.
    View root = inflater.inflate(R.layout.fragment_quick_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickCallBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.viewPager;
      // If the viewPager id resolves to a view of another class, the assignment throws
      // ClassCastException instead of reporting a missing id.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.firstTab;
      RadioButton firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.secondTab;
      RadioButton secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      // The group is looked up after its tabs; the order only decides which id is reported when
      // several are missing.
      id = R.id.tabGroup;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // The tab bar is checked last, so a layout that lacks only this view still fails after the
      // first four lookups succeed.
      id = R.id.rl_tab_bar;
      RelativeLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new FragmentQuickCallBinding((RelativeLayout) rootView, viewPager, firstTab,
          secondTab, tabGroup, tabBar);
    }
    // Example: with the pager and both tabs present but no tabGroup, id holds R.id.tabGroup and
    // rl_tab_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
