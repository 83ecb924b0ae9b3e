/*
 * Gathers the views of activity_renewal_call_details that the screen reads into final fields on
 * one object, rooted at a LinearLayout. inflate loads the layout and hands it to bind, which looks
 * up each id in a fixed order. Four of the included layouts are wrapped in their own binding
 * classes, and the private constructor is called only after every lookup has succeeded. The first
 * id that cannot be found stops the walk and becomes the message of a NullPointerException, so no
 * partly built binding is returned.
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
 * Views of activity_renewal_call_details: a policy due for renewal: customer, vehicle, the current policy and the renewal actions. bind fails with the id of the first view that
 * is missing.
 */
public final class RenewalCallDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a plain view: bind finds the summary_extra view and passes it to
   * ProgressOverlayBinding.bind, so the children of that include are read through this nested
   * object.
   */
  @NonNull
  public final ProgressOverlayBinding summaryExtra;

  /**
   * Built from summary_section through EmptyStateBinding.bind, in the same way as summaryExtra.
   */
  @NonNull
  public final EmptyStateBinding summarySection;

  @NonNull
  public final LinearLayout sectionLayoutOne;

  @NonNull
  public final LinearLayout titleSection;

  /**
   * The three customerHeader fields come from the customer_header ids, looked up in the order
   * initials, name, mobile; all three must exist for bind to succeed.
   */
  @NonNull
  public final TextView customerHeaderInitials;

  @NonNull
  public final TextView customerHeaderName;

  @NonNull
  public final TextView customerHeaderMobile;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rowLayoutOne;

  /**
   * Each name here mirrors the id it comes from, number word included. Gaps such as bodyTextTwo or
   * valueTextSeven have no field at all, so the numbers are not positions on screen.
   */
  @NonNull
  public final TextView noteTextOne;

  @NonNull
  public final TextView infoTextOne;

  @NonNull
  public final TextView infoTextTwo;

  @NonNull
  public final TextView labelTextTwo;

  @NonNull
  public final TextView detailTextTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView detailTextOne;

  @NonNull
  public final LinearLayout sectionLayoutTwo;

  /**
   * Wraps actions_extra through InfoCardBinding.bind. Despite the shared prefix, it is a different
   * id and a different binding type from actionsSection.
   */
  @NonNull
  public final InfoCardBinding actionsExtra;

  @NonNull
  public final TextView bodyTextOne;

  @NonNull
  public final TextView bodyTextThree;

  @NonNull
  public final TextView bodyTextFive;

  @NonNull
  public final TextView valueTextSix;

  @NonNull
  public final TextView valueTextTen;

  @NonNull
  public final TextView valueTextEleven;

  @NonNull
  public final TextView valueTextTwelve;

  @NonNull
  public final TextView valueTextThirteen;

  @NonNull
  public final TextView valueTextFourteen;

  @NonNull
  public final TextView valueTextFifteen;

  @NonNull
  public final TextView valueTextSixteen;

  @NonNull
  public final TextView noteTextThree;

  @NonNull
  public final LinearLayout rowLayoutSixteen;

  @NonNull
  public final LinearLayout sectionLayoutThree;

  /**
   * Built by RenewalActionsBinding.bind on the actions_section view, which reaches the reward
   * points switch and the download button through its own fields. If either is missing, the
   * exception names that inner id, not actions_section.
   */
  @NonNull
  public final RenewalActionsBinding actionsSection;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The six buttons are looked up last, in the order actionButton, primary, secondary, tertiary,
   * quaternary, quinary.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final Button quaternaryButton;

  @NonNull
  public final Button quinaryButton;

  /**
   * Private, so instances come only from bind. It stores the arguments unchanged, and its order
   * must match the argument list in bind: most parameters share a type, so a swap would still
   * compile and put views in the wrong fields.
   */
  private RenewalCallDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressOverlayBinding summaryExtra,
      @NonNull EmptyStateBinding summarySection,
      @NonNull LinearLayout sectionLayoutOne,
      @NonNull LinearLayout titleSection,
      @NonNull TextView customerHeaderInitials,
      @NonNull TextView customerHeaderName,
      @NonNull TextView customerHeaderMobile,
      @NonNull TextView titleText,
      @NonNull LinearLayout rowLayoutOne,
      @NonNull TextView noteTextOne,
      @NonNull TextView infoTextOne,
      @NonNull TextView infoTextTwo,
      @NonNull TextView labelTextTwo,
      @NonNull TextView detailTextTwo,
      @NonNull TextView subtitleText,
      @NonNull TextView captionText,
      @NonNull TextView detailTextOne,
      @NonNull LinearLayout sectionLayoutTwo,
      @NonNull InfoCardBinding actionsExtra,
      @NonNull TextView bodyTextOne,
      @NonNull TextView bodyTextThree,
      @NonNull TextView bodyTextFive,
      @NonNull TextView valueTextSix,
      @NonNull TextView valueTextTen,
      @NonNull TextView valueTextEleven,
      @NonNull TextView valueTextTwelve,
      @NonNull TextView valueTextThirteen,
      @NonNull TextView valueTextFourteen,
      @NonNull TextView valueTextFifteen,
      @NonNull TextView valueTextSixteen,
      @NonNull TextView noteTextThree,
      @NonNull LinearLayout rowLayoutSixteen,
      @NonNull LinearLayout sectionLayoutThree,
      @NonNull RenewalActionsBinding actionsSection,
      @NonNull LinearLayout footerLayout,
      @NonNull Button actionButton,
      @NonNull Button primaryButton,
      @NonNull Button secondaryButton,
      @NonNull Button tertiaryButton,
      @NonNull Button quaternaryButton,
      @NonNull Button quinaryButton) {
    this.rootView = rootView;
    this.summaryExtra = summaryExtra;
    this.summarySection = summarySection;
    this.sectionLayoutOne = sectionLayoutOne;
    this.titleSection = titleSection;
    this.customerHeaderInitials = customerHeaderInitials;
    this.customerHeaderName = customerHeaderName;
    this.customerHeaderMobile = customerHeaderMobile;
    this.titleText = titleText;
    this.rowLayoutOne = rowLayoutOne;
    this.noteTextOne = noteTextOne;
    this.infoTextOne = infoTextOne;
    this.infoTextTwo = infoTextTwo;
    this.labelTextTwo = labelTextTwo;
    this.detailTextTwo = detailTextTwo;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.detailTextOne = detailTextOne;
    this.sectionLayoutTwo = sectionLayoutTwo;
    this.actionsExtra = actionsExtra;
    this.bodyTextOne = bodyTextOne;
    this.bodyTextThree = bodyTextThree;
    this.bodyTextFive = bodyTextFive;
    this.valueTextSix = valueTextSix;
    this.valueTextTen = valueTextTen;
    this.valueTextEleven = valueTextEleven;
    this.valueTextTwelve = valueTextTwelve;
    this.valueTextThirteen = valueTextThirteen;
    this.valueTextFourteen = valueTextFourteen;
    this.valueTextFifteen = valueTextFifteen;
    this.valueTextSixteen = valueTextSixteen;
    this.noteTextThree = noteTextThree;
    this.rowLayoutSixteen = rowLayoutSixteen;
    this.sectionLayoutThree = sectionLayoutThree;
    this.actionsSection = actionsSection;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.quaternaryButton = quaternaryButton;
    this.quinaryButton = quinaryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are not turned into LayoutParams.
   */
  @NonNull
  public static RenewalCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalCallDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it generate layout parameters for the root
    // without adding it. Adding happens only when attachToParent is true, and a non-null parent is
    // then required.
    View root = inflater.inflate(R.layout.activity_renewal_call_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalCallDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break and names the
    // missing view in the message built after the block.
    int id;
    missingId: {
      id = R.id.summary_extra;
      View summaryExtraView = ViewBindings.findChildViewById(rootView, id);
      if (summaryExtraView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before any later id is checked, so
      // anything it throws ends this bind at that point.
      ProgressOverlayBinding summaryExtra = ProgressOverlayBinding.bind(summaryExtraView);

      id = R.id.summary_section;
      View summarySectionView = ViewBindings.findChildViewById(rootView, id);
      if (summarySectionView == null) {
        break missingId;
      }
      EmptyStateBinding summarySection = EmptyStateBinding.bind(summarySectionView);

      // ViewBindings.findChildViewById searches below the root and returns null rather than
      // throwing, which is why each lookup is followed by its own null check.
      id = R.id.section_layout_one;
      LinearLayout sectionLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutOne == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      id = R.id.customer_header_initials;
      TextView customerHeaderInitials = ViewBindings.findChildViewById(rootView, id);
      if (customerHeaderInitials == null) {
        break missingId;
      }

      id = R.id.customer_header_name;
      TextView customerHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (customerHeaderName == null) {
        break missingId;
      }

      id = R.id.customer_header_mobile;
      TextView customerHeaderMobile = ViewBindings.findChildViewById(rootView, id);
      if (customerHeaderMobile == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported. If title_text and quinary_button
      // are both missing, the walk breaks at title_text and the message names that id alone.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.row_layout_one;
      LinearLayout rowLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (rowLayoutOne == null) {
        break missingId;
      }

      id = R.id.note_text_one;
      TextView noteTextOne = ViewBindings.findChildViewById(rootView, id);
      if (noteTextOne == null) {
        break missingId;
      }

      id = R.id.info_text_one;
      TextView infoTextOne = ViewBindings.findChildViewById(rootView, id);
      if (infoTextOne == null) {
        break missingId;
      }

      id = R.id.info_text_two;
      TextView infoTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (infoTextTwo == null) {
        break missingId;
      }

      id = R.id.label_text_two;
      TextView labelTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTextTwo == null) {
        break missingId;
      }

      id = R.id.detail_text_two;
      TextView detailTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTextTwo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.detail_text_one;
      TextView detailTextOne = ViewBindings.findChildViewById(rootView, id);
      if (detailTextOne == null) {
        break missingId;
      }

      id = R.id.section_layout_two;
      LinearLayout sectionLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutTwo == null) {
        break missingId;
      }

      id = R.id.actions_extra;
      View actionsExtraView = ViewBindings.findChildViewById(rootView, id);
      if (actionsExtraView == null) {
        break missingId;
      }
      // Same pattern as summaryExtra: the found view is handed to InfoCardBinding.bind rather than
      // stored directly.
      InfoCardBinding actionsExtra = InfoCardBinding.bind(actionsExtraView);

      id = R.id.body_text_one;
      TextView bodyTextOne = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextOne == null) {
        break missingId;
      }

      id = R.id.body_text_three;
      TextView bodyTextThree = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextThree == null) {
        break missingId;
      }

      id = R.id.body_text_five;
      TextView bodyTextFive = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextFive == null) {
        break missingId;
      }

      id = R.id.value_text_six;
      TextView valueTextSix = ViewBindings.findChildViewById(rootView, id);
      if (valueTextSix == null) {
        break missingId;
      }

      id = R.id.value_text_ten;
      TextView valueTextTen = ViewBindings.findChildViewById(rootView, id);
      if (valueTextTen == null) {
        break missingId;
      }

      id = R.id.value_text_eleven;
      TextView valueTextEleven = ViewBindings.findChildViewById(rootView, id);
      if (valueTextEleven == null) {
        break missingId;
      }

      id = R.id.value_text_twelve;
      TextView valueTextTwelve = ViewBindings.findChildViewById(rootView, id);
      if (valueTextTwelve == null) {
        break missingId;
      }

      id = R.id.value_text_thirteen;
      TextView valueTextThirteen = ViewBindings.findChildViewById(rootView, id);
      if (valueTextThirteen == null) {
        break missingId;
      }

      id = R.id.value_text_fourteen;
      TextView valueTextFourteen = ViewBindings.findChildViewById(rootView, id);
      if (valueTextFourteen == null) {
        break missingId;
      }

      id = R.id.value_text_fifteen;
      TextView valueTextFifteen = ViewBindings.findChildViewById(rootView, id);
      if (valueTextFifteen == null) {
        break missingId;
      }

      id = R.id.value_text_sixteen;
      TextView valueTextSixteen = ViewBindings.findChildViewById(rootView, id);
      if (valueTextSixteen == null) {
        break missingId;
      }

      id = R.id.note_text_three;
      TextView noteTextThree = ViewBindings.findChildViewById(rootView, id);
      if (noteTextThree == null) {
        break missingId;
      }

      id = R.id.row_layout_sixteen;
      LinearLayout rowLayoutSixteen = ViewBindings.findChildViewById(rootView, id);
      if (rowLayoutSixteen == null) {
        break missingId;
      }

      id = R.id.section_layout_three;
      LinearLayout sectionLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutThree == null) {
        break missingId;
      }

      // actions_section is fetched as a plain View and handed to RenewalActionsBinding.bind, which
      // checks reward_points_toggle and then download_policy_button and throws with whichever is
      // missing first.
      id = R.id.actions_section;
      View actionsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (actionsSectionView == null) {
        break missingId;
      }
      RenewalActionsBinding actionsSection = RenewalActionsBinding.bind(actionsSectionView);

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.quaternary_button;
      Button quaternaryButton = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryButton == null) {
        break missingId;
      }

      id = R.id.quinary_button;
      Button quinaryButton = ViewBindings.findChildViewById(rootView, id);
      if (quinaryButton == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast assumes a LinearLayout root, and any
      // other root type fails with ClassCastException instead of the missing-view message.
      return new RenewalCallDetailsBinding((LinearLayout) rootView, summaryExtra, summarySection, sectionLayoutOne, titleSection, customerHeaderInitials, customerHeaderName, customerHeaderMobile, titleText, rowLayoutOne, noteTextOne, infoTextOne, infoTextTwo, labelTextTwo, detailTextTwo, subtitleText, captionText, detailTextOne, sectionLayoutTwo, actionsExtra, bodyTextOne, bodyTextThree, bodyTextFive, valueTextSix, valueTextTen, valueTextEleven, valueTextTwelve, valueTextThirteen, valueTextFourteen, valueTextFifteen, valueTextSixteen, noteTextThree, rowLayoutSixteen, sectionLayoutThree, actionsSection, footerLayout, actionButton, primaryButton, secondaryButton, tertiaryButton, quaternaryButton, quinaryButton);
    }
    // Reached only through a break. getResourceName expands the numeric id to its
    // package:type/entry name; a missing footer, for example, yields a message ending in
    // id/footer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
