/*
 * Single-method callback that receives a MobileNumberDialog instance.
 */
package app.dialogs;

public interface SelectionListener {
    void onSelected(MobileNumberDialog dialog);
}
