/*
 * Holds typed references to the views of a settings-style form whose root is a LinearLayout: text
 * inputs, labels, spinners, switches, an image and several rows. bind is the only way to build
 * one. It looks up thirty-two children by ID in a fixed order, takes the root itself as one more
 * field, and throws a NullPointerException naming the first view it cannot find. Each field is
 * assigned once in the constructor and never changes.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding3 {
  /**
   * Holds the same object as emailRow, because bind passes the cast root for both.
   */
  private final LinearLayout rootView;

  public final EditText nameInput;

  public final TextView nameLabel;

  public final Spinner typeSpinner;

  public final SwitchCompat soundSwitch;

  public final SwitchCompat vibrateSwitch;

  public final TextView volumeLabel;

  public final SwitchCompat lightSwitch;

  public final EditText emailInput;

  public final EditText phoneInput;

  public final TextView emailLabel;

  public final ImageView avatarImage;

  /**
   * This is not a child but the root view itself, so it and rootView are one instance and every
   * other field is a descendant of it.
   */
  public final LinearLayout emailRow;

  /**
   * TextInputEditText is an EditText subclass, so its text is read and set the same way as
   * nameInput's.
   */
  public final TextInputEditText passwordInput;

  public final EditText addressInput;

  public final EditText cityInput;

  public final LinearLayout addressRow;

  public final TextView zipLabel;

  public final TextView countryLabel;

  public final TextView stateLabel;

  public final TextInputEditText notesInput;

  public final LinearLayout notesRow;

  public final LinearLayout tagsRow;

  public final TextInputEditText tagInput;

  public final TextView tagLabel;

  public final EditText tagField;

  public final TextView tagHint;

  public final LinearLayout hintRow;

  public final TextView hintLabel;

  public final Spinner periodSpinner;

  public final TextView periodLabel;

  public final SwitchCompat repeatSwitch;

  public final TextView repeatLabel;

  public final TextView footerLabel;

  /**
   * Takes thirty-four arguments in the same order as the fields, and root and emailRow receive the
   * same object from bind.
   */
  private SettingsFormBinding3(LinearLayout rootView, EditText nameInput, TextView nameLabel,
      Spinner typeSpinner, SwitchCompat soundSwitch, SwitchCompat vibrateSwitch, TextView volumeLabel,
      SwitchCompat lightSwitch, EditText emailInput, EditText phoneInput, TextView emailLabel,
      ImageView avatarImage, LinearLayout emailRow, TextInputEditText passwordInput,
      EditText addressInput, EditText cityInput, LinearLayout addressRow, TextView zipLabel,
      TextView countryLabel, TextView stateLabel, TextInputEditText notesInput,
      LinearLayout notesRow, LinearLayout tagsRow, TextInputEditText tagInput, TextView tagLabel,
      EditText tagField, TextView tagHint, LinearLayout hintRow, TextView hintLabel, Spinner periodSpinner,
      TextView periodLabel, SwitchCompat repeatSwitch, TextView repeatLabel, TextView footerLabel) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.typeSpinner = typeSpinner;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.volumeLabel = volumeLabel;
    this.lightSwitch = lightSwitch;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.emailLabel = emailLabel;
    this.avatarImage = avatarImage;
    this.emailRow = emailRow;
    this.passwordInput = passwordInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.addressRow = addressRow;
    this.zipLabel = zipLabel;
    this.countryLabel = countryLabel;
    this.stateLabel = stateLabel;
    this.notesInput = notesInput;
    this.notesRow = notesRow;
    this.tagsRow = tagsRow;
    this.tagInput = tagInput;
    this.tagLabel = tagLabel;
    this.tagField = tagField;
    this.tagHint = tagHint;
    this.hintRow = hintRow;
    this.hintLabel = hintLabel;
    this.periodSpinner = periodSpinner;
    this.periodLabel = periodLabel;
    this.repeatSwitch = repeatSwitch;
    this.repeatLabel = repeatLabel;
    this.footerLabel = footerLabel;
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all thirty-two IDs. The root is cast
   * after the first eleven lookups, so a root of another type throws ClassCastException at that
   * point instead of a missing-view error.
   */
  public static SettingsFormBinding3 bind(View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // On any null, the break skips the return with id holding that lookup's ID. For example, if
    // only the repeat switch is absent, twenty-nine lookups succeed first, the last two are never
    // tried, and the message names the repeat switch's entry.
    missingId: {
      id = 2131427350;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails
      // here. The cast runs before the null check, so a view with this ID but another class throws
      // ClassCastException instead.
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131427351;
      TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = 2131427352;
      Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = 2131427917;
      SwitchCompat soundSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = 2131427918;
      SwitchCompat vibrateSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = 2131428106;
      TextView volumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      id = 2131428107;
      SwitchCompat lightSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = 2131428410;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131428411;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131428482;
      TextView emailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = 2131428899;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is cast directly. No lookup
      // happens here, so there is no null check either.
      LinearLayout emailRow = (LinearLayout) rootView;

      // Lookups resume on the children after the root is taken; a failure from here on is reported
      // by ID as before.
      id = 2131429666;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131429667;
      EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131429668;
      EditText cityInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = 2131429669;
      LinearLayout addressRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = 2131429670;
      TextView zipLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipLabel == null) {
        break missingId;
      }

      id = 2131429671;
      TextView countryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = 2131429672;
      TextView stateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = 2131429673;
      TextInputEditText notesInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = 2131429674;
      LinearLayout notesRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = 2131429675;
      LinearLayout tagsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsRow == null) {
        break missingId;
      }

      id = 2131429676;
      TextInputEditText tagInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tagInput == null) {
        break missingId;
      }

      id = 2131429677;
      TextView tagLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = 2131429678;
      EditText tagField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tagField == null) {
        break missingId;
      }

      id = 2131429679;
      TextView tagHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagHint == null) {
        break missingId;
      }

      id = 2131429680;
      LinearLayout hintRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintRow == null) {
        break missingId;
      }

      id = 2131429681;
      TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = 2131429682;
      Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = 2131429764;
      TextView periodLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = 2131430157;
      SwitchCompat repeatSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitch == null) {
        break missingId;
      }

      id = 2131430992;
      TextView repeatLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatLabel == null) {
        break missingId;
      }

      id = 2131430993;
      TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // emailRow is passed twice, first as the private root and again as the public field, so both
      // refer to the cast root.
      return new SettingsFormBinding3(emailRow, nameInput, nameLabel, typeSpinner, soundSwitch,
          vibrateSwitch, volumeLabel, lightSwitch, emailInput, phoneInput, emailLabel, avatarImage,
          emailRow, passwordInput, addressInput, cityInput, addressRow, zipLabel, countryLabel,
          stateLabel, notesInput, notesRow, tagsRow, tagInput, tagLabel, tagField, tagHint,
          hintRow, hintLabel, periodSpinner, periodLabel, repeatSwitch, repeatLabel, footerLabel);
    }
    // Reached only through a break. getResourceName maps the recorded ID to its package:type/entry
    // name, and it throws Resources.NotFoundException instead if these resources do not know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
