/*
 * Holds typed references to the views of the layout_syllabus layout. Both inflate overloads
 * inflate the layout and then call bind. bind can also wrap a view inflated elsewhere. It checks
 * for image, nextIcon and titleTxt in that order and throws at the first absent one, naming its
 * id. A holder therefore exists only with every field set, and the fields never change afterward.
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

public final class LayoutSyllabusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView titleTxt;

  private LayoutSyllabusBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutSyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the inflater applies no layout params from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached in every case and added with addView only when asked. Asking
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_syllabus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSyllabusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Casting first means a root that is not a carbon RelativeLayout fails before any lookup
      // runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Each step sets id before it searches. If image exists but nextIcon does not, the break
      // leaves id as R.id.nextIcon for the message below.
      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new LayoutSyllabusBinding((RelativeLayout) rootView, container, image, nextIcon,
          titleTxt);
    }
    // The message uses the full resource name, in the form package:id/nextIcon, rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
