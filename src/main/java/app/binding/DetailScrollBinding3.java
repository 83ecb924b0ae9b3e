/*
 * Binds a detail screen whose RelativeLayout root holds title and subtitle texts, a label, five
 * sections, two RecyclerViews, a NestedScrollView, a footer and five text fields, seventeen
 * children in all. inflate builds the view tree from its layout and passes the root to bind. bind
 * looks each child up by id and casts it to its declared widget type, and only when all seventeen
 * are present does it call the private constructor. The result is a plain holder: the fields are
 * final and set once, and the class keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class DetailScrollBinding3 {
  /**
   * Kept apart from the public fields and returned by getRoot; it is the same view that was passed
   * to bind.
   */
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout section1;

  public final TextView label1;

  public final LinearLayout section2;

  public final LinearLayout section3;

  public final LinearLayout section4;

  public final LinearLayout section5;

  public final RecyclerView listA;

  public final RecyclerView listB;

  public final NestedScrollView scrollView;

  public final LinearLayout footer;

  public final TextView fieldA;

  public final TextView fieldB;

  public final TextView fieldC;

  public final TextView fieldD;

  public final TextView fieldE;

  private DetailScrollBinding3(RelativeLayout rootView, TextView titleText,
      TextView subtitleText, LinearLayout section1, TextView label1,
      LinearLayout section2, LinearLayout section3, LinearLayout section4,
      LinearLayout section5, RecyclerView listA, RecyclerView listB,
      NestedScrollView scrollView, LinearLayout footer,
      TextView fieldA, TextView fieldB, TextView fieldC,
      TextView fieldD, TextView fieldE) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.section1 = section1;
    this.label1 = label1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.listA = listA;
    this.listB = listB;
    this.scrollView = scrollView;
    this.footer = footer;
    this.fieldA = fieldA;
    this.fieldB = fieldB;
    this.fieldC = fieldC;
    this.fieldD = fieldD;
    this.fieldE = fieldE;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DetailScrollBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailScrollBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs, while
    // passing parent lets the inflater build LayoutParams for it. If attachToParent is true,
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(2131623999, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScrollBinding3 bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order the children are declared, not by numeric id (section4's id is
    // lower than section3's). That order decides which missing child is reported when several are
    // absent.
    missingId: {
      id = 2131427771;
      // Each cast assumes the view with this id has the declared type; a view of another type
      // under the same id throws ClassCastException instead of the missing-view exception.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428591;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131429051;
      LinearLayout section1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = 2131429052;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131429245;
      LinearLayout section2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = 2131429264;
      LinearLayout section3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = 2131429209;
      LinearLayout section4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = 2131429233;
      LinearLayout section5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = 2131430101;
      RecyclerView listA = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listA == null) {
        break missingId;
      }

      id = 2131430103;
      RecyclerView listB = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listB == null) {
        break missingId;
      }

      id = 2131430288;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131430581;
      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131430622;
      TextView fieldA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fieldA == null) {
        break missingId;
      }

      id = 2131430639;
      TextView fieldB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fieldB == null) {
        break missingId;
      }

      id = 2131430665;
      TextView fieldC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fieldC == null) {
        break missingId;
      }

      id = 2131430683;
      TextView fieldD = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fieldD == null) {
        break missingId;
      }

      id = 2131430694;
      TextView fieldE = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fieldE == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded, so every field of the new instance
      // is non-null; the root cast requires a RelativeLayout.
      return new DetailScrollBinding3((RelativeLayout) rootView, titleText, subtitleText, section1,
          label1, section2, section3, section4, section5, listA, listB, scrollView, footer, fieldA,
          fieldB, fieldC, fieldD, fieldE);
    }
    // id holds the value set just before the failing lookup, so getResourceName turns it into the
    // layout's name for that child for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
