/*
 * Single callback delivering the chosen payment mode as a String.
 */
package app.todo.ui;

public interface PaymentModeListener {
    void onPaymentModeSelected(String paymentMode);
}
