/*
 * Turns the inflated motor endorsement layout into typed, final view references. inflate builds
 * the view tree and hands it to bind, bind casts the root and runs the constructor, and the
 * constructor resolves every field through find, which either returns the view or throws. A
 * constructed binding therefore never holds a null field. The four included layouts are resolved
 * after all plain views and wrapped in their own binding types, and the class keeps no state
 * beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for R.layout.activity_endorsement_vehicle_details: the motor endorsement form. Each
 * endorsable field has a section (layoutX) with a header (headerX, iconX) that folds its details
 * (detailsX): the current value (textExistingX) and the new entry. The previous-policy and owner
 * change sections have bindings of their own.
 */
public final class ActivityEndorsementVehicleDetailsBinding {
  /**
   * Root of the inflated tree; every find call searches beneath it and getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included loading layout, wrapped by LoadingProgressBinding.bind only after every plain view
   * below has been found.
   */
  @NonNull
  public final LoadingProgressBinding loadingView;

  /**
   * Included empty-state layout, bound through EmptyStateBinding, the same type the non-motor
   * details screen uses for its error view.
   */
  @NonNull
  public final EmptyStateBinding noDataView;

  /**
   * Included previous-policy form bound as FormBinding14; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final FormBinding14 previousPolicyDetails;

  /**
   * Owner-change section; the constructor looks its root up under R.id.layout_owner_change, an id
   * that does not match the field name, before handing it to OwnerChangeBinding.
   */
  @NonNull
  public final OwnerChangeBinding ownerChange;

  /**
   * Registration-number section: the layout, header, icon and details fields follow the same
   * four-part pattern as every other section below.
   */
  @NonNull
  public final LinearLayout layoutRegistrationNumber;

  @NonNull
  public final LinearLayout headerRegistrationNumber;

  @NonNull
  public final ImageView iconRegistrationNumber;

  @NonNull
  public final LinearLayout detailsRegistrationNumber;

  @NonNull
  public final TextView textExistingRegistrationNo;

  /**
   * Declared as a FrameLayout rather than an EditText, so text cannot be read from it directly as
   * it can from the other entry fields.
   */
  @NonNull
  public final FrameLayout registrationNoInput;

  /**
   * Registration address takes its new value over six EditTexts (three address lines, pincode,
   * city, state), matching the correspondence-address group further down, which uses a separate
   * set of ids.
   */
  @NonNull
  public final LinearLayout layoutRegistrationAddress;

  @NonNull
  public final LinearLayout headerRegistrationAddress;

  @NonNull
  public final ImageView iconRegistrationAddress;

  @NonNull
  public final LinearLayout detailsRegistrationAddress;

  @NonNull
  public final TextView textExistingRegistrationAddress;

  @NonNull
  public final EditText editTextRegistrationAddress1;

  @NonNull
  public final EditText editTextRegistrationAddress2;

  @NonNull
  public final EditText editTextRegistrationAddress3;

  @NonNull
  public final EditText editTextRegistrationPincode;

  @NonNull
  public final EditText editTextRegistrationCity;

  @NonNull
  public final EditText editTextRegistrationState;

  /**
   * Engine-number section: one current-value TextView and one EditText for the new number.
   */
  @NonNull
  public final LinearLayout layoutEngineNumber;

  @NonNull
  public final LinearLayout headerEngineNumber;

  @NonNull
  public final ImageView iconEngineNumber;

  @NonNull
  public final LinearLayout detailsEngineNumber;

  @NonNull
  public final TextView textExistingEngineNo;

  @NonNull
  public final EditText editTextEngineNo;

  /**
   * Chassis-number section, laid out the same way as the engine-number section.
   */
  @NonNull
  public final LinearLayout layoutChassisNumber;

  @NonNull
  public final LinearLayout headerChassisNumber;

  @NonNull
  public final ImageView iconChassisNumber;

  @NonNull
  public final LinearLayout detailsChassisNumber;

  @NonNull
  public final TextView textExistingChassisNo;

  @NonNull
  public final EditText editTextChassisNo;

  /**
   * The car-model section has no layoutX container and no entry field here; only its header, icon,
   * details and current value are bound.
   */
  @NonNull
  public final LinearLayout headerCarModel;

  @NonNull
  public final ImageView iconCarModel;

  @NonNull
  public final LinearLayout detailsCarModel;

  @NonNull
  public final TextView textExistingModel;

  /**
   * Sub-model section, with an EditText for the new value, unlike the car model above it.
   */
  @NonNull
  public final LinearLayout layoutSubModel;

  @NonNull
  public final LinearLayout headerSubModel;

  @NonNull
  public final ImageView iconSubModel;

  @NonNull
  public final LinearLayout detailsSubModel;

  @NonNull
  public final TextView textExistingSubModel;

  @NonNull
  public final EditText editTextSubModel;

  /**
   * Seating and cubic capacity are held in plain EditTexts, so turning their text into numbers is
   * up to the caller.
   */
  @NonNull
  public final LinearLayout layoutSeatingCapacity;

  @NonNull
  public final LinearLayout headerSeatingCapacity;

  @NonNull
  public final ImageView iconSeatingCapacity;

  @NonNull
  public final LinearLayout detailsSeatingCapacity;

  @NonNull
  public final TextView textExistingSeatingCapacity;

  @NonNull
  public final EditText editTextSeatingCapacity;

  @NonNull
  public final LinearLayout layoutCubicCapacity;

  @NonNull
  public final LinearLayout headerCubicCapacity;

  @NonNull
  public final ImageView iconCubicCapacity;

  @NonNull
  public final LinearLayout detailsCubicCapacity;

  @NonNull
  public final TextView textExistingCubicCapacity;

  @NonNull
  public final EditText editTextCubicCapacity;

  /**
   * Date sections (policy start, policy end, registration, birth) show the new value in a TextView
   * rather than an EditText, so it is set from code, not typed.
   */
  @NonNull
  public final LinearLayout layoutPolicyStartDate;

  @NonNull
  public final LinearLayout headerPolicyStartDate;

  @NonNull
  public final ImageView iconPolicyStartDate;

  @NonNull
  public final LinearLayout detailsPolicyStartDate;

  @NonNull
  public final TextView textExistingPolicyStartDate;

  /**
   * New policy start date; read and written through TextView methods only.
   */
  @NonNull
  public final TextView textPolicyStartDate;

  /**
   * Policy end date section, same shape as the start date section.
   */
  @NonNull
  public final LinearLayout layoutPolicyEndDate;

  @NonNull
  public final LinearLayout headerPolicyEndDate;

  @NonNull
  public final ImageView iconPolicyEndDate;

  @NonNull
  public final LinearLayout detailsPolicyEndDate;

  @NonNull
  public final TextView textExistingPolicyEndDate;

  @NonNull
  public final TextView textPolicyEndDate;

  /**
   * Registration date section; its new value is also a TextView.
   */
  @NonNull
  public final LinearLayout layoutRegistrationDate;

  @NonNull
  public final LinearLayout headerRegistrationDate;

  @NonNull
  public final ImageView iconRegistrationDate;

  @NonNull
  public final LinearLayout detailsRegistrationDate;

  @NonNull
  public final TextView textExistingRegistrationDate;

  @NonNull
  public final TextView textRegistrationDate;

  /**
   * Birth date section; new value in textBirthDate, a TextView.
   */
  @NonNull
  public final LinearLayout layoutBirthDate;

  @NonNull
  public final LinearLayout headerBirthDate;

  @NonNull
  public final ImageView iconBirthDate;

  @NonNull
  public final LinearLayout detailsBirthDate;

  @NonNull
  public final TextView textExistingBirthDate;

  @NonNull
  public final TextView textBirthDate;

  /**
   * Manufacturing-year section; the new year is free text in an EditText, while the current one is
   * shown in textExistingManufactureYear.
   */
  @NonNull
  public final LinearLayout layoutManufacturingYear;

  @NonNull
  public final LinearLayout headerManufacturingYear;

  @NonNull
  public final ImageView iconManufacturingYear;

  @NonNull
  public final LinearLayout detailsManufacturingYear;

  @NonNull
  public final TextView textExistingManufactureYear;

  @NonNull
  public final EditText editTextManufactureYear;

  /**
   * Finance section: it has no single textExisting view; the current financer is shown in two
   * TextViews inside layoutCurrentFinancer, alongside layoutExistingFinancer.
   */
  @NonNull
  public final LinearLayout layoutFinance;

  @NonNull
  public final LinearLayout headerFinance;

  @NonNull
  public final ImageView iconFinance;

  @NonNull
  public final LinearLayout detailsFinance;

  @NonNull
  public final LinearLayout layoutExistingFinancer;

  @NonNull
  public final LinearLayout layoutCurrentFinancer;

  /**
   * Current financer name and address are display-only; the replacement values go into
   * editTextFinancerName and editTextFinancerAddress.
   */
  @NonNull
  public final TextView textCurrentFinancerName;

  @NonNull
  public final TextView textCurrentFinancerAddress;

  @NonNull
  public final EditText editTextFinancerName;

  @NonNull
  public final EditText editTextFinancerAddress;

  /**
   * The CNG section root is named layoutExternalCng while its header, icon and details drop the
   * External part; textCngTitle is a separate title view inside it.
   */
  @NonNull
  public final LinearLayout layoutExternalCng;

  @NonNull
  public final LinearLayout headerCng;

  @NonNull
  public final ImageView iconCng;

  @NonNull
  public final LinearLayout detailsCng;

  @NonNull
  public final TextView textCngTitle;

  /**
   * Wraps the current CNG kit value, so it can be treated as a unit apart from the new-value
   * EditText.
   */
  @NonNull
  public final LinearLayout layoutExistingCng;

  @NonNull
  public final TextView textExistingCngValue;

  @NonNull
  public final EditText editTextCngKitValue;

  /**
   * No-claim-bonus section with an EditText for the new value.
   */
  @NonNull
  public final LinearLayout layoutNcb;

  @NonNull
  public final LinearLayout headerNcb;

  @NonNull
  public final ImageView iconNcb;

  @NonNull
  public final LinearLayout detailsNcb;

  @NonNull
  public final TextView textExistingNcb;

  @NonNull
  public final EditText editTextNcb;

  /**
   * IDV section with an EditText for the new value.
   */
  @NonNull
  public final LinearLayout layoutIdv;

  @NonNull
  public final LinearLayout headerIdv;

  @NonNull
  public final ImageView iconIdv;

  @NonNull
  public final LinearLayout detailsIdv;

  @NonNull
  public final TextView textExistingIdv;

  @NonNull
  public final EditText editTextIdv;

  /**
   * Name-correction section: the new name is split into a title spinner, a title EditText and the
   * customer name.
   */
  @NonNull
  public final LinearLayout layoutNameCorrection;

  @NonNull
  public final LinearLayout headerNameCorrection;

  @NonNull
  public final ImageView iconNameCorrection;

  @NonNull
  public final LinearLayout detailsNameCorrection;

  @NonNull
  public final TextView textExistingName;

  /**
   * Both a Spinner and an EditText are bound for the title; this class does not tie them together.
   */
  @NonNull
  public final Spinner spinnerTitle;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final EditText editTextCustomerName;

  /**
   * Correspondence-address section, six EditTexts using ids without the registration prefix.
   */
  @NonNull
  public final LinearLayout layoutCorrespondenceAddress;

  @NonNull
  public final LinearLayout headerCorrespondenceAddress;

  @NonNull
  public final ImageView iconCorrespondenceAddress;

  @NonNull
  public final LinearLayout detailsCorrespondenceAddress;

  @NonNull
  public final TextView textExistingCorrespondenceAddress;

  @NonNull
  public final EditText editTextAddress1;

  @NonNull
  public final EditText editTextAddress2;

  @NonNull
  public final EditText editTextAddress3;

  @NonNull
  public final EditText editTextPincode;

  @NonNull
  public final EditText editTextCity;

  @NonNull
  public final EditText editTextState;

  /**
   * Contact section for the mobile number.
   */
  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout headerContact;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final LinearLayout detailsContact;

  @NonNull
  public final TextView textExistingMobile;

  @NonNull
  public final EditText editTextMobile;

  /**
   * Email section with one EditText for the new address.
   */
  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout headerEmail;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final LinearLayout detailsEmail;

  @NonNull
  public final TextView textExistingEmail;

  @NonNull
  public final EditText editTextEmail;

  /**
   * Nominee name section with one EditText for the new name.
   */
  @NonNull
  public final LinearLayout layoutNomineeName;

  @NonNull
  public final LinearLayout headerNomineeName;

  @NonNull
  public final ImageView iconNomineeName;

  @NonNull
  public final LinearLayout detailsNomineeName;

  @NonNull
  public final TextView textExistingNomineeName;

  @NonNull
  public final EditText editTextNomineeName;

  @NonNull
  public final LinearLayout layoutNomineeDob;

  @NonNull
  public final LinearLayout headerNomineeDob;

  @NonNull
  public final ImageView iconNomineeDob;

  @NonNull
  public final LinearLayout detailsNomineeDob;

  @NonNull
  public final TextView textExistingNomineeAge;

  /**
   * Declared as a TextView despite its name, so only TextView methods are available on it without
   * a cast.
   */
  @NonNull
  public final TextView editTextNomineeAge;

  @NonNull
  public final LinearLayout layoutNomineeRelationship;

  @NonNull
  public final LinearLayout headerNomineeRelationship;

  @NonNull
  public final ImageView iconNomineeRelationship;

  @NonNull
  public final LinearLayout detailsNomineeRelationship;

  @NonNull
  public final TextView textExistingNomineeRelation;

  /**
   * The new nominee relation is chosen from a Spinner rather than typed.
   */
  @NonNull
  public final Spinner spinnerNomineeRelation;

  /**
   * GST number section with one EditText.
   */
  @NonNull
  public final LinearLayout layoutGstNumber;

  @NonNull
  public final LinearLayout headerGstNumber;

  @NonNull
  public final ImageView iconGstNumber;

  @NonNull
  public final LinearLayout detailsGstNumber;

  @NonNull
  public final TextView textExistingGstNumber;

  @NonNull
  public final EditText editTextGstNumber;

  /**
   * Scroll container for the form body.
   */
  @NonNull
  public final ScrollView scrollContent;

  /**
   * Button below the form; no listener is set by this binding.
   */
  @NonNull
  public final Button buttonNext;

  /**
   * Field order here sets which absent id gets reported, because find throws at the first failure
   * and the remaining lookups never run.
   */
  private ActivityEndorsementVehicleDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Plain views are resolved first, top to bottom in section order, before any included binding.
    this.layoutRegistrationNumber = find(rootView, R.id.layout_registration_number);
    this.headerRegistrationNumber = find(rootView, R.id.header_registration_number);
    this.iconRegistrationNumber = find(rootView, R.id.icon_registration_number);
    this.detailsRegistrationNumber = find(rootView, R.id.details_registration_number);
    this.textExistingRegistrationNo = find(rootView, R.id.text_existing_registration_no);
    this.registrationNoInput = find(rootView, R.id.registration_no_input);
    this.layoutRegistrationAddress = find(rootView, R.id.layout_registration_address);
    this.headerRegistrationAddress = find(rootView, R.id.header_registration_address);
    this.iconRegistrationAddress = find(rootView, R.id.icon_registration_address);
    this.detailsRegistrationAddress = find(rootView, R.id.details_registration_address);
    this.textExistingRegistrationAddress = find(rootView, R.id.text_existing_registration_address);
    this.editTextRegistrationAddress1 = find(rootView, R.id.edit_text_registration_address1);
    this.editTextRegistrationAddress2 = find(rootView, R.id.edit_text_registration_address2);
    this.editTextRegistrationAddress3 = find(rootView, R.id.edit_text_registration_address3);
    this.editTextRegistrationPincode = find(rootView, R.id.edit_text_registration_pincode);
    this.editTextRegistrationCity = find(rootView, R.id.edit_text_registration_city);
    this.editTextRegistrationState = find(rootView, R.id.edit_text_registration_state);
    this.layoutEngineNumber = find(rootView, R.id.layout_engine_number);
    this.headerEngineNumber = find(rootView, R.id.header_engine_number);
    this.iconEngineNumber = find(rootView, R.id.icon_engine_number);
    this.detailsEngineNumber = find(rootView, R.id.details_engine_number);
    this.textExistingEngineNo = find(rootView, R.id.text_existing_engine_no);
    this.editTextEngineNo = find(rootView, R.id.edit_text_engine_no);
    this.layoutChassisNumber = find(rootView, R.id.layout_chassis_number);
    this.headerChassisNumber = find(rootView, R.id.header_chassis_number);
    this.iconChassisNumber = find(rootView, R.id.icon_chassis_number);
    this.detailsChassisNumber = find(rootView, R.id.details_chassis_number);
    this.textExistingChassisNo = find(rootView, R.id.text_existing_chassis_no);
    this.editTextChassisNo = find(rootView, R.id.edit_text_chassis_no);
    // The car model has no layout_car_model lookup, so the sequence goes straight from chassis to
    // the header.
    this.headerCarModel = find(rootView, R.id.header_car_model);
    this.iconCarModel = find(rootView, R.id.icon_car_model);
    this.detailsCarModel = find(rootView, R.id.details_car_model);
    this.textExistingModel = find(rootView, R.id.text_existing_model);
    this.layoutSubModel = find(rootView, R.id.layout_sub_model);
    this.headerSubModel = find(rootView, R.id.header_sub_model);
    this.iconSubModel = find(rootView, R.id.icon_sub_model);
    this.detailsSubModel = find(rootView, R.id.details_sub_model);
    this.textExistingSubModel = find(rootView, R.id.text_existing_sub_model);
    this.editTextSubModel = find(rootView, R.id.edit_text_sub_model);
    this.layoutSeatingCapacity = find(rootView, R.id.layout_seating_capacity);
    this.headerSeatingCapacity = find(rootView, R.id.header_seating_capacity);
    this.iconSeatingCapacity = find(rootView, R.id.icon_seating_capacity);
    this.detailsSeatingCapacity = find(rootView, R.id.details_seating_capacity);
    this.textExistingSeatingCapacity = find(rootView, R.id.text_existing_seating_capacity);
    this.editTextSeatingCapacity = find(rootView, R.id.edit_text_seating_capacity);
    this.layoutCubicCapacity = find(rootView, R.id.layout_cubic_capacity);
    this.headerCubicCapacity = find(rootView, R.id.header_cubic_capacity);
    this.iconCubicCapacity = find(rootView, R.id.icon_cubic_capacity);
    this.detailsCubicCapacity = find(rootView, R.id.details_cubic_capacity);
    this.textExistingCubicCapacity = find(rootView, R.id.text_existing_cubic_capacity);
    this.editTextCubicCapacity = find(rootView, R.id.edit_text_cubic_capacity);
    this.layoutPolicyStartDate = find(rootView, R.id.layout_policy_start_date);
    this.headerPolicyStartDate = find(rootView, R.id.header_policy_start_date);
    this.iconPolicyStartDate = find(rootView, R.id.icon_policy_start_date);
    this.detailsPolicyStartDate = find(rootView, R.id.details_policy_start_date);
    this.textExistingPolicyStartDate = find(rootView, R.id.text_existing_policy_start_date);
    this.textPolicyStartDate = find(rootView, R.id.text_policy_start_date);
    this.layoutPolicyEndDate = find(rootView, R.id.layout_policy_end_date);
    this.headerPolicyEndDate = find(rootView, R.id.header_policy_end_date);
    this.iconPolicyEndDate = find(rootView, R.id.icon_policy_end_date);
    this.detailsPolicyEndDate = find(rootView, R.id.details_policy_end_date);
    this.textExistingPolicyEndDate = find(rootView, R.id.text_existing_policy_end_date);
    this.textPolicyEndDate = find(rootView, R.id.text_policy_end_date);
    this.layoutRegistrationDate = find(rootView, R.id.layout_registration_date);
    this.headerRegistrationDate = find(rootView, R.id.header_registration_date);
    this.iconRegistrationDate = find(rootView, R.id.icon_registration_date);
    this.detailsRegistrationDate = find(rootView, R.id.details_registration_date);
    this.textExistingRegistrationDate = find(rootView, R.id.text_existing_registration_date);
    this.textRegistrationDate = find(rootView, R.id.text_registration_date);
    this.layoutBirthDate = find(rootView, R.id.layout_birth_date);
    this.headerBirthDate = find(rootView, R.id.header_birth_date);
    this.iconBirthDate = find(rootView, R.id.icon_birth_date);
    this.detailsBirthDate = find(rootView, R.id.details_birth_date);
    this.textExistingBirthDate = find(rootView, R.id.text_existing_birth_date);
    this.textBirthDate = find(rootView, R.id.text_birth_date);
    this.layoutManufacturingYear = find(rootView, R.id.layout_manufacturing_year);
    this.headerManufacturingYear = find(rootView, R.id.header_manufacturing_year);
    this.iconManufacturingYear = find(rootView, R.id.icon_manufacturing_year);
    this.detailsManufacturingYear = find(rootView, R.id.details_manufacturing_year);
    this.textExistingManufactureYear = find(rootView, R.id.text_existing_manufacture_year);
    this.editTextManufactureYear = find(rootView, R.id.edit_text_manufacture_year);
    this.layoutFinance = find(rootView, R.id.layout_finance);
    this.headerFinance = find(rootView, R.id.header_finance);
    this.iconFinance = find(rootView, R.id.icon_finance);
    this.detailsFinance = find(rootView, R.id.details_finance);
    this.layoutExistingFinancer = find(rootView, R.id.layout_existing_financer);
    this.layoutCurrentFinancer = find(rootView, R.id.layout_current_financer);
    this.textCurrentFinancerName = find(rootView, R.id.text_current_financer_name);
    this.textCurrentFinancerAddress = find(rootView, R.id.text_current_financer_address);
    this.editTextFinancerName = find(rootView, R.id.edit_text_financer_name);
    this.editTextFinancerAddress = find(rootView, R.id.edit_text_financer_address);
    this.layoutExternalCng = find(rootView, R.id.layout_external_cng);
    this.headerCng = find(rootView, R.id.header_cng);
    this.iconCng = find(rootView, R.id.icon_cng);
    this.detailsCng = find(rootView, R.id.details_cng);
    this.textCngTitle = find(rootView, R.id.text_cng_title);
    this.layoutExistingCng = find(rootView, R.id.layout_existing_cng);
    this.textExistingCngValue = find(rootView, R.id.text_existing_cng_value);
    this.editTextCngKitValue = find(rootView, R.id.edit_text_cng_kit_value);
    this.layoutNcb = find(rootView, R.id.layout_ncb);
    this.headerNcb = find(rootView, R.id.header_ncb);
    this.iconNcb = find(rootView, R.id.icon_ncb);
    this.detailsNcb = find(rootView, R.id.details_ncb);
    this.textExistingNcb = find(rootView, R.id.text_existing_ncb);
    this.editTextNcb = find(rootView, R.id.edit_text_ncb);
    this.layoutIdv = find(rootView, R.id.layout_idv);
    this.headerIdv = find(rootView, R.id.header_idv);
    this.iconIdv = find(rootView, R.id.icon_idv);
    this.detailsIdv = find(rootView, R.id.details_idv);
    this.textExistingIdv = find(rootView, R.id.text_existing_idv);
    this.editTextIdv = find(rootView, R.id.edit_text_idv);
    this.layoutNameCorrection = find(rootView, R.id.layout_name_correction);
    this.headerNameCorrection = find(rootView, R.id.header_name_correction);
    this.iconNameCorrection = find(rootView, R.id.icon_name_correction);
    this.detailsNameCorrection = find(rootView, R.id.details_name_correction);
    this.textExistingName = find(rootView, R.id.text_existing_name);
    this.spinnerTitle = find(rootView, R.id.spinner_title);
    this.editTextTitle = find(rootView, R.id.edit_text_title);
    this.editTextCustomerName = find(rootView, R.id.edit_text_customer_name);
    this.layoutCorrespondenceAddress = find(rootView, R.id.layout_correspondence_address);
    this.headerCorrespondenceAddress = find(rootView, R.id.header_correspondence_address);
    this.iconCorrespondenceAddress = find(rootView, R.id.icon_correspondence_address);
    this.detailsCorrespondenceAddress = find(rootView, R.id.details_correspondence_address);
    this.textExistingCorrespondenceAddress = find(rootView, R.id.text_existing_correspondence_address);
    this.editTextAddress1 = find(rootView, R.id.edit_text_address1);
    this.editTextAddress2 = find(rootView, R.id.edit_text_address2);
    this.editTextAddress3 = find(rootView, R.id.edit_text_address3);
    this.editTextPincode = find(rootView, R.id.edit_text_pincode);
    this.editTextCity = find(rootView, R.id.edit_text_city);
    this.editTextState = find(rootView, R.id.edit_text_state);
    this.layoutContact = find(rootView, R.id.layout_contact);
    this.headerContact = find(rootView, R.id.header_contact);
    this.iconContact = find(rootView, R.id.icon_contact);
    this.detailsContact = find(rootView, R.id.details_contact);
    this.textExistingMobile = find(rootView, R.id.text_existing_mobile);
    this.editTextMobile = find(rootView, R.id.edit_text_mobile);
    this.layoutEmail = find(rootView, R.id.layout_email);
    this.headerEmail = find(rootView, R.id.header_email);
    this.iconEmail = find(rootView, R.id.icon_email);
    this.detailsEmail = find(rootView, R.id.details_email);
    this.textExistingEmail = find(rootView, R.id.text_existing_email);
    this.editTextEmail = find(rootView, R.id.edit_text_email);
    this.layoutNomineeName = find(rootView, R.id.layout_nominee_name);
    this.headerNomineeName = find(rootView, R.id.header_nominee_name);
    this.iconNomineeName = find(rootView, R.id.icon_nominee_name);
    this.detailsNomineeName = find(rootView, R.id.details_nominee_name);
    this.textExistingNomineeName = find(rootView, R.id.text_existing_nominee_name);
    this.editTextNomineeName = find(rootView, R.id.edit_text_nominee_name);
    this.layoutNomineeDob = find(rootView, R.id.layout_nominee_dob);
    this.headerNomineeDob = find(rootView, R.id.header_nominee_dob);
    this.iconNomineeDob = find(rootView, R.id.icon_nominee_dob);
    this.detailsNomineeDob = find(rootView, R.id.details_nominee_dob);
    this.textExistingNomineeAge = find(rootView, R.id.text_existing_nominee_age);
    this.editTextNomineeAge = find(rootView, R.id.edit_text_nominee_age);
    this.layoutNomineeRelationship = find(rootView, R.id.layout_nominee_relationship);
    this.headerNomineeRelationship = find(rootView, R.id.header_nominee_relationship);
    this.iconNomineeRelationship = find(rootView, R.id.icon_nominee_relationship);
    this.detailsNomineeRelationship = find(rootView, R.id.details_nominee_relationship);
    this.textExistingNomineeRelation = find(rootView, R.id.text_existing_nominee_relation);
    this.spinnerNomineeRelation = find(rootView, R.id.spinner_nominee_relation);
    this.layoutGstNumber = find(rootView, R.id.layout_gst_number);
    this.headerGstNumber = find(rootView, R.id.header_gst_number);
    this.iconGstNumber = find(rootView, R.id.icon_gst_number);
    this.detailsGstNumber = find(rootView, R.id.details_gst_number);
    this.textExistingGstNumber = find(rootView, R.id.text_existing_gst_number);
    this.editTextGstNumber = find(rootView, R.id.edit_text_gst_number);
    this.scrollContent = find(rootView, R.id.scroll_content);
    this.buttonNext = find(rootView, R.id.button_next);
    // Included layouts are found and wrapped last; an exception from one of these bind calls
    // leaves no binding object behind.
    this.loadingView = LoadingProgressBinding.bind(find(rootView, R.id.loading_view));
    this.noDataView = EmptyStateBinding.bind(find(rootView, R.id.no_data_view));
    this.previousPolicyDetails = FormBinding14.bind(find(rootView, R.id.previous_policy_details));
    // Uses R.id.layout_owner_change, so the included tag in the layout must carry that id.
    this.ownerChange = OwnerChangeBinding.bind(find(rootView, R.id.layout_owner_change));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndorsementVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndorsementVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies layout params during inflation, but attach is always false
    // here; attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_endorsement_vehicle_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the id of the first required view that is missing.
   */
  @NonNull
  public static ActivityEndorsementVehicleDetailsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before any lookup runs.
    return new ActivityEndorsementVehicleDetailsBinding((LinearLayout) rootView);
  }

  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    // T is inferred from the field being assigned, so a view found under the right id but of
    // another class fails with ClassCastException at that assignment in the constructor, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the package:type/name form, so an absent R.id.button_next yields a
      // message ending in :id/button_next.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
