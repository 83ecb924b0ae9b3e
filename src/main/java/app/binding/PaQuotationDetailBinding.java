/*
 * Turns the inflated pa_quotation_detail view tree into typed references. inflate builds the tree
 * from the layout and passes it to bind. bind looks up each required child by id in a fixed order
 * and builds the instance only once all of them are found. The included birth-date row is wrapped
 * in its own ItemRowBinding, so its inner views are reached through birthDateRow. A missing child
 * ends binding with a NullPointerException naming that id, so a caller never receives a partly
 * filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for pa_quotation_detail: the first tab of a personal-accident quotation (PaQuotationDetailFragment): insurer, plan, premium, sum insured, the proposer's age and the reward points.
 */
public final class PaQuotationDetailBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns the RelativeLayout that
   * bind cast from the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vendorLogo;

  @NonNull
  public final TextView vendorNameText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView totalPremiumText;

  @NonNull
  public final TextView sumInsuredText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ItemRowBinding birthDateRow;

  @NonNull
  public final TextView rewardText;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already been checked against null.
   */
  private PaQuotationDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vendorLogo, @NonNull TextView vendorNameText, @NonNull TextView planNameText, @NonNull TextView totalPremiumText, @NonNull TextView sumInsuredText, @NonNull TextView headerText, @NonNull ItemRowBinding birthDateRow, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.vendorLogo = vendorLogo;
    this.vendorNameText = vendorNameText;
    this.planNameText = planNameText;
    this.totalPremiumText = totalPremiumText;
    this.sumInsuredText = sumInsuredText;
    this.headerText = headerText;
    this.birthDateRow = birthDateRow;
    this.rewardText = rewardText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaQuotationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaQuotationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout parameters. Attaching is done by hand below so that bind receives the inflated layout
    // itself rather than the parent. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.pa_quotation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaQuotationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. The label shares its name with the String declared after the block, which Java
    // allows because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.vendorLogo;
      ImageView vendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (vendorLogo == null) {
        break missingId;
      }

      id = R.id.vendorNameText;
      TextView vendorNameText = ViewBindings.findChildViewById(rootView, id);
      if (vendorNameText == null) {
        break missingId;
      }

      id = R.id.planNameText;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.totalPremiumText;
      TextView totalPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (totalPremiumText == null) {
        break missingId;
      }

      id = R.id.sumInsuredText;
      TextView sumInsuredText = ViewBindings.findChildViewById(rootView, id);
      if (sumInsuredText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.birthDateRow;
      // Found as a plain View because it is the root of an included layout; ItemRowBinding.bind
      // then resolves that layout's own children.
      View birthDateRowView = ViewBindings.findChildViewById(rootView, id);
      if (birthDateRowView == null) {
        break missingId;
      }
      ItemRowBinding birthDateRow = ItemRowBinding.bind(birthDateRowView);

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new PaQuotationDetailBinding((RelativeLayout) rootView, vendorLogo, vendorNameText, planNameText, totalPremiumText, sumInsuredText, headerText, birthDateRow, rewardText);
    }
    // Example: if vendorLogo is present but vendorNameText is absent, id still holds
    // R.id.vendorNameText. getResourceName then gives its full package:id/entry name, which ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
