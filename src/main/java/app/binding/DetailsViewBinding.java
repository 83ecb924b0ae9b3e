/*
 * Binds a detail layout rooted in a LinearLayout that holds twenty-four TextViews, text1 to
 * text24, and six LinearLayout groups. bind resolves every one of the thirty by id: first the text
 * views in numeric order, then the groups. It builds an instance only when all thirty are present.
 * The first miss ends the search with a NullPointerException naming that id. The instance keeps
 * the root privately and exposes each child as a final public field. bind works on a view tree the
 * caller has already inflated.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class DetailsViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text fields are declared in name order, so text10 to text19 sit between text1 and text2.
   * The constructor and bind both use plain numeric order instead, so read those to see which view
   * is which.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * Six LinearLayout groups follow. The fourth is spelled textEl4 as a field, but bind fills it
   * from the id R.id.textEL4, so a text search for one spelling will not find the other.
   */
  @NonNull
  public final LinearLayout textEL1;

  @NonNull
  public final LinearLayout textEL2;

  @NonNull
  public final LinearLayout textEL3;

  @NonNull
  public final LinearLayout textEl4;

  @NonNull
  public final LinearLayout textEL5;

  @NonNull
  public final LinearLayout textEL6;

  /**
   * Parameters are positional: the first twenty-four TextViews become text1 to text24 in order,
   * whatever they are called. textXX becomes text1, textTextViewA18b to textTextViewA18g become
   * text18 to text23, and textTextView24 becomes text24. Because all twenty-four share the type
   * TextView, swapping two arguments still compiles but puts a view into the wrong field.
   */
  private DetailsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textXX,
      @NonNull TextView textTextView2, @NonNull TextView textTextView3,
      @NonNull TextView textTextView4, @NonNull TextView textTextView5,
      @NonNull TextView textTextView6, @NonNull TextView textTextView7,
      @NonNull TextView textTextView8, @NonNull TextView textTextView9,
      @NonNull TextView textTextView10, @NonNull TextView textTextView11,
      @NonNull TextView textTextView12, @NonNull TextView textTextView13,
      @NonNull TextView textTextView14, @NonNull TextView textTextView15,
      @NonNull TextView textTextView16, @NonNull TextView textTextView17,
      @NonNull TextView textTextViewA18b, @NonNull TextView textTextViewA18c,
      @NonNull TextView textTextViewA18d, @NonNull TextView textTextViewA18e,
      @NonNull TextView textTextViewA18f, @NonNull TextView textTextViewA18g,
      @NonNull TextView textTextView24,
      @NonNull LinearLayout textEL1, @NonNull LinearLayout textEL2, @NonNull LinearLayout textEL3,
      @NonNull LinearLayout textEl4, @NonNull LinearLayout textEL5, @NonNull LinearLayout textEL6) {
    this.rootView = rootView;
    this.text1 = textXX;
    this.text2 = textTextView2;
    this.text3 = textTextView3;
    this.text4 = textTextView4;
    this.text5 = textTextView5;
    this.text6 = textTextView6;
    this.text7 = textTextView7;
    this.text8 = textTextView8;
    this.text9 = textTextView9;
    this.text10 = textTextView10;
    this.text11 = textTextView11;
    this.text12 = textTextView12;
    this.text13 = textTextView13;
    this.text14 = textTextView14;
    this.text15 = textTextView15;
    this.text16 = textTextView16;
    this.text17 = textTextView17;
    this.text18 = textTextViewA18b;
    this.text19 = textTextViewA18c;
    this.text20 = textTextViewA18d;
    this.text21 = textTextViewA18e;
    this.text22 = textTextViewA18f;
    this.text23 = textTextViewA18g;
    this.text24 = textTextView24;
    // The six group parameters come after all the text views and are stored in the same order they
    // are passed.
    this.textEL1 = textEL1;
    this.textEL2 = textEL2;
    this.textEL3 = textEL3;
    this.textEl4 = textEl4;
    this.textEL5 = textEL5;
    this.textEL6 = textEL6;
  }

  @NonNull
  public static DetailsViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is how a failed lookup skips the remaining ones. Every break leaves the
    // block with id holding the id just tried, which the throw at the end uses for its message.
    missingId: {
      // text1 is checked first, so a layout that lacks it fails before any other view is examined.
      id = R.id.text1;
      TextView textXX = ViewBindings.findChildViewById(rootView, id);
      if (textXX == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView textTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView textTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView textTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView textTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView textTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView textTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView textTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView8 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView textTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView9 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView textTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView10 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView textTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView textTextView12 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView textTextView13 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView textTextView14 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView14 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView textTextView15 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView15 == null) {
        break missingId;
      }

      id = R.id.text16;
      TextView textTextView16 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView16 == null) {
        break missingId;
      }

      id = R.id.text17;
      TextView textTextView17 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView17 == null) {
        break missingId;
      }

      // The locals for text18 to text23 carry the names textTextViewA18b to textTextViewA18g, but
      // they still read R.id.text18 to R.id.text23 in order and feed the matching constructor
      // slots.
      id = R.id.text18;
      TextView textTextViewA18b = ViewBindings.findChildViewById(rootView, id);
      if (textTextViewA18b == null) {
        break missingId;
      }

      id = R.id.text19;
      TextView textTextViewA18c = ViewBindings.findChildViewById(rootView, id);
      if (textTextViewA18c == null) {
        break missingId;
      }

      id = R.id.text20;
      TextView textTextViewA18d = ViewBindings.findChildViewById(rootView, id);
      if (textTextViewA18d == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView textTextViewA18e = ViewBindings.findChildViewById(rootView, id);
      if (textTextViewA18e == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView textTextViewA18f = ViewBindings.findChildViewById(rootView, id);
      if (textTextViewA18f == null) {
        break missingId;
      }

      id = R.id.text23;
      TextView textTextViewA18g = ViewBindings.findChildViewById(rootView, id);
      if (textTextViewA18g == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView textTextView24 = ViewBindings.findChildViewById(rootView, id);
      if (textTextView24 == null) {
        break missingId;
      }

      // Group lookups begin only after all twenty-four text views are found. If both text24 and
      // textEL1 were absent, the error would name text24.
      id = R.id.textEL1;
      LinearLayout textEL1 = ViewBindings.findChildViewById(rootView, id);
      if (textEL1 == null) {
        break missingId;
      }

      id = R.id.textEL2;
      LinearLayout textEL2 = ViewBindings.findChildViewById(rootView, id);
      if (textEL2 == null) {
        break missingId;
      }

      id = R.id.textEL3;
      LinearLayout textEL3 = ViewBindings.findChildViewById(rootView, id);
      if (textEL3 == null) {
        break missingId;
      }

      // The id used here is R.id.textEL4, while the local and the field are spelled textEl4.
      id = R.id.textEL4;
      LinearLayout textEl4 = ViewBindings.findChildViewById(rootView, id);
      if (textEl4 == null) {
        break missingId;
      }

      id = R.id.textEL5;
      LinearLayout textEL5 = ViewBindings.findChildViewById(rootView, id);
      if (textEL5 == null) {
        break missingId;
      }

      id = R.id.textEL6;
      LinearLayout textEL6 = ViewBindings.findChildViewById(rootView, id);
      if (textEL6 == null) {
        break missingId;
      }

      // All thirty views were found. The root must be a LinearLayout or the cast throws a
      // ClassCastException. The arguments must stay in exactly the constructor's parameter order.
      return new DetailsViewBinding((LinearLayout) rootView, textXX, textTextView2, textTextView3,
          textTextView4, textTextView5, textTextView6, textTextView7, textTextView8, textTextView9,
          textTextView10, textTextView11, textTextView12, textTextView13, textTextView14,
          textTextView15, textTextView16, textTextView17, textTextViewA18b, textTextViewA18c,
          textTextViewA18d, textTextViewA18e, textTextViewA18f, textTextViewA18g, textTextView24, textEL1,
          textEL2, textEL3, textEl4, textEL5, textEL6);
    }
    // For example, if text1 to text5 are found but text6 is missing, id still holds R.id.text6.
    // The message then reads "Missing required view with ID: " followed by that id's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
