/*
 * Holds typed references to the views of the layout_wallet_item layout. inflate inflates the
 * layout and always ends in bind. bind can also wrap an existing view. It finds coinsImg, points
 * and redeemBtn by id in that order and throws on the first one missing. Unlike the holders with a
 * container field, the root is exposed only through getRoot, and it is cast only when the holder
 * is built.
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
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.jalrivo.appv1.R;

public final class LayoutWalletItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These three fields are all set in bind, never null, and never reassigned.
   */
  @NonNull
  public final ImageView coinsImg;

  @NonNull
  public final TextView points;

  @NonNull
  public final Button redeemBtn;

  private LayoutWalletItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coinsImg,
      @NonNull TextView points, @NonNull Button redeemBtn) {
    this.rootView = rootView;
    this.coinsImg = coinsImg;
    this.points = points;
    this.redeemBtn = redeemBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the inflater builds no layout params for the root from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so when requested. A null parent with a true
    // flag throws there.
    View root = inflater.inflate(R.layout.layout_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // No root cast comes before the lookups, so they run on any view, and the root type is
      // checked only at construction.
      id = R.id.coinsImg;
      ImageView coinsImg = ViewBindings.findChildViewById(rootView, id);
      if (coinsImg == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.redeemBtn;
      Button redeemBtn = ViewBindings.findChildViewById(rootView, id);
      if (redeemBtn == null) {
        break missingId;
      }

      // The root is cast only here, after all three children were found. A root that is not a
      // carbon RelativeLayout therefore shows up as a ClassCastException only when no view is
      // missing.
      return new LayoutWalletItemBinding((RelativeLayout) rootView, coinsImg, points, redeemBtn);
    }
    // If coinsImg and points exist but redeemBtn does not, the message names package:id/redeemBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
