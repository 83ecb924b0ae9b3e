/*
 * Gives typed access to the views of one card layout: inflate builds the view tree from a layout
 * resource, optionally attaches it to a parent, and hands the root to bind, which finds each
 * required child by id and stores it in a final field. Lookups run in a fixed order, and the first
 * one that finds nothing ends binding with an exception naming that id, so a returned instance
 * always holds every view. The nested content view gets its own binding object built from the
 * found view. The root is kept under two names, getRoot and rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is set once and never reassigned.
 */
public final class CardItemBinding3 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView detailValueText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView valueText;

  /**
   * A binding object rather than a view; bind creates it from the view found under its own id, and
   * only after that view is known to be non-null.
   */
  @NonNull
  public final IncludedLayoutBinding contentBinding;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  private CardItemBinding3(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView captionText, @NonNull TextView detailText,
      @NonNull TextView detailValueText, @NonNull ImageView arrowImage,
      @NonNull LinearLayout rowFirst, @NonNull LinearLayout rowSecond, @NonNull TextView labelText,
      @NonNull ImageView badgeImage, @NonNull TextView labelValueText,
      @NonNull IncludedLayoutBinding includedLayout, @NonNull TextView footerText,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView footnoteText,
      @NonNull ImageView iconImage, @NonNull TextView summaryText,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.captionText = captionText;
    this.detailText = detailText;
    this.detailValueText = detailValueText;
    this.arrowImage = arrowImage;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.labelText = labelText;
    this.badgeImage = badgeImage;
    // The valueText field is filled from the labelValueText argument, which bind looks up under
    // its own id, so the field and parameter names differ on purpose of this mapping only.
    this.valueText = labelValueText;
    this.contentBinding = includedLayout;
    this.footerText = footerText;
    this.fragmentContainer = fragmentContainer;
    this.footnoteText = footnoteText;
    this.iconImage = iconImage;
    this.summaryText = summaryText;
    this.contentLayout = contentLayout;
    // rootLayout and rootView receive the same RelativeLayout, so code may use either reference
    // interchangeably.
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so no parent is available to build layout params for the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent then only supplies layout
    // params, inflate returns the layout's own root, and attaching is done below by addView so
    // bind never receives the parent instead.
    View root = inflater.inflate(2131624093, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failing lookup survives the break and
    // can be named in the exception.
    int id;
    missingId: {
      id = 2131427840;
      // findChildViewById returns null when the root is not a ViewGroup or no child subtree holds
      // the id, so a non-group root fails at this first lookup; a view of another type under this
      // id makes the cast throw ClassCastException instead.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131428326;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131428979;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131428980;
      TextView detailValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailValueText == null) {
        break missingId;
      }

      id = 2131428981;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131429014;
      LinearLayout rowFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = 2131429790;
      LinearLayout rowSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = 2131429806;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131429807;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131429808;
      TextView labelValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelValueText == null) {
        break missingId;
      }

      id = 2131430116;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Built after the null check above, so the nested binding never receives a null view.
      IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

      id = 2131430123;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131430129;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131430209;
      TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = 2131430210;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131430213;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131430247;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is a ViewGroup but not a RelativeLayout throws
      // ClassCastException here, after the earlier views were all found but before titleText is
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = 2131430682;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardItemBinding3(rootLayout, cardView, captionText, detailText, detailValueText,
          arrowImage, rowFirst, rowSecond, labelText, badgeImage, labelValueText,
          binding_includedLayout, footerText, fragmentContainer, footnoteText, iconImage,
          summaryText, contentLayout, rootLayout, titleText);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message, and because lookups run in order, only the first absent view is reported even
    // when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
