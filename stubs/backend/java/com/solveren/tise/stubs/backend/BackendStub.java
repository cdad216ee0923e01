/*
 * Stand-in for the marketplace's backend server, which can't be had here. A small HTTP server on
 * localhost (JDK com.sun.net.httpserver + Gson) with an in-memory store, answering the paths of the
 * app's Retrofit services (data/remote/services, commons/ApiConstants) in the JSON shapes of the
 * app's own models. Every answer is computed from what earlier calls stored.
 *
 * Session: sign-in and sign-up answer with "Set-Cookie: session=<token>"; later calls carry it in
 * the Cookie header (the app's OkHttp cookie jar), or as "Authorization: Bearer <token>".
 * Payment, payout and membership calls answer unpaid/refused unless a test sets them through the
 * setters below.
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    /** Answers one matched request; a JsonElement is sent as JSON, null as 204, byte[] raw. */
    interface Handler {
        Object handle(Ctx c);
    }

    private record Route(String method, String[] parts, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    final Store store = new Store();
    private HttpServer server;
    private ExecutorService executor;

    private BackendStub() {
        AuthApi.register(this);
        CommonsApi.register(this);
        UserApi.register(this);
        AdvertApi.register(this);
        ChatApi.register(this);
        PaymentApi.register(this);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, split(path), handler));
    }

    public static BackendStub start(int port) {
        System.setProperty("java.awt.headless", "true");
        BackendStub stub = new BackendStub();
        try {
            stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not listen on port " + port, e);
        }
        stub.executor = Executors.newFixedThreadPool(8);
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's Retrofit paths are absolute ("/api/...", "/chat/..."), so the base has no path prefix. */
    public String baseUrl() {
        return "http://" + hostPort() + "/";
    }

    private String hostPort() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- Setters that only tests call (payments and membership stay refused without them) ----

    /** Lets card/Vipps/gift-card charges (and so bids and buy-now) succeed. */
    public void setPaymentsAccepted(boolean accepted) {
        synchronized (store) {
            store.paymentsAccepted = accepted;
        }
    }

    /** Gives the user a payout (Stripe) account with payouts enabled, or removes it. */
    public void setPayoutsEnabled(String userId, boolean enabled) {
        synchronized (store) {
            if (enabled) store.payoutUsers.add(userId); else store.payoutUsers.remove(userId);
        }
    }

    /**
     * Saves a card for the user, as the card processor does once the user has set one up there
     * (that outside service can't be had); returns the card's id.
     */
    public String addPaymentCard(String userId, String brand, String last4) {
        synchronized (store) {
            String id = "pm_" + store.newId();
            boolean first = store.paymentMethods.values().stream().noneMatch(m -> userId.equals(Json.str(m, "userId")));
            store.paymentMethods.put(id, Json.obj("id", id, "userId", userId, "brand", brand, "last4", last4,
                    "expMonth", 12, "expYear", 2030, "nickname", null, "default", first, "membershipCard", false));
            return id;
        }
    }

    /** Gives the user the app's front-end permissions (staff features such as the user switcher). */
    public void setFrontendPermissions(String userId, String... permissions) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            u.frontendPermissions.clear();
            u.frontendPermissions.addAll(List.of(permissions));
        }
    }

    /** Makes the user a member (memberCode, name) or, with null, a non-member again. */
    public void setMembership(String userId, String memberCode) {
        synchronized (store) {
            if (memberCode == null) store.memberships.remove(userId); else store.memberships.put(userId, memberCode);
        }
    }

    /** Stores a full-screen prompt (shape of the app's Prompt model) for every user, or, with a "userId", for that user. */
    public void addPrompt(String promptJson) {
        synchronized (store) {
            JsonObject p = Json.parse(promptJson).getAsJsonObject();
            store.prompts.put(p.get("id").getAsString(), p);
        }
    }

    /** The SMS code last sent to a phone number ("+47" "12345678" → "+4712345678"), or null. */
    public String lastSmsCode(String fullPhoneNumber) {
        synchronized (store) {
            return store.lastSmsSecret.get(fullPhoneNumber.replaceFirst("^\\+", ""));
        }
    }

    /** The ids of the gift cards that were shared by e-mail to an address, oldest first. */
    public List<String> giftCardsSentTo(String email) {
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            for (JsonObject g : store.giftCards.values()) {
                for (JsonElement to : g.getAsJsonArray("sharedWith")) if (to.getAsString().equalsIgnoreCase(email)) ids.add(Json.str(g, "id"));
            }
            return ids;
        }
    }

    /** The reports made on a resource, oldest first, as the app sent them (reason, resourceType, comment). */
    public List<String> reportsOn(String resourceId) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject r : store.reports) if (resourceId.equals(Json.str(r, "resourceId"))) out.add(r.toString());
            return out;
        }
    }

    /** The e-mail code last sent to an address, or null. */
    public String lastEmailCode(String email) {
        synchronized (store) {
            return store.lastEmailSecret.get(email);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendStub stub = start(port);
        System.out.println("Backend stand-in listening at " + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private static String[] split(String path) {
        return java.util.Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Ctx c = new Ctx();
            c.method = ex.getRequestMethod().toUpperCase();
            c.path = ex.getRequestURI().getRawPath();
            c.rawQuery = ex.getRequestURI().getRawQuery();
            c.query = parseQuery(c.rawQuery);
            c.headers = ex.getRequestHeaders();
            c.bodyBytes = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            c.base = "http://" + (host != null ? host : hostPort()) + "/";
            c.store = store;
            Object result;
            try {
                Handler h = match(c);
                if (h == null) throw new ApiError(404, "not_found", "No such endpoint: " + c.method + " " + c.path);
                synchronized (store) {
                    c.user = store.userForSession(c.sessionToken());
                    result = h.handle(c);
                }
            } catch (ApiError e) {
                c.status = e.status;
                result = Json.obj("error", Json.obj("code", e.code, "description", e.getMessage()));
            } catch (RuntimeException e) {
                c.status = 400;
                result = Json.obj("error", Json.obj("code", "bad_request", "description", String.valueOf(e)));
            }
            for (String[] h : c.outHeaders) ex.getResponseHeaders().add(h[0], h[1]);
            if (result == null) {
                ex.sendResponseHeaders(c.status == 200 ? 204 : c.status, -1);
                return;
            }
            byte[] bytes;
            if (result instanceof byte[] b) {
                bytes = b;
                ex.getResponseHeaders().set("Content-Type", c.contentType);
            } else if (result instanceof JsonElement j) {
                bytes = Json.GSON.toJson(j).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                bytes = String.valueOf(result).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            }
            ex.sendResponseHeaders(c.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private Handler match(Ctx c) {
        String[] parts = split(c.path);
        for (Route r : routes) {
            if (!r.method.equals(c.method) || r.parts.length != parts.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String want = r.parts[i];
                String got = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
                if (want.startsWith("{")) params.put(want.substring(1, want.length() - 1), got);
                else ok = want.equals(got);
            }
            if (ok) {
                c.params = params;
                return r.handler;
            }
        }
        return null;
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** An error answered as {"error":{"code","description"}}, the app's ApiError shape. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }
    }
}
