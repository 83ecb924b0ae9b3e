/*
 * Binds the activity_form_radio layout, a ConstraintLayout form with several text inputs, a radio
 * group with two options, and a chip. It also holds three icons and a logo image, text views, two
 * RelativeLayout panels and an included footer bound through IncludedLayoutBinding. inflate and
 * inflateAttached create the tree from that layout and call bind. bind resolves each child by id
 * in a fixed order and throws, naming the first id that is missing. The root is exposed both
 * through getRoot and as the public contentRoot field, which refer to the same ConstraintLayout.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class RadioFormBinding {
  /**
   * The top of the inflated tree, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  /**
   * The two radio buttons and optionGroup are each bound separately, and no code here reads or
   * sets which option is checked.
   */
  @NonNull
  public final RadioButton optionOne;

  /**
   * This field's name differs from the id it is read from, so renaming that id in the layout makes
   * bind throw.
   */
  @NonNull
  public final RadioButton optionTwo;

  /**
   * A nested binding built from the included footer view, not the view itself.
   */
  @NonNull
  public final IncludedLayoutBinding includedFooter;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Not found by id: bind casts rootView into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final Chip chip;

  /**
   * Only bind calls this, once every lookup has produced a non-null view.
   */
  private RadioFormBinding(@NonNull final ConstraintLayout root, @NonNull final TextView titleText,
      @NonNull final EditText firstInput, @NonNull final EditText secondInput,
      @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatButton actionButton,
      @NonNull final TextView messageText, @NonNull final ImageView iconOne,
      @NonNull final ImageView iconTwo, @NonNull final ImageView iconThree,
      @NonNull final TextView labelText, @NonNull final LinearLayout contentLayout,
      @NonNull final EditText thirdInput, @NonNull final RelativeLayout leftPanel,
      @NonNull final RelativeLayout rightPanel, @NonNull final TextView startText,
      @NonNull final TextView endText, @NonNull final RadioButton optionOne,
      @NonNull final RadioButton optionTwo, @NonNull final IncludedLayoutBinding includedFooter,
      @NonNull final EditText noteInput, @NonNull final ImageView logoImage,
      @NonNull final RadioGroup optionGroup, @NonNull final ConstraintLayout contentRoot,
      @NonNull final Chip chip) {
    this.root = root;
    this.titleText = titleText;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.thirdInput = thirdInput;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.startText = startText;
    this.endText = endText;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.includedFooter = includedFooter;
    this.noteInput = noteInput;
    this.logoImage = logoImage;
    this.optionGroup = optionGroup;
    this.contentRoot = contentRoot;
    this.chip = chip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static RadioFormBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_form_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFormBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing. For example,
    // if iconTwo is absent, the lookups for iconThree and everything after it never run, and the
    // message names iconTwo.
    missingId: {
      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstInput;
      final EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      final EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.iconOne;
      final ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      final ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      final ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.labelText;
      final TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      final EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      final RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      final RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.startText;
      final TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.endText;
      final TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.optionOne;
      final RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      // If this view is missing, the message names the female id rather than any optionTwo name,
      // because that is the value id holds at the break.
      id = R.id.female; // the Female radio, under the id that ReferHealthQuoteActivity reads
      final RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.includedFooter;
      // The include is looked up as a plain View and then bound by IncludedLayoutBinding.bind.
      // Whatever that call throws propagates as is, not through the missing-id throw below.
      final View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      final IncludedLayoutBinding binding_includedFooter = IncludedLayoutBinding.bind(includedFooter);

      id = R.id.noteInput;
      final EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.logoImage;
      final ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      final RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // Taken from rootView directly, because findChildViewById searches only inside the children
      // of rootView and would not return the root itself. The cast runs after the earlier lookups,
      // and it throws ClassCastException if the root is not a ConstraintLayout.
      final ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.chip;
      final Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object is also passed as contentRoot, so two
      // constructor arguments are one view.
      return new RadioFormBinding((ConstraintLayout) rootView, titleText, firstInput, secondInput,
          subtitleText, actionButton, messageText, iconOne, iconTwo, iconThree, labelText,
          contentLayout, thirdInput, leftPanel, rightPanel, startText, endText, optionOne,
          optionTwo, binding_includedFooter, noteInput, logoImage, optionGroup, contentRoot, chip);
    }
    // This converts the failing numeric id into its package:id/entry name.
    final String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
