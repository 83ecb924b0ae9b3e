/*
 * Holds typed, non-null references to the form views of health_contact_details, so form code can
 * read and fill spinners, inputs, checkboxes and radio buttons without lookups or casts. An
 * instance comes from inflate, which inflates the layout and then calls bind, or from bind on a
 * view inflated elsewhere. bind resolves each id beneath the root in a fixed order and throws on
 * the first absent one, so every public field is set when it returns. The three document uploads
 * and bankDetails come from included layouts and appear as nested binding objects. The binding
 * sets no listeners, values or visibility; all of that is left to its caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for health_contact_details: the proposer details of a health proposal (HealthQuotationContactDetailsActivity): name, contact, PAN and CKYC, documents, occupation and income, EIA and bank details.
 */
public final class HealthContactDetailsBinding {
  /**
   * Root of the inflated layout. It is private and returned by getRoot for placing on screen, and
   * each public field is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView infoCannotEditCustomer;

  @NonNull
  public final Spinner titleSpinner;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final LinearLayout dobLayout;

  /**
   * Typed as TextView rather than EditText, so only TextView methods such as setText and getText
   * are reachable through this field without a cast.
   */
  @NonNull
  public final TextView dobInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView kycInfoText;

  /**
   * AppCompat switch whose state is read with isChecked. No listener is attached here, so
   * panLayout and ckycLayout keep their declared visibility until the caller changes it.
   */
  @NonNull
  public final SwitchCompat panSwitch;

  @NonNull
  public final LinearLayout panLayout;

  @NonNull
  public final EditText panInput;

  @NonNull
  public final LinearLayout ckycLayout;

  @NonNull
  public final EditText ckycInput;

  @NonNull
  public final LinearLayout documentsLayout;

  /**
   * The three DocumentUploadBinding fields share one type, but each wraps a different view found
   * by its own id, so they address separate upload sections.
   */
  @NonNull
  public final DocumentUploadBinding panCardUpload;

  @NonNull
  public final DocumentUploadBinding aadharFrontUpload;

  @NonNull
  public final DocumentUploadBinding aadharBackUpload;

  @NonNull
  public final LinearLayout extraInfoLayout;

  @NonNull
  public final LinearLayout occupationLayout;

  @NonNull
  public final Spinner occupationSpinner;

  /**
   * Bound whether or not it is shown. otherOccupationInput is therefore always safe to read, even
   * while this container is hidden.
   */
  @NonNull
  public final LinearLayout otherOccupationLayout;

  @NonNull
  public final EditText otherOccupationInput;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final Spinner incomeSpinner;

  @NonNull
  public final LinearLayout gstLayout;

  @NonNull
  public final EditText gstInput;

  @NonNull
  public final CheckBox pepCheckBox;

  @NonNull
  public final LinearLayout eiaLayout;

  @NonNull
  public final CheckBox eiaCheckBox;

  @NonNull
  public final EditText eiaNumberInput;

  /**
   * The four radio buttons below are bound by their own ids through rootView, independently of
   * this group. getCheckedRadioButtonId returns -1 while no button in the group is checked.
   */
  @NonNull
  public final RadioGroup repositoryGroup;

  @NonNull
  public final RadioButton cams;

  @NonNull
  public final RadioButton karvy;

  @NonNull
  public final RadioButton cdas;

  @NonNull
  public final RadioButton nsdl;

  /**
   * Included grid form exposed as GridFormBinding. Its inputs are reached through that binding,
   * not through lookups on this root.
   */
  @NonNull
  public final GridFormBinding bankDetails;

  /**
   * No click listener is attached here, so the caller must set one before the button does
   * anything.
   */
  @NonNull
  public final Button proceedButton;

  /**
   * Private, so only bind can build an instance, after a null check on every argument. It stores
   * the references and does no lookup of its own.
   */
  private HealthContactDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLayout, @NonNull TextView infoCannotEditCustomer, @NonNull Spinner titleSpinner, @NonNull EditText firstName, @NonNull LinearLayout dobLayout, @NonNull TextView dobInput, @NonNull EditText mobileInput, @NonNull EditText emailInput, @NonNull TextView kycInfoText, @NonNull SwitchCompat panSwitch, @NonNull LinearLayout panLayout, @NonNull EditText panInput, @NonNull LinearLayout ckycLayout, @NonNull EditText ckycInput, @NonNull LinearLayout documentsLayout, @NonNull DocumentUploadBinding panCardUpload, @NonNull DocumentUploadBinding aadharFrontUpload, @NonNull DocumentUploadBinding aadharBackUpload, @NonNull LinearLayout extraInfoLayout, @NonNull LinearLayout occupationLayout, @NonNull Spinner occupationSpinner, @NonNull LinearLayout otherOccupationLayout, @NonNull EditText otherOccupationInput, @NonNull LinearLayout incomeLayout, @NonNull Spinner incomeSpinner, @NonNull LinearLayout gstLayout, @NonNull EditText gstInput, @NonNull CheckBox pepCheckBox, @NonNull LinearLayout eiaLayout, @NonNull CheckBox eiaCheckBox, @NonNull EditText eiaNumberInput, @NonNull RadioGroup repositoryGroup, @NonNull RadioButton cams, @NonNull RadioButton karvy, @NonNull RadioButton cdas, @NonNull RadioButton nsdl, @NonNull GridFormBinding bankDetails, @NonNull Button proceedButton) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.infoCannotEditCustomer = infoCannotEditCustomer;
    this.titleSpinner = titleSpinner;
    this.firstName = firstName;
    this.dobLayout = dobLayout;
    this.dobInput = dobInput;
    this.mobileInput = mobileInput;
    this.emailInput = emailInput;
    this.kycInfoText = kycInfoText;
    this.panSwitch = panSwitch;
    this.panLayout = panLayout;
    this.panInput = panInput;
    this.ckycLayout = ckycLayout;
    this.ckycInput = ckycInput;
    this.documentsLayout = documentsLayout;
    this.panCardUpload = panCardUpload;
    this.aadharFrontUpload = aadharFrontUpload;
    this.aadharBackUpload = aadharBackUpload;
    this.extraInfoLayout = extraInfoLayout;
    this.occupationLayout = occupationLayout;
    this.occupationSpinner = occupationSpinner;
    this.otherOccupationLayout = otherOccupationLayout;
    this.otherOccupationInput = otherOccupationInput;
    this.incomeLayout = incomeLayout;
    this.incomeSpinner = incomeSpinner;
    this.gstLayout = gstLayout;
    this.gstInput = gstInput;
    this.pepCheckBox = pepCheckBox;
    this.eiaLayout = eiaLayout;
    this.eiaCheckBox = eiaCheckBox;
    this.eiaNumberInput = eiaNumberInput;
    this.repositoryGroup = repositoryGroup;
    this.cams = cams;
    this.karvy = karvy;
    this.cdas = cdas;
    this.nsdl = nsdl;
    this.bankDetails = bankDetails;
    this.proceedButton = proceedButton;
  }

  /**
   * Returns the LinearLayout bind received. This, not the binding object, is what gets attached to
   * the screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-based layout params and
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static HealthContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps attachment out of LayoutInflater and adds the root itself, so bind always receives the
   * layout's root rather than parent. When attachToParent is true, parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static HealthContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params for the root, because attach is false.
    View root = inflater.inflate(R.layout.health_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required id resolves beneath rootView, and rootView must be
   * a LinearLayout for the final cast. For example, if occupationSpinner is absent, the lookups
   * through occupationLayout succeed, the break fires at occupationSpinner, and the message names
   * it even when later ids such as incomeSpinner are also missing.
   */
  @NonNull
  public static HealthContactDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the missing view for
    // the error message.
    int id;
    // Labeled block: any failed null check jumps to the single error path after the block,
    // skipping the return.
    missingId: {
      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.infoCannotEditCustomer;
      TextView infoCannotEditCustomer = ViewBindings.findChildViewById(rootView, id);
      if (infoCannotEditCustomer == null) {
        break missingId;
      }

      id = R.id.titleSpinner;
      Spinner titleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.dobLayout;
      LinearLayout dobLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.dobInput;
      TextView dobInput = ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.mobileInput;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.kycInfoText;
      TextView kycInfoText = ViewBindings.findChildViewById(rootView, id);
      if (kycInfoText == null) {
        break missingId;
      }

      id = R.id.panSwitch;
      SwitchCompat panSwitch = ViewBindings.findChildViewById(rootView, id);
      if (panSwitch == null) {
        break missingId;
      }

      id = R.id.panLayout;
      LinearLayout panLayout = ViewBindings.findChildViewById(rootView, id);
      if (panLayout == null) {
        break missingId;
      }

      id = R.id.panInput;
      EditText panInput = ViewBindings.findChildViewById(rootView, id);
      if (panInput == null) {
        break missingId;
      }

      id = R.id.ckycLayout;
      LinearLayout ckycLayout = ViewBindings.findChildViewById(rootView, id);
      if (ckycLayout == null) {
        break missingId;
      }

      id = R.id.ckycInput;
      EditText ckycInput = ViewBindings.findChildViewById(rootView, id);
      if (ckycInput == null) {
        break missingId;
      }

      id = R.id.documentsLayout;
      LinearLayout documentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsLayout == null) {
        break missingId;
      }

      id = R.id.panCardUpload;
      // The include is found as a plain View and checked for null before
      // DocumentUploadBinding.bind wraps it, so a missing include is reported by this method's own
      // message.
      View panCardUploadView = ViewBindings.findChildViewById(rootView, id);
      if (panCardUploadView == null) {
        break missingId;
      }
      DocumentUploadBinding panCardUpload = DocumentUploadBinding.bind(panCardUploadView);

      id = R.id.aadharFrontUpload;
      View aadharFrontUploadView = ViewBindings.findChildViewById(rootView, id);
      if (aadharFrontUploadView == null) {
        break missingId;
      }
      DocumentUploadBinding aadharFrontUpload = DocumentUploadBinding.bind(aadharFrontUploadView);

      id = R.id.aadharBackUpload;
      View aadharBackUploadView = ViewBindings.findChildViewById(rootView, id);
      if (aadharBackUploadView == null) {
        break missingId;
      }
      DocumentUploadBinding aadharBackUpload = DocumentUploadBinding.bind(aadharBackUploadView);

      id = R.id.extraInfoLayout;
      LinearLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.occupationLayout;
      LinearLayout occupationLayout = ViewBindings.findChildViewById(rootView, id);
      if (occupationLayout == null) {
        break missingId;
      }

      id = R.id.occupationSpinner;
      Spinner occupationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (occupationSpinner == null) {
        break missingId;
      }

      id = R.id.otherOccupationLayout;
      LinearLayout otherOccupationLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherOccupationLayout == null) {
        break missingId;
      }

      id = R.id.otherOccupationInput;
      EditText otherOccupationInput = ViewBindings.findChildViewById(rootView, id);
      if (otherOccupationInput == null) {
        break missingId;
      }

      id = R.id.incomeLayout;
      LinearLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.incomeSpinner;
      Spinner incomeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (incomeSpinner == null) {
        break missingId;
      }

      id = R.id.gstLayout;
      LinearLayout gstLayout = ViewBindings.findChildViewById(rootView, id);
      if (gstLayout == null) {
        break missingId;
      }

      id = R.id.gstInput;
      EditText gstInput = ViewBindings.findChildViewById(rootView, id);
      if (gstInput == null) {
        break missingId;
      }

      id = R.id.pepCheckBox;
      CheckBox pepCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pepCheckBox == null) {
        break missingId;
      }

      id = R.id.eiaLayout;
      LinearLayout eiaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eiaLayout == null) {
        break missingId;
      }

      id = R.id.eiaCheckBox;
      CheckBox eiaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eiaCheckBox == null) {
        break missingId;
      }

      id = R.id.eiaNumberInput;
      EditText eiaNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (eiaNumberInput == null) {
        break missingId;
      }

      id = R.id.repositoryGroup;
      RadioGroup repositoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (repositoryGroup == null) {
        break missingId;
      }

      // Resolved from rootView like every other field, not from within repositoryGroup.
      id = R.id.cams;
      RadioButton cams = ViewBindings.findChildViewById(rootView, id);
      if (cams == null) {
        break missingId;
      }

      id = R.id.karvy;
      RadioButton karvy = ViewBindings.findChildViewById(rootView, id);
      if (karvy == null) {
        break missingId;
      }

      id = R.id.cdas;
      RadioButton cdas = ViewBindings.findChildViewById(rootView, id);
      if (cdas == null) {
        break missingId;
      }

      id = R.id.nsdl;
      RadioButton nsdl = ViewBindings.findChildViewById(rootView, id);
      if (nsdl == null) {
        break missingId;
      }

      id = R.id.bankDetails;
      View bankDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsView == null) {
        break missingId;
      }
      // Nothing here catches exceptions from GridFormBinding.bind, so a failure inside it reaches
      // the caller as thrown there.
      GridFormBinding bankDetails = GridFormBinding.bind(bankDetailsView);

      id = R.id.proceedButton;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new HealthContactDetailsBinding((LinearLayout) rootView, parentLayout, infoCannotEditCustomer, titleSpinner, firstName, dobLayout, dobInput, mobileInput, emailInput, kycInfoText, panSwitch, panLayout, panInput, ckycLayout, ckycInput, documentsLayout, panCardUpload, aadharFrontUpload, aadharBackUpload, extraInfoLayout, occupationLayout, occupationSpinner, otherOccupationLayout, otherOccupationInput, incomeLayout, incomeSpinner, gstLayout, gstInput, pepCheckBox, eiaLayout, eiaCheckBox, eiaNumberInput, repositoryGroup, cams, karvy, cdas, nsdl, bankDetails, proceedButton);
    }
    // Converts the numeric id to its package:type/entry resource name, so the message names the
    // view's layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException. For example, a layout without proceedButton
    // yields a message ending in :id/proceedButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
