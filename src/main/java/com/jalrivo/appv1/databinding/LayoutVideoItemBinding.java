/*
 * Holds typed references to the views of the layout_video_item layout, whose root is a carbon
 * LinearLayout. Both inflate overloads inflate the layout and hand the root to bind. bind can also
 * wrap an existing view. It looks up image, playVideoBtn and titleTxt in that order and throws on
 * the first that is missing, naming its id. A holder is returned only when all of them are found.
 */
package com.jalrivo.appv1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.Button;
import carbon.widget.ImageView;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import com.jalrivo.appv1.R;

public final class LayoutVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, because bind casts the root once and passes it as both arguments.
   */
  @NonNull
  public final LinearLayout courseContainer;

  @NonNull
  public final ImageView image;

  /**
   * This is carbon's Button type. A plain platform button under this id fails the lookup's type
   * check in bind.
   */
  @NonNull
  public final Button playVideoBtn;

  @NonNull
  public final TextView titleTxt;

  private LayoutVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseContainer, @NonNull ImageView image, @NonNull Button playVideoBtn,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.courseContainer = courseContainer;
    this.image = image;
    this.playVideoBtn = playVideoBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that below when requested. A null parent
    // with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.layout_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast is to carbon.widget.LinearLayout. A platform LinearLayout root that is not that
      // subclass throws a ClassCastException here, before any lookup.
      LinearLayout courseContainer = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playVideoBtn;
      // The inferred cast to carbon Button happens on assignment. A view with this id of another
      // type throws a ClassCastException rather than the missing-view error.
      Button playVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (playVideoBtn == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new LayoutVideoItemBinding((LinearLayout) rootView, courseContainer, image, playVideoBtn,
          titleTxt);
    }
    // If image is found but playVideoBtn is not, id is still R.id.playVideoBtn, and the message
    // names it as package:id/playVideoBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
