/*
 * Holds typed references to the views of one deal card. Both inflate methods end in bind. bind
 * checks ten ids in a fixed order and throws a NullPointerException naming the first missing one,
 * so an instance exists only when every view was found. Seven of the ten children are TextViews,
 * two are ImageViews and one is an AppCompatButton.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for deal_item: the card of a deal offered on the quotes screens (product, reward,
 * number, target, description, validity and product type), with close and accept buttons.
 */
public final class DealItemBinding {
  /**
   * The view given to bind, cast to LinearLayout, which throws ClassCastException if the card's
   * root has another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProduct;

  @NonNull
  public final ImageView imageViewComboDeal;

  /**
   * An ImageView, not a button class. Because bind requires that type, changing the layout to a
   * Button under the same id throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView txtProductType;

  @NonNull
  public final TextView txtDealNumber;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtTarget;

  @NonNull
  public final TextView txtValidity;

  /**
   * Typed as AppCompatButton, so bind casts the view under btn_accept to that class and throws
   * ClassCastException if the inflated view is not one.
   */
  @NonNull
  public final AppCompatButton btnAccept;

  private DealItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtProduct,
      @NonNull ImageView imageViewComboDeal, @NonNull ImageView btnClose,
      @NonNull TextView txtProductType, @NonNull TextView txtDealNumber,
      @NonNull TextView txtDescription, @NonNull TextView txtReward, @NonNull TextView txtTarget,
      @NonNull TextView txtValidity, @NonNull AppCompatButton btnAccept) {
    this.rootView = rootView;
    this.txtProduct = txtProduct;
    this.imageViewComboDeal = imageViewComboDeal;
    this.btnClose = btnClose;
    this.txtProductType = txtProductType;
    this.txtDealNumber = txtDealNumber;
    this.txtDescription = txtDescription;
    this.txtReward = txtReward;
    this.txtTarget = txtTarget;
    this.txtValidity = txtValidity;
    this.btnAccept = btnAccept;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the card. Attaching is done afterwards with addView, so the
    // returned binding always wraps the card's own root.
    View root = inflater.inflate(R.layout.deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids use snake_case while fields use camelCase: for example txt_product maps to
      // txtProduct. Searching the layout for a field name will not find its id.
      id = R.id.txt_product;
      TextView txtProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtProduct == null) {
        break missingId;
      }

      id = R.id.image_view_combo_deal;
      ImageView imageViewComboDeal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComboDeal == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txt_product_type;
      TextView txtProductType = ViewBindings.findChildViewById(rootView, id);
      if (txtProductType == null) {
        break missingId;
      }

      id = R.id.txt_deal_number;
      TextView txtDealNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDealNumber == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_reward;
      TextView txtReward = ViewBindings.findChildViewById(rootView, id);
      if (txtReward == null) {
        break missingId;
      }

      id = R.id.txt_target;
      TextView txtTarget = ViewBindings.findChildViewById(rootView, id);
      if (txtTarget == null) {
        break missingId;
      }

      id = R.id.txt_validity;
      TextView txtValidity = ViewBindings.findChildViewById(rootView, id);
      if (txtValidity == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // Arguments follow the constructor order. With seven TextViews among them, a swapped pair
      // compiles and silently shows text in the wrong view.
      return new DealItemBinding((LinearLayout) rootView, txtProduct, imageViewComboDeal, btnClose,
          txtProductType, txtDealNumber, txtDescription, txtReward, txtTarget, txtValidity,
          btnAccept);
    }
    // When getResourceName cannot resolve id, it throws Resources.NotFoundException instead of
    // producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
