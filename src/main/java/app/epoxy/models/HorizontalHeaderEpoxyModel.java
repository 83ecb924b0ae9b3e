/*
 * Wraps a single header string as a chainable TitleTextModel row that uses a TitleTextHolder.
 * setHeader calls onMutation() and stores the text through setLabel. addTo() records the model so
 * the pre-bind and post-bind hooks can throw if the label, or anything else in hashCode(), changed
 * after adding or during bind.
 */
package app.epoxy.models;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds a single header string on top of the superclass state; setHeader calls onMutation() before storing
 * it and returns this.
 */
public class HorizontalHeaderEpoxyModel extends TitleTextModel implements GeneratedModel {

   @Override
   protected TitleTextHolder createNewHolder(ViewParent parent) {
      // Each call returns a new holder built without the parent view.
      return new TitleTextHolder();
   }

   @Override
   public void handlePostBind(Object object, int position) {
      validateStateNotChangedDuringBind(((TitleTextHolder) object), position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
      // Before bind, the model must still match its add-time snapshot.
      validateStateNotChangedSinceAdded(viewHolder, ((TitleTextHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(EpoxyViewHolder diffResult,
       TitleTextHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(TitleTextHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public HorizontalHeaderEpoxyModel id(long id) {
      // Returns this subtype so id(long) can be chained with setHeader.
      super.id(id);
      return this;
   }

   public void unbind(TitleTextHolder holder) {
      super.unbind(holder);
   }

   // region header

   public HorizontalHeaderEpoxyModel setHeader(String value) {
      this.onMutation();
      // The header lives in the superclass label, so getLabel() is what equals, hashCode and
      // toString read.
      super.setLabel(value);
      return this;
   }

   // endregion

   public HorizontalHeaderEpoxyModel setId(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Stores the add-time hashCode() that validateStateHasNotChangedSinceAdded compares against.
      addWithDebugValidation(controller);
   }

   @Override
   public String toString() {
      return "HorizontalHeaderEpoxyModel_{" +
          "header=" + getLabel() +
          "}" + super.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof HorizontalHeaderEpoxyModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }

      HorizontalHeaderEpoxyModel that = (HorizontalHeaderEpoxyModel) o;

      // A null header equals only another null header; two models with equal text and equal
      // superclass state are equal.
      return (getLabel() != null ? getLabel().equals(that.getLabel()) : that.getLabel() == null);
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (getLabel() != null ? getLabel().hashCode() : 0);
      return result;
   }
}
