/*
 * Wraps a detail card made of a title and eight labeled rows, bound from a view that has already
 * been inflated, since only bind creates instances. bind resolves 21 child views by resource id,
 * one after another, and stops at the first that is absent, reporting its resource name in a
 * NullPointerException. The order of lookups therefore decides which id is named when several are
 * missing. The rows differ in shape: rows 1 to 4 expose a container, a label and a value; rows 5
 * to 7 only a container and a label; row 8 only a label and a value.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding2 {
  /**
   * The view that bind was given, cast to MaterialCardView; no child lookup ever returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found under detail_title_text rather than a plain title id.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Rows 1 to 4 keep their container alongside label and value, so a caller can change a whole row
   * at once through its layout.
   */
  @NonNull
  public final LinearLayout row1Layout;

  @NonNull
  public final TextView row1Label;

  @NonNull
  public final TextView row1Value;

  @NonNull
  public final LinearLayout row2Layout;

  @NonNull
  public final TextView row2Label;

  @NonNull
  public final TextView row2Value;

  @NonNull
  public final TextView row3Label;

  @NonNull
  public final TextView row3Value;

  @NonNull
  public final LinearLayout row3Layout;

  @NonNull
  public final TextView row4Label;

  @NonNull
  public final TextView row4Value;

  @NonNull
  public final LinearLayout row4Layout;

  /**
   * Rows 5 to 7 have no value field in this binding; only the label and the container can be
   * reached through it.
   */
  @NonNull
  public final TextView row5Label;

  @NonNull
  public final LinearLayout row5Layout;

  @NonNull
  public final TextView row6Label;

  @NonNull
  public final LinearLayout row6Layout;

  @NonNull
  public final TextView row7Label;

  @NonNull
  public final LinearLayout row7Layout;

  /**
   * Row 8 is the opposite case: it has a label and a value but no container field.
   */
  @NonNull
  public final TextView row8Label;

  @NonNull
  public final TextView row8Value;

  /**
   * Parameters follow the field order, in which rows 3 and 4 list label and value before the
   * layout, while rows 1 and 2 list the layout first. Swapping two arguments of the same type
   * would still compile, so the call in bind must keep this exact order.
   */
  private DetailCardBinding2(@NonNull MaterialCardView rootView, @NonNull TextView titleText,
      @NonNull LinearLayout row1Layout, @NonNull TextView row1Label, @NonNull TextView row1Value,
      @NonNull LinearLayout row2Layout, @NonNull TextView row2Label, @NonNull TextView row2Value,
      @NonNull TextView row3Label, @NonNull TextView row3Value,
      @NonNull LinearLayout row3Layout, @NonNull TextView row4Label,
      @NonNull TextView row4Value, @NonNull LinearLayout row4Layout,
      @NonNull TextView row5Label, @NonNull LinearLayout row5Layout,
      @NonNull TextView row6Label, @NonNull LinearLayout row6Layout,
      @NonNull TextView row7Label, @NonNull LinearLayout row7Layout,
      @NonNull TextView row8Label, @NonNull TextView row8Value) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.row1Layout = row1Layout;
    this.row1Label = row1Label;
    this.row1Value = row1Value;
    this.row2Layout = row2Layout;
    this.row2Label = row2Label;
    this.row2Value = row2Value;
    this.row3Label = row3Label;
    this.row3Value = row3Value;
    this.row3Layout = row3Layout;
    this.row4Label = row4Label;
    this.row4Value = row4Value;
    this.row4Layout = row4Layout;
    this.row5Label = row5Label;
    this.row5Layout = row5Layout;
    this.row6Label = row6Label;
    this.row6Layout = row6Layout;
    this.row7Label = row7Label;
    this.row7Layout = row7Layout;
    this.row8Label = row8Label;
    this.row8Value = row8Value;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a MaterialCardView whose descendants include all 21 ids. Each id is
   * searched below the root, so the card's own id never satisfies a lookup.
   */
  @NonNull
  public static DetailCardBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // A break anywhere inside leaves id at the failing lookup. For example, with every view
    // present except row6_label, the lookups up to row5_layout succeed, id becomes
    // R.id.row6_label, and the exception names row6_label.
    missingId: {
      id = R.id.detail_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.row1_layout;
      LinearLayout row1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1Layout == null) {
        break missingId;
      }

      id = R.id.row1_label;
      TextView row1Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row1Label == null) {
        break missingId;
      }

      id = R.id.row1_value;
      TextView row1Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row1Value == null) {
        break missingId;
      }

      id = R.id.row2_layout;
      LinearLayout row2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2Layout == null) {
        break missingId;
      }

      id = R.id.row2_label;
      TextView row2Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row2Label == null) {
        break missingId;
      }

      id = R.id.row2_value;
      TextView row2Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row2Value == null) {
        break missingId;
      }

      // From here, the row 3 and row 4 lookups fetch label, value and then layout, matching the
      // constructor order rather than the pattern of rows 1 and 2.
      id = R.id.row3_label;
      TextView row3Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row3Label == null) {
        break missingId;
      }

      id = R.id.row3_value;
      TextView row3Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row3Value == null) {
        break missingId;
      }

      id = R.id.row3_layout;
      LinearLayout row3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3Layout == null) {
        break missingId;
      }

      id = R.id.row4_label;
      TextView row4Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row4Label == null) {
        break missingId;
      }

      id = R.id.row4_value;
      TextView row4Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row4Value == null) {
        break missingId;
      }

      id = R.id.row4_layout;
      LinearLayout row4Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4Layout == null) {
        break missingId;
      }

      id = R.id.row5_label;
      TextView row5Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row5Label == null) {
        break missingId;
      }

      id = R.id.row5_layout;
      LinearLayout row5Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row5Layout == null) {
        break missingId;
      }

      id = R.id.row6_label;
      TextView row6Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row6Label == null) {
        break missingId;
      }

      id = R.id.row6_layout;
      LinearLayout row6Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row6Layout == null) {
        break missingId;
      }

      id = R.id.row7_label;
      TextView row7Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row7Label == null) {
        break missingId;
      }

      id = R.id.row7_layout;
      LinearLayout row7Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row7Layout == null) {
        break missingId;
      }

      id = R.id.row8_label;
      TextView row8Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row8Label == null) {
        break missingId;
      }

      id = R.id.row8_value;
      TextView row8Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (row8Value == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only after all lookups succeed. A missing child
      // therefore shows as a NullPointerException before a wrong root type can show as a
      // ClassCastException.
      return new DetailCardBinding2((MaterialCardView) rootView, titleText, row1Layout, row1Label,
          row1Value, row2Layout, row2Label, row2Value, row3Label, row3Value, row3Layout, row4Label,
          row4Value, row4Layout, row5Label, row5Layout, row6Label, row6Layout, row7Label,
          row7Layout, row8Label, row8Value);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
