/*
 * Injector contract for the student details activity;
 * Hilt_TravelQuotationStudentDetailsActivity.inject() casts its component to it.
 */
package in.drarovia.quickinsure.activity.travel;

public interface TravelQuotationStudentDetailsActivity_GeneratedInjector {
  void injectTravelQuotationStudentDetailsActivity(TravelQuotationStudentDetailsActivity travelQuotationStudentDetailsActivity);
}
