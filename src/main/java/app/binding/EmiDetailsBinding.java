/*
 * Collects the views of emi_details: four included sections plus the rows, icons, checkbox, terms
 * text and action button around them. bind looks up every outer view by id. For each included
 * section it finds that section's root and passes it to the section's own bind, so the outer
 * binding owns four nested bindings. The whole tree is checked in one pass: any missing outer id,
 * or any missing id inside a section, makes bind throw before an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for emi_details: the loan form of an EMI payment (EMIDetailsActivity), in four sections that open one at a time: personal, residence, employment and other details.
 */
public final class EmiDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final ImageView icon3;

  /**
   * Nested binding built from the included layout whose root has id item3. Its own views are
   * reached through this object's fields.
   */
  @NonNull
  public final EmiPersonalBinding item3;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final ImageView icon1;

  /**
   * Holds an EmiResidenceBinding whose included root is looked up under R.id.header.
   */
  @NonNull
  public final EmiResidenceBinding header;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final EmiEmploymentBinding item1;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final EmiOtherDetailsBinding item2;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final Button actionButton;

  /**
   * All seventeen arguments come from the single call at the end of bind, and their order must
   * match that call. Several arguments share the type LinearLayout or ImageView, so a swap would
   * still compile.
   */
  private EmiDetailsBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout row5, @NonNull LinearLayout row3, @NonNull ImageView icon3, @NonNull EmiPersonalBinding item3, @NonNull LinearLayout row1, @NonNull ImageView icon1, @NonNull EmiResidenceBinding header, @NonNull LinearLayout row4, @NonNull ImageView icon2, @NonNull EmiEmploymentBinding item1, @NonNull ImageView icon4, @NonNull EmiOtherDetailsBinding item2, @NonNull CheckBox checkBox, @NonNull TextView termsAndConditions, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.row5 = row5;
    this.row3 = row3;
    this.icon3 = icon3;
    this.item3 = item3;
    this.row1 = row1;
    this.icon1 = icon1;
    this.header = header;
    this.row4 = row4;
    this.icon2 = icon2;
    this.item1 = item1;
    this.icon4 = icon4;
    this.item2 = item2;
    this.checkBox = checkBox;
    this.termsAndConditions = termsAndConditions;
    this.actionButton = actionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only by addView when requested, so a null
    // parent is valid only with attachToParent false.
    View root = inflater.inflate(R.layout.emi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmiDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.item3;
      // An included layout is fetched as a plain View and handed to the section's bind, which runs
      // its own lookups against that root.
      View item3View = ViewBindings.findChildViewById(rootView, id);
      if (item3View == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming an id inside the section. A
      // failure here therefore reports an inner id rather than item3, and the outer lookups below
      // never run.
      EmiPersonalBinding item3 = EmiPersonalBinding.bind(item3View);

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      // Nested sections are bound in the order item3, header, item1, item2, interleaved with the
      // plain views. This sequence decides which error surfaces first when several views are
      // missing.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      EmiResidenceBinding header = EmiResidenceBinding.bind(headerView);

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1View = ViewBindings.findChildViewById(rootView, id);
      if (item1View == null) {
        break missingId;
      }
      EmiEmploymentBinding item1 = EmiEmploymentBinding.bind(item1View);

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.item2;
      View item2View = ViewBindings.findChildViewById(rootView, id);
      if (item2View == null) {
        break missingId;
      }
      EmiOtherDetailsBinding item2 = EmiOtherDetailsBinding.bind(item2View);

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reaching this return means all sixteen child lookups and all four nested binds succeeded.
      return new EmiDetailsBinding((LinearLayout) rootView, scrollView, row5, row3, icon3, item3, row1, icon1, header, row4, icon2, item1, icon4, item2, checkBox, termsAndConditions, actionButton);
    }
    // id holds the last value set before the break, which is the id whose lookup returned null.
    // Failures inside a nested bind throw before reaching this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
