/*
 * Wraps the LinearLayout-rooted R.layout.receipt as typed fields, looking up ids that the detail
 * screen binding also uses (title_view, bottom_view, action_row and others) under different field
 * names. inflate builds the layout and gives its root to bind. bind finds each required id below
 * the root in order and wraps the action_row include in InfoCardBinding. It either returns a fully
 * set binding or throws naming the first missing id. The constructor also stores second names for
 * two of the layouts, so those views are reachable through two fields each.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class ReceiptBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.top_layout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Field names do not follow their ids: dateView is found under title_view, numberView under
   * subtitle_view and storeView under date_view. Check bind before changing what a field is used
   * for.
   */
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView storeView;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final TextView itemOne;

  @NonNull
  public final TextView itemTwo;

  @NonNull
  public final TextView itemThree;

  @NonNull
  public final LinearLayout totalsLayout;

  @NonNull
  public final TextView subtotalView;

  /**
   * The same object as the root view. bind sets it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView thanksView;

  @NonNull
  public final TextView barcodeView;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView cashView;

  @NonNull
  public final TextView changeView;

  @NonNull
  public final TextView tipView;

  /**
   * Binding of the included action_row layout, not a view.
   */
  @NonNull
  public final InfoCardBinding actionRow;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteView;

  // The rows of the member's height and weight (subtotalView and noteView) under the names that
  // the PA summary screen reads.
  @NonNull
  public final LinearLayout heightParent;

  /**
   * The same LinearLayout as noteLayout, which bind finds under bottom_layout.
   */
  @NonNull
  public final LinearLayout weightParent;

  /**
   * Takes 23 arguments but fills 25 fields. heightParent and weightParent are not parameters; they
   * are derived from totalsLayout and noteLayout at the end.
   */
  private ReceiptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull TextView dateView, @NonNull TextView numberView, @NonNull TextView storeView,
      @NonNull AppCompatButton payButton, @NonNull LinearLayout itemsLayout,
      @NonNull TextView itemOne, @NonNull TextView itemTwo, @NonNull TextView itemThree,
      @NonNull LinearLayout totalsLayout, @NonNull TextView subtotalView,
      @NonNull LinearLayout taxLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView thanksView, @NonNull TextView barcodeView,
      @NonNull ScrollView contentScroll, @NonNull TextView cashView, @NonNull TextView changeView,
      @NonNull TextView tipView, @NonNull InfoCardBinding actionRow,
      @NonNull LinearLayout noteLayout, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.dateView = dateView;
    this.numberView = numberView;
    this.storeView = storeView;
    this.payButton = payButton;
    this.itemsLayout = itemsLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.totalsLayout = totalsLayout;
    this.subtotalView = subtotalView;
    this.taxLayout = taxLayout;
    this.footerLayout = footerLayout;
    this.thanksView = thanksView;
    this.barcodeView = barcodeView;
    this.contentScroll = contentScroll;
    this.cashView = cashView;
    this.changeView = changeView;
    this.tipView = tipView;
    this.actionRow = actionRow;
    this.noteLayout = noteLayout;
    this.noteView = noteView;
    // heightParent becomes the same object as totalsLayout (found under body_layout), and
    // weightParent the same as noteLayout. A change made through either name, such as visibility
    // or added children, therefore acts on one view.
    this.heightParent = totalsLayout;
    this.weightParent = noteLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the receipt's own top view for bind. parent
    // must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom, and the first absent id ends the search. The root must be a
   * LinearLayout: it is cast for taxLayout partway through, so a wrong root type fails there once
   * the first eleven lookups have passed.
   */
  @NonNull
  public static ReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.top_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView numberView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView storeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      AppCompatButton payButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout itemsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.hint_view;
      // itemOne, itemTwo and itemThree come from hint_view, memo_view and name_view respectively.
      TextView itemOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.memo_view;
      TextView itemTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView itemThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout totalsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalsLayout == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView subtotalView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotalView == null) {
        break missingId;
      }

      // No lookup: findChildViewById searches only below the root, so the root itself is taken and
      // cast here.
      LinearLayout taxLayout = (LinearLayout) rootView;

      id = R.id.row_four;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView thanksView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thanksView == null) {
        break missingId;
      }

      id = R.id.tax_view;
      TextView barcodeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView cashView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashView == null) {
        break missingId;
      }

      id = R.id.warning_view;
      TextView changeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView tipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.action_row;
      View actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }
      // The found view is handed to InfoCardBinding.bind, and the actionRow field keeps that
      // binding rather than the raw view.
      InfoCardBinding binding_actionRow = InfoCardBinding.bind(actionRow);

      id = R.id.bottom_layout;
      LinearLayout noteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      return new ReceiptBinding((LinearLayout) rootView, headerLayout, dateView, numberView,
          storeView, payButton, itemsLayout, itemOne, itemTwo, itemThree, totalsLayout,
          subtotalView, taxLayout, footerLayout, thanksView, barcodeView, contentScroll, cashView,
          changeView, tipView, binding_actionRow, noteLayout, noteView);
    }
    // Reached only after a break. For example, if every lookup before action_row succeeds but that
    // view is absent, id holds R.id.action_row and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
