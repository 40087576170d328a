/*
 * Holds typed references to the views of the layout_video_category layout. inflate inflates the
 * layout and passes the root to bind. bind can also be used on its own with an already inflated
 * view. It fetches image, nextIcon and titleTxt by id in that order and throws on the first one
 * not found. The root serves as both the container field and the value getRoot returns, so all
 * fields are set together and never null.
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

public final class LayoutVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, filled by the single root cast in bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView titleTxt;

  /**
   * The constructor is private, so a holder only comes from bind once all of its lookups have
   * succeeded.
   */
  private LayoutVideoCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView image, @NonNull ImageView nextIcon,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.nextIcon = nextIcon;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching happens through addView below. So
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root must be a carbon RelativeLayout, or this cast throws before any child is
      // searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      // The type is inferred from the variable. A view with this id that is not a carbon TextView
      // throws a ClassCastException rather than the missing-view error.
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new LayoutVideoCategoryBinding((RelativeLayout) rootView, container, image, nextIcon,
          titleTxt);
    }
    // id holds the first id not found. For a layout lacking only titleTxt, the message ends in
    // package:id/titleTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
