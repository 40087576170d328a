/*
 * Holds typed references to the views of the layout_preview_videos layout. inflate inflates the
 * layout and always hands the root to bind. bind can also wrap an existing view. It looks up
 * image, lockImg and titleTxt in that order and stops at the first one that is absent, throwing an
 * exception that names its id. A holder exists only when all three are present, so its fields need
 * no null checks.
 */
package com.jalrivo.appv1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.jalrivo.appv1.R;

public final class LayoutPreviewVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final TextView titleTxt;

  private LayoutPreviewVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView image, @NonNull ImageView lockImg,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.lockImg = lockImg;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from its XML attributes here, because there is no parent to
    // generate them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the root is added with addView instead. A
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_preview_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewVideosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root must be a carbon RelativeLayout, or this cast throws before the lookups start.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lockImg;
      // findChildViewById infers its return type from the variable. A view with this id that is
      // not a carbon ImageView fails with a ClassCastException here, not with the missing-view
      // error.
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new LayoutPreviewVideosBinding((RelativeLayout) rootView, container, image, lockImg,
          titleTxt);
    }
    // If image is found but lockImg is not, id is still R.id.lockImg when the block is left, and
    // the message names it as package:id/lockImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
