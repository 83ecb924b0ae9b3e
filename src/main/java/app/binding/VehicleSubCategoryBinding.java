/*
 * Gives typed references to the radio group and the two radio buttons of
 * include_vehicle_sub_category, and checks all three before handing any out. inflate builds the
 * layout and calls bind. VehicleDetailsFormBinding.bind also calls bind directly on its
 * picker_section view, so a failure here comes out of that outer bind too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of include_vehicle_sub_category: the public / private choice of a commercial vehicle. bind fails with the id of the first view that
 * is missing.
 */
public final class VehicleSubCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  private VehicleSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup,
      @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_vehicle_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSubCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order sub_category_group, first_radio, pc_pvt; when several are missing,
    // the message names the first of these.
    missingId: {
      id = R.id.sub_category_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.first_radio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      // secondRadio is read from pc_pvt, so the field name and the id differ; search for pc_pvt
      // when changing the layout.
      id = R.id.pc_pvt;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new VehicleSubCategoryBinding((LinearLayout) rootView, radioGroup, firstRadio, secondRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
