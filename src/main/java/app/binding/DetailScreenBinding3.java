/*
 * Turns the detail_screen layout into typed references to its text views, sections, button, scroll
 * container, list and five included layouts. The inflate methods create the tree and hand its root
 * to bind. bind resolves every id in a fixed sequence, wraps each include in its nested binding,
 * and passes everything to the private constructor. Any lookup that finds nothing aborts the whole
 * bind with an exception naming that id. The result holds final references to views owned by the
 * inflated tree, with a LinearLayout as its root.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding3{

  /**
   * Parameters arrive in exactly the order bind passes them. Many neighbouring parameters share
   * the TextView type, so swapping two of them still compiles but stores the wrong view in a
   * field.
   */
  private DetailScreenBinding3(LinearLayout rootView,TextView textTop,TextView textSecond,
      TextView textThird,TextView textFourth,TextView textFifth,LinearLayout sectionFirst,
      TextView textSixth,TextView textSeventh,TextView textEighth,AppCompatButton actionButton,
      TextView textNinth,LinearLayout sectionSecond,TextView textTenth,TextView textEleventh,
      EmptyStateBinding includeHeader,IncludedLayoutBinding includeFooter,TextView textTwelfth,
      LinearLayout sectionThird,LinearLayout sectionFourth,TextView textThirteenth,
      LinearLayout sectionFifth,TextView textFourteenth,LinearLayout sectionSixth,
      SpinnerRowBinding includeStatus,TextView textFifteenth,TextView textSixteenth,
      ProgressOverlayBinding includeDetails,NestedScrollView scrollContainer,
      TextView textSeventeenth,TextView textEighteenth,RecyclerView listRecycler,
      TextView textNineteenth,InfoCardBinding includeAction) {
    this.rootView = rootView;
    this.textTop = textTop;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.sectionFirst = sectionFirst;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.actionButton = actionButton;
    this.textNinth = textNinth;
    this.sectionSecond = sectionSecond;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.includeHeader = includeHeader;
    this.includeFooter = includeFooter;
    this.textTwelfth = textTwelfth;
    this.sectionThird = sectionThird;
    this.sectionFourth = sectionFourth;
    this.textThirteenth = textThirteenth;
    this.sectionFifth = sectionFifth;
    this.textFourteenth = textFourteenth;
    this.sectionSixth = sectionSixth;
    this.includeStatus = includeStatus;
    this.textFifteenth = textFifteenth;
    this.textSixteenth = textSixteenth;
    this.includeDetails = includeDetails;
    this.scrollContainer = scrollContainer;
    this.textSeventeenth = textSeventeenth;
    this.textEighteenth = textEighteenth;
    this.listRecycler = listRecycler;
    this.textNineteenth = textNineteenth;
    this.includeAction = includeAction;
  }

  @NonNull
  public static DetailScreenBinding3 bind(@NonNull View view){
    int id;
    // The labeled block is the single exit for failures. Every null check breaks here, and only a
    // lookup sequence with no null check failing reaches the return inside it.
    missingId: {
      // Lookups run top to bottom and the first absent id ends the search, so later ids are not
      // checked in that call. A layout missing both textTop and textNineteenth reports only
      // textTop.
      id = R.id.textTop;
      TextView textTop = (TextView) ViewBindings.findChildViewById(view, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(view, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = (TextView) ViewBindings.findChildViewById(view, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.textFourth;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.textFifth;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.sectionFirst;
      LinearLayout sectionFirst = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (sectionFirst == null) {
        break missingId;
      }

      id = R.id.textSixth;
      TextView textSixth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.textSeventh;
      TextView textSeventh = (TextView) ViewBindings.findChildViewById(view, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.textEighth;
      TextView textEighth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textEighth == null) {
        break missingId;
      }

      // Each cast assumes the layout declares the view as that class or a subclass. A different
      // type throws ClassCastException instead of the missing-view message.
      id = R.id.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.textNinth;
      TextView textNinth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.sectionSecond;
      LinearLayout sectionSecond = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (sectionSecond == null) {
        break missingId;
      }

      id = R.id.textTenth;
      TextView textTenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.textEleventh;
      TextView textEleventh = (TextView) ViewBindings.findChildViewById(view, id);
      if (textEleventh == null) {
        break missingId;
      }

      // The header include is found under includeDetailHeader and stored as includeHeader. Its
      // nested bind can throw for views missing inside the included layout.
      id = R.id.includeDetailHeader;
      View includeHeader = ViewBindings.findChildViewById(view, id);
      if (includeHeader == null) {
        break missingId;
      }
      EmptyStateBinding binding_includeHeader = EmptyStateBinding.bind(includeHeader);

      // The footer include is found under includeDetailFooter and stored as includeFooter.
      id = R.id.includeDetailFooter;
      View includeFooter = ViewBindings.findChildViewById(view, id);
      if (includeFooter == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includeFooter = IncludedLayoutBinding.bind(includeFooter);

      id = R.id.textTwelfth;
      TextView textTwelfth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textTwelfth == null) {
        break missingId;
      }

      // The root itself, cast to LinearLayout, is what the constructor stores as sectionThird. It
      // is never searched for by id, so it cannot trigger the missing-view path.
      LinearLayout rootLayout = (LinearLayout) view;

      id = R.id.sectionFourth;
      LinearLayout sectionFourth = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (sectionFourth == null) {
        break missingId;
      }

      id = R.id.textThirteenth;
      TextView textThirteenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textThirteenth == null) {
        break missingId;
      }

      id = R.id.sectionFifth;
      LinearLayout sectionFifth = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (sectionFifth == null) {
        break missingId;
      }

      id = R.id.textFourteenth;
      TextView textFourteenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textFourteenth == null) {
        break missingId;
      }

      id = R.id.sectionSixth;
      LinearLayout sectionSixth = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (sectionSixth == null) {
        break missingId;
      }

      // The included status row is wrapped in SpinnerRowBinding, and the included details view in
      // ProgressOverlayBinding further down. Each nested bind applies its own required-view
      // checks.
      id = R.id.includeStatus;
      View includeStatus = ViewBindings.findChildViewById(view, id);
      if (includeStatus == null) {
        break missingId;
      }
      SpinnerRowBinding binding_includeStatus = SpinnerRowBinding.bind(includeStatus);

      id = R.id.textFifteenth;
      TextView textFifteenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textFifteenth == null) {
        break missingId;
      }

      id = R.id.textSixteenth;
      TextView textSixteenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textSixteenth == null) {
        break missingId;
      }

      id = R.id.includeDetails;
      View includeDetails = ViewBindings.findChildViewById(view, id);
      if (includeDetails == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_includeDetails = ProgressOverlayBinding.bind(includeDetails);

      // The scroll container must be a NestedScrollView, and listRecycler below must be a
      // RecyclerView, for these casts to succeed.
      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(view, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textSeventeenth;
      TextView textSeventeenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textSeventeenth == null) {
        break missingId;
      }

      id = R.id.textEighteenth;
      TextView textEighteenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textEighteenth == null) {
        break missingId;
      }

      id = R.id.listRecycler;
      RecyclerView listRecycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.textNineteenth;
      TextView textNineteenth = (TextView) ViewBindings.findChildViewById(view, id);
      if (textNineteenth == null) {
        break missingId;
      }

      // The action include is the final lookup. Once it resolves, every required id has been found
      // and the constructor can run.
      id = R.id.includeAction;
      View includeAction = ViewBindings.findChildViewById(view, id);
      if (includeAction == null) {
        break missingId;
      }
      InfoCardBinding binding_includeAction = InfoCardBinding.bind(includeAction);

      // The argument order here must match the constructor's. rootLayout sits in the sectionThird
      // slot between textTwelfth and sectionFourth.
      return new DetailScreenBinding3((LinearLayout) view, textTop, textSecond, textThird,
          textFourth, textFifth, sectionFirst, textSixth, textSeventh, textEighth, actionButton,
          textNinth, sectionSecond, textTenth, textEleventh, binding_includeHeader,
          binding_includeFooter, textTwelfth, rootLayout, sectionFourth, textThirteenth,
          sectionFifth, textFourteenth, sectionSixth, binding_includeStatus, textFifteenth,
          textSixteenth, binding_includeDetails, scrollContainer, textSeventeenth, textEighteenth,
          listRecycler, textNineteenth, binding_includeAction);
    }
    // This point is reached only through a break, and id still holds the resource that failed.
    // getResourceName turns it into a readable name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,boolean attachToParent){
    // The layout is inflated with attach set to false and then added by hand if requested. That
    // way the returned root is the inflated LinearLayout, not the parent. attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Kept private and exposed only through getRoot, so callers read the root but cannot replace it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final LinearLayout sectionFirst;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final LinearLayout sectionSecond;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textEleventh;

  /**
   * Holds the nested binding built from the included view, not the view itself. Views inside the
   * include are reached through that binding.
   */
  @NonNull
  public final EmptyStateBinding includeHeader;

  @NonNull
  public final IncludedLayoutBinding includeFooter;

  @NonNull
  public final TextView textTwelfth;

  /**
   * Refers to the same LinearLayout object as rootView, because bind passes the root in this slot.
   */
  @NonNull
  public final LinearLayout sectionThird;

  @NonNull
  public final LinearLayout sectionFourth;

  @NonNull
  public final TextView textThirteenth;

  @NonNull
  public final LinearLayout sectionFifth;

  @NonNull
  public final TextView textFourteenth;

  @NonNull
  public final LinearLayout sectionSixth;

  @NonNull
  public final SpinnerRowBinding includeStatus;

  @NonNull
  public final TextView textFifteenth;

  @NonNull
  public final TextView textSixteenth;

  @NonNull
  public final ProgressOverlayBinding includeDetails;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView textSeventeenth;

  @NonNull
  public final TextView textEighteenth;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView textNineteenth;

  @NonNull
  public final InfoCardBinding includeAction;

  /**
   * Returns the inflated or bound root, typically the view to hand to setContentView or return
   * from a fragment.
   */
  @NonNull
  public LinearLayout getRoot(){
    return rootView;
  }
}
