/*
 * Binds one renewal_quote_row: a LinearLayout root holding a CardView with a container for the
 * vendor logo, name, total, renewal status, rewards text and an action button. inflate loads the
 * row and passes it to bind. bind checks the eight ids from the card inward and throws a
 * NullPointerException naming the first one that is absent. Each inflate call produces a fresh row
 * with its own fields, so one binding covers exactly one inflated row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of renewal_quote_row: the renewal quote of the current insurer. bind fails with the id of the first view that
 * is missing.
 */
public final class RenewalQuoteRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this and the root are kept: getRoot returns the outer LinearLayout, while card is the
   * CardView found below it.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView imgVendorLogo;

  @NonNull
  public final TextView txtVendorName;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtRenewalStatus;

  /**
   * Unlike its txt-prefixed neighbours, this name follows its renewal_rewards id.
   */
  @NonNull
  public final TextView renewalRewards;

  @NonNull
  public final Button btnAction;

  private RenewalQuoteRowBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card,
      @NonNull LinearLayout mainContainer,
      @NonNull ImageView imgVendorLogo,
      @NonNull TextView txtVendorName,
      @NonNull TextView txtTotal,
      @NonNull TextView txtRenewalStatus,
      @NonNull TextView renewalRewards,
      @NonNull Button btnAction) {
    this.rootView = rootView;
    this.card = card;
    this.mainContainer = mainContainer;
    this.imgVendorLogo = imgVendorLogo;
    this.txtVendorName = txtVendorName;
    this.txtTotal = txtTotal;
    this.txtRenewalStatus = txtRenewalStatus;
    this.renewalRewards = renewalRewards;
    this.btnAction = btnAction;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalQuoteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalQuoteRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, the row is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.renewal_quote_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalQuoteRowBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id currently being looked up; a break leaves it pointing at the missing view
    // for the message after the block.
    missingId: {
      // Lookups run card, main_container, logo, name, total, status, rewards, button. If card and
      // btn_action are both absent, the message names card.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.img_vendor_logo;
      ImageView imgVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgVendorLogo == null) {
        break missingId;
      }

      id = R.id.txt_vendor_name;
      TextView txtVendorName = ViewBindings.findChildViewById(rootView, id);
      if (txtVendorName == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txt_renewal_status;
      TextView txtRenewalStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewalStatus == null) {
        break missingId;
      }

      id = R.id.renewal_rewards;
      TextView renewalRewards = ViewBindings.findChildViewById(rootView, id);
      if (renewalRewards == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a layout with a different root fails with
      // ClassCastException rather than a missing-view message.
      return new RenewalQuoteRowBinding((LinearLayout) rootView, card, mainContainer, imgVendorLogo, txtVendorName, txtTotal, txtRenewalStatus, renewalRewards, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
