/*
 * Holds typed, non-null references to the views of the health_call_details layout, so screen code
 * can fill texts and wire buttons without repeated lookups or casts. An instance comes either from
 * inflate, which inflates the layout and hands its root to bind, or from bind called directly on a
 * view inflated elsewhere. bind resolves each required id beneath the root in a fixed order and
 * throws on the first one that is absent, so a returned object never holds a missing view.
 * Sections that come from included layouts are exposed as their own binding objects. getRoot
 * supplies the view to put on screen, for example through setContentView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for health_call_details: the health proposal or policy screen (HealthCallDetailsActivity) with its vendor, premium, customer, bank, commission and action sections.
 */
public final class HealthCallDetailsBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot, and each public
   * field below is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found beneath the root by its own id, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * A binding object for an included section rather than a view. Its widgets are reached through
   * this object's fields, and it was built by ErrorTextBinding.bind on the view carrying this id.
   */
  @NonNull
  public final ErrorTextBinding errorLayout;

  /**
   * Bound the same way as errorLayout. bind sets no visibility, so choosing which of the error,
   * loading and details sections shows is left to the caller.
   */
  @NonNull
  public final LoadingProgressBinding loadingLayout;

  /**
   * The text and button fields are still bound one by one by id, so changing this container's
   * visibility leaves every field valid to write to.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Included vendor header, exposed as its own binding like errorLayout.
   */
  @NonNull
  public final VendorHeaderBinding vendorLayout;

  @NonNull
  public final TextView sumInsuredText;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final TextView netPremiumText;

  @NonNull
  public final TextView basicPremiumText;

  @NonNull
  public final TextView gstText;

  @NonNull
  public final LinearLayout customerDetailsHeaderLayout;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout panCardLayout;

  @NonNull
  public final TextView panCardText;

  @NonNull
  public final LinearLayout ckycLayout;

  @NonNull
  public final TextView ckycText;

  /**
   * Bound with no adapter or layout manager attached. The caller must set both before any member
   * rows can appear, because a RecyclerView lays out nothing without a LayoutManager.
   */
  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final LinearLayout bankDetailsLayout;

  @NonNull
  public final TextView accountHolderNameText;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView ifscCodeText;

  @NonNull
  public final TextView micrNumberText;

  /**
   * Included reward points row, wrapped in its own binding after its view is found by this id.
   */
  @NonNull
  public final RewardPointsRowBinding rewardPointsLayout;

  @NonNull
  public final TextView arpPointsText;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final TextView commissionAmountText;

  @NonNull
  public final TextView commissionStatusText;

  /**
   * Included toggle section. Its widgets are reached through ToggleOptionBinding, not through
   * lookups on this root.
   */
  @NonNull
  public final ToggleOptionBinding renewalOptionsLayout;

  @NonNull
  public final LinearLayout renewalActionsLayout;

  @NonNull
  public final Button renewalNoticeButton;

  @NonNull
  public final Button requestRenewalNoticeButton;

  /**
   * This container and renewalActionsLayout are always bound together, so every button field is
   * usable whichever container the caller chooses to show.
   */
  @NonNull
  public final LinearLayout quotationActionsLayout;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button paymentStatusButton;

  @NonNull
  public final Button requestPaymentLinkButton;

  @NonNull
  public final Button sendPaymentLinkButton;

  @NonNull
  public final Button sharePaymentLinkButton;

  /**
   * Private, so bind is the only way to build an instance, and every argument has therefore passed
   * a null check. It only stores references and performs no lookups.
   */
  private HealthCallDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLayout, @NonNull ErrorTextBinding errorLayout, @NonNull LoadingProgressBinding loadingLayout, @NonNull LinearLayout detailsLayout, @NonNull VendorHeaderBinding vendorLayout, @NonNull TextView sumInsuredText, @NonNull LinearLayout premiumLayout, @NonNull TextView netPremiumText, @NonNull TextView basicPremiumText, @NonNull TextView gstText, @NonNull LinearLayout customerDetailsHeaderLayout, @NonNull TextView customerNameText, @NonNull TextView mobileText, @NonNull TextView emailText, @NonNull TextView addressText, @NonNull LinearLayout panCardLayout, @NonNull TextView panCardText, @NonNull LinearLayout ckycLayout, @NonNull TextView ckycText, @NonNull RecyclerView membersRecyclerView, @NonNull LinearLayout bankDetailsLayout, @NonNull TextView accountHolderNameText, @NonNull TextView accountNumberText, @NonNull TextView accountTypeText, @NonNull TextView bankNameText, @NonNull TextView branchText, @NonNull TextView cityText, @NonNull TextView ifscCodeText, @NonNull TextView micrNumberText, @NonNull RewardPointsRowBinding rewardPointsLayout, @NonNull TextView arpPointsText, @NonNull LinearLayout commissionLayout, @NonNull TextView commissionAmountText, @NonNull TextView commissionStatusText, @NonNull ToggleOptionBinding renewalOptionsLayout, @NonNull LinearLayout renewalActionsLayout, @NonNull Button renewalNoticeButton, @NonNull Button requestRenewalNoticeButton, @NonNull LinearLayout quotationActionsLayout, @NonNull Button editButton, @NonNull Button paymentStatusButton, @NonNull Button requestPaymentLinkButton, @NonNull Button sendPaymentLinkButton, @NonNull Button sharePaymentLinkButton) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.detailsLayout = detailsLayout;
    this.vendorLayout = vendorLayout;
    this.sumInsuredText = sumInsuredText;
    this.premiumLayout = premiumLayout;
    this.netPremiumText = netPremiumText;
    this.basicPremiumText = basicPremiumText;
    this.gstText = gstText;
    this.customerDetailsHeaderLayout = customerDetailsHeaderLayout;
    this.customerNameText = customerNameText;
    this.mobileText = mobileText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.panCardLayout = panCardLayout;
    this.panCardText = panCardText;
    this.ckycLayout = ckycLayout;
    this.ckycText = ckycText;
    this.membersRecyclerView = membersRecyclerView;
    this.bankDetailsLayout = bankDetailsLayout;
    this.accountHolderNameText = accountHolderNameText;
    this.accountNumberText = accountNumberText;
    this.accountTypeText = accountTypeText;
    this.bankNameText = bankNameText;
    this.branchText = branchText;
    this.cityText = cityText;
    this.ifscCodeText = ifscCodeText;
    this.micrNumberText = micrNumberText;
    this.rewardPointsLayout = rewardPointsLayout;
    this.arpPointsText = arpPointsText;
    this.commissionLayout = commissionLayout;
    this.commissionAmountText = commissionAmountText;
    this.commissionStatusText = commissionStatusText;
    this.renewalOptionsLayout = renewalOptionsLayout;
    this.renewalActionsLayout = renewalActionsLayout;
    this.renewalNoticeButton = renewalNoticeButton;
    this.requestRenewalNoticeButton = requestRenewalNoticeButton;
    this.quotationActionsLayout = quotationActionsLayout;
    this.editButton = editButton;
    this.paymentStatusButton = paymentStatusButton;
    this.requestPaymentLinkButton = requestPaymentLinkButton;
    this.sendPaymentLinkButton = sendPaymentLinkButton;
    this.sharePaymentLinkButton = sharePaymentLinkButton;
  }

  /**
   * Returns the same view bind received, already cast to LinearLayout. The binding object is not
   * itself a view, so this is what gets attached to a window or parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. As a result, LayoutInflater builds no parent-based layout params for
   * the root and nothing is attached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static HealthCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach. When attachToParent is true it adds the root itself, so bind
   * always receives the layout's own root and not parent, which is what LayoutInflater returns
   * when it attaches. When attachToParent is true, parent must be non-null, or the addView call
   * throws a NullPointerException.
   */
  @NonNull
  public static HealthCallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent here with attach set to false lets LayoutInflater derive layout
    // params for the root from parent without adding the root to it.
    View root = inflater.inflate(R.layout.health_call_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required id resolves beneath rootView, and rootView must be
   * a LinearLayout because the final constructor call casts it. For example, if only gstText is
   * absent, the lookups through basicPremiumText succeed, the gstText check breaks out, and the
   * thrown message names gstText rather than any later id.
   */
  @NonNull
  public static HealthCallDetailsBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. After a break it is therefore exactly the
    // missing id, which the error path turns into a name.
    int id;
    // Labeled block: any failed lookup jumps past the return straight to the single error path
    // below, instead of each view needing its own throw.
    missingId: {
      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Included sections are first found as plain Views and checked for null. Only then is the
      // nested binding's bind called, so a missing include is reported by this method's own
      // message.
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // Nothing here catches exceptions from ErrorTextBinding.bind, so any failure inside it
      // reaches the caller unchanged rather than through the missingId path.
      ErrorTextBinding errorLayout = ErrorTextBinding.bind(errorLayoutView);

      id = R.id.loadingLayout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LoadingProgressBinding loadingLayout = LoadingProgressBinding.bind(loadingLayoutView);

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.vendorLayout;
      View vendorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (vendorLayoutView == null) {
        break missingId;
      }
      VendorHeaderBinding vendorLayout = VendorHeaderBinding.bind(vendorLayoutView);

      id = R.id.sumInsuredText;
      TextView sumInsuredText = ViewBindings.findChildViewById(rootView, id);
      if (sumInsuredText == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.netPremiumText;
      TextView netPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (netPremiumText == null) {
        break missingId;
      }

      id = R.id.basicPremiumText;
      TextView basicPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (basicPremiumText == null) {
        break missingId;
      }

      id = R.id.gstText;
      TextView gstText = ViewBindings.findChildViewById(rootView, id);
      if (gstText == null) {
        break missingId;
      }

      id = R.id.customerDetailsHeaderLayout;
      LinearLayout customerDetailsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.customerNameText;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.mobileText;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.panCardLayout;
      LinearLayout panCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (panCardLayout == null) {
        break missingId;
      }

      id = R.id.panCardText;
      TextView panCardText = ViewBindings.findChildViewById(rootView, id);
      if (panCardText == null) {
        break missingId;
      }

      id = R.id.ckycLayout;
      LinearLayout ckycLayout = ViewBindings.findChildViewById(rootView, id);
      if (ckycLayout == null) {
        break missingId;
      }

      id = R.id.ckycText;
      TextView ckycText = ViewBindings.findChildViewById(rootView, id);
      if (ckycText == null) {
        break missingId;
      }

      id = R.id.membersRecyclerView;
      // Typed as RecyclerView, so the found view is used with RecyclerView methods without any
      // cast at the call site.
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = R.id.bankDetailsLayout;
      LinearLayout bankDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLayout == null) {
        break missingId;
      }

      id = R.id.accountHolderNameText;
      TextView accountHolderNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderNameText == null) {
        break missingId;
      }

      id = R.id.accountNumberText;
      TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.id.accountTypeText;
      TextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.bankNameText;
      TextView bankNameText = ViewBindings.findChildViewById(rootView, id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.branchText;
      TextView branchText = ViewBindings.findChildViewById(rootView, id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.ifscCodeText;
      TextView ifscCodeText = ViewBindings.findChildViewById(rootView, id);
      if (ifscCodeText == null) {
        break missingId;
      }

      id = R.id.micrNumberText;
      TextView micrNumberText = ViewBindings.findChildViewById(rootView, id);
      if (micrNumberText == null) {
        break missingId;
      }

      id = R.id.rewardPointsLayout;
      View rewardPointsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsLayoutView == null) {
        break missingId;
      }
      // Same pattern as the other includes: the null check on the found view runs before
      // RewardPointsRowBinding.bind wraps it.
      RewardPointsRowBinding rewardPointsLayout = RewardPointsRowBinding.bind(rewardPointsLayoutView);

      id = R.id.arpPointsText;
      TextView arpPointsText = ViewBindings.findChildViewById(rootView, id);
      if (arpPointsText == null) {
        break missingId;
      }

      id = R.id.commissionLayout;
      LinearLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.commissionAmountText;
      TextView commissionAmountText = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmountText == null) {
        break missingId;
      }

      id = R.id.commissionStatusText;
      TextView commissionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (commissionStatusText == null) {
        break missingId;
      }

      id = R.id.renewalOptionsLayout;
      View renewalOptionsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (renewalOptionsLayoutView == null) {
        break missingId;
      }
      // The view found by renewalOptionsLayout's id is passed whole to ToggleOptionBinding.bind,
      // which resolves that section's inner widgets.
      ToggleOptionBinding renewalOptionsLayout = ToggleOptionBinding.bind(renewalOptionsLayoutView);

      id = R.id.renewalActionsLayout;
      LinearLayout renewalActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalActionsLayout == null) {
        break missingId;
      }

      id = R.id.renewalNoticeButton;
      Button renewalNoticeButton = ViewBindings.findChildViewById(rootView, id);
      if (renewalNoticeButton == null) {
        break missingId;
      }

      id = R.id.requestRenewalNoticeButton;
      Button requestRenewalNoticeButton = ViewBindings.findChildViewById(rootView, id);
      if (requestRenewalNoticeButton == null) {
        break missingId;
      }

      id = R.id.quotationActionsLayout;
      LinearLayout quotationActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotationActionsLayout == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.paymentStatusButton;
      Button paymentStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusButton == null) {
        break missingId;
      }

      id = R.id.requestPaymentLinkButton;
      Button requestPaymentLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (requestPaymentLinkButton == null) {
        break missingId;
      }

      id = R.id.sendPaymentLinkButton;
      Button sendPaymentLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPaymentLinkButton == null) {
        break missingId;
      }

      id = R.id.sharePaymentLinkButton;
      Button sharePaymentLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (sharePaymentLinkButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if rootView is
      // not a LinearLayout, a failure separate from a missing id.
      return new HealthCallDetailsBinding((LinearLayout) rootView, parentLayout, errorLayout, loadingLayout, detailsLayout, vendorLayout, sumInsuredText, premiumLayout, netPremiumText, basicPremiumText, gstText, customerDetailsHeaderLayout, customerNameText, mobileText, emailText, addressText, panCardLayout, panCardText, ckycLayout, ckycText, membersRecyclerView, bankDetailsLayout, accountHolderNameText, accountNumberText, accountTypeText, bankNameText, branchText, cityText, ifscCodeText, micrNumberText, rewardPointsLayout, arpPointsText, commissionLayout, commissionAmountText, commissionStatusText, renewalOptionsLayout, renewalActionsLayout, renewalNoticeButton, requestRenewalNoticeButton, quotationActionsLayout, editButton, paymentStatusButton, requestPaymentLinkButton, sendPaymentLinkButton, sharePaymentLinkButton);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message
    // identifies the view by its layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing required view with NullPointerException. For example, a layout lacking
    // sharePaymentLinkButton produces a message ending in :id/sharePaymentLinkButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
