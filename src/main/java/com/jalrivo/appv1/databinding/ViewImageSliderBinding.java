/*
 * Holds typed references to the views of the view_image_slider layout: a ViewPager2 and a row that
 * holds dots, under a ConstraintLayout root. inflate inflates the layout and passes the root to
 * bind. bind can also wrap an existing view. It looks up dotsContainer and then viewPager and
 * throws on the first one missing. The root is cast only once both are found, so a wrong root type
 * surfaces only after the lookups succeed.
 */
package com.jalrivo.appv1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrivo.appv1.R;

public final class ViewImageSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the platform LinearLayout, not a carbon one, so the view under this id must be an
   * android.widget.LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewImageSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsContainer = dotsContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching happens through addView below. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dotsContainer;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after both lookups, so a root of another type
      // throws a ClassCastException rather than the missing-view error.
      return new ViewImageSliderBinding((ConstraintLayout) rootView, dotsContainer, viewPager);
    }
    // If dotsContainer is found but viewPager is not, the message names package:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
