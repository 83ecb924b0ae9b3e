/*
 * Declares one method, setListener, whose only parameter is a CoinsHistoryBottomSheet.
 */
package app.injection;

public interface ListenerHost {
    void setListener(CoinsHistoryBottomSheet listener);
}
