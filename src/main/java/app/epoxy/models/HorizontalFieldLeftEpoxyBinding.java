/*
 * Builds a chainable row model on PriceBadgeModel with a key, value, hint, context and background
 * resource, and creates a PriceBadgeHolder for it. Each setter calls onMutation() and then
 * forwards to a superclass setter: hint to setLabel, key to setAmount, value to setCurrency,
 * context to setContext and the background to setBackgroundRes. After addTo() records the model,
 * the bind hooks throw if hashCode() has moved, so all five fields enter both hashCode() and
 * equals().
 */
package app.epoxy.models;

import android.content.Context;
import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds four strings or context values plus a background resource on top of the superclass state;
 * every setter calls onMutation() first and returns this.
 */
public class HorizontalFieldLeftEpoxyBinding extends PriceBadgeModel implements GeneratedModel {

   @Override
   protected PriceBadgeHolder createNewHolder(ViewParent parent) {
      return new PriceBadgeHolder();
   }

   @Override
   public void handlePostBind(Object object, int position) {
      // Runs after bind; throws if binding changed any field that hashCode() reads.
      validateStateNotChangedDuringBind(((PriceBadgeHolder) object), position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
      validateStateNotChangedSinceAdded(viewHolder, ((PriceBadgeHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(EpoxyViewHolder diffResult,
       PriceBadgeHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(PriceBadgeHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public HorizontalFieldLeftEpoxyBinding id(long id) {
      super.id(id);
      return this;
   }

   public void unbind(PriceBadgeHolder holder) {
      super.unbind(holder);
   }

   // region backgroundDrawable

   public HorizontalFieldLeftEpoxyBinding setBackgroundDrawableRes(Integer value) {
      this.onMutation();
      // The resource is boxed as Integer, so null is allowed; equals and hashCode treat null as
      // its own value, which hashes to 0.
      super.setBackgroundRes(value);
      return this;
   }

   // endregion

   // region hint

   public HorizontalFieldLeftEpoxyBinding setHint(String value) {
      this.onMutation();
      // The hint is stored through setLabel, the first field mixed into hashCode().
      super.setLabel(value);
      return this;
   }

   // endregion

   // region key

   public HorizontalFieldLeftEpoxyBinding setKey(String value) {
      this.onMutation();
      // The key is stored through setAmount.
      super.setAmount(value);
      return this;
   }

   // endregion

   // region mContext

   public HorizontalFieldLeftEpoxyBinding setContext4(Context value) {
      this.onMutation();
      // Contexts count only by nullness in equals and hashCode.
      super.setContext(value);
      return this;
   }

   // endregion

   // region value

   public HorizontalFieldLeftEpoxyBinding setValue(String value) {
      this.onMutation();
      // The value is stored through setCurrency.
      super.setCurrency(value);
      return this;
   }

   // endregion

   public HorizontalFieldLeftEpoxyBinding setId(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Snapshots hashCode() after adding so the later bind checks have a baseline.
      addWithDebugValidation(controller);
   }

   @Override
   public String toString() {
      return "HorizontalFieldLeftEpoxyBinding_{" +
          "key=" + getLabel() +
          ", value=" + getAmount() +
          ", hint=" + getCurrency() +
          ", mContext=" + getContext() +
          ", backgroundDrawable=" + getBackgroundRes() +
          "}" + super.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof HorizontalFieldLeftEpoxyBinding)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }

      HorizontalFieldLeftEpoxyBinding that = (HorizontalFieldLeftEpoxyBinding) o;

      if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
         return false;
      }
      if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
         return false;
      }
      if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) {
         return false;
      }
      // Two different non-null contexts pass this check; only a null paired with a non-null fails
      // it.
      if ((getContext() == null) != (that.getContext() == null)) {
         return false;
      }
      // Integer.equals compares the boxed resource ids by value, so equal ids held in different
      // boxes match.
      return (getBackgroundRes() != null ? getBackgroundRes().equals(that.getBackgroundRes()) : that.getBackgroundRes() == null);
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (getLabel() != null ? getLabel().hashCode() : 0);
      result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
      result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
      result = 31 * result + (getContext() != null ? 1 : 0);
      // Example: with super hash h, a null label, amount, currency and background, and a context
      // set, the result is 31^9·h + 31, because the final multiply shifts the context's 1.
      result = 31 * result + (getBackgroundRes() != null ? getBackgroundRes().hashCode() : 0);
      return result;
   }
}
