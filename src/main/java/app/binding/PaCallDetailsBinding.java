/*
 * Wires the pa_call_details tree into final fields: five nested bindings for the header, summary,
 * thumbnail, insuranceCard and footer sections, plus plain TextViews, LinearLayouts and Buttons.
 * inflate builds the tree detached and passes the root to bind, which searches children by id in
 * one fixed sequence inside a labeled block. For each nested section it finds the section's root
 * view, then hands that view to the nested type's bind. The first missing id throws a
 * NullPointerException with its resource name. An exception from a nested bind leaves this method
 * unchanged, so the binding is built whole or not at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for pa_call_details: the personal accident proposal or policy screen (PACallDetailsActivity) with its insurer, premium, customer, commission and action sections.
 */
public final class PaCallDetailsBinding {
  /**
   * Private root returned by getRoot; bind casts it to LinearLayout only after every lookup and
   * nested bind has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: the header's children are reached through it, and it is built by
   * ArpHeaderBinding.bind from the view under R.id.header.
   */
  @NonNull
  public final ArpHeaderBinding header;

  /**
   * summary and thumbnail are nested bindings of types EmptyViewBinding and
   * PlaceholderTextBinding; go by these types, not the field names, when finding the layout each
   * wraps.
   */
  @NonNull
  public final EmptyViewBinding summary;

  @NonNull
  public final PlaceholderTextBinding thumbnail;

  /**
   * Nested binding built by InsuranceCardBinding.bind from the view under R.id.insuranceCard.
   */
  @NonNull
  public final InsuranceCardBinding insuranceCard;

  @NonNull
  public final TextView warningView;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView errorView;

  /**
   * Nested binding built by RewardPointsFooterBinding.bind; its lookup sits mid-sequence, between
   * errorView and customerDetailsHeaderLayout.
   */
  @NonNull
  public final RewardPointsFooterBinding footer;

  @NonNull
  public final LinearLayout customerDetailsHeaderLayout;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView memoView;

  @NonNull
  public final TextView occupationView;

  @NonNull
  public final TextView incomeView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView taxView;

  /**
   * heightParent and heightView are separate required lookups, as are weightParent and weightView,
   * so the layout must keep all four ids.
   */
  @NonNull
  public final LinearLayout heightParent;

  @NonNull
  public final TextView heightView;

  @NonNull
  public final LinearLayout weightParent;

  @NonNull
  public final TextView weightView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView sectionNote;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * labelView through shippingView are Buttons despite their names. bind casts each found view to
   * Button, so changing one to a plain TextView in the layout gives ClassCastException at bind,
   * not a missing-id error.
   */
  @NonNull
  public final Button labelView;

  @NonNull
  public final Button codeView;

  @NonNull
  public final Button balanceView;

  @NonNull
  public final Button discountView;

  @NonNull
  public final Button shippingView;

  /**
   * Pure field copy. Argument positions must match bind's call exactly, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private PaCallDetailsBinding(@NonNull LinearLayout rootView, @NonNull ArpHeaderBinding header, @NonNull EmptyViewBinding summary, @NonNull PlaceholderTextBinding thumbnail, @NonNull InsuranceCardBinding insuranceCard, @NonNull TextView warningView, @NonNull LinearLayout rowThree, @NonNull TextView sectionTitle, @NonNull TextView dateView, @NonNull TextView errorView, @NonNull RewardPointsFooterBinding footer, @NonNull LinearLayout customerDetailsHeaderLayout, @NonNull LinearLayout rowOne, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView nameView, @NonNull TextView hintView, @NonNull TextView memoView, @NonNull TextView occupationView, @NonNull TextView incomeView, @NonNull TextView totalView, @NonNull TextView taxView, @NonNull LinearLayout heightParent, @NonNull TextView heightView, @NonNull LinearLayout weightParent, @NonNull TextView weightView, @NonNull LinearLayout detailLayout, @NonNull TextView sectionNote, @NonNull LinearLayout extraLayout, @NonNull LinearLayout actionsLayout, @NonNull Button labelView, @NonNull Button codeView, @NonNull Button balanceView, @NonNull Button discountView, @NonNull Button shippingView) {
    this.rootView = rootView;
    this.header = header;
    this.summary = summary;
    this.thumbnail = thumbnail;
    this.insuranceCard = insuranceCard;
    this.warningView = warningView;
    this.rowThree = rowThree;
    this.sectionTitle = sectionTitle;
    this.dateView = dateView;
    this.errorView = errorView;
    this.footer = footer;
    this.customerDetailsHeaderLayout = customerDetailsHeaderLayout;
    this.rowOne = rowOne;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.nameView = nameView;
    this.hintView = hintView;
    this.memoView = memoView;
    this.occupationView = occupationView;
    this.incomeView = incomeView;
    this.totalView = totalView;
    this.taxView = taxView;
    this.heightParent = heightParent;
    this.heightView = heightView;
    this.weightParent = weightParent;
    this.weightView = weightView;
    this.detailLayout = detailLayout;
    this.sectionNote = sectionNote;
    this.extraLayout = extraLayout;
    this.actionsLayout = actionsLayout;
    this.labelView = labelView;
    this.codeView = codeView;
    this.balanceView = balanceView;
    this.discountView = discountView;
    this.shippingView = shippingView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaCallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the screen root, which bind searches
    // below, rather than the parent.
    View root = inflater.inflate(R.layout.pa_call_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaCallDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is updated before every search, so a break leaves it naming the absent
    // view.
    missingId: {
      id = R.id.header;
      // The section's root is taken as a plain View because its class comes from the nested
      // layout; only the nested bind below depends on its contents.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs before the next id is set. If ArpHeaderBinding.bind throws, its exception leaves this
      // method directly and the code after the block is never reached.
      ArpHeaderBinding header = ArpHeaderBinding.bind(headerView);

      id = R.id.summary;
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }
      // Same pattern: the summary root must exist under R.id.summary, and EmptyViewBinding.bind
      // then decides whether its contents are acceptable.
      EmptyViewBinding summary = EmptyViewBinding.bind(summaryView);

      id = R.id.thumbnail;
      View thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }
      // PlaceholderTextBinding is built from the view under R.id.thumbnail; the checks after this
      // one run only if it returns.
      PlaceholderTextBinding thumbnail = PlaceholderTextBinding.bind(thumbnailView);

      id = R.id.insuranceCard;
      View insuranceCardView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardView == null) {
        break missingId;
      }
      // Fourth nested binding; a failure here stops the search before warningView and every later
      // view.
      InsuranceCardBinding insuranceCard = InsuranceCardBinding.bind(insuranceCardView);

      id = R.id.warningView;
      // The TextView local type casts the match, so a different widget under this id throws
      // ClassCastException rather than breaking out.
      TextView warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // The footer is bound mid-sequence, so a footer whose nested bind throws stops the checks
      // for customerDetailsHeaderLayout and every view after it.
      RewardPointsFooterBinding footer = RewardPointsFooterBinding.bind(footerView);

      id = R.id.customerDetailsHeaderLayout;
      LinearLayout customerDetailsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rowOne;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.memoView;
      TextView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      id = R.id.occupationView;
      TextView occupationView = ViewBindings.findChildViewById(rootView, id);
      if (occupationView == null) {
        break missingId;
      }

      id = R.id.incomeView;
      TextView incomeView = ViewBindings.findChildViewById(rootView, id);
      if (incomeView == null) {
        break missingId;
      }

      id = R.id.totalView;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.taxView;
      TextView taxView = ViewBindings.findChildViewById(rootView, id);
      if (taxView == null) {
        break missingId;
      }

      // Order matters for reporting. If both heightParent and weightView are missing, the error
      // names heightParent, because it is searched first.
      id = R.id.heightParent;
      LinearLayout heightParent = ViewBindings.findChildViewById(rootView, id);
      if (heightParent == null) {
        break missingId;
      }

      id = R.id.heightView;
      TextView heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      id = R.id.weightParent;
      LinearLayout weightParent = ViewBindings.findChildViewById(rootView, id);
      if (weightParent == null) {
        break missingId;
      }

      id = R.id.weightView;
      TextView weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.sectionNote;
      TextView sectionNote = ViewBindings.findChildViewById(rootView, id);
      if (sectionNote == null) {
        break missingId;
      }

      id = R.id.extraLayout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.labelView;
      // First of the Button lookups; from here to shippingView the local type forces a Button cast
      // on each match.
      Button labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.codeView;
      Button codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.balanceView;
      Button balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.discountView;
      Button discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.shippingView;
      Button shippingView = ViewBindings.findChildViewById(rootView, id);
      if (shippingView == null) {
        break missingId;
      }

      // Every id was found and every nested binding built; only now is the root cast to
      // LinearLayout.
      return new PaCallDetailsBinding((LinearLayout) rootView, header, summary, thumbnail, insuranceCard, warningView, rowThree, sectionTitle, dateView, errorView, footer, customerDetailsHeaderLayout, rowOne, titleView, subtitleView, nameView, hintView, memoView, occupationView, incomeView, totalView, taxView, heightParent, heightView, weightParent, weightView, detailLayout, sectionNote, extraLayout, actionsLayout, labelView, codeView, balanceView, discountView, shippingView);
    }
    // Turns the id left by the failing break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
