/*
 * Part of the stand-in for the marketplace's backend server, which can't be had here: the in-memory
 * store (users, sessions, adverts, likes, follows, lists, chats, payments, addresses, searches,
 * notifications, reports, reviews, uploaded files) and the views that render stored records in the
 * JSON shapes of the app's own models (MeUser, Other, MinimalUser, User, Advert, ...).
 * All access happens under the store's monitor (BackendStub.serve).
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final class User {
        String id, username, email, phone = "", phoneCountryCode = "", password;
        String firstName, lastName, bio, gender, dob, pictureFileId, countryCode = "NO";
        Double lat, lng;
        long createdMs = now();
        long lastActiveMs = now();
        int points, tiseCash, streak;
        boolean tncApproved, featured, banned, emailVerified, phoneVerified, disableSearchIndexing;
        String vacationExpiresAt, vacationMessage, identityVerification = "unverified";
        final Map<String, Boolean> consents = new HashMap<>();
        final Map<String, String> notificationSettings = new LinkedHashMap<>();
        JsonObject preferences = Json.obj("brands", List.of(), "categories", List.of(),
                "sizes", Json.obj("tops", List.of(), "bottoms", List.of(), "shoes", List.of()));
        final Set<String> pushTokens = new LinkedHashSet<>();
        final List<String> multiAccounts = new ArrayList<>();
        final Set<String> frontendPermissions = new LinkedHashSet<>();
    }

    static final class Advert {
        String id, shortId, userId, title, caption, currency, countryCode, category, condition, gender;
        String productSize, productType, brand, customBrandName, addressId, locationAccuracy, reference;
        int price, views, editedCount;
        List<String> colors = List.of(), materials = List.of();
        JsonArray media = new JsonArray();
        JsonObject deliveryOptions = new JsonObject(), imageOverlay;
        long createdMs = now(), originalMs = createdMs;
        Long updatedMs;
        boolean sold, deleted;
    }

    static final class TiseList {
        String id, ownerId, name, description;
        boolean isPublic = true;
        long createdMs = now(), updatedMs = createdMs;
        final LinkedHashSet<String> shortIds = new LinkedHashSet<>();
        final LinkedHashMap<String, Long> members = new LinkedHashMap<>();
        final Set<String> subscribers = new LinkedHashSet<>();
    }

    static final class Thread {
        String id, type, name, advertId;
        final List<String> participants = new ArrayList<>();
        final Set<String> archivedBy = new HashSet<>();
        final Map<String, Long> readAt = new HashMap<>();
        final List<Message> messages = new ArrayList<>();
        long updatedMs = now();
    }

    record Message(String id, String threadId, String senderId, String text, String attachment, long createdMs) {
    }

    static final class Payment {
        String id, advertId, buyerId, sellerId, currency, state, context, chatThreadId;
        int amountItem;
        Integer counterAmount;
        JsonObject shipping;
        String rejectReason;
        final List<JsonObject> statuses = new ArrayList<>();
        long createdMs = now();
    }

    static final class Address {
        String id, userId;
        JsonObject fields;
        boolean primaryShipping;
        long createdMs = now();
        Long updatedMs;
    }

    static final class SavedSearch {
        String id, userId, name, queryString;
        boolean push, email;
        long createdMs = now(), seenMs = now();
    }

    static final class Notification {
        String id, forUserId, actorId, content, universalLink, forA;
        int contentType;
        boolean seen;
        long createdMs = now();
    }

    record FileRec(byte[] bytes, String contentType, String purpose, int width, int height, long createdMs) {
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Advert> adverts = new LinkedHashMap<>();
    /** advertId → (userId → liked at). */
    final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>();
    /** followerId → (followeeId → subscription settings). */
    final Map<String, LinkedHashMap<String, JsonObject>> follows = new HashMap<>();
    final Map<String, LinkedHashSet<String>> blocks = new HashMap<>();
    final Map<String, TiseList> lists = new LinkedHashMap<>();
    final Map<String, Thread> threads = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, Address> addresses = new LinkedHashMap<>();
    final Map<String, SavedSearch> savedSearches = new LinkedHashMap<>();
    /** userId → recent search results (SaveSearchResultRequest bodies with id and time). */
    final Map<String, List<JsonObject>> recentSearches = new HashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> signals = new ArrayList<>();
    final Map<String, FileRec> files = new HashMap<>();
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    final Map<String, String> lastSmsSecret = new HashMap<>();
    final Map<String, JsonObject> emailCodes = new HashMap<>();
    final Map<String, String> lastEmailSecret = new HashMap<>();
    /** Re-authentication challenges: secret → {userId, satisfied}. */
    final Map<String, JsonObject> challenges = new HashMap<>();
    /** Facebook access token → user id, and pending sign-up token → access token. */
    final Map<String, String> fbUsers = new HashMap<>();
    final Map<String, String> fbSignups = new HashMap<>();
    final Map<String, JsonObject> prompts = new LinkedHashMap<>();
    final Map<String, Set<String>> dismissedPrompts = new HashMap<>();
    final Map<String, String> memberships = new HashMap<>();
    /** Members who cancelled: user id → when; the membership runs to the period's end. */
    final Map<String, Long> membershipCancelledAt = new HashMap<>();
    /** Bought gift cards: id → {id, code, amount (in hundredths), currency, buyerId, sharedWith}. */
    final Map<String, JsonObject> giftCards = new LinkedHashMap<>();
    /** Cash store purchases in the app's Purchase shape, plus "productId". */
    final List<JsonObject> cashStorePurchases = new ArrayList<>();
    /** Cash store products each user has seen: user id → product ids. */
    final Map<String, Set<Long>> seenProducts = new HashMap<>();
    final Set<String> payoutUsers = new HashSet<>();
    /** Each payout user's legal entity (name, birth date, address), as the payout info screen saved it. */
    final Map<String, JsonObject> payoutEntities = new HashMap<>();
    final Map<String, JsonObject> paymentMethods = new LinkedHashMap<>();
    boolean paymentsAccepted;
    private long counter = 1000;

    static long now() {
        return System.currentTimeMillis();
    }

    static String iso(long ms) {
        return Instant.ofEpochMilli(ms).toString();
    }

    String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    String newShortId() {
        return Long.toString(++counter, 36);
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.id);
        u.lastActiveMs = now();
        return token;
    }

    User userForSession(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User createUser(String username) {
        if (username == null || username.isBlank()) throw new BackendStub.ApiError(400, "username_required", "Username is required");
        if (userByName(username) != null) throw new BackendStub.ApiError(409, "username_taken", "Username is taken");
        User u = new User();
        u.id = newId();
        u.username = username;
        for (String[] n : Catalog.NOTIFICATION_SETTINGS) u.notificationSettings.put(n[0], "1");
        users.put(u.id, u);
        return u;
    }

    User userByName(String username) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    User userByIdOrName(String idOrName) {
        User u = users.get(idOrName);
        return u != null ? u : userByName(idOrName);
    }

    User userByLogin(String login) {
        String digits = login.replaceAll("[\\s-]", "");
        for (User u : users.values()) {
            if (login.equalsIgnoreCase(u.email) || login.equalsIgnoreCase(u.username)) return u;
            if (!u.phone.isEmpty() && (digits.equals(u.phoneCountryCode + u.phone) || digits.equals(u.phone))) return u;
        }
        return null;
    }

    User userByPhone(String cc, String phone) {
        for (User u : users.values()) if (phone.equals(u.phone) && cc.equals(u.phoneCountryCode)) return u;
        return null;
    }

    Advert advertByIdOrShort(String key) {
        Advert a = adverts.get(key);
        if (a == null) for (Advert x : adverts.values()) if (x.shortId.equals(key)) a = x;
        if (a == null || a.deleted) throw new BackendStub.ApiError(404, "advert_not_found", "Advert not found");
        return a;
    }

    boolean follows(String follower, String followee) {
        return follower != null && follows.getOrDefault(follower, new LinkedHashMap<>()).containsKey(followee);
    }

    List<String> followersOf(String userId) {
        List<String> out = new ArrayList<>();
        follows.forEach((follower, set) -> {
            if (set.containsKey(userId)) out.add(follower);
        });
        return out;
    }

    boolean blocked(String a, String b) {
        return a != null && b != null && (blocks.getOrDefault(a, new LinkedHashSet<>()).contains(b)
                || blocks.getOrDefault(b, new LinkedHashSet<>()).contains(a));
    }

    boolean liked(String advertId, String userId) {
        return userId != null && likes.getOrDefault(advertId, new LinkedHashMap<>()).containsKey(userId);
    }

    int adCount(String userId) {
        int n = 0;
        for (Advert a : adverts.values()) if (!a.deleted && a.userId.equals(userId)) n++;
        return n;
    }

    void notify(String forUserId, String actorId, int contentType, String content, String link, String forA) {
        if (forUserId == null || forUserId.equals(actorId)) return;
        Notification n = new Notification();
        n.id = newId();
        n.forUserId = forUserId;
        n.actorId = actorId;
        n.contentType = contentType;
        n.content = content;
        n.universalLink = link;
        n.forA = forA;
        notifications.add(n);
    }

    // ---- Views in the app's model shapes ----

    String picture(User u, Ctx c) {
        return u.pictureFileId != null ? c.url("files/" + u.pictureFileId) : c.url("static/avatar/" + u.id + ".png");
    }

    String displayName(User u) {
        String n = ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
        return n.isEmpty() ? u.username : n;
    }

    JsonObject profile(User u, Ctx c) {
        JsonObject banner = null;
        if (u.vacationMessage != null || u.vacationExpiresAt != null) {
            banner = Json.obj("text", u.vacationMessage == null ? "On vacation" : u.vacationMessage,
                    "backgroundColor", "#FFF4D6", "fontColor", "#333333", "universalLink", null, "type", "vacation");
        }
        return Json.obj("gender", u.gender, "name", displayName(u), "lastName", u.lastName, "bio", u.bio,
                "firstName", u.firstName, "picture", picture(u, c), "banner", banner, "pictureSet", u.pictureFileId != null);
    }

    JsonObject rating(String userId) {
        int n = 0;
        double sum = 0;
        for (JsonObject r : reviews) {
            if (userId.equals(Json.str(r, "revieweeId"))) {
                n++;
                sum += Json.dbl(r, "value");
            }
        }
        return Json.obj("showInProfile", n > 0, "averageValue", n > 0 ? sum / n : null, "reviewCount", n);
    }

    JsonObject meUser(User u, Ctx c) {
        String member = memberships.get(u.id);
        List<JsonObject> notif = new ArrayList<>();
        for (String[] n : Catalog.NOTIFICATION_SETTINGS) {
            notif.add(Json.obj("currentValue", u.notificationSettings.getOrDefault(n[0], "1"), "name", n[0],
                    "localizedTitle", n[1], "localizedDescription", n[2]));
        }
        return Json.obj("adCount", adCount(u.id), "points", u.points, "tiseCash", u.tiseCash, "streak", u.streak,
                "followingCount", follows.getOrDefault(u.id, new LinkedHashMap<>()).size(),
                "followerCount", followersOf(u.id).size(), "id", u.id, "email", u.email == null ? "" : u.email,
                "username", u.username, "phone", u.phone, "phoneCountryCode", u.phoneCountryCode,
                "dateOfBirth", u.dob == null ? "" : u.dob, "decorationObjects", List.of(), "profile", profile(u, c),
                "membership", Json.obj("isValidMember", member != null, "currentPeriodStopDate", null,
                        "currentPeriodStartDate", null, "currentPeriodName", member),
                "verified", Json.obj("phoneNumber", u.phoneVerified, "email", u.emailVerified),
                "rating", rating(u.id), "frontendPermissions", u.frontendPermissions, "featured", u.featured,
                "settings", Json.obj("disableSearchIndexing", u.disableSearchIndexing, "preferences", u.preferences,
                        "notifications", notif),
                "intercomHash", null, "createdAt", iso(u.createdMs), "identityVerificationStatus", u.identityVerification,
                "location", Json.obj("countryCode", u.countryCode, "lat", u.lat, "long", u.lng));
    }

    JsonObject other(User u, Ctx c) {
        String viewer = c.user == null ? null : c.user.id;
        JsonObject sub = viewer == null ? null : follows.getOrDefault(viewer, new LinkedHashMap<>()).get(u.id);
        int listCount = 0;
        for (TiseList l : lists.values()) if (l.ownerId.equals(u.id) && l.isPublic) listCount++;
        return Json.obj("featured", u.featured, "following", sub != null, "listCount", listCount,
                "followerCount", followersOf(u.id).size(), "adCount", adCount(u.id),
                "followingCount", follows.getOrDefault(u.id, new LinkedHashMap<>()).size(), "points", u.points,
                "rating", rating(u.id), "lastActive", iso(u.lastActiveMs), "id", u.id, "username", u.username,
                "userSince", "Tiser since " + DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)
                        .format(Instant.ofEpochMilli(u.createdMs).atZone(ZoneOffset.UTC)),
                "profile", profile(u, c), "subscription", sub,
                "decorationObjects", List.of(), "hidden", u.banned,
                "blocked", viewer != null && blocks.getOrDefault(viewer, new LinkedHashSet<>()).contains(u.id));
    }

    JsonObject minimalUser(User u, Ctx c) {
        return Json.obj("id", u.id, "name", displayName(u), "username", u.username, "picture", picture(u, c),
                "decorationObjects", List.of(), "following", c.user == null ? null : follows(c.user.id, u.id));
    }

    /** The app's User model (lists of users: followers, likers, blocked, search). */
    JsonObject userItem(User u, Ctx c) {
        String following = c.user == null || c.user.id.equals(u.id) ? null : String.valueOf(follows(c.user.id, u.id));
        return Json.obj("id", u.id, "username", u.username,
                "profile", Json.obj("bio", u.bio, "picture", picture(u, c), "name", displayName(u)),
                "following", following, "decorationObjects", List.of(), "adverts", null);
    }

    JsonObject imageSet(String fileId, Ctx c) {
        String url = c.url("files/" + fileId);
        return Json.obj("original", url, "medium", url, "facebook", url, "small", url, "extraSmall", url, "video", null);
    }

    JsonObject advert(Advert a, Ctx c) {
        User owner = users.get(a.userId);
        JsonArray imageSets = new JsonArray();
        JsonArray meta = new JsonArray();
        for (JsonElement m : a.media) {
            JsonObject mo = m.getAsJsonObject();
            String image = Json.str(mo, "image");
            String video = Json.str(mo, "video");
            if (image == null && video == null) continue;
            JsonObject set = imageSet(image != null ? image : video, c);
            if (video != null) set.addProperty("video", c.url("files/" + video));
            imageSets.add(set);
            FileRec f = files.get(image != null ? image : video);
            meta.add(Json.obj("width", f == null ? 1 : f.width(), "height", f == null ? 1 : f.height()));
        }
        Address addr = a.addressId == null ? null : addresses.get(a.addressId);
        JsonObject loc;
        if (addr != null) {
            JsonObject l = Json.objOrNull(addr.fields, "location");
            loc = Json.obj("label", Json.str(addr.fields, "city", Json.str(addr.fields, "postalCode", "")),
                    "lat", l == null ? 0.0 : Json.dbl(l, "lat"), "long", l == null ? 0.0 : Json.dbl(l, "long"),
                    "radius", 0.0, "accuracy", a.locationAccuracy);
        } else {
            loc = Json.obj("label", "", "lat", owner.lat == null ? 0.0 : owner.lat, "long", owner.lng == null ? 0.0 : owner.lng,
                    "radius", 0.0, "accuracy", a.locationAccuracy);
        }
        JsonObject shipIn = Json.objOrNull(a.deliveryOptions, "shipping");
        JsonObject meetIn = Json.objOrNull(a.deliveryOptions, "meet");
        JsonObject shipping = null;
        if (shipIn != null) {
            List<JsonObject> types = new ArrayList<>();
            for (String t : Json.strings(shipIn, "shippingTypes")) types.add(Json.obj("id", t, "icon", null, "name", t));
            shipping = Json.obj("shippingTypes", types, "summary", types.isEmpty() ? null : "Shipping",
                    "sizeCategory", Json.str(shipIn, "sizeCategory"));
        }
        JsonObject meet = meetIn == null ? null : Json.obj("pickupRequired", Boolean.TRUE.equals(Json.bool(meetIn, "pickupRequired")),
                "summary", "Meet up");
        List<JsonObject> likeList = new ArrayList<>();
        for (String liker : likes.getOrDefault(a.id, new LinkedHashMap<>()).keySet()) {
            User lu = users.get(liker);
            if (lu != null) likeList.add(Json.obj("user", minimalUser(lu, c)));
        }
        JsonObject brand = null;
        if (a.brand != null) {
            String[] b = Catalog.brand(a.brand);
            brand = Json.obj("id", a.brand, "name", b == null ? a.brand : b[1], "logo", null, "categories", List.of());
        }
        List<JsonObject> colors = new ArrayList<>();
        for (String col : a.colors) {
            String[] cc = Catalog.color(col);
            colors.add(Json.obj("id", col, "name", cc == null ? col : cc[1], "hex", cc == null ? null : cc[2], "selected", false));
        }
        List<JsonObject> materials = new ArrayList<>();
        for (String m : a.materials) materials.add(Json.obj("id", m, "name", m));
        return Json.obj("id", a.id, "a", a.shortId, "title", a.title, "currency", a.currency, "countryCode", a.countryCode,
                "price", a.price, "date", a.createdMs, "likeCount", likeList.size(), "user", minimalUser(owner, c),
                "sold", a.sold, "liked", c.user != null && liked(a.id, c.user.id), "caption", a.caption,
                "category", a.category, "condition", a.condition, "gender", a.gender, "imageSets", imageSets,
                "imageSetsMetadata", meta, "addressId", a.addressId, "location", loc, "productSize", a.productSize,
                "deliveryOptions", Json.obj("shipping", shipping, "meet", meet, "shippingOverridable", false),
                "placement", null, "fromList", null, "brand", brand, "colors", colors, "customBrandName", a.customBrandName,
                "likes", likeList, "buttons", buttons(a, c), "external", null, "originalDate", a.originalMs,
                "updatedAt", a.updatedMs == null ? null : iso(a.updatedMs), "prompts", null, "shippingTypeObject", null,
                "stats", Json.obj("views", a.views, "promotedViews", 0, "editedCount", a.editedCount),
                "imageOverlay", a.imageOverlay, "legacyImageOverlay", null, "materials", materials,
                "trackingMetadata", null, "badgeIcon", null, "hiddenReason", null, "showTranslationButton", false);
    }

    /**
     * The actions a viewer of the advert is offered, as app links: its owner edits or promotes it;
     * anyone else, while it is for sale, bids or buys it.
     */
    static List<JsonObject> buttons(Advert a, Ctx c) {
        String link = "https://marketplace.example/t/" + a.shortId + "/";
        if (c.user != null && c.user.id.equals(a.userId)) {
            return List.of(button("left", "secondary", "Edit", link + "edit"), button("right", "primary", "Promote", link + "promote"));
        }
        if (a.sold) return List.of();
        return List.of(button("left", "secondary", "Bid", link + "bid"), button("right", "primary", "Buy now", link + "buynow"));
    }

    private static JsonObject button(String position, String style, String text, String link) {
        return Json.obj("position", position, "style", style, "text", text, "icon", null, "universalLink", link);
    }

    JsonObject tiseList(TiseList l, Ctx c) {
        List<JsonObject> members = new ArrayList<>();
        l.members.forEach((uid, at) -> {
            User u = users.get(uid);
            if (u == null) return;
            members.add(Json.obj("role", uid.equals(l.ownerId) ? "owner" : "contributor", "addedAt", iso(at), "userid", uid,
                    "user", Json.obj("points", u.points, "id", u.id, "username", u.username, "name", displayName(u),
                            "picture", picture(u, c))));
        });
        String cover = null;
        for (String sid : l.shortIds) {
            Advert a = null;
            for (Advert x : adverts.values()) if (x.shortId.equals(sid) && !x.deleted) a = x;
            if (a != null && a.media.size() > 0 && Json.str(a.media.get(0).getAsJsonObject(), "image") != null) {
                cover = c.url("files/" + Json.str(a.media.get(0).getAsJsonObject(), "image"));
                break;
            }
        }
        return Json.obj("isPublic", l.isPublic, "isUpdated", l.updatedMs > l.createdMs, "subscriberCount", l.subscribers.size(),
                "memberCount", l.members.size(), "adCount", l.shortIds.size(), "description", l.description, "id", l.id,
                "name", l.name, "owner", l.ownerId, "coverImage", cover, "a", new ArrayList<>(l.shortIds),
                "members", members, "isFollowing", c.user != null && l.subscribers.contains(c.user.id));
    }

    JsonObject chatUser(User u, Ctx c) {
        return Json.obj("id", u.id, "username", u.username, "picture", picture(u, c), "name", displayName(u));
    }

    JsonObject thread(Thread t, Ctx c) {
        String me = c.user.id;
        JsonObject advert = null;
        Advert a = t.advertId == null ? null : adverts.get(t.advertId);
        if (a != null) {
            String img = a.media.size() > 0 ? Json.str(a.media.get(0).getAsJsonObject(), "image") : null;
            String url = img == null ? null : c.url("files/" + img);
            advert = Json.obj("id", a.id, "short_id", a.shortId, "title", a.title, "image_with_filter", url,
                    "image_without_filter", url, "user", chatUser(users.get(a.userId), c));
        }
        List<JsonObject> parts = new ArrayList<>();
        for (String uid : t.participants) parts.add(Json.obj("user", chatUser(users.get(uid), c), "is_me", uid.equals(me)));
        Message last = t.messages.isEmpty() ? null : t.messages.get(t.messages.size() - 1);
        boolean unread = last != null && !last.senderId().equals(me) && last.createdMs() > t.readAt.getOrDefault(me, 0L);
        String name = t.name;
        if (name == null) {
            List<String> others = new ArrayList<>();
            for (String uid : t.participants) if (!uid.equals(me)) others.add(users.get(uid).username);
            name = String.join(", ", others);
        }
        return Json.obj("is_archived", t.archivedBy.contains(me), "has_unread_messages", unread, "id", t.id, "type", t.type,
                "name", name, "updated_at", iso(t.updatedMs), "message_preview", last == null ? "" : (last.text() != null ? last.text() : "Attachment"),
                "advert", advert, "participants", parts);
    }

    JsonObject message(Message m, Ctx c) {
        return Json.obj("id", m.id(), "thread", m.threadId(), "sender", chatUser(users.get(m.senderId()), c),
                "is_me", c.user != null && m.senderId().equals(c.user.id), "text", m.text(), "attachment", m.attachment(),
                "created_at", iso(m.createdMs()));
    }

    JsonObject address(Address a) {
        JsonObject f = a.fields;
        return Json.obj("isPrimaryShipping", a.primaryShipping, "isPrimaryBilling", false, "id", a.id,
                "address", Json.obj("line1", Json.str(f, "line1", ""), "line2", Json.str(f, "line2"), "city", Json.str(f, "city"), "postalCode", Json.str(f, "postalCode", ""),
                        "countryCode", Json.str(f, "countryCode", ""), "name", Json.str(f, "name"), "subLocality", Json.str(f, "subLocality")),
                "createdAt", iso(a.createdMs), "updatedAt", a.updatedMs == null ? null : iso(a.updatedMs),
                "shippingProviderSupport", null, "shippingProviderSupportDescription", null, "icon", null,
                "type", Json.str(f, "type"), "distributionInnovationAddress", Json.objOrNull(f, "distributionInnovationAddress"),
                "nickname", Json.str(f, "nickname"), "selected", false, "location", Json.objOrNull(f, "location"),
                "approximateLocation", null);
    }

    JsonObject savedSearch(SavedSearch s) {
        Map<String, List<String>> q = BackendStub.parseQuery(s.queryString);
        Ctx tmp = new Ctx();
        tmp.query = q;
        String min = tmp.q("price_min"), max = tmp.q("price_max");
        JsonObject query = Json.obj("priceMax", max == null ? null : Integer.parseInt(max), "priceMin", min == null ? null : Integer.parseInt(min),
                "category", tmp.qs("category"), "countryCode", tmp.q("country_code"), "gender", tmp.q("gender"),
                "brand", tmp.qs("brand"), "search", tmp.q("search"), "shipping", tmp.q("shipping"),
                "productSize", tmp.qs("productSize"), "location", tmp.q("location"), "condition", tmp.qs("condition"),
                "color", tmp.qs("color"), "material", tmp.qs("material"));
        boolean newer = false;
        for (Advert a : adverts.values()) if (!a.deleted && a.createdMs > s.seenMs && AdvertApi.matches(this, a, tmp, s.userId)) newer = true;
        return Json.obj("pushNotificationEnabled", s.push, "emailNotificationEnabled", s.email, "name", s.name, "id", s.id,
                "query", query, "description", s.queryString, "hasSeenLatest", !newer);
    }

    /** The marketplace's own site: notifications link to it, as the server's do, so the app opens them in its screens. */
    static final String SITE = "https://marketplace.example/";

    JsonObject notification(Notification n, Ctx c) {
        User actor = users.get(n.actorId);
        return Json.obj("seen", n.seen, "points", 0, "content_type", n.contentType, "id", n.id, "for_user", n.forUserId,
                "owner", n.actorId, "for_a", n.forA == null ? "" : n.forA, "content", n.content, "universalLink", n.universalLink == null ? null : n.universalLink.replace(c.base, SITE),
                "user", Json.obj("username", actor == null ? null : actor.username, "picture", actor == null ? null : picture(actor, c)),
                "contentImageUrl", null, "created", iso(n.createdMs));
    }
}
