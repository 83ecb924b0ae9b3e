/*
 * Binds a form layout whose root is a RelativeLayout: text fields with their input layouts,
 * dropdowns, switches, chips, chip groups, Flow and Barrier helpers, plus one nested binding for
 * an included sub-layout. The inflate methods build the view tree from a layout resource and pass
 * its root to bind. bind resolves every required view by id in ascending id order, then either
 * constructs the instance or throws at the first absent view. After that the public final fields
 * give typed access, and getRoot returns the root for placing the tree on screen.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FormBinding10 {
  /**
   * The inflated or supplied root, cast to RelativeLayout at the end of bind; getRoot returns this
   * same object, so the caller attaches it, not one of the child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and set once by the constructor, so they keep pointing at the
   * views found during bind; a new view tree needs a new bind call.
   */
  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final SwitchCompat visibleSwitch;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final TextInputLayout categoryLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView categoryDropdown;

  @NonNull
  public final Flow dropdownFlow;

  @NonNull
  public final TextInputLayout dropdownLayout;

  @NonNull
  public final TextInputEditText dropdownInput;

  @NonNull
  public final TextInputLayout tagLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView tagDropdown;

  @NonNull
  public final ChipGroup chipGroupFirst;

  @NonNull
  public final ChipGroup chipGroupSecond;

  @NonNull
  public final TextInputLayout regionLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView regionDropdown;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView captionView;

  /**
   * Unlike the other fields this holds a binding rather than a view: bind finds the included root
   * by id and wraps it with IncludedLayoutBinding.bind, so its children are reached through that
   * object's own fields.
   */
  @NonNull
  public final IncludedLayoutBinding includedInfo;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputLayout noteLayout;

  @NonNull
  public final TextInputLayout extraLayout;

  @NonNull
  public final TextInputEditText extraInput;

  @NonNull
  public final Flow priceFlow;

  @NonNull
  public final TextInputLayout priceLayout;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final AppCompatAutoCompleteTextView stateDropdown;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final AppCompatAutoCompleteTextView unitDropdown;

  @NonNull
  public final TextInputLayout unitLayout;

  @NonNull
  public final LinearLayout unitContainer;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final Chip fourthChip;

  @NonNull
  public final TextInputLayout timeLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView timeDropdown;

  @NonNull
  public final TextInputEditText quantityInput;

  @NonNull
  public final TextInputLayout quantityLayout;

  @NonNull
  public final TextInputLayout typeLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView typeDropdown;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputEditText dateInput;

  /**
   * Private and called only from bind, which null-checks every view before this point; the
   * parameter order is the contract that the single call in bind must follow.
   */
  private FormBinding10(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout titleInputLayout, @NonNull TextInputEditText titleInput,
      @NonNull TextInputEditText descriptionInput, @NonNull TextInputLayout descriptionLayout,
      @NonNull AppCompatButton submitButton, @NonNull SwitchCompat enabledSwitch,
      @NonNull SwitchCompat visibleSwitch, @NonNull Flow tagFlow,
      @NonNull TextInputLayout categoryLayout,
      @NonNull AppCompatAutoCompleteTextView categoryDropdown, @NonNull Flow dropdownFlow,
      @NonNull TextInputLayout dropdownLayout, @NonNull TextInputEditText dropdownInput,
      @NonNull TextInputLayout tagLayout, @NonNull AppCompatAutoCompleteTextView tagDropdown,
      @NonNull ChipGroup chipGroupFirst, @NonNull ChipGroup chipGroupSecond,
      @NonNull TextInputLayout regionLayout,
      @NonNull AppCompatAutoCompleteTextView regionDropdown, @NonNull Barrier topBarrier,
      @NonNull Barrier bottomBarrier, @NonNull TextView captionView,
      @NonNull IncludedLayoutBinding includedInfo, @NonNull Chip firstChip,
      @NonNull TextView labelView, @NonNull Chip secondChip,
      @NonNull TextInputEditText noteInput, @NonNull TextInputLayout noteLayout,
      @NonNull TextInputLayout extraLayout, @NonNull TextInputEditText extraInput,
      @NonNull Flow priceFlow, @NonNull TextInputLayout priceLayout,
      @NonNull TextInputEditText priceInput,
      @NonNull AppCompatAutoCompleteTextView stateDropdown,
      @NonNull TextInputLayout stateLayout, @NonNull LinearLayout stateContainer,
      @NonNull AppCompatAutoCompleteTextView unitDropdown, @NonNull TextInputLayout unitLayout,
      @NonNull LinearLayout unitContainer, @NonNull Chip thirdChip, @NonNull Chip fourthChip,
      @NonNull TextInputLayout timeLayout, @NonNull AppCompatAutoCompleteTextView timeDropdown,
      @NonNull TextInputEditText quantityInput, @NonNull TextInputLayout quantityLayout,
      @NonNull TextInputLayout typeLayout, @NonNull AppCompatAutoCompleteTextView typeDropdown,
      @NonNull TextInputLayout dateLayout, @NonNull TextInputEditText dateInput) {
    // These are plain reference stores with no checks of their own; the non-null guarantee on each
    // field comes from the null checks in bind.
    this.rootView = rootView;
    this.titleInputLayout = titleInputLayout;
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.descriptionLayout = descriptionLayout;
    this.submitButton = submitButton;
    this.enabledSwitch = enabledSwitch;
    this.visibleSwitch = visibleSwitch;
    this.tagFlow = tagFlow;
    this.categoryLayout = categoryLayout;
    this.categoryDropdown = categoryDropdown;
    this.dropdownFlow = dropdownFlow;
    this.dropdownLayout = dropdownLayout;
    this.dropdownInput = dropdownInput;
    this.tagLayout = tagLayout;
    this.tagDropdown = tagDropdown;
    this.chipGroupFirst = chipGroupFirst;
    this.chipGroupSecond = chipGroupSecond;
    this.regionLayout = regionLayout;
    this.regionDropdown = regionDropdown;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.captionView = captionView;
    this.includedInfo = includedInfo;
    this.firstChip = firstChip;
    this.labelView = labelView;
    this.secondChip = secondChip;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
    this.extraLayout = extraLayout;
    this.extraInput = extraInput;
    this.priceFlow = priceFlow;
    this.priceLayout = priceLayout;
    this.priceInput = priceInput;
    this.stateDropdown = stateDropdown;
    this.stateLayout = stateLayout;
    this.stateContainer = stateContainer;
    this.unitDropdown = unitDropdown;
    this.unitLayout = unitLayout;
    this.unitContainer = unitContainer;
    this.thirdChip = thirdChip;
    this.fourthChip = fourthChip;
    this.timeLayout = timeLayout;
    this.timeDropdown = timeDropdown;
    this.quantityInput = quantityInput;
    this.quantityLayout = quantityLayout;
    this.typeLayout = typeLayout;
    this.typeDropdown = typeDropdown;
    this.dateLayout = dateLayout;
    this.dateInput = dateInput;
  }

  /**
   * Returns the RelativeLayout root that bind received, the one object to add to a window or
   * container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a parent
   * during inflation.
   */
  @NonNull
  public static FormBinding10 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the form's layout resource and binds it. The result is the same whether or not the
   * root is attached, because bind always receives the inflated root itself.
   */
  @NonNull
  public static FormBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater use parent only to build layout
    // params for the root without adding it. With a null parent, LayoutInflater ignores the layout
    // attributes on the resource's root element.
    View root = inflater.inflate(2131624200, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise this addView call throws
    // NullPointerException. Adding the view by hand keeps the inflated root as the local value,
    // since inflating with attach true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is missing, bind throws, so inflate never returns a partly filled
    // binding.
    return bind(root);
  }

  /**
   * Accepts any view tree with the right ids, not only one from inflate. The lookups search below
   * rootView, and the root itself is only cast at the end.
   */
  @NonNull
  public static FormBinding10 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps past the return to the throw. id lives outside the
    // block so it still names the failing lookup there.
    missingId: {
      id = 2131427382;
      // If the view under this id has another class, the cast throws ClassCastException before the
      // null check, so a type mismatch is reported differently from an absent view.
      TextInputLayout titleInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      // The ids are looked up in ascending order, so when several views are absent the lowest id
      // is the one reported. For example, with both titleInput and dateInput absent, the break
      // happens at this second step with id 2131427383.
      id = 2131427383;
      TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = 2131427501;
      TextInputEditText descriptionInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = 2131427503;
      // Each text field needs its TextInputLayout and its edit text found under separate ids, and
      // neither is taken from the other, so a layout that drops either id fails at that lookup
      // alone.
      TextInputLayout descriptionLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = 2131427778;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131427936;
      SwitchCompat enabledSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = 2131427937;
      SwitchCompat visibleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (visibleSwitch == null) {
        break missingId;
      }

      id = 2131427968;
      Flow tagFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = 2131427969;
      TextInputLayout categoryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = 2131427970;
      AppCompatAutoCompleteTextView categoryDropdown =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryDropdown == null) {
        break missingId;
      }

      id = 2131428175;
      Flow dropdownFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (dropdownFlow == null) {
        break missingId;
      }

      id = 2131428178;
      TextInputLayout dropdownLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = 2131428180;
      TextInputEditText dropdownInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dropdownInput == null) {
        break missingId;
      }

      id = 2131428269;
      TextInputLayout tagLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131428270;
      AppCompatAutoCompleteTextView tagDropdown =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagDropdown == null) {
        break missingId;
      }

      id = 2131428729;
      ChipGroup chipGroupFirst = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFirst == null) {
        break missingId;
      }

      id = 2131428730;
      ChipGroup chipGroupSecond = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSecond == null) {
        break missingId;
      }

      id = 2131428925;
      TextInputLayout regionLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = 2131428926;
      AppCompatAutoCompleteTextView regionDropdown =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (regionDropdown == null) {
        break missingId;
      }

      id = 2131428974;
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = 2131429024;
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = 2131429027;
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = 2131429053;
      // Fetched as a plain View without a cast, because only its presence is checked here; its
      // structure is handled by the nested binding on the next step.
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so if the nested bind throws, it does so ahead of the
      // checks on firstChip and later views. That call does not change id.
      IncludedLayoutBinding binding_includedInfo = IncludedLayoutBinding.bind(includedInfo);

      id = 2131429293;
      Chip firstChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = 2131429294;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131429295;
      Chip secondChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = 2131429649;
      TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = 2131429650;
      TextInputLayout noteLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = 2131429700;
      TextInputLayout extraLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131429701;
      TextInputEditText extraInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      id = 2131429759;
      Flow priceFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (priceFlow == null) {
        break missingId;
      }

      id = 2131429761;
      TextInputLayout priceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131429763;
      TextInputEditText priceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = 2131429812;
      AppCompatAutoCompleteTextView stateDropdown =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateDropdown == null) {
        break missingId;
      }

      id = 2131429814;
      TextInputLayout stateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = 2131429843;
      LinearLayout stateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = 2131429844;
      AppCompatAutoCompleteTextView unitDropdown =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitDropdown == null) {
        break missingId;
      }

      id = 2131429845;
      TextInputLayout unitLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = 2131429862;
      LinearLayout unitContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unitContainer == null) {
        break missingId;
      }

      id = 2131429996;
      Chip thirdChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = 2131430044;
      Chip fourthChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (fourthChip == null) {
        break missingId;
      }

      id = 2131430489;
      TextInputLayout timeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = 2131430490;
      AppCompatAutoCompleteTextView timeDropdown =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDropdown == null) {
        break missingId;
      }

      id = 2131430499;
      TextInputEditText quantityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = 2131430502;
      TextInputLayout quantityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = 2131430783;
      TextInputLayout typeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = 2131430787;
      AppCompatAutoCompleteTextView typeDropdown =
          (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeDropdown == null) {
        break missingId;
      }

      id = 2131430915;
      TextInputLayout dateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = 2131430916;
      TextInputEditText dateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the TextInputLayout and TextInputEditText pairs, so swapping two of them
      // would still compile and store views in the wrong fields. binding_includedInfo fills
      // includedInfo's slot in place of the raw View.
      return new FormBinding10((RelativeLayout) rootView, titleInputLayout, titleInput,
          descriptionInput, descriptionLayout, submitButton, enabledSwitch, visibleSwitch,
          tagFlow, categoryLayout, categoryDropdown, dropdownFlow, dropdownLayout,
          dropdownInput, tagLayout, tagDropdown, chipGroupFirst, chipGroupSecond, regionLayout,
          regionDropdown, topBarrier, bottomBarrier, captionView, binding_includedInfo,
          firstChip, labelView, secondChip, noteInput, noteLayout, extraLayout, extraInput,
          priceFlow, priceLayout, priceInput, stateDropdown, stateLayout, stateContainer,
          unitDropdown, unitLayout, unitContainer, thirdChip, fourthChip, timeLayout,
          timeDropdown, quantityInput, quantityLayout, typeLayout, typeDropdown, dateLayout,
          dateInput);
    }
    // Reached only through a break, with id naming the first view not found. getResourceName turns
    // it into the package:type/entry form, or throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type the other bind methods here use, with the
    // resolved name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
