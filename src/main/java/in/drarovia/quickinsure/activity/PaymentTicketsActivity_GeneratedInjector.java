/*
 * Interface through which a component injects a PaymentTicketsActivity instance.
 */
package in.drarovia.quickinsure.activity;

public interface PaymentTicketsActivity_GeneratedInjector {
    void injectPaymentTicketsActivity(PaymentTicketsActivity activity);
}
