/*
 * Binds the quote_card layout, the largest of these bindings, exposing thirty-three child views
 * plus the LinearLayout root as final fields. inflate creates the tree with the parent used only
 * for layout params, attaches it if asked, and hands it to bind. bind then looks up every child in
 * the same order as the fields are declared and stops at the first absent one. A single bind call
 * does all the lookups once, so callers can reuse the fields on every later update without
 * searching the tree again. Besides plain Android widgets, the card includes a shimmer container
 * and a Lottie animation view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import in.drarovia.quickinsure.R;

/**
 * Views of quote_card: one insurer's quote in the motor quote list. bind fails with the id of the first view that
 * is missing.
 */
public final class QuoteCardBinding {
  /**
   * Returned by getRoot. No other method here reads it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An androidx CardView, so the layout must use that class for main_card, not a different card
   * type.
   */
  @NonNull
  public final CardView mainCard;

  @NonNull
  public final LinearLayout llParent;

  /**
   * Declared as plain View, so any view class in the layout satisfies the lookup. Callers can only
   * use View methods on it without a cast.
   */
  @NonNull
  public final View renewalMarker;

  @NonNull
  public final TextView renewalLabel;

  @NonNull
  public final ImageView imgVendorLogo;

  @NonNull
  public final TextView txtVendorName;

  @NonNull
  public final TextView offlineTag;

  @NonNull
  public final TextView txtIdv;

  /**
   * Both this container and txtPremium inside it are kept as separate references, so each can be
   * changed on its own.
   */
  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, typed as such, so its shimmer calls
   * are available without a cast.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final LinearLayout inspectionLayout;

  @NonNull
  public final TextView txtInspectionTat;

  @NonNull
  public final TextView txtSelfInspection;

  @NonNull
  public final LinearLayout addonsHeader;

  @NonNull
  public final TextView txtAddonCount;

  @NonNull
  public final ImageView imgAddonArrow;

  /**
   * The container around addonsRecyclerView. Both are required, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout llAddonsRecyclerView;

  @NonNull
  public final RecyclerView addonsRecyclerView;

  @NonNull
  public final LinearLayout additionalBenefitsLayout;

  @NonNull
  public final ImageView imgAddBenefits;

  @NonNull
  public final TextView txtAdditionalBenefits;

  @NonNull
  public final ImageView imgBenefitsSelected;

  /**
   * A LottieAnimationView from the Lottie library. The layout's benefits_animation view must be of
   * that class.
   */
  @NonNull
  public final LottieAnimationView benefitsAnimation;

  @NonNull
  public final TextView txtRewards;

  @NonNull
  public final TextView txtTnc;

  @NonNull
  public final LinearLayout compareLayout;

  @NonNull
  public final ImageView imgCompare;

  /**
   * A Button, so a layout that switches share_all_button to another widget type would break the
   * typed assignment in bind.
   */
  @NonNull
  public final Button shareAllButton;

  /**
   * Private, with one parameter per field in declaration order. bind is the only caller and passes
   * the views in the same sequence.
   */
  private QuoteCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView mainCard,
      @NonNull LinearLayout llParent,
      @NonNull View renewalMarker,
      @NonNull TextView renewalLabel,
      @NonNull ImageView imgVendorLogo,
      @NonNull TextView txtVendorName,
      @NonNull TextView offlineTag,
      @NonNull TextView txtIdv,
      @NonNull LinearLayout premiumLayout,
      @NonNull TextView txtPremium,
      @NonNull LinearLayout discountLayout,
      @NonNull TextView txtDiscount,
      @NonNull LinearLayout loadingLayout,
      @NonNull ShimmerFrameLayout loadingView,
      @NonNull TextView txtLoading,
      @NonNull LinearLayout inspectionLayout,
      @NonNull TextView txtInspectionTat,
      @NonNull TextView txtSelfInspection,
      @NonNull LinearLayout addonsHeader,
      @NonNull TextView txtAddonCount,
      @NonNull ImageView imgAddonArrow,
      @NonNull LinearLayout llAddonsRecyclerView,
      @NonNull RecyclerView addonsRecyclerView,
      @NonNull LinearLayout additionalBenefitsLayout,
      @NonNull ImageView imgAddBenefits,
      @NonNull TextView txtAdditionalBenefits,
      @NonNull ImageView imgBenefitsSelected,
      @NonNull LottieAnimationView benefitsAnimation,
      @NonNull TextView txtRewards,
      @NonNull TextView txtTnc,
      @NonNull LinearLayout compareLayout,
      @NonNull ImageView imgCompare,
      @NonNull Button shareAllButton) {
    this.rootView = rootView;
    this.mainCard = mainCard;
    this.llParent = llParent;
    this.renewalMarker = renewalMarker;
    this.renewalLabel = renewalLabel;
    this.imgVendorLogo = imgVendorLogo;
    this.txtVendorName = txtVendorName;
    this.offlineTag = offlineTag;
    this.txtIdv = txtIdv;
    this.premiumLayout = premiumLayout;
    this.txtPremium = txtPremium;
    this.discountLayout = discountLayout;
    this.txtDiscount = txtDiscount;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.txtLoading = txtLoading;
    this.inspectionLayout = inspectionLayout;
    this.txtInspectionTat = txtInspectionTat;
    this.txtSelfInspection = txtSelfInspection;
    this.addonsHeader = addonsHeader;
    this.txtAddonCount = txtAddonCount;
    this.imgAddonArrow = imgAddonArrow;
    this.llAddonsRecyclerView = llAddonsRecyclerView;
    this.addonsRecyclerView = addonsRecyclerView;
    this.additionalBenefitsLayout = additionalBenefitsLayout;
    this.imgAddBenefits = imgAddBenefits;
    this.txtAdditionalBenefits = txtAdditionalBenefits;
    this.imgBenefitsSelected = imgBenefitsSelected;
    this.benefitsAnimation = benefitsAnimation;
    this.txtRewards = txtRewards;
    this.txtTnc = txtTnc;
    this.compareLayout = compareLayout;
    this.imgCompare = imgCompare;
    this.shareAllButton = shareAllButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the card's own root, which is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.quote_card, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. When a break happens, it holds the id of the view that
    // failed, and the code after the block reports it.
    int id;
    // The labeled block gives every lookup one shared exit, so there is a single throw site rather
    // than thirty-three.
    missingId: {
      id = R.id.main_card;
      // findChildViewById looks only at descendants of rootView. If main_card were on the root
      // itself, it would not be found.
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.renewal_marker;
      // Any view type is accepted here, because the local is typed as View.
      View renewalMarker = ViewBindings.findChildViewById(rootView, id);
      if (renewalMarker == null) {
        break missingId;
      }

      id = R.id.renewal_label;
      TextView renewalLabel = ViewBindings.findChildViewById(rootView, id);
      if (renewalLabel == null) {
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

      id = R.id.offline_tag;
      TextView offlineTag = ViewBindings.findChildViewById(rootView, id);
      if (offlineTag == null) {
        break missingId;
      }

      id = R.id.txt_idv;
      TextView txtIdv = ViewBindings.findChildViewById(rootView, id);
      if (txtIdv == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.txt_premium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.txt_discount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The generic return type is inferred from the local, so a view of the wrong class under
      // loading_view fails with a ClassCastException instead of the missing-id exception.
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.inspection_layout;
      LinearLayout inspectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspectionLayout == null) {
        break missingId;
      }

      id = R.id.txt_inspection_tat;
      TextView txtInspectionTat = ViewBindings.findChildViewById(rootView, id);
      if (txtInspectionTat == null) {
        break missingId;
      }

      id = R.id.txt_self_inspection;
      TextView txtSelfInspection = ViewBindings.findChildViewById(rootView, id);
      if (txtSelfInspection == null) {
        break missingId;
      }

      id = R.id.addons_header;
      LinearLayout addonsHeader = ViewBindings.findChildViewById(rootView, id);
      if (addonsHeader == null) {
        break missingId;
      }

      id = R.id.txt_addon_count;
      TextView txtAddonCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAddonCount == null) {
        break missingId;
      }

      id = R.id.img_addon_arrow;
      ImageView imgAddonArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAddonArrow == null) {
        break missingId;
      }

      id = R.id.ll_addons_recycler_view;
      LinearLayout llAddonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llAddonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.addons_recycler_view;
      // Lookups continue in field order. For example, if both addons_header and
      // addons_recycler_view are absent, only addons_header is reported, because the block exits
      // at the first null.
      RecyclerView addonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.additional_benefits_layout;
      LinearLayout additionalBenefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.img_add_benefits;
      ImageView imgAddBenefits = ViewBindings.findChildViewById(rootView, id);
      if (imgAddBenefits == null) {
        break missingId;
      }

      id = R.id.txt_additional_benefits;
      TextView txtAdditionalBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalBenefits == null) {
        break missingId;
      }

      id = R.id.img_benefits_selected;
      ImageView imgBenefitsSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefitsSelected == null) {
        break missingId;
      }

      id = R.id.benefits_animation;
      // The Lottie view is found like any other view. Nothing here starts or configures the
      // animation.
      LottieAnimationView benefitsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (benefitsAnimation == null) {
        break missingId;
      }

      id = R.id.txt_rewards;
      TextView txtRewards = ViewBindings.findChildViewById(rootView, id);
      if (txtRewards == null) {
        break missingId;
      }

      id = R.id.txt_tnc;
      TextView txtTnc = ViewBindings.findChildViewById(rootView, id);
      if (txtTnc == null) {
        break missingId;
      }

      id = R.id.compare_layout;
      LinearLayout compareLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareLayout == null) {
        break missingId;
      }

      id = R.id.img_compare;
      ImageView imgCompare = ViewBindings.findChildViewById(rootView, id);
      if (imgCompare == null) {
        break missingId;
      }

      id = R.id.share_all_button;
      // Last lookup. Only after it succeeds is the root cast and the instance built.
      Button shareAllButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAllButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two views of the
      // same type, such as two TextViews, would compile but bind the wrong views.
      return new QuoteCardBinding((LinearLayout) rootView, mainCard, llParent, renewalMarker, renewalLabel, imgVendorLogo, txtVendorName, offlineTag, txtIdv, premiumLayout, txtPremium, discountLayout, txtDiscount, loadingLayout, loadingView, txtLoading, inspectionLayout, txtInspectionTat, txtSelfInspection, addonsHeader, txtAddonCount, imgAddonArrow, llAddonsRecyclerView, addonsRecyclerView, additionalBenefitsLayout, imgAddBenefits, txtAdditionalBenefits, imgBenefitsSelected, benefitsAnimation, txtRewards, txtTnc, compareLayout, imgCompare, shareAllButton);
    }
    // The id left over from the failed lookup is turned into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
