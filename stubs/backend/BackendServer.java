// Stands in for the app's backend (the REST API and its ActionCable websocket at /cable, which can't be
// had here): one local server on 127.0.0.1 that answers the app's calls from an in-memory store seeded from
// stubs/backend/seed.json. Each group of endpoints is one file with a static register(Router, Store), listed
// in routes() below. The app reaches it through its local-address setting (GlobalData.setLocalIp, the
// "Set Local IP" dialog of the login screen) set to the URL that main prints.
// Start: java -cp target/classes:<nanohttpd, nanohttpd-websocket and gson jars> backend.BackendServer [port] [seed file]
package backend;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class BackendServer extends NanoWSD {

    /** Every group of endpoints, registered in one place. */
    static void routes(Router router, Store store) {
        SessionsApi.register(router, store);
        RegistrationsApi.register(router, store);
        ProfileApi.register(router, store);
        ConstantsApi.register(router, store);
        MotorApi.register(router, store);
        HealthApi.register(router, store);
        PersonalAccidentApi.register(router, store);
        LifeApi.register(router, store);
        TravelApi.register(router, store);
        CattleApi.register(router, store);
        DynamicProductsApi.register(router, store);
        SearchApi.register(router, store);
        PaymentsApi.register(router, store);
        RenewalsApi.register(router, store);
        EndorsementsApi.register(router, store);
        RewardsApi.register(router, store);
        ReferralsApi.register(router, store);
        DealsApi.register(router, store);
        PromotionsApi.register(router, store);
        KnowledgeApi.register(router, store);
        LeadsApi.register(router, store);
        ClaimsApi.register(router, store);
        AlertsApi.register(router, store);
        ReportsApi.register(router, store);
        SurveysApi.register(router, store);
        UploadsApi.register(router, store);
        HelpdeskApi.register(router, store);
        IfscApi.register(router, store);
        BillingApi.register(router, store);
        VehiclesApi.register(router, store);
        PlacesApi.register(router, store);
        ProductConstantsApi.register(router, store);
        QuotePdfsApi.register(router, store);
        InsurerDataApi.register(router, store);
        QuoteSupportApi.register(router, store);
        InspectionsApi.register(router, store);
        LoansApi.register(router, store);
        TodoApi.register(router, store);
        CattleTaggingApi.register(router, store);
        AgreementApi.register(router, store);
    }

    static final String DEFAULT_SEED = "stubs/backend/seed.json";
    /** The port of main when none is given: the app opens its websocket at ws://<host>:8080/cable. */
    static final int DEFAULT_PORT = 8080;

    final Store store;
    final Router router = new Router();

    /** Opens the websocket of a request to /cable (Cable); null, or another path, is answered with 404. */
    Function<IHTTPSession, WebSocket> cable;

    BackendServer(int port, Store store) {
        super("127.0.0.1", port);
        this.store = store;
        routes(router, store);
        cable = Cable.of(store)::open;
    }

    /**
     * Starts a server on 127.0.0.1 and the given port (0 = a free one) with the seed file's data; its
     * threads are daemons, as a test wants them.
     */
    public static BackendServer start(int port, Path seedFile) throws IOException {
        BackendServer server = new BackendServer(port, Store.load(seedFile));
        // No read timeout: a websocket stays open while idle.
        server.start(0, true);
        return server;
    }

    /** The address to give the app, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        BackendServer server = new BackendServer(port, Store.load(seed));
        server.start(0, false);
        System.out.println("[backend] serving " + server.url() + " (seed " + seed.toAbsolutePath() + ")");
        System.out.println("[backend] set the app's local address (Set Local IP) to " + server.url());
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (isWebsocketRequested(session) && (cable == null || !"/cable".equals(session.getUri()))) {
            return send(Reply.error(404, "No websocket here"));
        }
        return super.serve(session);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession session) {
        return cable.apply(session);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String method = session.getMethod() == null ? "" : session.getMethod().name();
        String path = session.getUri();
        Reply reply;
        try {
            Map<String, byte[]> files = isMultipart(session) ? parts(session) : null;
            byte[] body = files != null ? new byte[0] : readBody(session);
            Router.Match match = router.match(method, path);
            if (match == null) {
                reply = Reply.error(404, "No such endpoint: " + method + " " + path);
            } else {
                Call call = new Call(method, path, match.params, session.getParameters(), session.getHeaders(), body, url());
                call.files = files;
                synchronized (store) {
                    call.session = store.session(call.header("Authorization"), call.header("X-Api-Key"));
                    call.user = call.session == null ? null : store.user(call.session.userId);
                    if (!match.route.open && call.user == null) {
                        reply = Reply.error(401, "unauthorized");
                    } else {
                        reply = match.route.handler.handle(call);
                    }
                }
            }
        } catch (Reply.Failure f) {
            reply = f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e);
        }
        System.out.println("[backend] " + method + " " + path + " -> " + reply.status);
        return send(reply);
    }

    private static boolean isMultipart(IHTTPSession session) {
        String type = session.getHeaders().get("content-type");
        return type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data");
    }

    /**
     * A multipart/form-data body as NanoHTTPD parses it: the parts that carry a content type (files, and fields
     * sent so), by part name, with their bytes; the other fields join the session's parameters.
     */
    private static Map<String, byte[]> parts(IHTTPSession session) throws IOException {
        Map<String, String> tempFiles = new HashMap<>();
        try {
            session.parseBody(tempFiles);
        } catch (ResponseException e) {
            throw Reply.fail(400, e.getMessage());
        }
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : tempFiles.entrySet()) parts.put(e.getKey(), Files.readAllBytes(Paths.get(e.getValue())));
        return parts;
    }

    private static byte[] readBody(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        if (length == null) return new byte[0];
        int n = Integer.parseInt(length.trim());
        byte[] bytes = new byte[n];
        InputStream in = session.getInputStream();
        int read = 0;
        while (read < n) {
            int r = in.read(bytes, read, n - read);
            if (r < 0) break;
            read += r;
        }
        return bytes;
    }

    private static Response send(Reply reply) {
        Response.IStatus status = new Response.IStatus() {
            @Override
            public String getDescription() {
                return reply.status + " " + reason(reply.status);
            }

            @Override
            public int getRequestStatus() {
                return reply.status;
            }
        };
        return NanoHTTPD.newFixedLengthResponse(status, reply.contentType,
                new ByteArrayInputStream(reply.bytes), reply.bytes.length);
    }

    private static String reason(int status) {
        for (Response.Status s : Response.Status.values()) {
            if (s.getRequestStatus() == status) return s.getDescription().substring(4);
        }
        return status == 422 ? "Unprocessable Entity" : "Status";
    }

    @Override
    protected boolean useGzipWhenAccepted(Response r) {
        return false;
    }
}
