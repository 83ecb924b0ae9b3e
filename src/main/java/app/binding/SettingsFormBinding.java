/*
 * Inflates R.layout.form_constraint_layout, or binds an existing tree, and gathers its buttons,
 * labels, value texts, spinners, switch, radio controls, text input layout and section containers
 * into final fields. bind walks the ids one by one in a fixed order, casting each result to its
 * field type. On the first id with no match it breaks out and throws a NullPointerException naming
 * that id. The included section is wrapped in its own EmptyStateBinding, the root doubles as
 * contentLayout, and two more fields alias objects already held, so one view can be reached under
 * two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an AppCompatButton or a subclass; it is the first id checked, so its absence is
   * reported before any other.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView firstHint;

  /**
   * Typed AppCompatTextView, unlike the TextView fields, so the layout must supply that class or a
   * subclass under second_label; a plain TextView there throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final LinearLayout secondSection;

  /**
   * Only the reference is stored; bind sets no adapter or selection, so the caller supplies both.
   */
  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView secondHint;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final LinearLayout thirdSection;

  /**
   * Needs a SwitchCompat; a framework Switch under enable_switch fails the cast in bind.
   */
  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final LinearLayout fourthSection;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView fifthValue;

  /**
   * Holds a nested EmptyStateBinding built from the view under included_section; the view itself
   * is not kept, so it is reached through this binding.
   */
  @NonNull
  public final EmptyStateBinding includedSection;

  @NonNull
  public final LinearLayout sixthSection;

  @NonNull
  public final LinearLayout seventhSection;

  @NonNull
  public final LinearLayout eighthSection;

  @NonNull
  public final LinearLayout ninthSection;

  @NonNull
  public final LinearLayout tenthSection;

  @NonNull
  public final LinearLayout eleventhSection;

  @NonNull
  public final LinearLayout twelfthSection;

  @NonNull
  public final LinearLayout thirteenthSection;

  @NonNull
  public final TextView sixthLabel;

  /**
   * Found directly under the root rather than through optionGroup, so bind does not check that the
   * two radios sit inside that group.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TextView seventhLabel;

  /**
   * Not looked up by id: bind sets it to the root itself, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final AppCompatTextView tenthLabel;

  /**
   * fourteenthSection and bottomBar are one object, so changes made through either name show on
   * the same view.
   */
  @NonNull
  public final LinearLayout fourteenthSection;

  @NonNull
  public final TextView eleventhLabel;

  /**
   * bind does not check which radios this group contains or set a checked one.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final TextView thirteenthLabel;

  /**
   * The last id bind checks, so a missing input_layout is reported only when every earlier id
   * resolved.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * The included top bar and the last section (the bar under the form) under the names that the
   * third-party vehicle details screen reads.
   */
  @NonNull
  public final EmptyStateBinding toolbarLayout;

  /**
   * Set from the fourteenthSection argument in the constructor, not by a lookup of its own; bind
   * reads no separate id for it.
   */
  @NonNull
  public final LinearLayout bottomBar;

  private SettingsFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout firstSection,
      @NonNull TextView firstLabel, @NonNull TextView firstValue, @NonNull TextView firstHint,
      @NonNull AppCompatTextView secondLabel, @NonNull LinearLayout secondSection,
      @NonNull Spinner firstSpinner, @NonNull TextView secondValue, @NonNull TextView secondHint,
      @NonNull AppCompatTextView thirdLabel, @NonNull LinearLayout thirdSection,
      @NonNull SwitchCompat enableSwitch, @NonNull TextView thirdValue,
      @NonNull Spinner secondSpinner, @NonNull TextView fourthValue,
      @NonNull LinearLayout fourthSection, @NonNull TextView fifthLabel,
      @NonNull TextView fifthValue, @NonNull EmptyStateBinding includedSection,
      @NonNull LinearLayout sixthSection, @NonNull LinearLayout seventhSection,
      @NonNull LinearLayout eighthSection, @NonNull LinearLayout ninthSection,
      @NonNull LinearLayout tenthSection, @NonNull LinearLayout eleventhSection,
      @NonNull LinearLayout twelfthSection, @NonNull LinearLayout thirteenthSection,
      @NonNull TextView sixthLabel, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull TextView seventhLabel,
      @NonNull RelativeLayout contentLayout, @NonNull TextView eighthLabel,
      @NonNull TextView ninthLabel, @NonNull ScrollView contentScroll,
      @NonNull AppCompatTextView tenthLabel, @NonNull LinearLayout fourteenthSection,
      @NonNull TextView eleventhLabel, @NonNull RadioGroup optionGroup,
      @NonNull TextView twelfthLabel, @NonNull TextView thirteenthLabel,
      @NonNull TextInputLayout inputLayout) {
    // The constructor is private, so instances come only from bind or from the inflate overloads
    // that call it.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstSection = firstSection;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.firstHint = firstHint;
    this.secondLabel = secondLabel;
    this.secondSection = secondSection;
    this.firstSpinner = firstSpinner;
    this.secondValue = secondValue;
    this.secondHint = secondHint;
    this.thirdLabel = thirdLabel;
    this.thirdSection = thirdSection;
    this.enableSwitch = enableSwitch;
    this.thirdValue = thirdValue;
    this.secondSpinner = secondSpinner;
    this.fourthValue = fourthValue;
    this.fourthSection = fourthSection;
    this.fifthLabel = fifthLabel;
    this.fifthValue = fifthValue;
    this.includedSection = includedSection;
    this.sixthSection = sixthSection;
    this.seventhSection = seventhSection;
    this.eighthSection = eighthSection;
    this.ninthSection = ninthSection;
    this.tenthSection = tenthSection;
    this.eleventhSection = eleventhSection;
    this.twelfthSection = twelfthSection;
    this.thirteenthSection = thirteenthSection;
    this.sixthLabel = sixthLabel;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.seventhLabel = seventhLabel;
    this.contentLayout = contentLayout;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.contentScroll = contentScroll;
    this.tenthLabel = tenthLabel;
    this.fourteenthSection = fourteenthSection;
    this.eleventhLabel = eleventhLabel;
    this.optionGroup = optionGroup;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.inputLayout = inputLayout;
    // Both aliases take the same arguments as includedSection and fourteenthSection, so each pair
    // holds one object and no extra lookups or parameters are needed.
    this.toolbarLayout = includedSection;
    this.bottomBar = fourteenthSection;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built from the root's layout_ attributes, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root instead of the parent; attaching,
    // when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.form_constraint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the labelled block it still names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.action_button;
      // The generic lookup returns null for an absent id; its result is cast on assignment, so a
      // view of another class throws ClassCastException at this point instead.
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_section;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.first_hint;
      TextView firstHint = ViewBindings.findChildViewById(rootView, id);
      if (firstHint == null) {
        break missingId;
      }

      id = R.id.second_label;
      // The cast to AppCompatTextView happens on assignment, before the null check, so a plain
      // TextView with this id throws ClassCastException rather than reaching the break.
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.second_section;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.first_spinner;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.second_hint;
      TextView secondHint = ViewBindings.findChildViewById(rootView, id);
      if (secondHint == null) {
        break missingId;
      }

      id = R.id.third_label;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.third_section;
      LinearLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      // The same cast rule holds for SwitchCompat: the class must match, not just the id.
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.second_spinner;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.fourth_value;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = R.id.fourth_section;
      LinearLayout fourthSection = ViewBindings.findChildViewById(rootView, id);
      if (fourthSection == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_value;
      TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      id = R.id.included_section;
      // Taken as a plain View, since it is only passed on to the nested binding and not stored.
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // Anything EmptyStateBinding.bind throws propagates out of this method as is, not through
      // the missing-id message below.
      EmptyStateBinding binding_includedSection = EmptyStateBinding.bind(includedSection);

      id = R.id.sixth_section;
      LinearLayout sixthSection = ViewBindings.findChildViewById(rootView, id);
      if (sixthSection == null) {
        break missingId;
      }

      id = R.id.seventh_section;
      LinearLayout seventhSection = ViewBindings.findChildViewById(rootView, id);
      if (seventhSection == null) {
        break missingId;
      }

      id = R.id.eighth_section;
      LinearLayout eighthSection = ViewBindings.findChildViewById(rootView, id);
      if (eighthSection == null) {
        break missingId;
      }

      id = R.id.ninth_section;
      LinearLayout ninthSection = ViewBindings.findChildViewById(rootView, id);
      if (ninthSection == null) {
        break missingId;
      }

      id = R.id.tenth_section;
      LinearLayout tenthSection = ViewBindings.findChildViewById(rootView, id);
      if (tenthSection == null) {
        break missingId;
      }

      id = R.id.eleventh_section;
      LinearLayout eleventhSection = ViewBindings.findChildViewById(rootView, id);
      if (eleventhSection == null) {
        break missingId;
      }

      id = R.id.twelfth_section;
      LinearLayout twelfthSection = ViewBindings.findChildViewById(rootView, id);
      if (twelfthSection == null) {
        break missingId;
      }

      id = R.id.thirteenth_section;
      LinearLayout thirteenthSection = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthSection == null) {
        break missingId;
      }

      id = R.id.sixth_label;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.first_radio;
      // first_radio and second_radio are tried before option_group; if either is missing, the
      // error names it even when option_group is also absent.
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.seventh_label;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      // The root is cast here, mid-walk, so a root that is not a RelativeLayout throws
      // ClassCastException before eighth_label and every later id are tried, hiding any of them
      // that are missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.eighth_label;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = R.id.ninth_label;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      // The cast to ScrollView happens on assignment, so a NestedScrollView, which does not extend
      // ScrollView, would fail here.
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tenth_label;
      AppCompatTextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = R.id.fourteenth_section;
      LinearLayout fourteenthSection = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthSection == null) {
        break missingId;
      }

      id = R.id.eleventh_label;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.twelfth_label;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = R.id.thirteenth_label;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = R.id.input_layout;
      // TextInputLayout is the wrapper, not the edit field; any EditText inside it is not bound
      // here and must be reached through this view.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The arguments follow the field order, which is also the lookup order; swapping two
      // arguments of the same type, such as two TextViews, would still compile and cross the
      // fields.
      return new SettingsFormBinding((RelativeLayout) rootView, actionButton, firstSection,
          firstLabel, firstValue, firstHint, secondLabel, secondSection, firstSpinner, secondValue,
          secondHint, thirdLabel, thirdSection, enableSwitch, thirdValue, secondSpinner,
          fourthValue, fourthSection, fifthLabel, fifthValue, binding_includedSection, sixthSection,
          seventhSection, eighthSection, ninthSection, tenthSection, eleventhSection,
          twelfthSection, thirteenthSection, sixthLabel, firstRadio, secondRadio, seventhLabel,
          contentLayout, eighthLabel, ninthLabel, contentScroll, tenthLabel, fourteenthSection,
          eleventhLabel, optionGroup, twelfthLabel, thirteenthLabel, inputLayout);
    }
    // Example: if every id up to fourth_value resolves but fourth_section is absent, id holds
    // R.id.fourth_section and the message ends with id/fourth_section; an id with no resource
    // entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
