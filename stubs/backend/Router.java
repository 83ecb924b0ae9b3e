// Stands in for the app's backend (the REST API that can't be had here): the routing table of the local
// server. A route is a method and a path pattern whose {name} parts (whole segments or parts of one, as in
// /api/{product_slug}_quotations) become path parameters; a trailing slash does not count. Where several
// patterns match a path, the one with the most literal characters wins, so /api/health_quotations goes to
// its own route before /api/{product_slug}_quotations.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    static final class Route {
        final String method;
        final String pattern;
        final boolean open;
        final Handler handler;
        private final Pattern regex;
        private final List<String> names = new ArrayList<>();
        private final int literal;

        private Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = normalize(pattern);
            this.open = open;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            int literal = 0;
            Matcher m = Pattern.compile("\\{([A-Za-z0-9_]+)\\}").matcher(this.pattern);
            int at = 0;
            while (m.find()) {
                re.append(Pattern.quote(this.pattern.substring(at, m.start()))).append("([^/]+)");
                literal += m.start() - at;
                names.add(m.group(1));
                at = m.end();
            }
            re.append(Pattern.quote(this.pattern.substring(at)));
            this.literal = literal + this.pattern.length() - at;
            this.regex = Pattern.compile(re.toString());
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> params;

        private Match(Route route, Map<String, String> params) {
            this.route = route;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route that needs a signed-in partner (a valid auth token); 401 otherwise. */
    void on(String method, String pattern, Handler handler) {
        add(new Route(method, pattern, false, handler));
    }

    /** A route that anyone may call (log in, sign up, OTPs, token refresh). */
    void open(String method, String pattern, Handler handler) {
        add(new Route(method, pattern, true, handler));
    }

    private void add(Route route) {
        for (Route r : routes) {
            if (r.method.equals(route.method) && r.pattern.equals(route.pattern)) {
                throw new IllegalStateException("Route registered twice: " + route.method + " " + route.pattern);
            }
        }
        routes.add(route);
    }

    Match match(String method, String path) {
        String p = normalize(path);
        Route best = null;
        Matcher bestMatcher = null;
        for (Route r : routes) {
            if (!r.method.equals(method)) continue;
            Matcher m = r.regex.matcher(p);
            if (m.matches() && (best == null || r.literal > best.literal)) {
                best = r;
                bestMatcher = m;
            }
        }
        if (best == null) return null;
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < best.names.size(); i++) {
            params.put(best.names.get(i), bestMatcher.group(i + 1));
        }
        return new Match(best, params);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }
}
