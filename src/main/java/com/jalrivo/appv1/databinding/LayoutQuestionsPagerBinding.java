/*
 * Holds typed references to a layout with a scrolling root, a question image and text, and four
 * options, A to D. Each option has a container, an image and a text. Both inflate overloads
 * inflate layout_questions_pager and pass the root to bind. bind checks all fourteen children by
 * id in a fixed order and throws on the first one that is missing. The holder is built only when
 * every lookup succeeds, so all sixteen public fields can be used without null checks.
 */
package com.jalrivo.appv1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.jalrivo.appv1.R;

public final class LayoutQuestionsPagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as the private root that getRoot returns, because bind casts the root once and
   * passes it for both.
   */
  @NonNull
  public final NestedScrollView mainContainer;

  /**
   * Each option has three fields: its container, its image and its text. B, C and D repeat the
   * pattern of A.
   */
  @NonNull
  public final RelativeLayout optACont;

  @NonNull
  public final ImageView optAImage;

  @NonNull
  public final TextView optATxt;

  @NonNull
  public final RelativeLayout optBCont;

  @NonNull
  public final ImageView optBImage;

  @NonNull
  public final TextView optBTxt;

  @NonNull
  public final RelativeLayout optCCont;

  @NonNull
  public final ImageView optCImage;

  @NonNull
  public final TextView optCTxt;

  @NonNull
  public final RelativeLayout optDCont;

  @NonNull
  public final ImageView optDImage;

  @NonNull
  public final TextView optDTxt;

  @NonNull
  public final ImageView questionImg;

  @NonNull
  public final TextView questionTxt;

  /**
   * Many neighbouring parameters share a type, so a swapped pair would still compile but bind the
   * wrong views. The call in bind must keep this order.
   */
  private LayoutQuestionsPagerBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView mainContainer, @NonNull RelativeLayout optACont,
      @NonNull ImageView optAImage, @NonNull TextView optATxt, @NonNull RelativeLayout optBCont,
      @NonNull ImageView optBImage, @NonNull TextView optBTxt, @NonNull RelativeLayout optCCont,
      @NonNull ImageView optCImage, @NonNull TextView optCTxt, @NonNull RelativeLayout optDCont,
      @NonNull ImageView optDImage, @NonNull TextView optDTxt, @NonNull ImageView questionImg,
      @NonNull TextView questionTxt) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.optACont = optACont;
    this.optAImage = optAImage;
    this.optATxt = optATxt;
    this.optBCont = optBCont;
    this.optBImage = optBImage;
    this.optBTxt = optBTxt;
    this.optCCont = optCCont;
    this.optCImage = optCImage;
    this.optCTxt = optCTxt;
    this.optDCont = optDCont;
    this.optDImage = optDImage;
    this.optDTxt = optDTxt;
    this.questionImg = questionImg;
    this.questionTxt = questionTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater gives the root no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is set, the root is added by
    // hand below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.layout_questions_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionsPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root must be a NestedScrollView, or this cast throws a ClassCastException before any
      // child lookup.
      NestedScrollView mainContainer = (NestedScrollView) rootView;

      // Resource ids keep the underscores from the XML, such as optA_Cont, while the fields drop
      // them, such as optACont. Search by the id name when renaming either one.
      id = R.id.optA_Cont;
      // The return type is inferred from the variable. A view with this id that is not a carbon
      // RelativeLayout throws a ClassCastException here rather than the missing-view error.
      RelativeLayout optACont = ViewBindings.findChildViewById(rootView, id);
      if (optACont == null) {
        break missingId;
      }

      id = R.id.optA_image;
      ImageView optAImage = ViewBindings.findChildViewById(rootView, id);
      if (optAImage == null) {
        break missingId;
      }

      id = R.id.optA_Txt;
      TextView optATxt = ViewBindings.findChildViewById(rootView, id);
      if (optATxt == null) {
        break missingId;
      }

      id = R.id.optB_Cont;
      RelativeLayout optBCont = ViewBindings.findChildViewById(rootView, id);
      if (optBCont == null) {
        break missingId;
      }

      id = R.id.optB_image;
      ImageView optBImage = ViewBindings.findChildViewById(rootView, id);
      if (optBImage == null) {
        break missingId;
      }

      id = R.id.optB_Txt;
      TextView optBTxt = ViewBindings.findChildViewById(rootView, id);
      if (optBTxt == null) {
        break missingId;
      }

      id = R.id.optC_Cont;
      RelativeLayout optCCont = ViewBindings.findChildViewById(rootView, id);
      if (optCCont == null) {
        break missingId;
      }

      // Lookups run from A to D, each as container, then image, then text. If optC_image is the
      // first view missing, the six views of A and B and optC_Cont were already found, and the
      // exception names optC_image.
      id = R.id.optC_image;
      ImageView optCImage = ViewBindings.findChildViewById(rootView, id);
      if (optCImage == null) {
        break missingId;
      }

      id = R.id.optC_Txt;
      TextView optCTxt = ViewBindings.findChildViewById(rootView, id);
      if (optCTxt == null) {
        break missingId;
      }

      id = R.id.optD_Cont;
      RelativeLayout optDCont = ViewBindings.findChildViewById(rootView, id);
      if (optDCont == null) {
        break missingId;
      }

      id = R.id.optD_image;
      ImageView optDImage = ViewBindings.findChildViewById(rootView, id);
      if (optDImage == null) {
        break missingId;
      }

      id = R.id.optD_Txt;
      TextView optDTxt = ViewBindings.findChildViewById(rootView, id);
      if (optDTxt == null) {
        break missingId;
      }

      // The question views are checked last. A layout missing both an option view and questionImg
      // reports only the option view.
      id = R.id.questionImg;
      ImageView questionImg = ViewBindings.findChildViewById(rootView, id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.questionTxt;
      TextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      return new LayoutQuestionsPagerBinding((NestedScrollView) rootView, mainContainer, optACont,
          optAImage, optATxt, optBCont, optBImage, optBTxt, optCCont, optCImage, optCTxt, optDCont,
          optDImage, optDTxt, questionImg, questionTxt);
    }
    // getResourceName gives the full name of the id left by the break, in the form
    // package:id/questionTxt, and the message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
