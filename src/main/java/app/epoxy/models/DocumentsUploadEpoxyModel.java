/*
 * Wraps a document list and a string-consumer click callback as a chainable DocumentListModel row
 * that uses a DocumentListHolder. Each setter calls onMutation() and then forwards the value to a
 * superclass setter. addTo() records the model so the pre-bind and post-bind hooks throw if it
 * changed after being added or while being bound. That check works through hashCode(), so both
 * fields feed into equals and hashCode.
 */
package app.epoxy.models;

import android.view.ViewParent;

import java.util.List;

import pool.StringConsumer;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds a document list and a click consumer on top of the superclass state; each setter calls onMutation()
 * before storing its value and returns this so calls can be chained.
 */
public class DocumentsUploadEpoxyModel extends DocumentListModel implements GeneratedModel {

   @Override
   protected DocumentListHolder createNewHolder(ViewParent parent) {
      // Each call builds a new holder with no arguments; the parent view is not passed in.
      return new DocumentListHolder();
   }

   @Override
   public void handlePostBind(Object object, int position) {
      validateStateNotChangedDuringBind(((DocumentListHolder) object), position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
      validateStateNotChangedSinceAdded(viewHolder, ((DocumentListHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(EpoxyViewHolder diffResult,
       DocumentListHolder holder, int position) {
      // Only the message and position reach the base check, which compares the current hashCode()
      // with the value recorded in addTo().
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(DocumentListHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public DocumentsUploadEpoxyModel id(long id) {
      super.id(id);
      return this;
   }

   public void unbind(DocumentListHolder holder) {
      super.unbind(holder);
   }

   // region documents

   public DocumentsUploadEpoxyModel documents(List value) {
      // onMutation() runs before the store so Epoxy can flag a change made once the model is in a
      // controller; reversing the order would let the value land first.
      this.onMutation();
      super.setDocuments(value);
      return this;
   }

   // endregion

   // region onDocumentClicked

   public DocumentsUploadEpoxyModel setOnDocumentClicked(StringConsumer value) {
      this.onMutation();
      super.setOnDocumentClick(value);
      return this;
   }

   // endregion

   public DocumentsUploadEpoxyModel setIdSequence(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records the state at add time; a later setter call, or any field change that alters
      // hashCode(), then makes the bind-time checks throw.
      addWithDebugValidation(controller);
   }

   @Override
   public String toString() {
      return "DocumentsUploadEpoxyModel_{" +
          "documents=" + getDocuments() +
          ", onDocumentClicked=" + getOnDocumentClick() +
          "}" + super.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof DocumentsUploadEpoxyModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }

      DocumentsUploadEpoxyModel that = (DocumentsUploadEpoxyModel) o;

      // A null list equals only another null list; otherwise the list's own equals decides, so two
      // separate lists with equal contents count as the same model.
      if (getDocuments() != null ? !getDocuments().equals(that.getDocuments()) : that.getDocuments() != null) {
         return false;
      }
      return (getOnDocumentClick() != null ? getOnDocumentClick().equals(that.getOnDocumentClick()) : that.getOnDocumentClick() == null);
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (getDocuments() != null ? getDocuments().hashCode() : 0);
      result = 31 * result + (getOnDocumentClick() != null ? getOnDocumentClick().hashCode() : 0);
      return result;
   }
}
