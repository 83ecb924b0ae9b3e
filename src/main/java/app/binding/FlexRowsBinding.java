/*
 * Gives typed access to a RelativeLayout-rooted screen with a button, two switches, a label,
 * several linear layouts, two flexbox layouts, an included header and nine included item rows. The
 * inflate overloads build the tree and pass it to bind. bind searches for each child in a fixed
 * order, wraps every included view in its own binding as soon as it is found, and stops at the
 * first absent one. The private constructor runs only after all nineteen lookups succeed, so every
 * field of a returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexRowsBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView label;

  @NonNull
  public final IncludedLayoutBinding header;

  /**
   * Each of the nine row fields is an ItemBinding wrapping one included row, so a row's own views
   * are reached through it.
   */
  @NonNull
  public final ItemBinding firstRow;

  @NonNull
  public final ItemBinding secondRow;

  @NonNull
  public final ItemBinding thirdRow;

  @NonNull
  public final ItemBinding fourthRow;

  @NonNull
  public final ItemBinding fifthRow;

  @NonNull
  public final ItemBinding sixthRow;

  @NonNull
  public final ItemBinding seventhRow;

  @NonNull
  public final ItemBinding eighthRow;

  @NonNull
  public final ItemBinding ninthRow;

  @NonNull
  public final LinearLayout footer;

  /**
   * bodyLayout is not a separate child: bind fills it with the root view itself, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final LinearLayout sidebar;

  @NonNull
  public final SwitchCompat secondToggle;

  @NonNull
  public final FlexboxLayout flexTop;

  @NonNull
  public final FlexboxLayout flexBottom;

  private FlexRowsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull LinearLayout panel, @NonNull SwitchCompat toggle, @NonNull TextView label,
      @NonNull IncludedLayoutBinding header, @NonNull ItemBinding firstRow,
      @NonNull ItemBinding secondRow, @NonNull ItemBinding thirdRow,
      @NonNull ItemBinding fourthRow, @NonNull ItemBinding fifthRow, @NonNull ItemBinding sixthRow,
      @NonNull ItemBinding seventhRow, @NonNull ItemBinding eighthRow,
      @NonNull ItemBinding ninthRow, @NonNull LinearLayout footer,
      @NonNull RelativeLayout bodyLayout, @NonNull LinearLayout sidebar,
      @NonNull SwitchCompat secondToggle, @NonNull FlexboxLayout flexTop,
      @NonNull FlexboxLayout flexBottom) {
    this.root = rootView;
    this.button = button;
    this.panel = panel;
    this.toggle = toggle;
    this.label = label;
    this.header = header;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.ninthRow = ninthRow;
    this.footer = footer;
    this.bodyLayout = bodyLayout;
    this.sidebar = sidebar;
    this.secondToggle = secondToggle;
    this.flexTop = flexTop;
    this.flexBottom = flexBottom;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public static FlexRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the inflater while the add is done below; it must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(2131624020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexRowsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, and the first one that returns null breaks out with id
    // still holding that child's id. Later children are therefore not searched, and only that one
    // is named.
    missingId: {
      id = 2131427771;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131427978;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131427981;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131428132;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131429053;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_header = IncludedLayoutBinding.bind(header);

      id = 2131429054;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // Each row is wrapped right after it is found, before the next row is searched.
      ItemBinding binding_firstRow = ItemBinding.bind(firstRow);

      id = 2131429055;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      ItemBinding binding_secondRow = ItemBinding.bind(secondRow);

      id = 2131429061;
      View thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      ItemBinding binding_thirdRow = ItemBinding.bind(thirdRow);

      id = 2131429063;
      View fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }
      ItemBinding binding_fourthRow = ItemBinding.bind(fourthRow);

      id = 2131429068;
      View fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }
      ItemBinding binding_fifthRow = ItemBinding.bind(fifthRow);

      id = 2131429070;
      View sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }
      ItemBinding binding_sixthRow = ItemBinding.bind(sixthRow);

      id = 2131429072;
      View seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }
      ItemBinding binding_seventhRow = ItemBinding.bind(seventhRow);

      id = 2131429076;
      View eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }
      ItemBinding binding_eighthRow = ItemBinding.bind(eighthRow);

      id = 2131429079;
      View ninthRow = ViewBindings.findChildViewById(rootView, id);
      if (ninthRow == null) {
        break missingId;
      }
      ItemBinding binding_ninthRow = ItemBinding.bind(ninthRow);

      id = 2131429137;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast here, between the footer and sidebar lookups, so a root that is not a
      // RelativeLayout raises ClassCastException before sidebar, secondToggle, flexTop and
      // flexBottom are checked.
      RelativeLayout bodyLayout = (RelativeLayout) rootView;

      id = 2131429738;
      LinearLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = 2131429739;
      // secondToggle is looked up separately from toggle; nothing in this code links the two
      // switches.
      SwitchCompat secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      id = 2131429792;
      FlexboxLayout flexTop = ViewBindings.findChildViewById(rootView, id);
      if (flexTop == null) {
        break missingId;
      }

      id = 2131430195;
      FlexboxLayout flexBottom = ViewBindings.findChildViewById(rootView, id);
      if (flexBottom == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, giving the same object as bodyLayout.
      return new FlexRowsBinding((RelativeLayout) rootView, button, panel, toggle, label,
          binding_header, binding_firstRow, binding_secondRow, binding_thirdRow, binding_fourthRow,
          binding_fifthRow, binding_sixthRow, binding_seventhRow, binding_eighthRow,
          binding_ninthRow, footer, bodyLayout, sidebar, secondToggle, flexTop, flexBottom);
    }
    // For example, a missing sidebar leaves id at 2131429738, and getResourceName converts it to
    // the resource's package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
