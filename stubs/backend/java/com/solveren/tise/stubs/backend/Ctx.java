/*
 * Part of the stand-in for the marketplace's backend server, which can't be had here: one request
 * as the handlers see it (path parameters, query, body, the signed-in user, the answer's status and
 * headers).
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Ctx {
    String method;
    String path;
    String rawQuery;
    Map<String, List<String>> query;
    Map<String, String> params;
    Headers headers;
    byte[] bodyBytes;
    /** "http://host:port/" as the client addressed this server; absolute URLs in answers start with it. */
    String base;
    Store store;
    Store.User user;
    int status = 200;
    String contentType = "application/octet-stream";
    final List<String[]> outHeaders = new ArrayList<>();
    private JsonElement json;

    String p(String name) {
        return params.get(name);
    }

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> qs(String name) {
        List<String> out = new ArrayList<>();
        for (String v : query.getOrDefault(name, List.of())) {
            for (String part : v.split(",")) if (!part.isEmpty()) out.add(part);
        }
        return out;
    }

    int qInt(String name, int def) {
        String v = q(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String bodyText() {
        return new String(bodyBytes, StandardCharsets.UTF_8);
    }

    JsonElement json() {
        if (json == null) {
            String text = bodyText().trim();
            json = text.isEmpty() ? new JsonObject() : Json.parse(text);
        }
        return json;
    }

    JsonObject body() {
        JsonElement j = json();
        return j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
    }

    String sessionToken() {
        String auth = headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7).trim();
        for (String cookieHeader : headers.getOrDefault("Cookie", List.of())) {
            for (String part : cookieHeader.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("session")) return kv[1];
            }
        }
        return null;
    }

    /** The signed-in user, or a 401 that the app's launch flow answers with its sign-in screens. */
    Store.User me() {
        if (user == null) throw new BackendStub.ApiError(401, "unauthorized", "Not signed in");
        return user;
    }

    static final String CHALLENGE_HEADER = "tise-privileged-session-challenge-secret";

    /**
     * A sensitive change needs a fresh second factor: without a met challenge the answer is a 401
     * naming the factors the account has and a challenge secret, which the app's re-auth screens
     * meet on the auth paths and then send back with the retried change.
     */
    void requirePrivileged(String action) {
        Store.User me = me();
        String secret = headers.getFirst(CHALLENGE_HEADER);
        JsonObject ch = secret == null ? null : store.challenges.get(secret);
        if (ch != null && me.id.equals(Json.str(ch, "userId")) && Boolean.TRUE.equals(Json.bool(ch, "satisfied"))) {
            store.challenges.remove(secret);
            return;
        }
        List<String> types = new ArrayList<>();
        if (!me.phone.isEmpty()) types.add("sms_code");
        if (me.email != null && !me.email.isBlank()) types.add("email_code");
        if (store.fbUsers.containsValue(me.id)) types.add("facebook");
        if (types.isEmpty()) return;
        String fresh = store.newId();
        store.challenges.put(fresh, Json.obj("userId", me.id, "satisfied", false));
        outHeaders.add(new String[]{"tise-privileged-session-required", String.join(", ", types)});
        outHeaders.add(new String[]{"tise-privileged-session-action-description", action});
        outHeaders.add(new String[]{CHALLENGE_HEADER, fresh});
        throw new BackendStub.ApiError(401, "privileged_session_required", action + " needs you to confirm it is you");
    }

    /** Marks the challenge this request carries as met by the signed-in user. */
    void meetChallenge() {
        String secret = headers.getFirst(CHALLENGE_HEADER);
        JsonObject ch = secret == null ? null : store.challenges.get(secret);
        if (ch != null && user != null && user.id.equals(Json.str(ch, "userId"))) ch.addProperty("satisfied", true);
    }

    void signIn(Store.User u) {
        String token = store.newSession(u);
        user = u;
        // Named for the host, so the app can hand the session on to its web chat (WebChatCookieManager).
        outHeaders.add(new String[]{"Set-Cookie", "session=" + token + "; Domain=" + java.net.URI.create(base).getHost() + "; Path=/; HttpOnly"});
    }

    void signOut() {
        store.sessions.remove(sessionToken());
        outHeaders.add(new String[]{"Set-Cookie", "session=; Path=/; Max-Age=0"});
    }

    String url(String path) {
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }
}
