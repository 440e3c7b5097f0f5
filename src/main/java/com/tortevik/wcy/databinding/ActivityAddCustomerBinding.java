/*
 * Binds the views of one form layout whose top view is a ConstraintLayout, giving fixed typed
 * references to its button, label groups, lists, text views and a plain view. inflate builds the
 * layout and hands its root to bind. bind resolves each view by id in turn and creates the binding
 * only once all are found. If any is missing, it throws with the resource name of the first gap.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;

/**
 * Fields are final and filled once from bind's lookups, so they always refer to views inside
 * rootView.
 */
public final class ActivityAddCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LabelsView labelsFirst;

  @NonNull
  public final LabelsView labelsSecond;

  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final AppCompatTextView textViewOne;

  @NonNull
  public final AppCompatTextView textViewTwo;

  @NonNull
  public final AppCompatTextView textViewThree;

  /**
   * Typed only as View, so the binding makes no assumption about what widget class carries this
   * id.
   */
  @NonNull
  public final View view;

  /**
   * Copies references only; all validation happens in bind before this is called.
   */
  public ActivityAddCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull LabelsView labelsFirst,
      @NonNull LabelsView labelsSecond, @NonNull LinearLayout linearLayoutFirst,
      @NonNull LinearLayout linearLayoutSecond, @NonNull RecyclerView recyclerViewFirst,
      @NonNull RecyclerView recyclerViewSecond, @NonNull AppCompatTextView textViewOne,
      @NonNull AppCompatTextView textViewTwo, @NonNull AppCompatTextView textViewThree,
      @NonNull AppCompatTextView textView2, @NonNull View view) {
    this.rootView = rootView;
    this.button = button;
    this.labelsFirst = labelsFirst;
    this.labelsSecond = labelsSecond;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving placement and layout parameters to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose, so root is the inflated layout itself and can be bound,
    // even when the parent is used for layout parameters.
    View root = inflater.inflate(2131492895, parent, false);
    // A true flag with a null parent throws from addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The break records which lookup failed: id always holds the view being searched for, so after
    // a break it names the first missing view in this order.
    missingId: {
      id = 2131296461;
      // Each result is typed by the local variable; a view with the right id but an incompatible
      // class fails with ClassCastException, not with the missing-view message.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296959;
      LabelsView labelsFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelsFirst == null) {
        break missingId;
      }

      id = 2131296960;
      LabelsView labelsSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelsSecond == null) {
        break missingId;
      }

      id = 2131297022;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = 2131297025;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = 2131297280;
      RecyclerView recyclerViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFirst == null) {
        break missingId;
      }

      id = 2131297282;
      RecyclerView recyclerViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecond == null) {
        break missingId;
      }

      id = 2131297521;
      AppCompatTextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131297540;
      AppCompatTextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131297935;
      AppCompatTextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = 2131298027;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298271;
      // Any widget type with this id satisfies the lookup, since only View is required.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the remaining views were
      // already checked for null.
      return new ActivityAddCustomerBinding((ConstraintLayout) rootView, button, labelsFirst,
          labelsSecond, linearLayoutFirst, linearLayoutSecond, recyclerViewFirst,
          recyclerViewSecond, textViewOne, textViewTwo, textViewThree, textView2, view);
    }
    // Resolves the stored id to its readable resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
