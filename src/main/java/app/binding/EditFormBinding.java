/*
 * Gives typed, non-null access to the views of the fragment_edit_form layout, whose root is a
 * RelativeLayout. The inflate methods build the view tree and hand its root to bind. bind looks up
 * each child by resource id in a fixed order and wraps the two included sub-layouts in their own
 * bindings. Only after every lookup succeeds does it call the private constructor, so each
 * looked-up view in a returned instance is non-null. A missing view ends bind with a
 * NullPointerException naming that id. Beyond these final references the object keeps no state.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class EditFormBinding {
  public final LinearLayout amountRow;

  public final TextView amountText;

  public final TextView amountTitle;

  public final AppCompatButton btnSubmit;

  public final MaterialCardView cardView;

  public final SwitchCompat categorySwitch;

  public final Spinner categoryType;

  public final AppCompatTextView categoryTypeText;

  public final LinearLayout categoryTypeView;

  public final EditText etNote;

  public final EditText etPrice;

  public final EditText etQuantity;

  public final EditText etTax;

  public final EditText etTotal;

  /**
   * Not a view but the IncludedLayoutBinding that bind builds from the include_footer view, so
   * code reaches that sub-layout's views through this object.
   */
  public final IncludedLayoutBinding includeFooter;

  /**
   * Likewise the PickerLayoutBinding that bind builds from the include_picker_layout view.
   */
  public final PickerLayoutBinding includePickerLayout;

  public final LinearLayout llExtra;

  public final LinearLayout llFooterLeft;

  public final LinearLayout llFooterRight;

  public final LinearLayout llNote;

  public final LinearLayout llRating;

  public final LinearLayout llTag;

  public final LinearLayout llTagExtra;

  public final LinearLayout llTotal;

  public final TextInputLayout nameInputLayout;

  public final TextInputLayout noteInputLayout;

  public final Spinner optionSpinner;

  public final RadioButton rb1;

  public final RadioButton rb2;

  public final RadioGroup rgType;

  /**
   * Same object as rootView: bind passes the cast root for both, so this public field and getRoot
   * return one RelativeLayout.
   */
  public final RelativeLayout rootLayout;

  /**
   * Never looked up by id, because ViewBindings.findChildViewById searches only the views below
   * the root it is given, not the root itself.
   */
  private final RelativeLayout rootView;

  public final ScrollView scrollView;

  public final TextView tvCardTitle;

  public final TextView tvDiscount;

  public final TextView tvFooterNote;

  public final TextView tvFooterText;

  public final AppCompatTextView tvHeadline;

  public final TextView tvHint;

  public final TextView tvPriceTitle;

  public final TextView tvRating;

  public final TextView tvSubTotal;

  public final AppCompatTextView tvSummary;

  public final TextView tvTax;

  public final TextView tvTitle;

  public final TextView tvTotal;

  public final TextView tvTypeLabel;

  /**
   * Only bind calls this, with every view already checked for null. The parameter order differs
   * from the field declaration order. Many parameters share a type (TextView, LinearLayout,
   * EditText), so a swapped argument in bind's call still compiles and binds the wrong view to a
   * field.
   */
  private EditFormBinding(RelativeLayout rootView, AppCompatButton btnSubmit, TextView amountText,
      TextView amountTitle, AppCompatTextView categoryTypeText, LinearLayout categoryTypeView,
      Spinner categoryType, AppCompatTextView tvHeadline, LinearLayout amountRow,
      SwitchCompat categorySwitch, EditText etNote, TextInputLayout noteInputLayout,
      TextView tvDiscount, TextView tvFooterText, LinearLayout llFooterLeft, TextView tvPriceTitle,
      Spinner optionSpinner, MaterialCardView cardView, TextView tvCardTitle,
      IncludedLayoutBinding includeFooter, LinearLayout llFooterRight, LinearLayout llNote,
      LinearLayout llRating, LinearLayout llTag, LinearLayout llTagExtra, LinearLayout llExtra,
      TextView tvRating, RadioButton rb1, RadioButton rb2, EditText etPrice, EditText etQuantity,
      EditText etTax, EditText etTotal, TextView tvSubTotal, TextView tvTax, LinearLayout llTotal,
      TextView tvTotal, RelativeLayout rootLayout, TextView tvTitle, ScrollView scrollView,
      AppCompatTextView tvSummary, PickerLayoutBinding includePickerLayout, RadioGroup rgType,
      TextView tvTypeLabel, TextView tvFooterNote, TextView tvHint,
      TextInputLayout nameInputLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.amountText = amountText;
    this.amountTitle = amountTitle;
    this.categoryTypeText = categoryTypeText;
    this.categoryTypeView = categoryTypeView;
    this.categoryType = categoryType;
    this.tvHeadline = tvHeadline;
    this.amountRow = amountRow;
    this.categorySwitch = categorySwitch;
    this.etNote = etNote;
    this.noteInputLayout = noteInputLayout;
    this.tvDiscount = tvDiscount;
    this.tvFooterText = tvFooterText;
    this.llFooterLeft = llFooterLeft;
    this.tvPriceTitle = tvPriceTitle;
    this.optionSpinner = optionSpinner;
    this.cardView = cardView;
    this.tvCardTitle = tvCardTitle;
    this.includeFooter = includeFooter;
    this.llFooterRight = llFooterRight;
    this.llNote = llNote;
    this.llRating = llRating;
    this.llTag = llTag;
    this.llTagExtra = llTagExtra;
    this.llExtra = llExtra;
    this.tvRating = tvRating;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.etPrice = etPrice;
    this.etQuantity = etQuantity;
    this.etTax = etTax;
    this.etTotal = etTotal;
    this.tvSubTotal = tvSubTotal;
    this.tvTax = tvTax;
    this.llTotal = llTotal;
    this.tvTotal = tvTotal;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.scrollView = scrollView;
    this.tvSummary = tvSummary;
    this.includePickerLayout = includePickerLayout;
    this.rgType = rgType;
    this.tvTypeLabel = tvTypeLabel;
    this.tvFooterNote = tvFooterNote;
    this.tvHint = tvHint;
    this.nameInputLayout = nameInputLayout;
  }

  /**
   * Works on a tree that is already inflated, either by inflate or by a caller that inflated
   * fragment_edit_form itself. Each step stores the id it is about to try before searching. When a
   * lookup returns null, the break therefore leaves exactly that id for the error message below.
   * The first missing view wins, and the views after it are never searched.
   */
  public static EditFormBinding bind(View rootView) {
    int id;
    // The labeled block gives every missing view one shared exit: break jumps past the return to
    // the throw below, while a full run returns from inside the block.
    missingId: {
      // The btnSubmit field is filled from the btn_save id; the field name and the id name differ.
      id = R.id.btn_save;
      // Each cast assumes the layout's view class. A view found under the id but of another class
      // fails here with ClassCastException, not with the missing-view error.
      AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.category_type_text;
      AppCompatTextView categoryTypeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryTypeText == null) {
        break missingId;
      }

      id = R.id.category_type_view;
      LinearLayout categoryTypeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryTypeView == null) {
        break missingId;
      }

      id = R.id.category_type;
      Spinner categoryType = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categoryType == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      AppCompatTextView tvHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.amount_row;
      LinearLayout amountRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = R.id.category_switch;
      SwitchCompat categorySwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (categorySwitch == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.note_input_layout;
      TextInputLayout noteInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_footer_text;
      TextView tvFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      id = R.id.ll_footer_left;
      LinearLayout llFooterLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFooterLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.option_spinner;
      Spinner optionSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (optionSpinner == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.include_footer;
      // Fetched as a plain View because it is the root of an included layout; its children are
      // resolved by IncludedLayoutBinding.bind, not by this method.
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null root. Any
      // exception it throws passes straight out of this method.
      IncludedLayoutBinding binding_includeFooter = IncludedLayoutBinding.bind(includeFooter);

      id = R.id.ll_footer_right;
      LinearLayout llFooterRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFooterRight == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_tag_extra;
      LinearLayout llTagExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTagExtra == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      EditText etQuantity = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.et_tax;
      EditText etTax = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTax == null) {
        break missingId;
      }

      id = R.id.et_total;
      EditText etTotal = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTotal == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      TextView tvTax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root itself is cast rather than searched, then passed as both rootView and rootLayout.
      // A root that is not a RelativeLayout throws ClassCastException here, after all the lookups
      // above have already succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.include_picker_layout;
      View includePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (includePickerLayout == null) {
        break missingId;
      }
      // As with include_footer, the picker's own views are resolved by PickerLayoutBinding.bind on
      // the included root found just above.
      PickerLayoutBinding binding_includePickerLayout = PickerLayoutBinding.bind(includePickerLayout);

      id = R.id.rg_type;
      RadioGroup rgType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_footer_note;
      TextView tvFooterNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooterNote == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Arguments go positionally in the constructor's
      // parameter order, not in the field order.
      return new EditFormBinding(rootLayout, btnSubmit, amountText, amountTitle,
          categoryTypeText, categoryTypeView, categoryType, tvHeadline, amountRow, categorySwitch,
          etNote, noteInputLayout, tvDiscount, tvFooterText, llFooterLeft, tvPriceTitle,
          optionSpinner, cardView, tvCardTitle, binding_includeFooter, llFooterRight, llNote,
          llRating, llTag, llTagExtra, llExtra, tvRating, rb1, rb2, etPrice, etQuantity, etTax,
          etTotal, tvSubTotal, tvTax, llTotal, tvTotal, rootLayout, tvTitle, scrollView, tvSummary,
          binding_includePickerLayout, rgType, tvTypeLabel, tvFooterNote, tvHint, nameInputLayout);
    }
    // Example: if tv_total is absent, id still holds R.id.tv_total. getResourceName turns it into
    // the full resource name ending in id/tv_total, and the message reads "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as NullPointerException, so code that wants to handle it must
    // catch that type; nothing is returned on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent, LayoutInflater creates no layout params for the root and nothing is
   * attached. The caller must add the root to a hierarchy, supplying params of its own.
   */
  public static EditFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets LayoutInflater build matching layout params. Adding the view by hand below means the
    // inflated layout root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_edit_form, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent fails here with
      // NullPointerException before any lookup runs.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Returns the same RelativeLayout object as the public rootLayout field.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }
}
