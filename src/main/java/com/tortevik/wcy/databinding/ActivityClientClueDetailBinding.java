/*
 * Binds the client clue detail screen, whose root is a CoordinatorLayout holding a
 * ConstraintLayout content area, a ViewPager with a pager indicator, a RecyclerView and several
 * frames, text and image views. inflate builds the tree from activity_client_clue_detail and
 * passes the root to bind. bind looks up each required child in a fixed order and hands them to
 * the constructor, which stores them in public final fields. If any lookup returns null, bind
 * stops and throws a NullPointerException naming the missing resource, so every field of a binding
 * returned by bind is non-null.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortevik.module_common.widget.MoreIconDynamicPagerIndicator;
import com.tortevik.wcy.R;

public final class ActivityClientClueDetailBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the passed root to CoordinatorLayout, so the layout's
     * top element must be one or bind fails with a ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final FrameLayout frameLayout5;

    /**
     * ConstraintLayout Group, a helper that sets the visibility of the views it references
     * together. bind finds it by id like any other child.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Indicator widget from the common module, required by bind alongside viewPager. This class
     * only finds it and does not connect it to viewPager.
     */
    @NonNull
    public final MoreIconDynamicPagerIndicator pagerIndicator;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final AppCompatTextView textView5;

    @NonNull
    public final AppCompatTextView textView6;

    @NonNull
    public final View dividerView1;

    /**
     * ViewPager that bind requires. This class only finds it and sets up no adapter.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final View dividerView2;

    /**
     * Parameters arrive in bind's lookup order. The constructor only assigns them and runs no
     * checks, so a direct caller must pass real views.
     */
    public ActivityClientClueDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Barrier bottom_barrier, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2,
            @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4,
            @NonNull FrameLayout frameLayout5, @NonNull Group group,
            @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
            @NonNull AppCompatImageView imageView3, @NonNull LinearLayout linearLayout1,
            @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView,
            @NonNull MoreIconDynamicPagerIndicator pagerIndicator,
            @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
            @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
            @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
            @NonNull View dividerView1, @NonNull ViewPager viewPager,
            @NonNull View dividerView2) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.frameLayout5 = frameLayout5;
        this.group = group;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.recyclerView = recyclerView;
        this.pagerIndicator = pagerIndicator;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.dividerView1 = dividerView1;
        this.viewPager = viewPager;
        this.dividerView2 = dividerView2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClientClueDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClientClueDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the call returns the layout root rather than the
        // parent. Attaching is then done with addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_client_clue_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClientClueDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Each step writes id before searching, so a break leaves id set to the first missing
        // view. Because lookups follow this order, a layout lacking both bottom_barrier and
        // viewPager reports bottom_barrier.
        missingId: {
            id = R.id.bottom_barrier;
            // Barrier is a ConstraintLayout helper view, so findChildViewById finds it by id like
            // an ordinary child, and bind fails if it is absent.
            Barrier bottom_barrier = ViewBindings.findChildViewById(rootView, id);
            if (bottom_barrier == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Literal numeric ids are searched the same way as R.id constants. A failure here
            // reports whatever resource name that number resolves to.
            id = 2131296705;
            FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout1 == null) {
                break missingId;
            }

            id = 2131296706;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = R.id.frameLayout3;
            FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout3 == null) {
                break missingId;
            }

            id = R.id.frameLayout4;
            FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = R.id.frameLayout5;
            FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout5 == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.imageView1;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = 2131297290;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.pager_indicator;
            MoreIconDynamicPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.textView1;
            AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // The view found under view2 becomes dividerView1, and the later numeric-id view
            // becomes dividerView2, purely by position in the constructor call.
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = 2131298266;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeded, so a missing view is reported
            // before a wrong root type would be.
            return new ActivityClientClueDetailBinding((CoordinatorLayout) rootView,
                    bottom_barrier, contentLayout, frameLayout1, frameLayout2, frameLayout3,
                    frameLayout4, frameLayout5, group, imageView1, imageView2, imageView3,
                    linearLayout1, linearLayout2, recyclerView, pagerIndicator, textView1,
                    textView2, textView3, textView4, textView5, textView6, view2, viewPager,
                    view5);
        }
        // Reached only through a break. getResourceName turns the stored id into a
        // package:type/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
