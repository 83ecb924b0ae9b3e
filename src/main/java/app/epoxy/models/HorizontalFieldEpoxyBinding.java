/*
 * Builds a chainable key/value row model on top of PriceTextModel and creates a PriceTextHolder
 * for it. The setters map key to setLabel, hint to setAmount, value to setCurrency and the context
 * to setContext, each after onMutation(). addTo() records a snapshot that the pre-bind and
 * post-bind hooks compare against, so every field that hashCode() reads is guarded against changes
 * after adding or during bind.
 */
package app.epoxy.models;

import android.content.Context;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds four values on top of the superclass state; each setter calls onMutation() before storing its value
 * and returns this for chaining.
 */
public class HorizontalFieldEpoxyBinding extends PriceTextModel implements GeneratedModel {

   @Override
   protected PriceTextHolder createNewHolder(ViewParent parent) {
      return new PriceTextHolder();
   }

   @Override
   public void handlePostBind(Object object, int position) {
      validateStateNotChangedDuringBind(((PriceTextHolder) object), position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
      // Called before bind; delegates to the check that the model still matches its add-time
      // snapshot.
      validateStateNotChangedSinceAdded(viewHolder, ((PriceTextHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(EpoxyViewHolder diffResult,
       PriceTextHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(PriceTextHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public HorizontalFieldEpoxyBinding id(long id) {
      super.id(id);
      return this;
   }

   public void unbind(PriceTextHolder holder) {
      super.unbind(holder);
   }

   // region hint

   public HorizontalFieldEpoxyBinding setHint(String value) {
      this.onMutation();
      // The hint is stored through setAmount, so equals and hashCode read it back as getAmount().
      super.setAmount(value);
      return this;
   }

   // endregion

   // region key

   public HorizontalFieldEpoxyBinding setKey(String value) {
      this.onMutation();
      // The key is stored through setLabel, the first field mixed into hashCode().
      super.setLabel(value);
      return this;
   }

   // endregion

   // region mContext

   public HorizontalFieldEpoxyBinding setContext3(Context value) {
      this.onMutation();
      // Only whether a context is set matters to equals and hashCode, so replacing one non-null
      // context with another leaves the model equal and its hash unchanged.
      super.setContext(value);
      return this;
   }

   // endregion

   // region value

   public HorizontalFieldEpoxyBinding setValue(String value) {
      this.onMutation();
      // The value is stored through setCurrency.
      super.setCurrency(value);
      return this;
   }

   // endregion

   public HorizontalFieldEpoxyBinding setId(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Captures hashCode() at add time; validateStateHasNotChangedSinceAdded later compares
      // against it.
      addWithDebugValidation(controller);
   }

   @Override
   public String toString() {
      return "HorizontalFieldEpoxyBinding_{" +
          "key=" + getLabel() +
          ", value=" + getAmount() +
          ", hint=" + getCurrency() +
          ", mContext=" + getContext() +
          "}" + super.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof HorizontalFieldEpoxyBinding)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }

      HorizontalFieldEpoxyBinding that = (HorizontalFieldEpoxyBinding) o;

      if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
         return false;
      }
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
         return false;
      }
      if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) {
         return false;
      }
      // Contexts are compared by nullness only, matching the 1-or-0 term in hashCode(), so equal
      // models still hash equally.
      return (getContext() == null) == (that.getContext() == null);
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (getLabel() != null ? getLabel().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
      // Example: with super hash h and all three strings null, the result is 31^5·h·31^3 plus 1 if
      // a context is set, that is 31^8·h + 1; overflow wraps as Java int arithmetic defines.
      result = 31 * result + (getContext() != null ? 1 : 0);
      return result;
   }
}
