/*
 * Holds typed references to the views of the settings_panel layout, whose root is a
 * RelativeLayout, plus a nested binding for an included header. inflate, with or without a parent,
 * inflates the layout and calls bind. bind walks a long fixed list of ids, keeps each view it
 * finds in a local, binds the include through AppBarBinding2, and passes everything to the private
 * constructor only after the last lookup. The constructor stores each view under its own field and
 * then stores eight of them a second time under alias fields, so two fields can point to one view.
 * No field is reassigned after construction.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

public final class SettingsPanelBinding2 {
  /**
   * Private and exposed only through getRoot; it is the same view bind received, already cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * A RelativeLayout like the root, but a separate child found by its own id, not the root itself.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView rowValue;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView extraText;

  /**
   * Not a view but the binding of the included header, built in bind from the include_header view.
   * This class keeps no field for that included view itself, only this binding of it.
   */
  @NonNull
  public final AppBarBinding2 headerBinding;

  @NonNull
  public final TextView extraValue;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView footerNote;

  @NonNull
  public final TextView footerExtra;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView scrollTitle;

  @NonNull
  public final TextView scrollSubtitle;

  @NonNull
  public final TextView scrollNote;

  @NonNull
  public final TextView scrollDetail;

  @NonNull
  public final TextView scrollInfo;

  @NonNull
  public final TextView scrollValue;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final LinearLayout sectionRow;

  @NonNull
  public final TextView sectionLabel;

  /**
   * Typed as AppCompatTextView, narrower than the other text fields, so the badge_text view must
   * be that class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout badgeLayout;

  /*
   * The non-electrical IDV / premium rows and the trolley OD / TP premium rows under the names that
   * the quotation detail screen reads (this binding's own names were lost), given to the panel's
   * value rows in order.
   */
  @NonNull
  public final LinearLayout nonElectricalIdvLayout;

  /**
   * The same object as infoValue, so text set through either field shows in one view.
   */
  @NonNull
  public final TextView nonElectricalIdvValue;

  /**
   * The same object as rowLayout.
   */
  @NonNull
  public final LinearLayout nonElectricalPremiumLayout;

  /**
   * The same object as rowValue.
   */
  @NonNull
  public final TextView nonElectricalPremiumValue;

  /**
   * The same object as extraLayout.
   */
  @NonNull
  public final LinearLayout trolleyOdPremiumLayout;

  /**
   * The same object as extraValue, not extraText.
   */
  @NonNull
  public final TextView trolleyOdPremium;

  /**
   * The same object as sectionLayout.
   */
  @NonNull
  public final LinearLayout trolleyTpPremiumLayout;

  /**
   * The same object as sectionText, the text view looked up next to sectionLayout.
   */
  @NonNull
  public final TextView trolleyTpPremium;

  /**
   * Takes the views in the exact order bind passes them. Because dozens of parameters share the
   * TextView and LinearLayout types, a reordered argument compiles and binds the wrong view
   * without warning.
   */
  private SettingsPanelBinding2(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout detailLayout,
      @NonNull TextView detailText, @NonNull LinearLayout summaryLayout,
      @NonNull TextView summaryText, @NonNull TextView footerText,
      @NonNull AppCompatButton actionButton, @NonNull RelativeLayout headerLayout,
      @NonNull TextView nameText, @NonNull TextView valueText, @NonNull TextView statusText,
      @NonNull TextView noteText, @NonNull TextView infoText, @NonNull LinearLayout infoLayout,
      @NonNull TextView infoValue, @NonNull LinearLayout rowLayout, @NonNull TextView rowValue,
      @NonNull LinearLayout extraLayout, @NonNull TextView extraText,
      @NonNull AppBarBinding2 headerBinding, @NonNull TextView extraValue,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout listContainer,
      @NonNull TextView listTitle, @NonNull LinearLayout bodyLayout, @NonNull TextView bodyText,
      @NonNull LinearLayout bodyContainer, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerTitle, @NonNull TextView footerSubtitle, @NonNull TextView footerNote,
      @NonNull TextView footerExtra, @NonNull ScrollView scrollView, @NonNull TextView scrollTitle,
      @NonNull TextView scrollSubtitle, @NonNull TextView scrollNote, @NonNull TextView scrollDetail,
      @NonNull TextView scrollInfo, @NonNull TextView scrollValue,
      @NonNull LinearLayout sectionLayout, @NonNull TextView sectionText,
      @NonNull LinearLayout sectionRow, @NonNull TextView sectionLabel,
      @NonNull AppCompatTextView badgeText, @NonNull ImageView badgeImage,
      @NonNull LinearLayout badgeLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.summaryLayout = summaryLayout;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.infoText = infoText;
    this.infoLayout = infoLayout;
    this.infoValue = infoValue;
    this.rowLayout = rowLayout;
    this.rowValue = rowValue;
    this.extraLayout = extraLayout;
    this.extraText = extraText;
    this.headerBinding = headerBinding;
    this.extraValue = extraValue;
    this.listLayout = listLayout;
    this.listContainer = listContainer;
    this.listTitle = listTitle;
    this.bodyLayout = bodyLayout;
    this.bodyText = bodyText;
    this.bodyContainer = bodyContainer;
    this.footerLayout = footerLayout;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerNote = footerNote;
    this.footerExtra = footerExtra;
    this.scrollView = scrollView;
    this.scrollTitle = scrollTitle;
    this.scrollSubtitle = scrollSubtitle;
    this.scrollNote = scrollNote;
    this.scrollDetail = scrollDetail;
    this.scrollInfo = scrollInfo;
    this.scrollValue = scrollValue;
    this.sectionLayout = sectionLayout;
    this.sectionText = sectionText;
    this.sectionRow = sectionRow;
    this.sectionLabel = sectionLabel;
    this.badgeText = badgeText;
    this.badgeImage = badgeImage;
    this.badgeLayout = badgeLayout;
    // The aliases are filled from the constructor's own parameters and are not looked up again, so
    // each one is the very view held by its source field. For example, setting trolleyOdPremium's
    // text changes the view in extraValue, and hiding nonElectricalPremiumLayout hides rowLayout.
    this.nonElectricalIdvLayout = infoLayout;
    this.nonElectricalIdvValue = infoValue;
    this.nonElectricalPremiumLayout = rowLayout;
    this.nonElectricalPremiumValue = rowValue;
    this.trolleyOdPremiumLayout = extraLayout;
    this.trolleyOdPremium = extraValue;
    this.trolleyTpPremiumLayout = sectionLayout;
    this.trolleyTpPremium = sectionText;
  }

  /**
   * Returns the root typed as RelativeLayout, the type bind cast it to, so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching under the caller's control below; parent, when given, still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.settings_panel, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPanelBinding2 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The ids are checked in the same order as the fields are declared, and the first absent one
    // is named. For example, if both footer_title and badge_image are missing, the message names
    // footer_title.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_value;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.row_value;
      TextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The include is first found as a plain View, so its absence is reported by id like that of
      // any other view.
      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Any exception from AppBarBinding2.bind propagates unchanged and skips every lookup after
      // it, from extra_value onward.
      AppBarBinding2 headerBinding = AppBarBinding2.bind(includeHeader);

      id = R.id.extra_value;
      TextView extraValue = ViewBindings.findChildViewById(rootView, id);
      if (extraValue == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.body_container;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.footer_subtitle;
      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.note_label;
      // footerNote is filled from the note_label id, so a missing note_label is what the message
      // names for this field.
      TextView footerNote = ViewBindings.findChildViewById(rootView, id);
      if (footerNote == null) {
        break missingId;
      }

      id = R.id.footer_extra;
      TextView footerExtra = ViewBindings.findChildViewById(rootView, id);
      if (footerExtra == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_title;
      TextView scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = R.id.scroll_subtitle;
      TextView scrollSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollSubtitle == null) {
        break missingId;
      }

      // This lookup searches only under this panel's root, so the same id being used in another
      // layout does not affect it.
      id = R.id.scroll_note;
      TextView scrollNote = ViewBindings.findChildViewById(rootView, id);
      if (scrollNote == null) {
        break missingId;
      }

      id = R.id.scroll_detail;
      TextView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      id = R.id.scroll_info;
      TextView scrollInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollInfo == null) {
        break missingId;
      }

      id = R.id.scroll_value;
      TextView scrollValue = ViewBindings.findChildViewById(rootView, id);
      if (scrollValue == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.section_text;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.section_row;
      LinearLayout sectionRow = ViewBindings.findChildViewById(rootView, id);
      if (sectionRow == null) {
        break missingId;
      }

      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.badge_text;
      // The generic lookup's result is cast to AppCompatTextView at this assignment. A badge_text
      // view that is not an AppCompatTextView fails with ClassCastException rather than the
      // missing-id message.
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // This is the last lookup. Past it, every local is non-null and the include is already
      // bound.
      id = R.id.badge_layout;
      LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      // The arguments must mirror the constructor's parameter order one for one, and the cast
      // requires the layout's root to be a RelativeLayout.
      return new SettingsPanelBinding2((RelativeLayout) rootView, titleText, subtitleText,
          detailLayout, detailText, summaryLayout, summaryText, footerText, actionButton,
          headerLayout, nameText, valueText, statusText, noteText, infoText, infoLayout, infoValue,
          rowLayout, rowValue, extraLayout, extraText, headerBinding, extraValue, listLayout,
          listContainer, listTitle, bodyLayout, bodyText, bodyContainer, footerLayout, footerTitle,
          footerSubtitle, footerNote, footerExtra, scrollView, scrollTitle, scrollSubtitle,
          scrollNote, scrollDetail, scrollInfo, scrollValue, sectionLayout, sectionText, sectionRow,
          sectionLabel, badgeText, badgeImage, badgeLayout);
    }
    // Reached only through a break, with id holding the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
