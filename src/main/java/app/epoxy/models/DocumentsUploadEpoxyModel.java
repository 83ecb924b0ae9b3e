package app.epoxy.models;

import android.view.ViewParent;

import java.util.List;

import pool.StringConsumer;

/**
 * Holds a document list and a click consumer on top of the superclass state; each setter calls w()
 * before storing its value and returns this so calls can be chained.
 */
public class DocumentsUploadEpoxyModel extends DocumentListModel implements com.airbnb.epoxy.v_2 {

   @Override
   public void C(Object object) {
      // The cast throws ClassCastException if the object is not a DocumentListHolder.
      unbind((DocumentListHolder) object);
   }

   @Override
   protected DocumentListHolder H(ViewParent parent) {
      return new DocumentListHolder();
   }

   @Override
   public void a(Object object, int position) {
      validateStateNotChangedDuringBind(((DocumentListHolder) object), position);
   }

   @Override
   public void b(com.airbnb.epoxy.u_2 viewHolder, Object object, int position) {
      validateStateNotChangedSinceAdded(viewHolder, ((DocumentListHolder) object), position);
   }

   /**
    * Throws an exception if the model has changed since being added to the Controller, but before
    * being bound.
    */
   public void validateStateNotChangedSinceAdded(com.airbnb.epoxy.u_2 diffResult,
       DocumentListHolder holder, int position) {
      D("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Throws an exception if the model was changed during the bind call.
    */
   public void validateStateNotChangedDuringBind(DocumentListHolder holder, int position) {
      D("The model was changed during the bind call.", position);
   }

   @Override
   public DocumentsUploadEpoxyModel r(long id) {
      // Returns this typed as DocumentsUploadEpoxyModel so an id can be set mid-chain without a
      // cast.
      super.r(id);
      return this;
   }

   public void unbind(DocumentListHolder holder) {
      super.L(holder);
   }

   // region documents

   public DocumentsUploadEpoxyModel setDocuments(List value) {
      this.w();
      super.setDocumentList(value);
      return this;
   }

   // endregion

   // region onDocumentClicked

   public DocumentsUploadEpoxyModel setOnDocumentClicked(StringConsumer value) {
      this.w();
      super.setOnDocumentClick(value);
      return this;
   }

   // endregion

   public DocumentsUploadEpoxyModel setIdSequence(CharSequence id) {
      super.s(id);
      return this;
   }

   @Override
   public void e(com.airbnb.epoxy.m_2 controller) {
      super.e(controller);
      f(controller);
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

      // A null list equals only a null list; otherwise List.equals decides, so both the order and
      // the contents of the elements matter.
      if (getDocuments() != null ? !getDocuments().equals(that.getDocuments()) : that.getDocuments() != null) {
         return false;
      }
      // The consumer is compared with its own equals, so a fresh consumer instance makes the
      // models unequal unless its type defines value equality.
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
