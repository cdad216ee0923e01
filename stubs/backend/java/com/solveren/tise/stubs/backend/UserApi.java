/*
 * Part of the stand-in for the marketplace's backend server, which can't be had here: the signed-in
 * user (profile, settings, e-mail, username, password, vacation, streak, unseen counts, push tokens),
 * other users' profiles, follows (subscriptions to users and lists), blocks, notifications,
 * addresses, reports, reviews and the admin switches.
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        s.route("GET", "/api/user", c -> Json.obj("result", st.meUser(c.me(), c)));
        s.route("PUT", "/api/user", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            if (b.has("email") && Json.str(b, "email") != null) setEmail(st, me, Json.str(b, "email"));
            if (b.has("firstName")) me.firstName = Json.str(b, "firstName");
            if (b.has("lastName")) me.lastName = Json.str(b, "lastName");
            if (Json.str(b, "password") != null) me.password = Json.str(b, "password");
            if (b.has("bio")) me.bio = Json.str(b, "bio");
            if (b.has("gender")) me.gender = Json.str(b, "gender");
            if (b.has("dob")) me.dob = Json.str(b, "dob");
            if (b.has("profilePicture")) me.pictureFileId = Json.str(b, "profilePicture");
            if (b.has("lat") && Json.dbl(b, "lat") != null) me.lat = Json.dbl(b, "lat");
            if (b.has("long") && Json.dbl(b, "long") != null) me.lng = Json.dbl(b, "long");
            if (Json.str(b, "countryCode") != null) me.countryCode = Json.str(b, "countryCode");
            if (b.has("disableSearchIndexing")) me.disableSearchIndexing = Boolean.TRUE.equals(Json.bool(b, "disableSearchIndexing"));
            if (b.has("preferredBrands") && b.get("preferredBrands").isJsonArray()) me.preferences.add("brands", b.get("preferredBrands"));
            if (b.has("preferredCategories") && b.get("preferredCategories").isJsonArray()) me.preferences.add("categories", b.get("preferredCategories"));
            if (b.has("preferredSizes") && b.get("preferredSizes").isJsonObject()) me.preferences.add("sizes", b.get("preferredSizes"));
            return null;
        });
        s.route("PUT", "/api/user/email", c -> {
            Store.User me = c.me();
            c.requirePrivileged("Change your e-mail address");
            setEmail(st, me, Json.need(c.body(), "email"));
            return Json.obj("user", Json.obj("email", me.email));
        });
        s.route("PUT", "/api/user/username", c -> {
            Store.User me = c.me();
            String name = Json.need(c.body(), "username");
            Store.User other = st.userByName(name);
            if (other != null && other != me) throw new BackendStub.ApiError(409, "username_taken", "Username is taken");
            me.username = name;
            return Json.obj("user", Json.obj("username", me.username));
        });
        s.route("PUT", "/api/user/password", c -> {
            Store.User me = c.me();
            c.requirePrivileged("Change your password");
            JsonObject b = c.body();
            String old = Json.str(b, "oldPassword", Json.str(b, "currentPassword"));
            if (old != null && me.password != null && !old.equals(me.password)) throw new BackendStub.ApiError(401, "wrong_password", "Wrong password");
            String pw = Json.str(b, "newPassword", Json.str(b, "password"));
            if (pw == null || pw.length() < 6) throw new BackendStub.ApiError(400, "weak_password", "The password needs at least 6 characters");
            me.password = pw;
            return null;
        });
        s.route("GET", "/api/user/vacation", c -> vacation(c.me()));
        s.route("PUT", "/api/user/vacation", c -> {
            Store.User me = c.me();
            if (Boolean.TRUE.equals(Json.bool(c.body(), "activate"))) {
                me.vacationMessage = Json.str(c.body(), "message");
                me.vacationExpiresAt = Store.iso(Store.now() + 30L * 24 * 3600_000L);
            } else {
                me.vacationMessage = null;
                me.vacationExpiresAt = null;
            }
            return vacation(me);
        });
        s.route("GET", "/api/user/streak", c -> {
            Store.User me = c.me();
            me.streak = streak(st, me);
            return Json.obj("streak", me.streak, "text", me.streak == 1 ? "1 day in a row" : me.streak + " days in a row");
        });
        s.route("GET", "/api/user/unseen/count", c -> {
            Store.User me = c.me();
            JsonObject out = new JsonObject();
            List<String> include = c.query.getOrDefault("include[]", c.query.getOrDefault("include", List.of()));
            for (String key : include) {
                int n = 0;
                switch (key) {
                    case "notifications" -> {
                        for (Store.Notification x : st.notifications) if (x.forUserId.equals(me.id) && !x.seen) n++;
                    }
                    case "chat" -> {
                        for (Store.Thread t : st.threads.values()) {
                            if (t.participants.contains(me.id) && st.thread(t, c).get("has_unread_messages").getAsBoolean()) n++;
                        }
                    }
                    case "cashstore" -> {
                        for (String[] p : Catalog.CASH_STORE_PRODUCTS) {
                            if (!st.seenProducts.getOrDefault(me.id, java.util.Set.of()).contains(Long.parseLong(p[0]))) n++;
                        }
                    }
                    case "saved_searches", "savedSearches" -> {
                        for (Store.SavedSearch x : st.savedSearches.values()) {
                            if (x.userId.equals(me.id) && !st.savedSearch(x).get("hasSeenLatest").getAsBoolean()) n++;
                        }
                    }
                    default -> n = 0;
                }
                out.addProperty(key, n);
            }
            return out;
        });
        s.route("PUT", "/api/user/push-notification-tokens", c -> {
            Store.User me = c.me();
            String token = Json.str(c.body(), "token");
            if (token != null) me.pushTokens.add(Json.str(c.body(), "provider", "fcm") + ":" + token);
            return null;
        });
        s.route("PUT", "/api/user/notification-settings/{type}", c -> {
            Store.User me = c.me();
            String type = c.p("type");
            if (!me.notificationSettings.containsKey(type)) throw new BackendStub.ApiError(404, "unknown_setting", "Unknown setting " + type);
            String value = null;
            for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
                if (e.getValue().isJsonPrimitive()) value = e.getValue().getAsString();
            }
            if (value == null) throw new BackendStub.ApiError(400, "missing_value", "value is required");
            me.notificationSettings.put(type, value.equals("true") ? "1" : value.equals("false") ? "0" : value);
            return null;
        });

        // ---- Other users ----
        s.route("GET", "/api/users/{userId}", c -> {
            Store.User u = st.userByIdOrName(c.p("userId"));
            if (u == null) throw new BackendStub.ApiError(404, "user_not_found", "User not found");
            return Json.obj("result", st.other(u, c));
        });
        s.route("GET", "/api/user/{userId}/followers", c -> {
            Store.User u = need(st, c.p("userId"));
            return userPage(st, st.followersOf(u.id), c);
        });
        s.route("GET", "/api/user/{userId}/following", c -> {
            Store.User u = need(st, c.p("userId"));
            return userPage(st, new ArrayList<>(st.follows.getOrDefault(u.id, new LinkedHashMap<>()).keySet()), c);
        });
        s.route("GET", "/api/featured", c -> {
            List<String> ids = new ArrayList<>();
            for (Store.User u : st.users.values()) if (u.featured && !u.banned) ids.add(u.id);
            return userPage(st, ids, c);
        });
        s.route("GET", "/api/is-username-available/{username}", c ->
                Json.obj("result", String.valueOf(st.userByName(c.p("username")) == null)));
        s.route("GET", "/api/is-email-available/{email}", c ->
                Json.obj("result", String.valueOf(st.userByLogin(c.p("email")) == null)));

        // ---- Follows: subscriptions to users and lists ----
        s.route("POST", "/api/subscriptions/{type}", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            String publisher = Json.str(b, "publisher", Json.str(b, "publisherID", Json.str(b, "publisherId", Json.str(b, "id"))));
            if (publisher == null) throw new BackendStub.ApiError(400, "missing_field", "publisher is required");
            if (c.p("type").equals("list")) {
                Store.TiseList l = st.lists.get(publisher);
                if (l == null) throw new BackendStub.ApiError(404, "list_not_found", "List not found");
                l.subscribers.add(me.id);
                st.notify(l.ownerId, me.id, 5, me.username + " follows your list " + l.name, c.url("list/" + l.id), null);
            } else {
                Store.User u = need(st, publisher);
                if (u == me) throw new BackendStub.ApiError(400, "self_follow", "You cannot follow yourself");
                if (st.blocked(me.id, u.id)) throw new BackendStub.ApiError(403, "blocked", "Blocked");
                if (st.follows(me.id, u.id)) return Json.obj("reward", null);
                st.follows.computeIfAbsent(me.id, k -> new LinkedHashMap<>())
                        .put(u.id, Json.obj("notifications", Json.obj("advertCreated", false)));
                st.notify(u.id, me.id, 2, me.username + " started following you", c.url(me.username), null);
            }
            return Json.obj("reward", null);
        });
        s.route("PUT", "/api/subscriptions/{type}/{publisherId}", c -> {
            Store.User me = c.me();
            LinkedHashMap<String, JsonObject> mine = st.follows.getOrDefault(me.id, new LinkedHashMap<>());
            if (!mine.containsKey(c.p("publisherId"))) throw new BackendStub.ApiError(404, "not_following", "Not following");
            mine.put(c.p("publisherId"), c.body().deepCopy());
            return null;
        });
        s.route("DELETE", "/api/subscriptions/{type}/{publisherId}", c -> {
            Store.User me = c.me();
            if (c.p("type").equals("list")) {
                Store.TiseList l = st.lists.get(c.p("publisherId"));
                if (l != null) l.subscribers.remove(me.id);
            } else {
                st.follows.getOrDefault(me.id, new LinkedHashMap<>()).remove(c.p("publisherId"));
            }
            return null;
        });

        // ---- Blocks ----
        s.route("GET", "/api/user/blocks", c -> {
            Store.User me = c.me();
            List<JsonObject> out = new ArrayList<>();
            for (String id : st.blocks.getOrDefault(me.id, new LinkedHashSet<>())) out.add(st.other(st.users.get(id), c));
            return Json.obj("users", out);
        });
        s.route("PUT", "/api/user/blocks/{userId}", c -> {
            Store.User me = c.me();
            Store.User u = need(st, c.p("userId"));
            if (u == me) throw new BackendStub.ApiError(400, "self_block", "You cannot block yourself");
            st.blocks.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(u.id);
            st.follows.getOrDefault(me.id, new LinkedHashMap<>()).remove(u.id);
            st.follows.getOrDefault(u.id, new LinkedHashMap<>()).remove(me.id);
            return null;
        });
        s.route("DELETE", "/api/user/blocks/{userId}", c -> {
            st.blocks.getOrDefault(c.me().id, new LinkedHashSet<>()).remove(c.p("userId"));
            return null;
        });

        // ---- Notifications ----
        s.route("GET", "/api/notifications", c -> {
            Store.User me = c.me();
            List<JsonElement> out = new ArrayList<>();
            for (int i = st.notifications.size() - 1; i >= 0; i--) {
                Store.Notification n = st.notifications.get(i);
                if (n.forUserId.equals(me.id) && !st.blocked(me.id, n.actorId)) out.add(st.notification(n, c));
            }
            return page(out, c);
        });
        s.route("POST", "/api/notifications/seen", c -> {
            Store.User me = c.me();
            List<String> ids = Json.strings(c.body(), "notifications");
            for (Store.Notification n : st.notifications) if (n.forUserId.equals(me.id) && ids.contains(n.id)) n.seen = true;
            return null;
        });

        // ---- Addresses ----
        s.route("GET", "/api/addresses/types", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] t : new String[][]{{"home", "Home"}, {"work", "Work"}, {"other", "Other"}}) {
                out.add(Json.obj("type", t[0], "name", t[1], "icon", c.url("static/address/" + t[0] + ".png")));
            }
            return Json.obj("results", out, "next", null);
        });
        s.route("GET", "/api/user/addresses", c -> {
            Store.User me = c.me();
            List<JsonObject> out = new ArrayList<>();
            for (Store.Address a : st.addresses.values()) if (a.userId.equals(me.id)) out.add(st.address(a));
            return Json.obj("results", out, "next", null);
        });
        s.route("POST", "/api/user/addresses", c -> {
            Store.User me = c.me();
            Store.Address a = new Store.Address();
            a.id = st.newId();
            a.userId = me.id;
            a.fields = checkAddress(c.body());
            boolean first = true;
            for (Store.Address x : st.addresses.values()) first &= !x.userId.equals(me.id);
            a.primaryShipping = first;
            st.addresses.put(a.id, a);
            return Json.obj("result", st.address(a));
        });
        s.route("PUT", "/api/user/addresses/{addressId}", c -> {
            Store.Address a = ownAddress(st, c);
            a.fields = checkAddress(c.body());
            a.updatedMs = Store.now();
            return Json.obj("result", st.address(a));
        });
        s.route("PUT", "/api/user/addresses/{addressId}/primary-shipping", c -> {
            Store.Address a = ownAddress(st, c);
            for (Store.Address x : st.addresses.values()) if (x.userId.equals(a.userId)) x.primaryShipping = x == a;
            return null;
        });
        s.route("DELETE", "/api/user/addresses/{addressId}", c -> {
            Store.Address a = ownAddress(st, c);
            st.addresses.remove(a.id);
            if (a.primaryShipping) {
                for (Store.Address x : st.addresses.values()) {
                    if (x.userId.equals(a.userId)) {
                        x.primaryShipping = true;
                        break;
                    }
                }
            }
            return null;
        });

        // ---- Reports and reviews ----
        s.route("POST", "/api/report", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            Json.need(b, "reason");
            Json.need(b, "resourceId");
            JsonObject r = b.deepCopy();
            r.addProperty("reporterId", me.id);
            r.addProperty("createdAt", Store.iso(Store.now()));
            st.reports.add(r);
            return null;
        });
        s.route("POST", "/api/adverts/a/{advertShortId}/rating", c -> {
            Store.User me = c.me();
            Store.Advert a = st.advertByIdOrShort(c.p("advertShortId"));
            JsonObject b = c.body();
            double value = Double.parseDouble(Json.need(b, "rating"));
            if (value < 1 || value > 5) throw new BackendStub.ApiError(400, "invalid_rating", "Rating must be 1 to 5");
            String reviewee = me.id.equals(a.userId) ? Json.need(b, "buyerId") : a.userId;
            if (reviewee.equals(me.id)) throw new BackendStub.ApiError(400, "self_review", "You cannot review yourself");
            if (!traded(st, a, me.id, reviewee)) throw new BackendStub.ApiError(403, "no_trade", "Only the two sides of a trade can review each other");
            for (JsonObject r : st.reviews) {
                if (me.id.equals(Json.str(r, "reviewerId")) && a.id.equals(Json.str(r, "advertId"))) {
                    throw new BackendStub.ApiError(409, "already_reviewed", "Already reviewed");
                }
            }
            st.reviews.add(Json.obj("advertId", a.id, "reviewerId", me.id, "revieweeId", reviewee, "value", value,
                    "publicFeedback", Json.str(b, "publicFeedback"), "paymentId", Json.str(b, "paymentId"),
                    "createdAt", Store.iso(Store.now())));
            st.notify(reviewee, me.id, 6, me.username + " reviewed you", c.url(me.username), a.shortId);
            return null;
        });

        // ---- Admin switches (need the admin permission, which no stand-in user has) ----
        s.route("POST", "/api/featured", c -> {
            throw new BackendStub.ApiError(403, "forbidden", "Admins only");
        });
        s.route("PUT", "/api/manage/users/{userId}/ban", c -> {
            throw new BackendStub.ApiError(403, "forbidden", "Admins only");
        });

        // ---- Identity verification: manual review by e-mail; the digital provider is an outside service that can't be had ----
        s.route("GET", "/api/identity-verification/methods/{countryCode}", c -> {
            c.me();
            return Json.obj("results", List.of(Json.obj("id", "digital_id", "name", "Digital ID"), Json.obj("id", "manual", "name", "Manual review")), "next", null);
        });
        s.route("POST", "/api/identity-verification", c -> {
            Store.User me = c.me();
            if (!"manual".equals(Json.need(c.body(), "providerId"))) {
                throw new BackendStub.ApiError(503, "verification_unavailable", "Identity verification is not available");
            }
            if (me.email == null || me.email.isBlank()) throw new BackendStub.ApiError(400, "no_email", "No e-mail on the account");
            me.identityVerification = "in_progress";
            System.out.println("[backend stand-in] identity verification instructions sent to " + me.email);
            return Json.obj("result", Json.obj("authenticationUrl", null));
        });
    }

    /** A trade: an accepted or completed payment on the advert, or a sold advert with a purchase chat between the two. */
    private static boolean traded(Store st, Store.Advert a, String x, String y) {
        for (Store.Payment p : st.payments.values()) {
            boolean pair = x.equals(p.buyerId) && y.equals(p.sellerId) || y.equals(p.buyerId) && x.equals(p.sellerId);
            if (pair && p.advertId.equals(a.id) && ("accepted".equals(p.state) || "completed".equals(p.state))) return true;
        }
        if (!a.sold) return false;
        for (Store.Thread t : st.threads.values()) {
            if (a.id.equals(t.advertId) && t.participants.contains(x) && t.participants.contains(y)) return true;
        }
        return false;
    }

    private static void setEmail(Store st, Store.User me, String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BackendStub.ApiError(400, "invalid_email", "Invalid e-mail");
        Store.User other = st.userByLogin(email);
        if (other != null && other != me) throw new BackendStub.ApiError(409, "email_taken", "E-mail is taken");
        if (!email.equalsIgnoreCase(me.email)) me.emailVerified = false;
        me.email = email;
    }

    private static JsonObject vacation(Store.User me) {
        return Json.obj("expiresAt", me.vacationExpiresAt, "message", me.vacationMessage);
    }

    /** Days in a row, ending today (UTC), on which the user posted, liked or sent a message. */
    private static int streak(Store st, Store.User me) {
        java.util.Set<LocalDate> days = new java.util.HashSet<>();
        days.add(LocalDate.now(ZoneOffset.UTC));
        for (Store.Advert a : st.adverts.values()) if (a.userId.equals(me.id)) days.add(day(a.createdMs));
        st.likes.values().forEach(m -> {
            Long t = m.get(me.id);
            if (t != null) days.add(day(t));
        });
        for (Store.Thread t : st.threads.values()) for (Store.Message m : t.messages) if (m.senderId().equals(me.id)) days.add(day(m.createdMs()));
        int n = 0;
        for (LocalDate d = LocalDate.now(ZoneOffset.UTC); days.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    private static LocalDate day(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC).toLocalDate();
    }

    static Store.User need(Store st, String idOrName) {
        Store.User u = st.userByIdOrName(idOrName);
        if (u == null) throw new BackendStub.ApiError(404, "user_not_found", "User not found");
        return u;
    }

    static JsonObject userPage(Store st, List<String> ids, Ctx c) {
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) {
            Store.User u = st.users.get(id);
            if (u != null && !u.banned && (c.user == null || !st.blocked(c.user.id, id))) out.add(st.userItem(u, c));
        }
        return page(out, c);
    }

    /** {results, next}: firstIndex and limit select the page; next repeats the query from the next index. */
    static JsonObject page(List<? extends JsonElement> all, Ctx c) {
        int first = Math.max(0, c.qInt("firstIndex", 0));
        int limit = Math.max(1, c.qInt("limit", 20));
        List<JsonElement> slice = new ArrayList<>();
        for (int i = first; i < Math.min(all.size(), first + limit); i++) slice.add(all.get(i));
        String next = null;
        if (first + limit < all.size()) {
            StringBuilder q = new StringBuilder();
            c.query.forEach((k, vs) -> {
                if (k.equals("firstIndex")) return;
                for (String v : vs) q.append(q.length() == 0 ? "" : "&").append(enc(k)).append('=').append(enc(v));
            });
            q.append(q.length() == 0 ? "" : "&").append("firstIndex=").append(first + limit);
            next = c.url(c.path) + "?" + q;
        }
        return Json.obj("results", Json.arr(slice), "next", next);
    }

    static String enc(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static JsonObject checkAddress(JsonObject b) {
        Json.need(b, "name");
        Json.need(b, "postalCode");
        Json.need(b, "countryCode");
        return b.deepCopy();
    }

    private static Store.Address ownAddress(Store st, Ctx c) {
        Store.User me = c.me();
        Store.Address a = st.addresses.get(c.p("addressId"));
        if (a == null || !a.userId.equals(me.id)) throw new BackendStub.ApiError(404, "address_not_found", "Address not found");
        return a;
    }
}
