// Stands in for the app's backend (its ActionCable websocket at /cable, which can't be had here): the app
// subscribes to QuotationChannel or PaymentChannel with its device id ({"command":"subscribe","identifier":
// "{\"channel\":...,\"device_id\":...}"}); the REST calls that produce quotes or payment links broadcast them
// to the subscriptions of the signed-in partner's device (the device_id of the partner's last log-in) as
// {"identifier":..., "message":{"code":N, "message":"<JSON text>"}}, the form that WebSocketManager and
// PushMessageHandler read (code 1 motor quotes, 2 PA, 3 health, 4 third party, 5 travel, 6 life, 21 submit
// results and payment links). One hub per store, so every server on the same store shares it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;
import fi.iki.elonen.NanoWSD.WebSocketFrame;
import fi.iki.elonen.NanoWSD.WebSocketFrame.CloseCode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Cable {

    static final String QUOTATION_CHANNEL = "QuotationChannel";
    static final String PAYMENT_CHANNEL = "PaymentChannel";
    private static final List<String> CHANNELS = Arrays.asList(QUOTATION_CHANNEL, PAYMENT_CHANNEL);

    private static final Map<Store, Cable> HUBS = new WeakHashMap<>();

    /** The hub of the store's server. */
    static Cable of(Store store) {
        synchronized (HUBS) {
            return HUBS.computeIfAbsent(store, s -> new Cable());
        }
    }

    private static final class Subscription {
        final Socket socket;
        final String identifier;
        final String channel;
        final String deviceId;

        Subscription(Socket socket, String identifier, String channel, String deviceId) {
            this.socket = socket;
            this.identifier = identifier;
            this.channel = channel;
            this.deviceId = deviceId;
        }
    }

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    /** The websocket of a request to /cable (BackendServer's cable hook). */
    NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession session) {
        return new Socket(session);
    }

    /** An answer that no subscription got: it waits this long for the device's subscription. */
    private static final long LATE_SUBSCRIPTION_MS = 3000;

    private static final class Held {
        final String channel;
        final String deviceId;
        final int code;
        final String message;
        final long at = System.currentTimeMillis();

        Held(String channel, String deviceId, int code, String message) {
            this.channel = channel;
            this.deviceId = deviceId;
            this.code = code;
            this.message = message;
        }
    }

    private final List<Held> held = new CopyOnWriteArrayList<>();

    /**
     * Sends {code, message} to every subscription of the channel for this device; returns how many
     * subscriptions got it. The backend's jobs answer after the app has subscribed; here the answer is
     * computed at once, so one that no subscription got is held for the device's subscription that
     * follows within LATE_SUBSCRIPTION_MS.
     */
    int broadcast(String channel, String deviceId, int code, String message) {
        if (deviceId == null || deviceId.isEmpty()) return 0;
        int sent = 0;
        // The look-up and its hold are one step, as a subscription's registration and its held answers are
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.channel.equals(channel) && s.deviceId.equals(deviceId) && send(s, code, message)) sent++;
            }
            if (sent == 0) held.add(new Held(channel, deviceId, code, message));
        }
        if (sent > 0) System.out.println("[backend] cable " + channel + " code " + code + " -> " + sent + " subscription(s)");
        return sent;
    }

    private static boolean send(Subscription s, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        JsonObject frame = new JsonObject();
        frame.addProperty("identifier", s.identifier);
        frame.add("message", body);
        return s.socket.sendText(frame);
    }

    /** The held answers of the subscription's channel and device, sent to it; expired ones dropped. */
    private void deliverHeld(Subscription s) {
        long now = System.currentTimeMillis();
        held.removeIf(h -> now - h.at > LATE_SUBSCRIPTION_MS);
        for (Held h : held) {
            if (!h.channel.equals(s.channel) || !h.deviceId.equals(s.deviceId)) continue;
            held.remove(h);
            if (send(s, h.code, h.message)) System.out.println("[backend] cable " + h.channel + " code " + h.code + " -> a late subscription");
        }
    }

    private final class Socket extends NanoWSD.WebSocket {

        Socket(NanoHTTPD.IHTTPSession session) {
            super(session);
        }

        @Override
        protected void onOpen() {
            JsonObject welcome = new JsonObject();
            welcome.addProperty("type", "welcome");
            sendText(welcome);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            JsonObject command;
            try {
                JsonElement e = JsonParser.parseString(frame.getTextPayload());
                if (!e.isJsonObject()) return;
                command = e.getAsJsonObject();
            } catch (RuntimeException ex) {
                return;
            }
            String identifier = Store.str(command, "identifier");
            if (identifier == null) return;
            String type = Store.str(command, "command");
            if ("subscribe".equals(type)) {
                subscribe(identifier);
            } else if ("unsubscribe".equals(type)) {
                subscriptions.removeIf(s -> s.socket == this && s.identifier.equals(identifier));
            }
        }

        private void subscribe(String identifier) {
            JsonObject id;
            try {
                id = JsonParser.parseString(identifier).getAsJsonObject();
            } catch (RuntimeException ex) {
                id = new JsonObject();
            }
            String channel = Store.str(id, "channel");
            String deviceId = Store.str(id, "device_id");
            JsonObject reply = new JsonObject();
            reply.addProperty("identifier", identifier);
            if (!CHANNELS.contains(channel) || deviceId == null || deviceId.isEmpty()) {
                reply.addProperty("type", "reject_subscription");
                sendText(reply);
                return;
            }
            subscriptions.removeIf(s -> s.socket == this && s.identifier.equals(identifier));
            Subscription subscription = new Subscription(this, identifier, channel, deviceId);
            reply.addProperty("type", "confirm_subscription");
            synchronized (Cable.this) {
                subscriptions.add(subscription);
                sendText(reply);
                deliverHeld(subscription);
            }
        }

        boolean sendText(JsonObject frame) {
            try {
                send(Reply.GSON.toJson(frame));
                return true;
            } catch (IOException | RuntimeException e) {
                drop();
                return false;
            }
        }

        private void drop() {
            subscriptions.removeIf(s -> s.socket == this);
        }

        @Override
        protected void onClose(CloseCode code, String reason, boolean initiatedByRemote) {
            drop();
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            drop();
        }
    }
}
