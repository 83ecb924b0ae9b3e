/*
 * Models a primary action button as a chainable ActionButtonModel row that uses an
 * ActionButtonHolder. Its setters store the text through setLabel, the enabled flag through
 * setEnabled, the click listener through setOnClick and the margin string through setStyle, each
 * after onMutation(). addTo() records the model so the bind hooks can throw if any of these, as
 * seen by hashCode(), changed after adding or during binding.
 */
package app.epoxy.models;

import android.view.View;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds two strings, an enabled flag and a click listener on top of the superclass state; each
 * setter calls onMutation() first and returns this.
 */
public class PrimaryButtonEpoxyModel extends ActionButtonModel implements GeneratedModel {

   @Override
   protected ActionButtonHolder createNewHolder(ViewParent parent) {
      // Each call returns a new holder built without the parent view.
      return new ActionButtonHolder();
   }

   @Override
   public void handlePostBind(Object object, int position) {
      validateStateNotChangedDuringBind(((ActionButtonHolder) object), position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
      validateStateNotChangedSinceAdded(viewHolder, ((ActionButtonHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(EpoxyViewHolder diffResult,
       ActionButtonHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(ActionButtonHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public PrimaryButtonEpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public void unbind(ActionButtonHolder holder) {
      super.unbind(holder);
   }

   // region text

   public PrimaryButtonEpoxyModel setText(String value) {
      this.onMutation();
      super.setLabel(value);
      return this;
   }

   // endregion

   // region enabled

   public PrimaryButtonEpoxyModel setEnabled3(boolean value) {
      this.onMutation();
      // The flag is a primitive boolean, so there is no null case; equals compares it with != and
      // hashCode maps it to 1 or 0.
      super.setEnabled(value);
      return this;
   }

   // endregion

   // region clickListener

   public PrimaryButtonEpoxyModel setClickListener(View.OnClickListener value) {
      this.onMutation();
      // Only whether a listener is set matters to equals and hashCode, so replacing one listener
      // with another keeps the model equal and does not trip the bind checks.
      super.setOnClick(value);
      return this;
   }

   // endregion

   public PrimaryButtonEpoxyModel setId(CharSequence id) {
      // Unlike the field setters, this calls super.id directly without onMutation().
      super.id(id);
      return this;
   }

   // region margin

   public PrimaryButtonEpoxyModel setMargin(String value) {
      this.onMutation();
      // The margin string is stored through setStyle.
      super.setStyle(value);
      return this;
   }

   // endregion

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
   }

   @Override
   public String toString() {
      return "PrimaryButtonEpoxyModel_{" +
          "text=" + getLabel() +
          ", clickListener=" + getOnClick() +
          ", enabled=" + getEnabled() +
          ", margin=" + getStyle() +
          "}" + super.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof PrimaryButtonEpoxyModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }

      PrimaryButtonEpoxyModel that = (PrimaryButtonEpoxyModel) o;

      if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
         return false;
      }
      // Listeners are compared by nullness only, matching the 1-or-0 term in hashCode().
      if ((getOnClick() == null) != (that.getOnClick() == null)) {
         return false;
      }
      if (getEnabled() != that.getEnabled()) {
         return false;
      }
      return (getStyle() != null ? getStyle().equals(that.getStyle()) : that.getStyle() == null);
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (getLabel() != null ? getLabel().hashCode() : 0);
      result = 31 * result + (getOnClick() != null ? 1 : 0);
      result = 31 * result + (getEnabled() ? 1 : 0);
      // Example: with super hash h, a null label, a listener set, enabled true and a null style,
      // the result is 31^8·h + 31^2 + 31, which is 31^8·h + 992.
      result = 31 * result + (getStyle() != null ? getStyle().hashCode() : 0);
      return result;
   }
}
