/*
 * Gives typed access to the views of one screen layout, so callers reach each widget through a
 * field instead of looking it up by id. A caller either inflates the layout with inflate, which
 * ends in bind, or passes an already inflated root straight to bind. bind looks up every required
 * view in a fixed order and wraps the header view in its own CommonBaseHeaderBinding. The object
 * is built only if every lookup succeeds; otherwise bind throws and names the first id it could
 * not find. The view references are final and do not change once the binding exists.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.wcy.R;
import com.donkingliang.labels.LabelsView;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

/**
 * Every field points to a view inside rootView's tree, and all of them are set once in the
 * constructor.
 */
public final class ActivityAddCommunicateLogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LabelsView labelsFirst;

  @NonNull
  public final LabelsView labelsSecond;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Nested binding over the header view, so the header's own children are reached through it and
   * not through fields of this class.
   */
  @NonNull
  public final CommonBaseHeaderBinding headerBinding;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewEight;

  /**
   * Only stores the views it is given and does no lookup or check of its own, so these arguments
   * must already come from the tree under rootView, as bind ensures.
   */
  public ActivityAddCommunicateLogBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull LabelsView labelsFirst, @NonNull LabelsView labelsSecond,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout2, @NonNull NestedScrollView scrollView,
      @NonNull CommonBaseHeaderBinding headerBinding, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull TextView textViewFour, @NonNull TextView textViewFive, @NonNull TextView textViewSix,
      @NonNull TextView textView2, @NonNull TextView textViewSeven,
      @NonNull TextView textViewEight) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageView = imageView;
    this.labelsFirst = labelsFirst;
    this.labelsSecond = labelsSecond;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout2;
    this.headerBinding = headerBinding;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewSeven = textViewSeven;
    this.textViewEight = textViewEight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost view of the layout, which is the view a caller puts on screen or adds
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityAddCommunicateLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCommunicateLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // parameters; attaching separately below keeps root as the layout's own top view and not the
    // parent, which bind needs.
    View root = inflater.inflate(2131492894, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddCommunicateLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the failed view's id;
    // the search stops at the first failure, so when several views are missing only the earliest
    // in this order is reported.
    missingId: {
      id = 2131296423;
      // findChildViewById searches rootView's descendants and returns null, not an exception, when
      // nothing has that id, which is why each result is tested.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296624;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296925;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = 2131296992;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297243;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131297318;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297477;
      // Found as a plain View and bound separately below; CommonBaseHeaderBinding.bind checks the
      // header's own children, so a view missing inside the header is reported from there and not
      // through this block.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CommonBaseHeaderBinding headerBinding = CommonBaseHeaderBinding.bind(header);

      id = 2131297697;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131297710;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131297711;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = 2131297716;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = 2131297848;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = 2131297923;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = 2131297933;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297963;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = 2131298041;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's top view to be a
      // RelativeLayout, and any other type throws ClassCastException here.
      return new ActivityAddCommunicateLogBinding((RelativeLayout) rootView, button, editText,
          imageView, labelsFirst, labelsSecond, linearLayout, relativeLayout, relativeLayout2,
          scrollView, headerBinding, textViewOne, textViewTwo, textViewThree, textViewFour,
          textViewFive, textViewSix, textView2, textViewSeven, textViewEight);
    }
    // Turns the numeric id into its package:type/name resource name so the message tells which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly built or returned; the caller gets the exception instead of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
