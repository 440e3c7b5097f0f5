/*
 * Binds the views of the fragment_company_main_workbench layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds each required child by numeric ID in a fixed
 * order, wraps the header include and the four list includes in their own binding classes, and
 * passes everything to the constructor. The resulting object holds references and no other state.
 * The layout's root must be a RelativeLayout, because bind casts rootView to one and getRoot
 * returns it.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.tortevik.wcy.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from. Inflating again yields a new instance with fresh views.
 */
public final class FragmentCompanyMainWorkbenchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * The header child is wrapped in its own binding class, so its inner views are reached through
   * that object's fields rather than looked up in this class.
   */
  @NonNull
  public final ItemHeaderCompanyMainWorkbenchBinding include;

  /**
   * include2 through include5 share one binding class, so each wraps a separate copy of the same
   * item layout, found under four consecutive IDs in bind.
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
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final SwipeRefreshLayout refreshLayout2;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView50;

  /**
   * Only assigns references and checks nothing itself. The non-null promise on each field comes
   * from bind, which throws before calling this constructor if any lookup fails.
   */
  public FragmentCompanyMainWorkbenchBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ItemHeaderCompanyMainWorkbenchBinding include, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ItemCommonMainWorkbenchListBinding include2,
      @NonNull ItemCommonMainWorkbenchListBinding include3,
      @NonNull ItemCommonMainWorkbenchListBinding include4,
      @NonNull ItemCommonMainWorkbenchListBinding include5, @NonNull View line, @NonNull View line2,
      @NonNull PieChart pieChart, @NonNull SwipeRefreshLayout refreshLayout2,
      @NonNull TextView textView29, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView40, @NonNull TextView textView43, @NonNull TextView textView44,
      @NonNull TextView textView45, @NonNull TextView textView46, @NonNull TextView textView47,
      @NonNull TextView textView50) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.include = include;
    this.include2 = include2;
    this.include3 = include3;
    this.include4 = include4;
    this.include5 = include5;
    this.line = line;
    this.line2 = line2;
    this.pieChart = pieChart;
    this.refreshLayout2 = refreshLayout2;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textView36 = textView36;
    this.textView38 = textView38;
    this.textView40 = textView40;
    this.textView43 = textView43;
    this.textView45 = textView45;
    this.textView47 = textView47;
    this.textView50 = textView50;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, already cast to RelativeLayout. After the
    // one-argument inflate it has no parent, so the caller must place it in a hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentCompanyMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyMainWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so the parent is used only to build the root's
    // layout params. LayoutInflater returns the parent rather than the inflated root when asked to
    // attach, and bind needs the root itself, so adding is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_company_main_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same tree whether or not it was added to
    // parent.
    return bind(root);
  }

  /**
   * Searches within rootView for each child, so a view with a matching ID elsewhere in the window
   * does not satisfy a lookup here.
   */
  @NonNull
  public static FragmentCompanyMainWorkbenchBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block is the only failure exit. Each failed lookup breaks out with id still
    // holding the ID just tried, and only a complete set of views reaches the return inside the
    // block. For example, if the lookup for constraintLayout3 returns null, control skips all
    // later lookups and id keeps the value assigned just before that lookup.
    missingId: {
      id = 2131296542;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296543;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131296563;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131296564;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131296712;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header binding is built as soon as its container is found, so the header's inner
      // lookups run before the remaining outer ones.
      ItemHeaderCompanyMainWorkbenchBinding binding_include =
          ItemHeaderCompanyMainWorkbenchBinding.bind(include);

      id = 2131296829;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131296830;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131296845;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include2 =
          ItemCommonMainWorkbenchListBinding.bind(include2);

      id = 2131296846;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include3 =
          ItemCommonMainWorkbenchListBinding.bind(include3);

      id = 2131296847;
      View include4 = ViewBindings.findChildViewById(rootView, id);
      if (include4 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include4 =
          ItemCommonMainWorkbenchListBinding.bind(include4);

      id = 2131296848;
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      ItemCommonMainWorkbenchListBinding binding_include5 =
          ItemCommonMainWorkbenchListBinding.bind(include5);

      id = 2131296907;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131296908;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = 2131297060;
      // The lookup result is typed only by this assignment. If the layout held a different view
      // type under this ID, this line would throw ClassCastException rather than the missing-view
      // error below. The same holds for every typed lookup in this method.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = 2131297309;
      SwipeRefreshLayout refreshLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout2 == null) {
        break missingId;
      }

      id = 2131297424;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = 2131297425;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = 2131297487;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = 2131297488;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = 2131297489;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = 2131297493;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = 2131297494;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = 2131297495;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = 2131297701;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = 2131297737;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = 2131297738;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = 2131297813;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = 2131297816;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = 2131297819;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = 2131297822;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = 2131297824;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The cast assumes the layout's root
      // element is a RelativeLayout; any other root fails here with ClassCastException.
      return new FragmentCompanyMainWorkbenchBinding((RelativeLayout) rootView, constraintLayout,
          constraintLayout2, constraintLayout3, constraintLayout4, binding_include, imageView3,
          imageView4, binding_include2, binding_include3, binding_include4, binding_include5, line,
          line2, pieChart, refreshLayout2, textView29, textView31, textView32, textView33,
          textView34, textView35, textView36, textView37, textView38, textView40, textView43,
          textView44, textView45, textView46, textView47, textView50);
    }
    // Turns the failing numeric ID back into its resource name for the message. getResourceName
    // throws Resources.NotFoundException if the ID has no name, which would replace this
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that guards against layout
    // mismatches must catch this type, not an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
