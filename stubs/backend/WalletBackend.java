/*
 * Stand-in (not app code): the wallet backend, which the app reaches through WalletApi. A small
 * HTTP server on this machine (JDK com.sun.net.httpserver) answering from BackendState, in
 * memory. Run it by itself with `main [port]` (default 8089, the port of the app's
 * wallet_api_base_url setting) or from tests with WalletBackend.ensureRunning(baseUrl).
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WalletBackend {

    /** One request: path parts, query and form fields, JSON body, the signed-in e-mail. */
    static final class Call {
        final Matcher path;
        final Map<String, String> params;
        final JsonObject body;
        final String email;

        Call(Matcher path, Map<String, String> params, JsonObject body, String email) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.email = email;
        }

        String str(String key) {
            return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        }
    }

    /** An answer: status and JSON (null = empty body). */
    static final class Answer {
        final int status;
        final JsonElement json;

        Answer(int status, JsonElement json) {
            this.status = status;
            this.json = json;
        }
    }

    interface Handler {
        Answer handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    private static final Map<Integer, WalletBackend> RUNNING = new HashMap<>();

    private final BackendState state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public WalletBackend(BackendState state) {
        this.state = state;
        routes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new WalletBackend(new BackendState()).start(port);
        System.out.println("wallet backend stand-in on http://localhost:" + port + "/");
    }

    /**
     * The stand-in serving baseUrl's port, started on first use and kept for the JVM's life;
     * tests share it and reach its data through state().
     */
    public static synchronized WalletBackend ensureRunning(String baseUrl) throws IOException {
        int port = URI.create(baseUrl).getPort();
        WalletBackend backend = RUNNING.get(port);
        if (backend == null) {
            backend = new WalletBackend(new BackendState());
            // Another test run on this machine may hold the port for a while: wait for it, up to three minutes.
            for (int attempt = 0; ; attempt++) {
                try {
                    backend.start(port);
                    break;
                } catch (java.net.BindException busy) {
                    if (attempt >= 180) throw busy;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw busy;
                    }
                }
            }
            RUNNING.put(port, backend);
        }
        return backend;
    }

    public BackendState state() {
        return state;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = dispatch(exchange);
        } catch (RuntimeException e) {
            answer = error(500, "server_error", String.valueOf(e));
        }
        byte[] bytes = answer.json != null ? answer.json.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Answer dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject body = null;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, params);
        } else if (!text.isEmpty()) {
            JsonElement parsed = JsonParser.parseString(text);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String email = null;
        if (auth != null && auth.startsWith("Bearer ")) {
            synchronized (state) {
                email = state.accessTokens.get(auth.substring(7));
            }
        }
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (route.method.equals(method) && m.matches()) {
                if (!route.open && email == null) {
                    return error(401, "unauthorized", "sign in first");
                }
                synchronized (state) {
                    return route.handler.handle(new Call(m, params, body, email));
                }
            }
        }
        return error(404, "not_found", method + " " + path);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static Answer ok(JsonElement json) {
        return new Answer(200, json);
    }

    static Answer ok() {
        return new Answer(204, null);
    }

    /** An ErrorData body: {"code": ..., "message": ...}. */
    static Answer error(int status, String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        // the same under the names of the app's ErrorData model
        json.addProperty("errorCode", code);
        json.addProperty("errorMessage", message);
        return new Answer(status, json);
    }

    private void route(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path, open, handler));
    }

    /** The caller's SIM named in the path, or null when it isn't one of theirs. */
    private BackendState.Sim sim(Call call) {
        long msisdn = Long.parseLong(call.path.group(1));
        BackendState.Account account = state.accounts.get(call.email);
        return account != null && account.msisdns.contains(msisdn) ? state.sims.get(msisdn) : null;
    }

    private Handler withSim(java.util.function.BiFunction<Call, BackendState.Sim, Answer> handler) {
        return call -> {
            BackendState.Sim sim = sim(call);
            return sim != null ? handler.apply(call, sim) : error(404, "unknown_msisdn", call.path.group(1));
        };
    }

    private void routes() {
        final String M = "sims/(\\d+)";
        // Account and log-in
        route("POST", "oauth/token", true, call -> {
            String grant = call.params.get("grant_type");
            if ("password".equals(grant)) {
                BackendState.Account account = state.accounts.get(call.params.get("username"));
                if (account == null || !account.password.equals(call.params.get("password"))) {
                    return error(401, "invalid_credentials", "wrong e-mail or password");
                }
                if (account.activationContractId != 0) {
                    state.newCode("activation:" + call.params.get("username"));
                    JsonObject activate = new JsonObject();
                    activate.addProperty("errorCode", "084");
                    activate.addProperty("errorMessage", "activate the plan first");
                    activate.addProperty("contractId", account.activationContractId);
                    return new Answer(403, activate);
                }
                if (account.deviceGuid != null) {
                    JsonObject verifyDevice = error(403, "verify_device", "confirm this device first").json.getAsJsonObject();
                    JsonArray msisdns = new JsonArray();
                    account.msisdns.forEach(m -> msisdns.add(String.valueOf(m)));
                    verifyDevice.add("msisdns", msisdns);
                    verifyDevice.addProperty("guid", account.deviceGuid);
                    return new Answer(403, verifyDevice);
                }
                return ok(state.issueToken(call.params.get("username")));
            }
            if ("refresh_token".equals(grant)) {
                String email = state.refreshTokens.remove(call.params.get("refresh_token"));
                return email != null ? ok(state.issueToken(email)) : error(400, "invalid_grant", "unknown refresh token");
            }
            return error(400, "unsupported_grant_type", String.valueOf(grant));
        });
        route("POST", "oauth/revoke", false, call -> {
            state.accessTokens.values().removeIf(call.email::equals);
            state.refreshTokens.values().removeIf(call.email::equals);
            return ok();
        });
        route("GET", "profile", false, call -> ok(state.accounts.get(call.email).profile));
        route("PATCH", "profile", false, call -> {
            JsonObject profile = state.accounts.get(call.email).profile;
            for (String key : new String[]{"title", "firstName", "lastName", "dateOfBirth", "address"}) {
                if (call.body != null && call.body.has(key) && !call.body.get(key).isJsonNull()) {
                    profile.add("dateOfBirth".equals(key) ? "dob" : key, call.body.get(key));
                }
            }
            // the app's PersonalData sends the date of birth as "dob"
            if (call.body != null && call.body.has("dob") && !call.body.get("dob").isJsonNull()) {
                profile.add("dob", call.body.get("dob"));
            }
            return ok(profile);
        });
        route("GET", "profile/config", false, call -> ok(state.profileConfig));
        route("GET", "address/lookup", false, call -> {
            // the addresses of BackendState.addressBook: one address, the choices within a house
            // number, a post box, or none (404, as for any postcode and house number it doesn't hold)
            String key = call.params.get("postCode") + "/" + call.params.get("houseNumber");
            JsonObject known = state.addressBook.get(key);
            return known != null ? ok(known) : error(404, "address_not_found", key);
        });
        route("POST", "accounts/verification", true, call -> {
            if (state.accounts.containsKey(call.str("email"))) {
                return error(409, "email_in_use", call.str("email"));
            }
            state.newCode("register:" + call.str("msisdn"));
            return ok();
        });
        route("POST", "accounts/verification/pin", true, call ->
                state.codes.containsValue(call.str("pin")) ? ok() : error(400, "invalid_pin", "wrong code"));
        route("POST", "accounts", true, call -> {
            String msisdn = call.str("msisdn");
            if (state.accounts.containsKey(call.str("email"))) return error(409, "email_in_use", call.str("email"));
            if (call.str("pin") == null && msisdn != null && state.codes.containsKey("register:" + msisdn)) {
                // signed up without the code: the number is confirmed at the first log-in, by
                // verifying the device with a code texted to it
                BackendState.Account account = state.addAccount(call.str("email"), call.str("password"), null, null);
                state.addSim(account, Long.parseLong(msisdn.replace("+", "")), "VerificationAllowed");
                account.deviceGuid = java.util.UUID.randomUUID().toString();
                account.profile.addProperty("emailVerified", false);
                state.codes.remove("register:" + msisdn);
                return ok();
            }
            if (call.str("pin") == null && msisdn == null) {
                // the legacy sign-up (e-mail address and password only): the number is added later
                state.addAccount(call.str("email"), call.str("password"), null, null);
                return ok();
            }
            if (call.str("pin") == null || !call.str("pin").equals(state.lastCode("register:" + msisdn))) {
                return error(400, "invalid_pin", "wrong code");
            }
            BackendState.Account account = state.addAccount(call.str("email"), call.str("password"), null, null);
            state.addSim(account, Long.parseLong(msisdn.replace("+", "")), "Verified");
            return ok();
        });
        route("POST", "password/reset-code", true, call -> {
            if (state.accounts.containsKey(call.params.get("email"))) state.newCode("reset:" + call.params.get("email"));
            return ok();
        });
        route("POST", "password/reset", true, call -> {
            String email = call.params.get("email");
            if (call.str("pin") == null || !call.str("pin").equals(state.lastCode("reset:" + email))) {
                return error(400, "invalid_pin", "wrong code");
            }
            state.accounts.get(email).password = call.str("password");
            state.codes.remove("reset:" + email);
            return ok();
        });
        route("PUT", "password", false, call -> {
            BackendState.Account account = state.accounts.get(call.email);
            if (!account.password.equals(call.str("oldPassword"))) {
                JsonObject json = error(400, "validation", "wrong password").json.getAsJsonObject();
                json.add("errors", JsonParser.parseString("[{\"field\":\"password\",\"message\":\"wrong password\"}]"));
                return new Answer(400, json);
            }
            account.password = call.str("newPassword");
            return ok();
        });
        route("POST", "plans/activate", true, call -> {
            BackendState.Account account = state.accounts.get(call.str("email"));
            String key = call.str("key");
            if (account == null || key == null || !key.equals(state.lastCode("activation:" + call.str("email")))
                    || account.activationContractId != call.body.get("contractId").getAsInt()) {
                return error(400, "invalid_key", "wrong activation key");
            }
            account.activationContractId = 0;
            state.codes.remove("activation:" + call.str("email"));
            return ok();
        });
        route("POST", "devices/pin", true, call -> {
            state.newCode("device:" + call.str("msisdn"));
            return ok();
        });
        route("POST", "devices/verify", true, call -> {
            String msisdn = call.str("msisdn");
            if (call.str("pin") == null || !call.str("pin").equals(state.lastCode("device:" + msisdn))) {
                return error(400, "invalid_pin", "wrong code");
            }
            for (Map.Entry<String, BackendState.Account> e : state.accounts.entrySet()) {
                if (e.getValue().msisdns.contains(Long.parseLong(msisdn.replace("+", "")))) {
                    e.getValue().deviceGuid = null;
                    return ok(state.issueToken(e.getKey()));
                }
            }
            return error(404, "unknown_msisdn", msisdn);
        });
        // E-mail
        route("POST", "email/verification", false, call -> {
            state.newCode("email:" + call.email);
            return ok(JsonParser.parseString("{\"flow\":\"verifyPin\"}"));
        });
        route("POST", "email/verification/existing", false, call -> {
            state.newCode("email:" + call.email);
            return ok(new JsonObject());
        });
        route("POST", "email/confirmation", true, call -> {
            for (Map.Entry<String, String> e : state.codes.entrySet()) {
                if (e.getKey().startsWith("email:") && e.getValue().equals(call.str("token"))) {
                    String email = e.getKey().substring(6);
                    state.accounts.get(email).profile.addProperty("emailVerified", true);
                    JsonObject json = new JsonObject();
                    json.addProperty("email", email);
                    json.addProperty("flow", "emailChallenge");
                    return ok(json);
                }
            }
            return error(400, "invalid_token", "unknown token");
        });
        route("POST", "email/change", false, call -> {
            state.newCode("change:" + call.str("msisdn"));
            return ok();
        });
        route("POST", "email/change/verify", false, call -> {
            if (call.str("pin") == null || !call.str("pin").equals(state.lastCode("change:" + call.str("msisdn")))) {
                return error(400, "invalid_pin", "wrong code");
            }
            if (state.accounts.containsKey(call.str("email"))) return error(409, "email_in_use", call.str("email"));
            state.codes.put("newemail:" + call.email, call.str("email"));
            state.newCode("changetoken:" + call.email);
            return ok();
        });
        route("POST", "email/change/confirm", false, call -> {
            if (call.str("token") == null || !call.str("token").equals(state.lastCode("changetoken:" + call.email))) {
                return error(400, "invalid_token", "unknown token");
            }
            String newEmail = state.codes.remove("newemail:" + call.email);
            BackendState.Account account = state.accounts.remove(call.email);
            account.profile.addProperty("email", newEmail);
            state.accounts.put(newEmail, account);
            state.accessTokens.replaceAll((k, v) -> v.equals(call.email) ? newEmail : v);
            state.refreshTokens.replaceAll((k, v) -> v.equals(call.email) ? newEmail : v);
            JsonObject json = new JsonObject();
            json.addProperty("email", newEmail);
            return ok(json);
        });
        // SIMs
        route("POST", "sims", false, call -> {
            String msisdn = call.str("msisdn").replace("+", "");
            if (state.accounts.get(call.email).msisdns.contains(Long.parseLong(msisdn))
                    && state.sims.containsKey(Long.parseLong(msisdn))
                    && "Verified".equals(state.verificationStatus(state.accounts.get(call.email), Long.parseLong(msisdn)))) {
                return error(409, "msisdn_in_use", msisdn);
            }
            state.newCode("link:" + msisdn);
            state.codes.put("linkowner:" + msisdn, call.email);
            return ok(JsonParser.parseString("{\"links\":[{\"rel\":\"verifyPin\",\"href\":\"sims/confirmation\"}],\"msisdn\":\"" + msisdn + "\"}"));
        });
        route("POST", "sims/confirmation", false, call -> {
            for (Map.Entry<String, String> e : new ArrayList<>(state.codes.entrySet())) {
                if (e.getKey().startsWith("link:") && e.getValue().equals(call.str("token"))) {
                    long msisdn = Long.parseLong(e.getKey().substring(5));
                    if (state.accounts.get(call.email).msisdns.contains(msisdn)) {
                        // a SIM of the account not verified yet: the code verifies it
                        state.setVerificationStatus(state.accounts.get(call.email), msisdn, "Verified");
                        state.codes.remove(e.getKey());
                        return ok();
                    }
                    state.addSim(state.accounts.get(call.email), msisdn, "Verified");
                    state.codes.remove(e.getKey());
                    return ok();
                }
            }
            return error(400, "invalid_token", "unknown token");
        });
        route("GET", M + "/delink", false, withSim((call, sim) ->
                ok(JsonParser.parseString("{\"allowed\":" + (state.accounts.get(call.email).msisdns.size() > 1) + "}"))));
        route("DELETE", M, false, withSim((call, sim) -> {
            BackendState.Account account = state.accounts.get(call.email);
            account.msisdns.remove(sim.msisdn);
            JsonArray list = account.profile.getAsJsonArray("msisdns");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsJsonObject().get("msisdn").getAsLong() == sim.msisdn) list.remove(i);
            }
            return ok();
        }));
        route("POST", M + "/delink/verification", false, withSim((call, sim) -> {
            state.newCode("delink:" + sim.msisdn);
            return ok();
        }));
        route("POST", "sims/delink/confirmation", false, call -> {
            for (Map.Entry<String, String> e : new ArrayList<>(state.codes.entrySet())) {
                if (e.getKey().startsWith("delink:") && e.getValue().equals(call.str("token"))) {
                    long msisdn = Long.parseLong(e.getKey().substring(7));
                    BackendState.Account account = state.accounts.get(call.email);
                    account.msisdns.remove(msisdn);
                    JsonArray list = account.profile.getAsJsonArray("msisdns");
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getAsJsonObject().get("msisdn").getAsLong() == msisdn) list.remove(i);
                    }
                    state.codes.remove(e.getKey());
                    return ok();
                }
            }
            return error(400, "invalid_token", "unknown token");
        });
        route("POST", "sims/registration", false, call -> {
            if (call.str("iccid") == null) return error(400, "invalid_iccid", "no ICCID");
            if (!state.simCards.containsKey(call.str("iccid"))) return error(404, "unknown_iccid", call.str("iccid"));
            JsonObject address = call.body.getAsJsonObject("address");
            if (address == null || !address.has("postCode") || address.get("postCode").getAsString().trim().isEmpty()) {
                return error(400, "invalid_postcode", "no postcode");
            }
            call.body.addProperty("status", "activated");
            state.simCards.get(call.str("iccid")).addProperty("registrationStatus", 1);
            return ok(call.body);
        });
        route("POST", "sims/activation", false, call -> {
            JsonObject card = state.simCards.get(call.str("iccid"));
            if (card == null) return error(404, "unknown_iccid", String.valueOf(call.str("iccid")));
            if (call.str("firstName") == null || call.str("lastName") == null) return error(400, "invalid_personal_data", "no name");
            card.addProperty("status", 2);
            return ok();
        });
        // SIM cards known by ICCID (BackendState.simCards): activation and registration change them
        route("GET", "sims/status", false, call -> {
            JsonObject card = state.simCards.get(call.params.get("iccid"));
            return card != null ? ok(card) : error(404, "unknown_iccid", String.valueOf(call.params.get("iccid")));
        });
        route("GET", M + "/registration", false, withSim((call, sim) ->
                ok(sim.registration != null ? sim.registration : JsonParser.parseString("{\"status\":\"incomplete\",\"msisdn\":" + sim.msisdn + "}"))));
        route("PUT", M + "/registration", false, withSim((call, sim) -> {
            sim.registration = call.body;
            sim.registration.addProperty("status", "activated");
            return ok(sim.registration);
        }));
        // Balance and history
        route("GET", M + "/balance", false, withSim((call, sim) -> ok(sim.balance)));
        route("GET", M + "/activity", false, withSim((call, sim) -> ok(page(sim.activity, call))));
        route("GET", M + "/payments", false, withSim((call, sim) -> ok(sim.payments)));
        route("GET", M + "/bills", false, withSim((call, sim) -> ok(sim.bills)));
        route("GET", "bills/([^/]+)/chargeback", false, call ->
                ok(JsonParser.parseString("{\"chargebackUrl\":\"http://localhost/chargeback/" + call.path.group(1) + "\"}")));
        // Products, plans and bolt-ons
        route("GET", M + "/products", false, withSim((call, sim) -> ok(sim.products)));
        route("GET", M + "/products/bundles", false, withSim((call, sim) -> ok(sim.bundles)));
        route("GET", M + "/plans", false, withSim((call, sim) -> ok(sim.plans)));
        route("GET", M + "/plan", false, withSim((call, sim) -> ok(sim.plan)));
        route("GET", M + "/plan/eligibility", false, withSim((call, sim) -> ok(JsonParser.parseString("{\"eligible\":true}"))));
        // a plan change waits for the next billing period (until then it can be cancelled), so the
        // change is kept rather than applied at once
        route("POST", M + "/plan/change", false, withSim((call, sim) -> {
            JsonObject change = new JsonObject();
            change.addProperty("id", state.planChanges.size() + 1);
            change.addProperty("msisdn", sim.msisdn);
            change.add("oldOcsOfferingId", call.body.get("oldOcsOfferingId"));
            change.add("newOcsOfferingId", call.body.get("newOcsOfferingId"));
            change.addProperty("statusId", 0);
            change.addProperty("effectiveDate", java.time.LocalDate.now().withDayOfMonth(1).plusMonths(1).toString());
            state.planChanges.put(sim.msisdn, change);
            return ok(change);
        }));
        route("GET", M + "/plan/change", false, withSim((call, sim) -> state.planChanges.containsKey(sim.msisdn)
                ? ok(state.planChanges.get(sim.msisdn)) : error(404, "no_plan_change", String.valueOf(sim.msisdn))));
        route("DELETE", M + "/plan/change", false, withSim((call, sim) -> state.planChanges.remove(sim.msisdn) != null
                ? ok() : error(404, "no_plan_change", String.valueOf(sim.msisdn))));
        route("PUT", M + "/boltons", false, withSim((call, sim) -> {
            // A bolt-on is charged to a payment method, so turning one on needs one (402)
            if (call.body.get("status").getAsInt() == 1 && state.paymentMethods.size() == 0)
                return error(402, "payment_method_required", "add a payment method first");
            JsonArray boltons = sim.plan.getAsJsonArray("boltons");
            JsonObject bolton = new JsonObject();
            bolton.add("boltonOcsOfferId", call.body.get("boltonOcsOfferId"));
            bolton.add("status", call.body.get("status"));
            bolton.add("statusId", call.body.get("status"));
            for (int i = boltons.size() - 1; i >= 0; i--) {
                if (boltons.get(i).getAsJsonObject().get("boltonOcsOfferId").equals(call.body.get("boltonOcsOfferId"))) boltons.remove(i);
            }
            boltons.add(bolton);
            return ok();
        }));
        // pay: the move is kept (sim.upgrade); the retention promotion as the app's RetentionPromo reads it
        route("POST", M + "/upgrade", false, withSim((call, sim) -> { sim.upgrade = call.body; return ok(); }));
        route("GET", M + "/retention", false, withSim((call, sim) -> ok(JsonParser.parseString("{\"retentionPromoId\":501,\"contractId\":11,"
                + "\"canceled\":false,\"startsOn\":\"2024-06-01\",\"endsOn\":\"2024-09-01\"}"))));
        // Payments
        Handler pay = withSim((call, sim) -> {
            String product = call.str("product");
            int amount = priceOf(sim, product);
            if (amount <= 0) return error(400, "unknown_product", String.valueOf(product));
            return ok(state.paymentJson(state.startPayment(sim.msisdn, product, amount)));
        });
        route("POST", M + "/payments/credit", false, pay);
        route("POST", M + "/payments", false, withSim((call, sim) -> {
            // one payment of a product: with credit (paid at once, 402 when it is not enough),
            // a saved contract (its card's CVV checked), or a new method whose provider page the
            // payer confirms; "hybrid" lets the credit pay its part first
            String product = call.str("product");
            String method = call.str("method");
            int amount = priceOf(sim, product);
            if (amount <= 0) return error(400, "unknown_product", String.valueOf(product));
            int credit = sim.balance.get("paid").getAsInt();
            if ("credit".equals(method)) {
                if (credit < amount) return error(402, "insufficient_credit", "not enough credit");
                sim.balance.addProperty("paid", credit - amount);
                BackendState.Payment payment = state.startPayment(sim.msisdn, product, 0);
                payment.paid = true;
                sim.payments.add(state.paymentJson(payment));
                return ok(paymentStart(payment, null));
            }
            JsonObject newCard = null;
            if (call.body.has("card") && call.body.get("card").isJsonObject()) {
                newCard = call.body.getAsJsonObject("card");
                Answer refused = checkCard(newCard, call.body);
                if (refused != null) return refused;
            }
            String reference = call.str("contractReference");
            if (reference != null) {
                JsonObject contract = null;
                for (JsonElement m : state.paymentMethods) {
                    if (reference.equals(m.getAsJsonObject().get("reference").getAsString())) contract = m.getAsJsonObject();
                }
                if (contract == null) return error(404, "unknown_contract", reference);
                String cvv = call.str("cvv");
                if ("card".equals(contract.get("provider").getAsString()) && cvv != null && !cvv.matches("\\d{3,4}")) {
                    return error(400, "invalid_cvv", "wrong security code");
                }
            }
            if (call.body.has("hybrid") && call.body.get("hybrid").getAsBoolean() && credit > 0 && credit < amount) {
                sim.balance.addProperty("paid", 0);
                amount -= credit;
            }
            BackendState.Payment payment = state.startPayment(sim.msisdn, product, amount);
            boolean redirect = reference == null && (!"card".equals(method) || newCard != null);
            JsonObject answer = paymentStart(payment, redirect ? "http://localhost:" + server.getAddress().getPort() + "/psp/" + payment.reference : null);
            if (newCard != null && call.body.has("recurring") && call.body.get("recurring").getAsBoolean()) {
                // a new card kept for later payments: saved once the payment is paid
                payment.pendingContract = cardContract(newCard, call.body);
                answer.addProperty("contractReference", payment.pendingContract.get("reference").getAsString());
            }
            return ok(answer);
        }));
        route("GET", "psp/([^/]+)", true, call -> {
            // the provider's page of a payment: where the payer confirms it and is sent back from
            BackendState.Payment payment = state.payments.get(call.path.group(1));
            if (payment == null) return error(404, "unknown_payment", call.path.group(1));
            JsonObject page = new JsonObject();
            page.addProperty("reference", payment.reference);
            page.addProperty("paid", payment.paid);
            page.addProperty("returnUrl", "galvadorwallet://payment-result?reference=" + payment.reference);
            return ok(page);
        });
        route("POST", M + "/payments/recurring", false, pay);
        route("POST", M + "/payments/sepa", false, withSim((call, sim) -> {
            BackendState.Payment payment = state.startPayment(sim.msisdn, call.str("product"), priceOf(sim, call.str("product")));
            return ok(JsonParser.parseString("{\"resultCode\":\"Received\",\"message\":\"" + payment.reference + "\"}"));
        }));
        route("GET", "payments/([^/]+)", false, call -> {
            BackendState.Payment payment = state.payments.get(call.path.group(1));
            return payment != null ? ok(state.paymentJson(payment)) : error(404, "unknown_payment", call.path.group(1));
        });
        route("POST", M + "/voucher", false, withSim((call, sim) -> {
            Integer value = state.vouchers.remove(call.str("pin"));
            if (value == null) return error(400, "invalid_voucher", "unknown or used voucher");
            sim.balance.addProperty("paid", sim.balance.get("paid").getAsInt() + value);
            return ok();
        }));
        route("GET", M + "/auto-renew", false, withSim((call, sim) -> ok(sim.autoRenewals)));
        route("PUT", M + "/auto-renew", false, withSim((call, sim) -> {
            for (int i = sim.autoRenewals.size() - 1; i >= 0; i--) {
                if (call.str("id").equals(sim.autoRenewals.get(i).getAsJsonObject().get("productId").getAsString())) sim.autoRenewals.remove(i);
            }
            JsonObject renewal = new JsonObject();
            renewal.addProperty("productId", call.str("id"));
            renewal.addProperty("productName", call.str("id"));
            renewal.addProperty("enabled", true);
            renewal.addProperty("autoRenewAllowed", true);
            renewal.addProperty("contractReference", call.str("paymentReference"));
            sim.autoRenewals.add(renewal);
            return ok();
        }));
        route("DELETE", M + "/auto-renew/([^/]+)", false, withSim((call, sim) -> {
            for (int i = sim.autoRenewals.size() - 1; i >= 0; i--) {
                if (call.path.group(2).equals(sim.autoRenewals.get(i).getAsJsonObject().get("productId").getAsString())) sim.autoRenewals.remove(i);
            }
            return ok();
        }));
        route("GET", M + "/auto-topup", false, withSim((call, sim) -> ok(sim.autoTopUp)));
        route("PUT", M + "/auto-topup", false, withSim((call, sim) -> {
            sim.autoTopUp = call.body;
            return ok();
        }));
        route("GET", "payment-methods", false, call -> ok(state.paymentMethods));
        route("POST", "payment-methods", false, call -> {
            // saving a card: the provider checks it with a zero amount on its page (3-D Secure);
            // it is kept once that check is paid
            if (!call.body.has("card") || !call.body.get("card").isJsonObject()) return error(400, "invalid_card", "no card");
            JsonObject card = call.body.getAsJsonObject("card");
            Answer refused = checkCard(card, call.body);
            if (refused != null) return refused;
            Long msisdn = state.accounts.get(call.email).msisdns.isEmpty() ? 0L : state.accounts.get(call.email).msisdns.get(0);
            BackendState.Payment check = state.startPayment(msisdn, "zero-auth", 0);
            check.pendingContract = cardContract(card, call.body);
            JsonObject answer = new JsonObject();
            answer.add("contract", check.pendingContract);
            answer.addProperty("reference", check.reference);
            answer.addProperty("redirectUrl", "http://localhost:" + server.getAddress().getPort() + "/psp/" + check.reference);
            return ok(answer);
        });
        route("PUT", "payment-methods/primary", false, call -> {
            // the app's SetMethodPrimaryRequest names the contract "reference"
            String primary = call.str("reference") != null ? call.str("reference") : call.str("contractReference");
            for (JsonElement method : state.paymentMethods) {
                JsonObject m = method.getAsJsonObject();
                m.addProperty("primary", m.get("reference").getAsString().equals(primary));
            }
            return ok();
        });
        route("DELETE", "payment-methods/([^/]+)", false, call -> {
            for (int i = state.paymentMethods.size() - 1; i >= 0; i--) {
                if (state.paymentMethods.get(i).getAsJsonObject().get("reference").getAsString().equals(call.path.group(1))) state.paymentMethods.remove(i);
            }
            return ok();
        });
        // Misc
        route("GET", "stores", true, call -> {
            double lat = Double.parseDouble(call.params.get("lat"));
            double lng = Double.parseDouble(call.params.get("lng"));
            double distance = Double.parseDouble(call.params.get("distance"));
            JsonArray found = new JsonArray();
            for (JsonElement store : state.stores) {
                JsonObject s = store.getAsJsonObject();
                if (metres(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()) <= distance) found.add(s);
            }
            return ok(found);
        });
        route("POST", "feedback", true, call -> {
            if (call.str("description") == null || call.str("description").isEmpty()) return error(400, "empty_description", "no text");
            state.feedback.add(call.body);
            return ok();
        });
        route("PUT", "push-token", false, call -> {
            state.pushTokens.put(call.email, call.str("token"));
            return ok();
        });
        route("GET", "config", true, call -> ok(state.configuration));
        route("GET", "config/settings", true, call -> ok(state.settings));
        route("GET", "config/promo", true, call -> ok(state.promo));
        route("GET", "config/auto-topup", true, call -> ok(state.autoTopUpLook));
        // The charges of a plan with its
        // bolt-ons, the first payment on the provider's page (NL) and the SEPA mandate with its
        // credit check (DE: one test IBAN is refused by the check, another needs support)
        final java.util.Set<String> creditCheckRefused = java.util.Collections.singleton("DE02120300000000202051");
        final java.util.Set<String> supportRequired = java.util.Collections.singleton("DE75512108001245126199");
        route("GET", M + "/upgrade/charges", false, withSim((call, sim) -> {
            JsonObject plan = null;
            for (JsonElement p : sim.plans.getAsJsonArray("plans")) {
                if (p.getAsJsonObject().get("productId").getAsString().equals(call.params.get("product"))) plan = p.getAsJsonObject();
            }
            if (plan == null) return error(404, "unknown_plan", String.valueOf(call.params.get("product")));
            JsonObject charges = new JsonObject();
            charges.addProperty("planName", plan.get("amount").getAsString() + " " + plan.get("measureUnit").getAsString());
            charges.addProperty("price", plan.get("price").getAsInt());
            String bolton = call.params.get("bolton");
            if (bolton != null && plan.has("boltons")) {
                for (JsonElement b : plan.getAsJsonArray("boltons")) {
                    if (b.getAsJsonObject().get("boltonId").getAsString().equals(bolton)) {
                        charges.addProperty("extrasDescription", b.getAsJsonObject().get("title").getAsString());
                        charges.addProperty("extrasPrice", b.getAsJsonObject().get("price").getAsInt());
                    }
                }
            }
            charges.addProperty("activationFee", 1000);
            return ok(charges);
        }));
        route("POST", M + "/upgrade/payment", false, withSim((call, sim) -> {
            int amount = 0;
            for (JsonElement p : sim.plans.getAsJsonArray("plans")) {
                if (p.getAsJsonObject().get("productId").getAsString().equals(call.str("product"))) amount = p.getAsJsonObject().get("price").getAsInt();
            }
            if (amount <= 0) return error(404, "unknown_plan", String.valueOf(call.str("product")));
            BackendState.Payment payment = state.startPayment(sim.msisdn, "post-paid-" + call.str("product"), amount);
            return ok(paymentStart(payment, "http://localhost:" + server.getAddress().getPort() + "/psp/" + payment.reference));
        }));
        route("POST", M + "/upgrade/sepa", false, withSim((call, sim) -> {
            String iban = call.str("iban");
            if (iban == null || call.str("accountHolder") == null || call.str("accountHolder").isEmpty()) {
                return error(400, "invalid_mandate", "no account or holder");
            }
            if (creditCheckRefused.contains(iban)) return error(422, "credit_check_failed", "Please visit the website of the credit agency");
            if (supportRequired.contains(iban)) return error(409, "support_required", "the order needs a look by support");
            BackendState.Payment payment = state.startPayment(sim.msisdn, "post-paid-sepa", 0);
            return ok(JsonParser.parseString("{\"resultCode\":\"Authorised\",\"message\":\"" + payment.reference + "\"}"));
        }));
        // A number's marketing choices, kept on its entry of the profile
        route("PUT", M + "/marketing", false, withSim((call, sim) -> {
            for (JsonElement entry : state.accounts.get(call.email).profile.getAsJsonArray("msisdns")) {
                if (entry.getAsJsonObject().get("msisdn").getAsString().equals(call.path.group(1))) {
                    entry.getAsJsonObject().add("marketingPreferences", call.body);
                    return ok(entry);
                }
            }
            return error(404, "unknown_msisdn", call.path.group(1));
        }));
    }

    /**
     * A new card's check: its number (Luhn), a billing address with a post code, and not saved
     * already unless the payer allowed it; null when it passes.
     */
    private Answer checkCard(JsonObject card, JsonObject body) {
        String number = card.has("number") ? card.get("number").getAsString() : "";
        if (!luhn(number)) {
            JsonObject json = error(400, "invalid_card", "card number not valid").json.getAsJsonObject();
            json.addProperty("field", "number");
            return new Answer(400, json);
        }
        JsonObject address = body.has("billingAddress") && body.get("billingAddress").isJsonObject() ? body.getAsJsonObject("billingAddress") : null;
        if (address == null || !address.has("postCode") || address.get("postCode").getAsString().trim().isEmpty()) {
            JsonObject json = error(400, "invalid_address", "billing address not valid").json.getAsJsonObject();
            json.addProperty("field", "postCode");
            return new Answer(400, json);
        }
        boolean allowDuplicate = body.has("allowDuplicate") && body.get("allowDuplicate").getAsBoolean();
        String last = number.substring(Math.max(0, number.length() - 4));
        for (JsonElement m : state.paymentMethods) {
            JsonObject details = m.getAsJsonObject().has("cardDetails") ? m.getAsJsonObject().getAsJsonObject("cardDetails") : null;
            if (!allowDuplicate && details != null && last.equals(details.get("number").getAsString())
                    && card.get("expiryMonth").getAsInt() == details.get("expiryMonth").getAsInt()) {
                return error(409, "card_exists", "this card is saved already");
            }
        }
        return null;
    }

    private JsonObject cardContract(JsonObject card, JsonObject body) {
        String number = card.get("number").getAsString();
        JsonObject contract = new JsonObject();
        contract.addProperty("reference", "PM-" + (state.paymentMethods.size() + state.payments.size() + 1));
        contract.addProperty("provider", "card");
        contract.addProperty("primary", state.paymentMethods.size() == 0);
        contract.addProperty("cardBrand", number.startsWith("4") ? "visa" : number.startsWith("3") ? "amex" : "mc");
        JsonObject details = new JsonObject();
        details.addProperty("number", number.substring(Math.max(0, number.length() - 4)));
        details.add("holderName", card.get("holderName"));
        details.add("expiryMonth", card.get("expiryMonth"));
        details.add("expiryYear", card.get("expiryYear"));
        contract.add("cardDetails", details);
        if (body.has("billingAddress")) contract.add("billingAddress", body.get("billingAddress"));
        return contract;
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static JsonObject paymentStart(BackendState.Payment payment, String redirectUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("reference", payment.reference);
        json.addProperty("status", payment.paid ? 0 : 1);
        if (redirectUrl != null) json.addProperty("redirectUrl", redirectUrl);
        return json;
    }

    /** The price (minor units) of a product of the SIM's catalogues, or 0 when it has none. */
    private static int priceOf(BackendState.Sim sim, String product) {
        for (JsonObject catalog : new JsonObject[]{sim.products, sim.bundles}) {
            for (Map.Entry<String, JsonElement> list : catalog.entrySet()) {
                if (!list.getValue().isJsonArray()) continue;
                for (JsonElement item : list.getValue().getAsJsonArray()) {
                    if (item.isJsonObject() && item.getAsJsonObject().has("amount")
                            && item.getAsJsonObject().get("id").getAsString().equals(product)) {
                        return item.getAsJsonObject().get("amount").getAsInt();
                    }
                }
            }
        }
        return 0;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The page ("page" from 0, "size") of a list that the call asks for; the whole list without them. */
    private static JsonArray page(JsonArray all, Call call) {
        String page = call.params.get("page");
        String size = call.params.get("size");
        if (page == null || size == null) {
            return all;
        }
        int from = Integer.parseInt(page) * Integer.parseInt(size);
        JsonArray part = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + Integer.parseInt(size)); i++) {
            part.add(all.get(i));
        }
        return part;
    }
}
