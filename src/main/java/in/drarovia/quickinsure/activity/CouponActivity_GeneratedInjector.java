/*
 * Interface with one method that accepts a CouponActivity to inject into.
 */
package in.drarovia.quickinsure.activity;

public interface CouponActivity_GeneratedInjector {
  void injectCouponActivity(CouponActivity couponActivity);
}
