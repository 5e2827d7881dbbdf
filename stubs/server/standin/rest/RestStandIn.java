/*
 * Stand-in for the app's REST API server, which can't be had here: a small working replacement on
 * the JDK's HttpServer and Gson. It serves the endpoints of the app's REST interface (network/api), with
 * real state and rules (accounts and passwords, verification and reset tokens, sessions with
 * sessionid/csrftoken cookies, consents, countries, profile, products, genes, reports, samples,
 * partner sharing, referrals), seeded from seed.json beside this file. It listens on 127.0.0.1.
 * From a test: RestStandIn.start(), then put RestStandIn.baseUrl() in the "api_base_url" setting.
 * From the command line: java -cp <test classes>:<gson jar> standin.rest.RestStandIn [port]
 */
package standin.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RestStandIn {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PASSWORD_RULE = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$@!%*#?&]{8,}$";
    private static final String LINK_BASE = "https://app.service.example/verify/";
    private static final Pattern IN_APP = Pattern.compile("/api/v1/product/inapps/([^/]+)/?");
    private static final Pattern IN_APP_CLICK = Pattern.compile("/api/v1/product/([^/]+)/in-app-click/([^/]+)/");

    private static HttpServer server;
    private static boolean echo;
    private static boolean unavailable;
    private static JsonObject seed;
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, String[]> sessions = new HashMap<>(); // sessionid -> {email, csrftoken}
    private static final Map<String, String[]> tokens = new HashMap<>();   // token -> {type, email}
    private static final Map<String, String> mails = new HashMap<>();      // e-mail -> last link sent
    private static final Map<String, Route> routes = new HashMap<>();

    private interface Handler {
        Object handle(Call c) throws IOException;
    }

    private static final class Route {
        final String method;
        final boolean open;
        final Handler handler;

        Route(String method, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
        }
    }

    /** An error answer: the status and the JSON body the app's error paths read. */
    private static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private static final class Call {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final String[] args;
        byte[] body;
        String session;
        JsonObject user;

        Call(HttpExchange ex, String[] args) {
            this.ex = ex;
            this.args = args;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        String q(String key) {
            String value = query.get(key);
            if (value == null || value.isEmpty()) {
                throw bad("message", key + " is required.");
            }
            return value;
        }

        int qInt(String key) {
            try {
                return Integer.parseInt(q(key));
            } catch (NumberFormatException e) {
                throw bad("message", key + " must be a number.");
            }
        }

        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // falls through to the error below
            }
            throw bad("message", "A JSON object body is required.");
        }

        String email() {
            return str(user, "email");
        }
    }

    private RestStandIn() {
    }

    // ---------------------------------------------------------------- control

    public static synchronized String start() {
        return start(0);
    }

    /** Starts once per JVM on 127.0.0.1 (port 0 picks a free one) and returns the base URL. */
    public static synchronized String start(int port) {
        if (server == null) {
            try {
                reset();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", RestStandIn::exchange);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "rest-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Drops all sessions, tokens and changes, and reads the seed file again. */
    public static synchronized void reset() {
        seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        users.clear();
        sessions.clear();
        tokens.clear();
        mails.clear();
        unavailable = false;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u, "email").toLowerCase(), u);
            if (str(u, "pendingToken") != null) {
                tokens.put(str(u, "pendingToken"), new String[]{"register", str(u, "email")});
            }
        }
    }

    /** The last verification or reset link "mailed" to this address, or null. */
    public static synchronized String lastLink(String email) {
        return mails.get(email.toLowerCase());
    }

    /** The in-app clicks recorded for this address, as a JSON list of "productId/inappId". */
    public static synchronized String inAppClicks(String email) {
        JsonObject user = users.get(email.toLowerCase());
        return user == null || !user.has("inAppClicks") ? "[]" : user.get("inAppClicks").toString();
    }

    /** Apps that send an older version than this get the "versionerror" header. */
    public static synchronized void setMinAppVersion(String version) {
        seed.addProperty("minAppVersion", version);
    }

    /** While set, every call is answered 503 (maintenance). */
    public static synchronized void setUnavailable(boolean value) {
        unavailable = value;
    }

    public static void main(String[] args) {
        echo = true;
        System.out.println("REST stand-in listening at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        System.out.println("Seed accounts: ana@example.com/Passw0rd1, ben@example.com/Passw0rd2, "
                + "cara@example.com/Passw0rd3 (unverified), dan@example.com/Passw0rd4, eve@example.com (link "
                + LINK_BASE + "?type=register&access_token=welcome-eve)");
    }

    private static String readSeed() {
        String path = System.getProperty("standin.seed");
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (path == null && dir != null) {
            File f = new File(dir, "stubs/server/standin/rest/seed.json");
            if (f.isFile()) {
                path = f.getPath();
            }
            dir = dir.getParentFile();
        }
        try {
            return new String(Files.readAllBytes(new File(String.valueOf(path)).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found (set -Dstandin.seed=<path>)", e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json";
        try {
            Object result;
            synchronized (RestStandIn.class) {
                versionCheck(ex);
                result = dispatch(ex);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/pdf";
            } else {
                out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = f.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = obj("detail", "Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(HttpExchange ex) throws IOException {
        if (unavailable) {
            throw new Fail(503, obj("detail", "Service temporarily unavailable."));
        }
        String path = ex.getRequestURI().getPath();
        String[] args = new String[0];
        Matcher m;
        if ((m = IN_APP_CLICK.matcher(path)).matches()) {
            path = "/api/v1/product/{productId}/in-app-click/{inapp_id}/";
            args = new String[]{m.group(1), m.group(2)};
        } else if ((m = IN_APP.matcher(path)).matches()) {
            path = "/api/v1/product/inapps/{inapp_id}";
            args = new String[]{m.group(1)};
        }
        Route route = routes.get(path);
        if (route == null) {
            throw new Fail(404, obj("detail", "Not found."));
        }
        String method = ex.getRequestMethod();
        if (!route.method.equals(method)) {
            throw new Fail(405, obj("detail", "Method \"" + method + "\" not allowed."));
        }
        Call c = new Call(ex, args);
        c.body = readAll(ex.getRequestBody());
        String sid = cookie(ex, "sessionid");
        if (sid == null) {
            sid = ex.getRequestHeaders().getFirst("sessionid");
        }
        String[] session = sid == null ? null : sessions.get(sid);
        if (session != null) {
            c.session = sid;
            c.user = users.get(session[0]);
        }
        if (!route.open) {
            if (c.user == null) {
                throw new Fail(403, obj("detail", "Authentication credentials were not provided."));
            }
            if (!"GET".equals(method) && !session[1].equals(ex.getRequestHeaders().getFirst("X-CSRFToken"))) {
                throw new Fail(403, obj("detail", "CSRF Failed: CSRF token missing or incorrect."));
            }
        }
        return route.handler.handle(c);
    }

    /** Adds the "versionerror" header when the Accept header names an older app version. */
    private static void versionCheck(HttpExchange ex) {
        String accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
        Matcher m = Pattern.compile("version=([0-9.]+)").matcher(accept);
        if (m.find() && compareVersions(m.group(1), str(seed, "minAppVersion")) < 0) {
            ex.getResponseHeaders().set("versionerror", "This version is no longer supported. Please update the app.");
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static void route(String method, String path, boolean open, Handler handler) {
        routes.put(path, new Route(method, open, handler));
    }

    static {
        // sign-in, no session needed
        route("GET", "/api/v2/user/auth", true, RestStandIn::checkEmail);
        route("POST", "/api/v2/user/registeruser/", true, RestStandIn::register);
        route("GET", "/api/v1/user/verify/token", true, RestStandIn::verifyToken);
        route("POST", "/api/v1/user/login/", true, RestStandIn::login);
        route("GET", "/api/v2/user/forgotpassword/", true, RestStandIn::forgotPassword);
        route("POST", "/api/v2/user/changepassword/", true, RestStandIn::changePassword);
        route("GET", "/api/v1/user/get/all/countries/", true, c -> seed.getAsJsonArray("countries"));
        // account, session needed
        route("GET", "/api/v1/user/logout/", false, RestStandIn::logout);
        route("POST", "/api/v1/user/resetpassword/", false, RestStandIn::resetPassword);
        route("POST", "/api/v1/user/update-device-token/", false, RestStandIn::deviceToken);
        route("POST", "/api/v1/user/update/pptos/", false, RestStandIn::acceptTerms);
        route("POST", "/api/v1/user/acceptoutsidenewyork/", false, RestStandIn::acceptNy);
        route("GET", "/api/v1/user/accept/outside/clia/", false, c -> obj("requiresNYCompliance", nyPending(c.user)));
        route("GET", "/api/v1/report/user/publish-report/", false, RestStandIn::publishReports);
        route("GET", "/api/v1/user/get/country/", false, RestStandIn::userCountry);
        route("POST", "/api/v1/user/update/country/", false, RestStandIn::updateCountry);
        route("GET", "/api/v1/customer/profile/", false, c -> c.user.get("profile"));
        route("PUT", "/api/v1/customer/self/edit/", false, RestStandIn::editProfile);
        route("POST", "/api/v1/sample/register/", false, RestStandIn::registerSample);
        route("GET", "/api/v1/user/whitelabel-service/list/", false, RestStandIn::organizations);
        route("POST", "/api/v1/user/whitelabel-service/", false, RestStandIn::shareWithOrganizations);
        route("GET", "/api/v1/onlinesales/referral/get/referrals", false, RestStandIn::referrals);
        route("GET", "/api/v1/onlinesales/get/order/details/", false, RestStandIn::orderDetails);
        // products and reports
        route("GET", "/api/v1/onlinesales/get/Estore/details/", false, RestStandIn::eStores);
        route("GET", "/api/v2/product/purchased/all/", false, RestStandIn::products);
        route("GET", "/api/v2/product/gene/all/", false, RestStandIn::genes);
        route("GET", "/api/v2/product/all/categories/", false, RestStandIn::categories);
        route("GET", "/api/v2/product/category/all/genes/", false, RestStandIn::categoryGenes);
        route("GET", "/api/v1/report/qualifier/details/", false, RestStandIn::qualifierDetails);
        route("GET", "/api/v3/report/user/snp/get/", false, RestStandIn::snpReport);
        route("GET", "/api/v1/product/inapps/{inapp_id}", false, c -> byId("inapps", c.args[0], "In-app product"));
        route("POST", "/api/v1/product/{productId}/in-app-click/{inapp_id}/", false, RestStandIn::inAppClick);
        route("GET", "/api/v3/report/pdf", false, RestStandIn::reportPdf);
    }

    // ---------------------------------------------------------------- sign-in

    private static Object checkEmail(Call c) {
        JsonObject u = users.get(c.q("email").trim().toLowerCase());
        boolean verified = u != null && bool(u, "verified");
        if (u != null && !verified) {
            // "Resend" in the app checks the address again: an unverified account gets a new mail.
            mail(u, "register");
        }
        return obj("is_registered", u != null, "is_verified", verified);
    }

    private static Object register(Call c) {
        JsonObject b = c.json();
        for (String key : new String[]{"email", "firstName", "lastName", "sex", "country", "password"}) {
            need(b, key);
        }
        String email = need(b, "email").trim().toLowerCase();
        checkPassword(need(b, "password"));
        long dob = b.has("dateOfBirth") ? b.get("dateOfBirth").getAsLong() : 0;
        if (dob == 0) {
            throw bad("message", "dateOfBirth is required.");
        }
        JsonObject u = users.get(email);
        boolean fresh = !b.has("newRegistration") || b.get("newRegistration").getAsBoolean();
        if (fresh && u != null && bool(u, "verified")) {
            throw bad("message", "An account with this e-mail already exists.");
        }
        if (!fresh && (u == null || !bool(u, "verified"))) {
            throw bad("message", "Open the link in your verification e-mail first.");
        }
        if (u == null) {
            u = obj("email", email, "verified", false, "tos", false, "country", null, "nyRequired", false,
                    "products", new JsonObject(), "results", new JsonObject(), "organizations", new JsonArray(),
                    "referral", obj("user", 0));
            u.add("profile", obj("id", UUID.randomUUID().toString(), "email", email, "isActive", true,
                    "cheekswabs", new JsonArray()));
            users.put(email, u);
        }
        JsonObject p = u.getAsJsonObject("profile");
        for (String key : new String[]{"firstName", "lastName", "sex", "state", "addressLine1", "city", "postalCode", "phoneNumber"}) {
            if (str(b, key) != null) {
                p.addProperty(key, str(b, key));
            }
        }
        p.addProperty("addressCountry", str(b, "country"));
        p.addProperty("name", str(p, "firstName") + " " + str(p, "lastName"));
        setDateOfBirth(p, dob);
        u.addProperty("password", str(b, "password"));
        if (fresh) {
            mail(u, "register");
            return obj("is_registered", true, "is_verified", false);
        }
        // completing an account from its verification link signs the user in
        openSession(c, u);
        JsonObject data = signInBody(u);
        data.addProperty("verified", true);
        return obj("is_registered", true, "is_verified", true, "data", data);
    }

    private static Object verifyToken(Call c) {
        String[] t = tokens.get(c.q("access_token"));
        if (t == null || !t[0].equals(c.q("type"))) {
            return obj("data", null, "message", "This link is invalid or has expired.");
        }
        JsonObject u = users.get(t[1]);
        if (t[0].equals("register")) {
            u.addProperty("verified", true);
        }
        JsonObject data = obj("access_token", c.q("access_token"), "type", t[0],
                "is_password_set", str(u, "password") != null);
        data.add("user", u.get("profile"));
        return obj("data", data, "message", "Link verified.");
    }

    private static Object login(Call c) {
        JsonObject b = c.json();
        String email = need(b, "email").trim().toLowerCase();
        String password = need(b, "password");
        JsonObject u = users.get(email);
        if (u == null) {
            throw bad("message", "No account exists for this e-mail.");
        }
        if (!bool(u, "verified")) {
            throw bad("message", "Please verify your e-mail address first.");
        }
        if (!password.equals(str(u, "password"))) {
            throw bad("message", "The e-mail or password is incorrect.");
        }
        if (str(b, "device_token") != null) {
            u.addProperty("deviceToken", str(b, "device_token"));
        }
        openSession(c, u);
        return signInBody(u);
    }

    private static Object forgotPassword(Call c) {
        JsonObject u = users.get(c.q("email").trim().toLowerCase());
        if (u == null) {
            throw bad("message", "No account exists for this e-mail.");
        }
        mail(u, "forgot");
        return obj("success", true, "message", "We sent you a link to reset your password.");
    }

    /** Sets a new password with the token of a reset link, and signs the user in. */
    private static Object changePassword(Call c) {
        JsonObject b = c.json();
        String token = need(b, "token");
        String[] t = tokens.get(token);
        JsonObject u = t == null ? null : users.get(t[1]);
        if (u == null || !t[0].equals("forgot") || !t[1].equalsIgnoreCase(need(b, "email").trim())) {
            throw bad("message", "This reset link is invalid or has expired.");
        }
        checkPassword(need(b, "password"));
        tokens.remove(token);
        u.addProperty("password", str(b, "password"));
        u.addProperty("verified", true);
        if (str(b, "device_token") != null) {
            u.addProperty("deviceToken", str(b, "device_token"));
        }
        openSession(c, u);
        JsonObject body = signInBody(u);
        body.addProperty("message", "Your password has been changed.");
        return body;
    }

    private static Object resetPassword(Call c) {
        JsonObject b = c.json();
        String old = need(b, "old_password");
        checkPassword(need(b, "password"));
        if (!old.equals(str(c.user, "password"))) {
            throw bad("message", "The current password is incorrect.");
        }
        c.user.addProperty("password", str(b, "password"));
        JsonObject body = signInBody(c.user);
        body.addProperty("message", "Your password has been changed.");
        return body;
    }

    private static Object logout(Call c) {
        sessions.remove(c.session);
        return obj("success", true, "message", "Logged out.");
    }

    private static Object deviceToken(Call c) {
        JsonObject b = c.json();
        c.user.addProperty("deviceToken", need(b, "device_token"));
        return obj("success", true);
    }

    private static Object acceptTerms(Call c) {
        JsonObject b = c.json();
        if (!b.has("privacy_policy_tos_accepted_date") || b.get("privacy_policy_tos_accepted_date").getAsLong() <= 0) {
            throw bad("message", "privacy_policy_tos_accepted_date is required.");
        }
        c.user.addProperty("tos", true);
        c.user.add("tosDate", b.get("privacy_policy_tos_accepted_date"));
        return obj("success", true, "message", "Terms accepted.");
    }

    private static Object acceptNy(Call c) {
        JsonObject b = c.json();
        if (!need(b, "email").trim().equalsIgnoreCase(c.email())) {
            throw bad("message", "The e-mail does not match the signed-in account.");
        }
        c.user.addProperty("nyAccepted", b.has("user_accepted_sample_outside_newyork")
                && b.get("user_accepted_sample_outside_newyork").getAsBoolean());
        return obj("success", true, "message", "Saved.");
    }

    /** Reports held back (generated) are published once no NY consent is pending. */
    private static Object publishReports(Call c) {
        boolean published = false;
        if (!nyPending(c.user)) {
            for (Map.Entry<String, JsonElement> e : c.user.getAsJsonObject("products").entrySet()) {
                if (e.getValue().getAsString().equals("generated")) {
                    e.setValue(new JsonPrimitive("published"));
                    published = true;
                }
            }
        }
        return obj("status", published ? "Published" : "No Reports to Publish");
    }

    private static Object userCountry(Call c) {
        JsonObject country = country(str(c.user, "country"));
        return obj("country_code", str(country, "country_code"), "country_id", country == null ? null : country.get("country_id"),
                "country_name", str(country, "country_name"), "has_products", c.user.getAsJsonObject("products").size() > 0);
    }

    private static Object updateCountry(Call c) {
        JsonObject country = country(need(c.json(), "country_code"));
        if (country == null || !bool(country, "product_enabled")) {
            throw bad("message", "This country is not supported.");
        }
        c.user.addProperty("country", str(country, "country_code"));
        c.user.getAsJsonObject("profile").add("deviceCountry", country.get("country_id"));
        return c.user.get("profile");
    }

    // ---------------------------------------------------------------- profile, samples, sharing, referrals

    private static Object editProfile(Call c) {
        Map<String, byte[]> parts = multipart(c);
        JsonObject p = c.user.getAsJsonObject("profile");
        Map<String, String> v = new HashMap<>();
        parts.forEach((k, bytes) -> v.put(k, new String(bytes, StandardCharsets.UTF_8).trim()));
        for (String key : new String[]{"firstName", "lastName"}) {
            if (v.get(key) == null || v.get(key).isEmpty()) {
                throw bad("message", key + " is required.");
            }
        }
        if ("United States".equalsIgnoreCase(v.get("addressCountry")) && (v.get("postalCode") == null || v.get("postalCode").isEmpty())) {
            throw bad("message", "postalCode is required in the United States.");
        }
        for (String key : new String[]{"firstName", "lastName", "phoneNumber", "sex", "addressCountry", "state", "addressLine1", "city", "postalCode"}) {
            if (v.containsKey(key)) {
                p.addProperty(key, v.get(key));
            }
        }
        p.addProperty("name", v.get("firstName") + " " + v.get("lastName"));
        if (v.get("dateOfBirth") != null && v.get("dateOfBirth").matches("\\d+") && !v.get("dateOfBirth").equals("0")) {
            setDateOfBirth(p, Long.parseLong(v.get("dateOfBirth")));
        }
        if (v.get("paypal_email") != null && !v.get("paypal_email").isEmpty()) {
            p.add("paypal", obj("display", true, "email", v.get("paypal_email")));
        }
        if (parts.get("image") != null && parts.get("image").length > 0) {
            p.addProperty("image", "/media/profile/" + str(p, "id") + "-" + parts.get("image").length + ".jpg");
        }
        return p;
    }

    /** A kit's code is registered once; its product becomes the user's, in processing. */
    private static Object registerSample(Call c) {
        String code = need(c.json(), "barcode").trim().toUpperCase();
        if (!code.matches("[A-Z0-9]{8,16}") || code.matches("\\d{12}")) {
            return obj("authenticated", false, "message", "This is not a valid sample ID.", "barcode", code);
        }
        JsonObject kit = null;
        for (JsonElement e : seed.getAsJsonArray("kits")) {
            if (str(e.getAsJsonObject(), "barcode").equals(code)) {
                kit = e.getAsJsonObject();
            }
        }
        if (kit == null) {
            return obj("authenticated", false, "message", "We could not find this sample ID.", "barcode", code);
        }
        if (str(kit, "owner") != null) {
            return obj("authenticated", false, "message", "This sample is already registered.", "barcode", code);
        }
        kit.addProperty("owner", c.email());
        JsonObject products = c.user.getAsJsonObject("products");
        if (!products.has(str(kit, "product"))) {
            products.addProperty(str(kit, "product"), "processing");
        }
        c.user.getAsJsonObject("profile").getAsJsonArray("cheekswabs").add(obj("cheekswab_id", code, "added_on", utc("yyyy-MM-dd", new Date())));
        return obj("authenticated", true, "message", "Your sample is registered.", "barcode", code);
    }

    private static Object organizations(Call c) {
        String product = c.query.get("productId");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.user.getAsJsonArray("organizations")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("userEmailId", c.email());
            if (!o.has("shareDataWith3rdParty")) {
                o.addProperty("shareDataWith3rdParty", false);
            }
            if (product == null || product.isEmpty() || product.equals(str(o, "productId"))) {
                list.add(o);
            }
        }
        return obj("data", list);
    }

    private static Object shareWithOrganizations(Call c) {
        JsonElement details = c.json().get("organizationDetails");
        if (details == null || !details.isJsonArray() || details.getAsJsonArray().size() == 0) {
            throw bad("message", "organizationDetails is required.");
        }
        for (JsonElement d : details.getAsJsonArray()) {
            JsonObject o = null;
            for (JsonElement e : c.user.getAsJsonArray("organizations")) {
                JsonObject each = e.getAsJsonObject();
                if (str(each, "organizationId").equals(str(d.getAsJsonObject(), "organizationId"))
                        && str(each, "productId").equals(str(d.getAsJsonObject(), "productId"))) {
                    o = each;
                }
            }
            if (o == null) {
                throw bad("message", "Unknown organization or product.");
            }
            boolean share = bool(d.getAsJsonObject(), "shareData");
            o.addProperty("shareDataWith3rdParty", share);
            o.addProperty("consentFrom", "app");
            o.addProperty(share ? "lastAcceptedDateTime" : "lastCancelledDateTime", utc("yyyy-MM-dd'T'HH:mm:ss'Z'", new Date()));
        }
        c.query.clear();
        return organizations(c);
    }

    /**
     * user 0: no link yet; auto_create makes the link (user 1); update then marks it shared (user 2).
     * Asking to create a link that exists answers 400 with the referral data, as the app expects.
     */
    private static Object referrals(Call c) {
        String campaign = c.q("ambassador_campaign_id");
        boolean known = false;
        for (JsonElement store : seed.getAsJsonArray("estores")) {
            for (JsonElement panel : store.getAsJsonObject().getAsJsonArray("refer_panel")) {
                known |= campaign.equals(str(panel.getAsJsonObject(), "ambassador_campaign_id"));
            }
        }
        if (!known) {
            throw new Fail(404, obj("message", "Unknown campaign."));
        }
        JsonObject r = c.user.getAsJsonObject("referral");
        boolean create = c.query.containsKey("auto_create") && !"0".equals(c.query.get("auto_create"));
        if (create && str(r, "link") != null) {
            throw new Fail(400, referralBody(r, campaign));
        }
        if (create) {
            r.addProperty("link", "https://app.service.example/r/" + Integer.toHexString(c.email().hashCode()));
            r.addProperty("user", 1);
        } else if (c.query.containsKey("update") && str(r, "link") != null) {
            r.addProperty("user", 2);
        }
        return referralBody(r, campaign);
    }

    private static JsonObject referralBody(JsonObject r, String campaign) {
        String link = str(r, "link");
        JsonObject content = obj("ambassador_campaign_id", campaign, "user", r.get("user"), "link", link,
                "referrals", "0", "cash_back", "0.00", "currency", "$");
        // the e-mail body and the SMS text carry this user's link; the app sends them as given
        JsonObject texts = seed.getAsJsonObject("referralContent").deepCopy();
        if (link != null) {
            JsonObject email = texts.getAsJsonObject("email");
            JsonObject sms = texts.getAsJsonObject("sms");
            email.addProperty("body", str(email, "body") + " " + link);
            sms.addProperty("message", str(sms, "message") + " " + link);
        }
        content.add("referral_content", texts);
        return obj("content", content);
    }

    private static Object orderDetails(Call c) {
        if (!c.q("email").trim().equalsIgnoreCase(c.email())) {
            throw bad("message", "Order details are only given for the signed-in account.");
        }
        JsonObject p = c.user.getAsJsonObject("profile");
        JsonObject address = obj("firstName", str(p, "firstName"), "lastName", str(p, "lastName"),
                "address1", str(p, "addressLine1"), "address2", str(p, "addressLine2"), "city", str(p, "city"),
                "province", str(p, "state"), "country", str(p, "addressCountry"), "zip", str(p, "postalCode"),
                "phone", str(p, "phoneNumber"), "company", null);
        JsonObject data = obj("email", c.email());
        data.add("billingAddress", address);
        data.add("shippingAddress", address.deepCopy());
        JsonObject body = obj("data", data);
        body.add("countries", seed.get("countries"));
        return body;
    }

    // ---------------------------------------------------------------- products and reports

    private static Object eStores(Call c) {
        JsonObject country = country(str(c.user, "country"));
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("estores")) {
            if (country != null && e.getAsJsonObject().get("country").equals(country.get("country_id"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** Every active product, with this user's purchase and report state. */
    private static Object products(Call c) {
        if (str(c.user, "country") == null) {
            throw bad("status", "Please select your country first.");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String state = state(c.user, str(p, "id"));
            p.addProperty("hasPurchased", state != null);
            p.addProperty("isReportGenerated", state != null && !state.equals("processing"));
            p.addProperty("isReportPublished", "published".equals(state));
            p.addProperty("isReportPartiallyPublished", "partial".equals(state));
            p.addProperty("userHasLogicalset", isPublished(c.user, p.get("id").getAsInt()) && bool(p, "hasLogicalSet"));
            list.add(p);
        }
        return list;
    }

    private static Object genes(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement g : seed.getAsJsonArray("genes")) {
            JsonObject gene = g.getAsJsonObject();
            JsonArray snps = new JsonArray();
            for (JsonElement s : seed.getAsJsonArray("snps")) {
                JsonObject snp = s.getAsJsonObject();
                if (!snp.get("gene").equals(gene.get("id"))) {
                    continue;
                }
                JsonArray productList = new JsonArray();
                for (JsonElement pid : snp.getAsJsonArray("products")) {
                    JsonArray cats = new JsonArray();
                    for (JsonElement cat : seed.getAsJsonArray("categories")) {
                        JsonObject co = cat.getAsJsonObject();
                        if (co.getAsJsonArray("products").contains(pid) && co.getAsJsonArray("categorySNPs").contains(snp.get("id"))) {
                            cats.add(co.get("id"));
                        }
                    }
                    JsonObject product = obj("productID", pid, "productName", str(byId("products", pid.getAsString(), "Product"), "productName"));
                    product.add("categories", cats);
                    productList.add(product);
                }
                JsonObject out = obj("id", snp.get("id"), "geneId", gene.get("id"), "geneName", str(gene, "geneName"),
                        "snpName", str(snp, "snpName"), "snpShortDesc", str(snp, "snpShortDesc"), "snpDescription", str(snp, "snpDescription"));
                out.add("productList", productList);
                snps.add(out);
            }
            JsonObject out = obj("id", gene.get("id"), "geneName", str(gene, "geneName"), "geneComments", str(gene, "geneComments"), "is_active", "true");
            out.add("geneSNPs", snps);
            list.add(out);
        }
        return list;
    }

    private static Object categories(Call c) {
        int pid = c.qInt("product_id");
        boolean published = isPublished(c.user, pid);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().getAsJsonArray("products").contains(GSON.toJsonTree(pid))) {
                JsonObject cat = e.getAsJsonObject().deepCopy();
                cat.addProperty("is_SNPResultsPublished", published);
                list.add(cat);
            }
        }
        return list;
    }

    private static Object categoryGenes(Call c) {
        int pid = c.qInt("product_id");
        requirePublished(c.user, pid);
        JsonObject cat = byId("categories", c.q("category_id"), "Category");
        JsonArray snpIds = cat.getAsJsonArray("categorySNPs");
        JsonArray geneCategories = new JsonArray();
        for (JsonElement g : cat.getAsJsonArray("categoryGenes")) {
            geneCategories.add(geneResults(c.user, byId("genes", g.getAsString(), "Gene"), pid, snpIds, 0));
        }
        JsonObject body = obj("gene", obj("geneCategories", geneCategories));
        body.add("qualifiers", seed.get("qualifiers"));
        return body;
    }

    /** Qualifier circles of a product: how many of its SNP results fall under each qualifier. */
    private static Object qualifierDetails(Call c) {
        int pid = c.qInt("product_id");
        requirePublished(c.user, pid);
        JsonArray qualifiers = new JsonArray();
        for (JsonElement q : seed.getAsJsonArray("qualifiers")) {
            JsonObject out = q.getAsJsonObject().deepCopy();
            JsonArray genes = new JsonArray();
            int count = 0;
            for (JsonElement g : seed.getAsJsonArray("genes")) {
                JsonObject gene = geneResults(c.user, g.getAsJsonObject(), pid, null, out.get("id").getAsInt());
                if (gene.getAsJsonArray("geneSNPs").size() > 0) {
                    count += gene.getAsJsonArray("geneSNPs").size();
                    genes.add(gene);
                }
            }
            out.addProperty("count", count);
            out.add("genes", genes);
            qualifiers.add(out);
        }
        JsonArray sets = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("logicalSets")) {
            if (e.getAsJsonObject().get("product").getAsInt() == pid) {
                sets.add(e);
            }
        }
        JsonObject body = obj("logicalset", sets);
        body.add("qualifierList", qualifiers);
        return body;
    }

    /** One SNP of a product with the user's result; the result stays empty until the report is out. */
    private static Object snpReport(Call c) {
        JsonObject snp = byId("snps", c.q("snp"), "SNP");
        int pid = c.qInt("product");
        JsonObject product = byId("products", String.valueOf(pid), "Product");
        if (!snp.getAsJsonArray("products").contains(product.get("id"))) {
            throw new Fail(404, obj("message", "This SNP is not part of the product."));
        }
        if (state(c.user, String.valueOf(pid)) == null) {
            throw bad("message", "You have not bought this product.");
        }
        JsonObject gene = byId("genes", snp.get("gene").getAsString(), "Gene");
        JsonArray variants = new JsonArray();
        for (JsonElement v : snp.getAsJsonArray("variants")) {
            JsonObject q = byId("qualifiers", v.getAsJsonObject().get("qualifier").getAsString(), "Qualifier");
            variants.add(obj("id", v.getAsJsonObject().get("id"), "name", str(v.getAsJsonObject(), "name"),
                    "description", str(v.getAsJsonObject(), "description"),
                    "qualifierColorcode", str(q, "colorCode"), "qualifierSortId", q.get("sortId")));
        }
        JsonArray inApps = new JsonArray();
        for (JsonElement id : snp.getAsJsonArray("inapps")) {
            inApps.add(byId("inapps", id.getAsString(), "In-app product"));
        }
        JsonObject snpOut = obj("id", snp.get("id"), "name", str(snp, "snpName"), "shortDesc", str(snp, "snpShortDesc"),
                "description", str(snp, "snpDescription"), "shared", false);
        snpOut.add("references", snp.get("references"));
        snpOut.add("variants", variants);
        snpOut.add("inapps", inApps);
        JsonObject body = obj("id", snp.get("id"), "resultVariant", null,
                "gene", obj("id", gene.get("id"), "name", str(gene, "geneName")),
                "product", obj("id", pid, "name", str(product, "productName"), "description", str(product, "productDescription")),
                "workingVial", obj("id", pid, "name", sampleOf(c.user, pid)));
        body.add("snp", snpOut);
        body.add("qualifiers", seed.get("qualifiers"));
        JsonObject variant = isPublished(c.user, pid) ? userVariant(c.user, snp) : null;
        if (variant != null) {
            body.add("resultVariant", obj("id", variant.get("id"), "name", str(variant, "name"),
                    "qualifier", str(byId("qualifiers", variant.get("qualifier").getAsString(), "Qualifier"), "name"),
                    "shortComment", str(variant, "shortComment")));
        }
        return body;
    }

    private static Object inAppClick(Call c) {
        byId("products", c.args[0], "Product");
        byId("inapps", c.args[1], "In-app product");
        if (!c.user.has("inAppClicks")) {
            c.user.add("inAppClicks", new JsonArray());
        }
        c.user.getAsJsonArray("inAppClicks").add(c.args[0] + "/" + c.args[1]);
        return obj("status", "Recorded");
    }

    /** The product's report as a one-page PDF built here: the user's result per SNP. */
    private static Object reportPdf(Call c) {
        int pid = c.qInt("product");
        requirePublished(c.user, pid);
        JsonObject product = byId("products", String.valueOf(pid), "Product");
        JsonObject p = c.user.getAsJsonObject("profile");
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td 20 TL ");
        text.append(pdfLine(str(product, "productName") + " report for " + str(p, "firstName") + " " + str(p, "lastName")));
        for (JsonElement s : seed.getAsJsonArray("snps")) {
            JsonObject snp = s.getAsJsonObject();
            JsonObject v = userVariant(c.user, snp);
            if (snp.getAsJsonArray("products").contains(product.get("id")) && v != null) {
                text.append(pdfLine(str(snp, "snpName") + ": " + str(v, "name") + " - " + str(v, "shortComment")));
            }
        }
        text.append("ET");
        String stream = text.toString();
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfLine(String s) {
        return "(" + s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj T* ";
    }

    // ---------------------------------------------------------------- report helpers

    /**
     * A gene with the SNPs of the product (limited to snpIds when given, and to one qualifier id when
     * not 0) and the user's result for each, in the shape of the report's gene lists.
     */
    private static JsonObject geneResults(JsonObject user, JsonObject gene, int pid, JsonArray snpIds, int qualifier) {
        JsonArray results = new JsonArray();
        for (JsonElement s : seed.getAsJsonArray("snps")) {
            JsonObject snp = s.getAsJsonObject();
            JsonObject mine = userVariant(user, snp);
            if (!snp.get("gene").equals(gene.get("id")) || !snp.getAsJsonArray("products").contains(GSON.toJsonTree(pid))
                    || (snpIds != null && !snpIds.contains(snp.get("id")))
                    || (qualifier != 0 && (mine == null || mine.get("qualifier").getAsInt() != qualifier))) {
                continue;
            }
            JsonArray variants = new JsonArray();
            for (JsonElement v : snp.getAsJsonArray("variants")) {
                JsonObject vo = v.getAsJsonObject();
                JsonObject q = byId("qualifiers", vo.get("qualifier").getAsString(), "Qualifier");
                variants.add(obj("variantId", vo.get("id"), "variant", str(vo, "name"), "variantDesc", str(vo, "description"),
                        "variantQualifier", str(q, "name"), "qualifierColorcode", str(q, "colorCode"),
                        "qualifierSortId", q.get("sortId"), "selected", mine != null && vo.get("id").equals(mine.get("id"))));
            }
            JsonObject out = obj("id", snp.get("id"), "geneName", str(gene, "geneName"), "snpName", str(snp, "snpName"),
                    "snpShortDesc", str(snp, "snpShortDesc"), "snpDescription", str(snp, "snpDescription"), "result", null);
            if (mine != null) {
                out.add("result", obj("variantId", mine.get("id"), "variantName", str(mine, "name"),
                        "variantQualifier", str(byId("qualifiers", mine.get("qualifier").getAsString(), "Qualifier"), "name"),
                        "shortComment", str(mine, "shortComment")));
            }
            out.add("variants", variants);
            results.add(out);
        }
        JsonObject out = obj("id", gene.get("id"), "geneName", str(gene, "geneName"), "geneComments", str(gene, "geneComments"), "is_active", true);
        out.add("geneSNPs", results);
        return out;
    }

    private static String sampleOf(JsonObject user, int pid) {
        String sample = null;
        for (JsonElement e : seed.getAsJsonArray("kits")) {
            JsonObject kit = e.getAsJsonObject();
            if (str(user, "email").equals(str(kit, "owner")) && kit.get("product").getAsInt() == pid) {
                sample = str(kit, "barcode");
            }
        }
        return sample;
    }

    private static JsonObject userVariant(JsonObject user, JsonObject snp) {
        JsonElement id = user.getAsJsonObject("results").get(snp.get("id").getAsString());
        for (JsonElement v : snp.getAsJsonArray("variants")) {
            if (id != null && v.getAsJsonObject().get("id").equals(id)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    private static String state(JsonObject user, String productId) {
        return str(user.getAsJsonObject("products"), productId);
    }

    private static boolean isPublished(JsonObject user, int pid) {
        String state = state(user, String.valueOf(pid));
        return "published".equals(state) || "partial".equals(state);
    }

    private static void requirePublished(JsonObject user, int pid) {
        byId("products", String.valueOf(pid), "Product");
        if (!isPublished(user, pid)) {
            throw bad("message", "The report for this product is not published yet.");
        }
    }

    private static boolean nyPending(JsonObject user) {
        return bool(user, "nyRequired") && !bool(user, "nyAccepted");
    }

    // ---------------------------------------------------------------- account helpers

    private static JsonObject signInBody(JsonObject u) {
        JsonObject country = country(str(u, "country"));
        return obj("success", true, "user", str(u.getAsJsonObject("profile"), "id"),
                "country_code", str(country, "country_code"), "has_products", u.getAsJsonObject("products").size() > 0,
                "has_user_accepted_TOS_privacy_policy", bool(u, "tos"), "requiresNYCompliance", nyPending(u));
    }

    private static void openSession(Call c, JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        String csrf = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, new String[]{str(u, "email").toLowerCase(), csrf});
        c.ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + sid + "; Path=/; HttpOnly");
        c.ex.getResponseHeaders().add("Set-Cookie", "csrftoken=" + csrf + "; Path=/");
    }

    private static void mail(JsonObject u, String type) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new String[]{type, str(u, "email").toLowerCase()});
        String link = LINK_BASE + "?type=" + type + "&access_token=" + token;
        mails.put(str(u, "email").toLowerCase(), link);
        if (echo) {
            System.out.println("mail to " + str(u, "email") + ": " + link);
        }
    }

    private static void checkPassword(String password) {
        if (!password.matches(PASSWORD_RULE)) {
            throw bad("message", "The password needs at least 8 characters, with letters and numbers.");
        }
    }

    private static void setDateOfBirth(JsonObject profile, long epoch) {
        long seconds = epoch > 100_000_000_000L ? epoch / 1000 : epoch; // milliseconds are taken too
        profile.addProperty("dateOfBirthEpoch", seconds);
        profile.addProperty("dateOfBirth", utc("yyyy-MM-dd", new Date(seconds * 1000)));
    }

    private static JsonObject country(String code) {
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            if (code != null && code.equalsIgnoreCase(str(e.getAsJsonObject(), "country_code"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject byId(String list, String id, String what) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, obj("message", what + " " + id + " not found."));
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    private static Fail bad(String key, String message) {
        return new Fail(400, obj(key, message, key.equals("status") ? "message" : "status", message));
    }

    private static String need(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.trim().isEmpty()) {
            throw bad("message", key + " is required.");
        }
        return value;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String utc(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(Call c) {
        String type = String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/form-data") || !m.find()) {
            throw bad("message", "A multipart/form-data body is required.");
        }
        Map<String, byte[]> parts = new HashMap<>();
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
