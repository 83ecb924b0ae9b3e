package websocket;

/**
 * Receives the events of the socket that WebSocketManager opens for it, and keeps its open state.
 */
public interface WebSocketHandler {

    void onOpen(Object... data);

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Throwable e, Object... data);

    boolean isSocketOpen();

    void setSocketOpen(boolean socketOpen);
}
