/*
 * Part of the stand-in for the marketplace's backend server, which can't be had here: adverts
 * (post, preflight, get, edit, delete, sold/unsold), the advert listings behind feeds, profiles,
 * likes, lists and search (filters, sort, paging), likes, user defined lists, saved searches and
 * the search screens (users, brands, lists, recent searches).
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

final class AdvertApi {
    private AdvertApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        // ---- Listings ----
        for (String path : new String[]{"/api/adverts", "/api/tises", "/search/advert", "/search/tise"}) {
            s.route("GET", path, c -> listing(st, c, null));
        }
        s.route("GET", "/api/user/{userId}/adverts", c -> listing(st, c, UserApi.need(st, c.p("userId")).id));
        s.route("GET", "/api/user/likes", c -> {
            Store.User me = c.me();
            List<Store.Advert> liked = new ArrayList<>();
            st.likes.forEach((advertId, likers) -> {
                Store.Advert a = st.adverts.get(advertId);
                if (a != null && !a.deleted && likers.containsKey(me.id) && visible(st, a, me.id)) liked.add(a);
            });
            liked.sort(Comparator.comparing((Store.Advert a) -> st.likes.get(a.id).get(me.id)).reversed());
            return render(st, liked, c);
        });
        s.route("GET", "/api/adverts/a/{advertShortId}/likes", c -> {
            Store.Advert a = st.advertByIdOrShort(c.p("advertShortId"));
            return UserApi.userPage(st, new ArrayList<>(st.likes.getOrDefault(a.id, new LinkedHashMap<>()).keySet()), c);
        });

        // ---- One advert ----
        s.route("GET", "/api/adverts/{advertId}", c -> one(st, c, c.p("advertId")));
        s.route("GET", "/api/adverts/a/{advertShortId}", c -> one(st, c, c.p("advertShortId")));
        s.route("POST", "/api/adverts/preflight", c -> {
            c.me();
            JsonObject ad = Json.objOrNull(c.body(), "advert");
            String text = ad == null ? "" : (Json.str(ad, "title", "") + " " + Json.str(ad, "caption", "")).toLowerCase(Locale.ROOT);
            List<String> cats = new ArrayList<>(), brands = new ArrayList<>(), colors = new ArrayList<>();
            for (String[] k : Catalog.CATEGORIES) if (text.contains(k[1].toLowerCase(Locale.ROOT))) cats.add(k[0]);
            for (String[] k : Catalog.BRANDS) if (text.contains(k[1].toLowerCase(Locale.ROOT))) brands.add(k[0]);
            for (String[] k : Catalog.COLORS) if (text.contains(k[1].toLowerCase(Locale.ROOT))) colors.add(k[0]);
            List<JsonObject> banners = new ArrayList<>();
            if (ad != null && Json.str(ad, "title", "").isBlank()) {
                banners.add(Json.obj("level", "warning", "message", "Add a title", "fields", List.of("title")));
            }
            return Json.obj("result", Json.obj("reference", Json.str(c.body(), "reference", st.newId()), "banners", banners,
                    "fields", Json.obj("category", Json.obj("suggestions", cats),
                            "brand", Json.obj("suggestions", brands, "selection", ad == null ? null : Json.str(ad, "brand")),
                            "colors", Json.obj("suggestions", colors, "selection", ad == null ? List.of() : Json.strings(ad, "colors")),
                            "materials", Json.obj("suggestions", List.of(), "selection", ad == null ? List.of() : Json.strings(ad, "materials")))));
        });
        s.route("POST", "/api/adverts", c -> {
            Store.User me = c.me();
            Store.Advert a = new Store.Advert();
            a.id = st.newId();
            a.shortId = st.newShortId();
            a.userId = me.id;
            apply(st, me, a, c.body());
            st.adverts.put(a.id, a);
            for (String follower : st.followersOf(me.id)) {
                st.notify(follower, me.id, 3, me.username + " posted " + a.title, c.url("t/" + a.shortId), a.shortId);
            }
            for (Store.SavedSearch ss : st.savedSearches.values()) {
                Ctx q = new Ctx();
                q.query = BackendStub.parseQuery(ss.queryString);
                if (ss.push && matches(st, a, q, ss.userId)) {
                    st.notify(ss.userId, me.id, 7, "New in your saved search " + ss.name + ": " + a.title, c.url("t/" + a.shortId), a.shortId);
                }
            }
            c.status = 201;
            return Json.obj("advert", st.advert(a, c));
        });
        s.route("PUT", "/api/adverts/a/{advertShortId}", c -> {
            Store.Advert a = own(st, c);
            apply(st, c.user, a, c.body());
            a.updatedMs = Store.now();
            a.editedCount++;
            return Json.obj("advert", st.advert(a, c));
        });
        s.route("DELETE", "/api/adverts/a/{advertShortId}", c -> {
            own(st, c).deleted = true;
            return null;
        });
        s.route("PUT", "/api/adverts/a/{advertShortId}/sold", c -> {
            Store.Advert a = own(st, c);
            a.sold = true;
            a.updatedMs = Store.now();
            return Json.obj("advert", st.advert(a, c), "reward", null);
        });
        s.route("PUT", "/api/adverts/a/{advertShortId}/unsold", c -> {
            Store.Advert a = own(st, c);
            a.sold = false;
            a.updatedMs = Store.now();
            return Json.obj("advert", st.advert(a, c), "reward", null);
        });
        s.route("PUT", "/api/adverts/{advertId}/sold-outside-tise", c -> {
            Store.Advert a = own(st, c);
            a.sold = true;
            a.updatedMs = Store.now();
            return null;
        });
        s.route("GET", "/api/adverts/{advertId}/edit-overrides", c -> {
            Store.Advert a = own(st, c);
            List<JsonObject> disabled = new ArrayList<>();
            for (Store.Payment p : st.payments.values()) {
                if (p.advertId.equals(a.id) && !"rejected".equals(p.state)) {
                    disabled.add(Json.obj("id", "price", "reason", "The advert has an ongoing trade"));
                    break;
                }
            }
            return Json.obj("disabled", disabled);
        });
        s.route("GET", "/api/adverts/{advertId}/translations", c -> {
            Store.Advert a = st.advertByIdOrShort(c.p("advertId"));
            // No translation service here: the text comes back as written.
            return Json.obj("result", Json.obj("title", a.title, "caption", a.caption));
        });

        // ---- Likes ----
        s.route("POST", "/api/like", c -> {
            Store.User me = c.me();
            Store.Advert a = st.advertByIdOrShort(Json.need(c.body(), "advertID"));
            if (!visible(st, a, me.id)) throw new BackendStub.ApiError(404, "advert_not_found", "Advert not found");
            LinkedHashMap<String, Long> likers = st.likes.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
            if (!likers.containsKey(me.id)) {
                likers.put(me.id, Store.now());
                st.notify(a.userId, me.id, 1, me.username + " likes " + a.title, c.url("t/" + a.shortId), a.shortId);
            }
            return Json.obj("text", null, "points", 0);
        });
        s.route("DELETE", "/api/like/{advertId}", c -> {
            Store.User me = c.me();
            Store.Advert a = st.advertByIdOrShort(c.p("advertId"));
            st.likes.getOrDefault(a.id, new LinkedHashMap<>()).remove(me.id);
            return null;
        });

        // ---- User defined lists ----
        s.route("GET", "/api/list", c -> {
            Store.User me = c.me();
            List<JsonElement> out = new ArrayList<>();
            for (Store.TiseList l : st.lists.values()) if (l.members.containsKey(me.id)) out.add(st.tiseList(l, c));
            return UserApi.page(out, c);
        });
        s.route("GET", "/api/user/{userId}/lists", c -> {
            Store.User u = UserApi.need(st, c.p("userId"));
            List<JsonElement> out = new ArrayList<>();
            for (Store.TiseList l : st.lists.values()) {
                if (l.members.containsKey(u.id) && (l.isPublic || (c.user != null && l.members.containsKey(c.user.id)))) out.add(st.tiseList(l, c));
            }
            return UserApi.page(out, c);
        });
        s.route("GET", "/api/list/{listId}", c -> Json.obj("list", st.tiseList(readableList(st, c), c)));
        s.route("POST", "/api/list", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            Store.TiseList l = new Store.TiseList();
            l.id = st.newId();
            l.ownerId = me.id;
            l.name = Json.need(b, "name");
            l.description = Json.str(b, "description");
            if (b.has("isPublic") && !b.get("isPublic").isJsonNull()) l.isPublic = b.get("isPublic").getAsBoolean();
            l.members.put(me.id, Store.now());
            if (Json.str(b, "a") != null) l.shortIds.add(st.advertByIdOrShort(Json.str(b, "a")).shortId);
            st.lists.put(l.id, l);
            return Json.obj("list", st.tiseList(l, c));
        });
        s.route("PUT", "/api/list/{listId}", c -> {
            Store.User me = c.me();
            Store.TiseList l = list(st, c.p("listId"));
            if (!l.members.containsKey(me.id)) throw new BackendStub.ApiError(403, "not_a_member", "Only list members can change it");
            JsonObject b = c.body();
            boolean owner = l.ownerId.equals(me.id);
            if (Json.str(b, "name") != null || Json.str(b, "description") != null || b.has("isPublic") && !b.get("isPublic").isJsonNull()) {
                if (!owner) throw new BackendStub.ApiError(403, "not_owner", "Only the owner can edit the list");
                if (Json.str(b, "name") != null) l.name = Json.str(b, "name");
                if (Json.str(b, "description") != null) l.description = Json.str(b, "description");
                if (b.has("isPublic") && !b.get("isPublic").isJsonNull()) l.isPublic = b.get("isPublic").getAsBoolean();
            }
            if (Json.str(b, "addAdvert") != null) {
                Store.Advert a = st.advertByIdOrShort(Json.str(b, "addAdvert"));
                l.shortIds.add(a.shortId);
                for (String sub : l.subscribers) {
                    st.notify(sub, me.id, 5, a.title + " was added to " + l.name, c.url("list/" + l.id), a.shortId);
                }
            }
            if (Json.str(b, "removeAdvert") != null) {
                String key = Json.str(b, "removeAdvert");
                Store.Advert a = st.adverts.get(key);
                l.shortIds.remove(a != null ? a.shortId : key);
            }
            l.updatedMs = Store.now();
            return Json.obj("list", st.tiseList(l, c));
        });
        s.route("DELETE", "/api/list/{listId}", c -> {
            Store.TiseList l = list(st, c.p("listId"));
            if (!l.ownerId.equals(c.me().id)) throw new BackendStub.ApiError(403, "not_owner", "Only the owner can delete the list");
            st.lists.remove(l.id);
            return null;
        });
        s.route("PUT", "/api/list/{listId}/members/{userId}", c -> {
            Store.TiseList l = list(st, c.p("listId"));
            if (!l.ownerId.equals(c.me().id)) throw new BackendStub.ApiError(403, "not_owner", "Only the owner can add contributors");
            Store.User u = UserApi.need(st, c.p("userId"));
            if (!l.members.containsKey(u.id)) {
                l.members.put(u.id, Store.now());
                st.notify(u.id, c.user.id, 5, c.user.username + " added you to the list " + l.name, c.url("list/" + l.id), null);
            }
            return Json.obj("list", st.tiseList(l, c));
        });
        s.route("DELETE", "/api/list/{listId}/members/{userId}", c -> {
            Store.TiseList l = list(st, c.p("listId"));
            String me = c.me().id;
            if (!l.ownerId.equals(me) && !me.equals(c.p("userId"))) throw new BackendStub.ApiError(403, "not_owner", "Only the owner can remove contributors");
            if (l.ownerId.equals(c.p("userId"))) throw new BackendStub.ApiError(400, "owner", "The owner cannot leave the list");
            l.members.remove(c.p("userId"));
            return null;
        });
        s.route("GET", "/api/list/users/{listId}/users", c ->
                UserApi.userPage(st, new ArrayList<>(readableList(st, c).members.keySet()), c));
        s.route("GET", "/api/list/{listId}/adverts", c -> {
            Store.TiseList l = readableList(st, c);
            List<Store.Advert> ads = new ArrayList<>();
            for (String sid : l.shortIds) {
                for (Store.Advert a : st.adverts.values()) {
                    if (a.shortId.equals(sid) && !a.deleted && visible(st, a, c.user == null ? null : c.user.id)) ads.add(0, a);
                }
            }
            return render(st, ads, c);
        });

        // ---- Saved searches ----
        s.route("GET", "/api/user/saved-searches", c -> {
            Store.User me = c.me();
            List<JsonObject> out = new ArrayList<>();
            for (Store.SavedSearch ss : st.savedSearches.values()) if (ss.userId.equals(me.id)) out.add(0, st.savedSearch(ss));
            return Json.obj("results", out, "next", null);
        });
        s.route("POST", "/api/user/saved-searches", c -> {
            Store.User me = c.me();
            Store.SavedSearch ss = new Store.SavedSearch();
            ss.id = st.newId();
            ss.userId = me.id;
            readSavedSearch(ss, c.body());
            if (ss.name == null || ss.name.isBlank()) ss.name = describe(ss.queryString);
            st.savedSearches.put(ss.id, ss);
            return Json.obj("result", st.savedSearch(ss));
        });
        s.route("PUT", "/api/user/saved-searches/{id}", c -> {
            Store.SavedSearch ss = ownSearch(st, c);
            readSavedSearch(ss, c.body());
            return Json.obj("result", st.savedSearch(ss));
        });
        s.route("DELETE", "/api/user/saved-searches/{id}", c -> {
            st.savedSearches.remove(ownSearch(st, c).id);
            return null;
        });

        // ---- Search screens ----
        s.route("GET", "/api/search", c -> {
            Store.User me = c.me();
            String q = c.q("search");
            List<JsonObject> sections = new ArrayList<>();
            if (q == null || q.isBlank()) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject r : st.recentSearches.getOrDefault(me.id, List.of())) items.add(0, recentItem(r));
                if (!items.isEmpty()) sections.add(Json.obj("title", "Recent searches", "type", "recent", "items", items, "deletable", true));
            } else {
                addSection(sections, "Users", "users", userItems(st, c, q, 5));
                addSection(sections, "Brands", "brands", brandItems(st, c, q));
                addSection(sections, "Lists", "lists", listItems(st, c, q));
            }
            return Json.obj("results", Json.obj("sections", sections, "next", null));
        });
        s.route("GET", "/api/search/users", c -> {
            List<JsonObject> items = userItems(st, c, c.q("search"), Integer.MAX_VALUE);
            JsonObject paged = UserApi.page(Json.arr(items).asList(), c);
            List<JsonObject> sections = new ArrayList<>();
            addSection(sections, "Users", "users", toObjects(paged.getAsJsonArray("results")));
            return Json.obj("results", Json.obj("sections", sections, "next", paged.get("next")));
        });
        s.route("GET", "/api/search/brands", c -> {
            List<JsonObject> sections = new ArrayList<>();
            addSection(sections, "Brands", "brands", brandItems(st, c, c.q("search")));
            return Json.obj("results", Json.obj("sections", sections, "next", null));
        });
        s.route("GET", "/api/search/lists", c -> {
            List<JsonObject> sections = new ArrayList<>();
            addSection(sections, "Lists", "lists", listItems(st, c, c.q("search")));
            return Json.obj("results", Json.obj("sections", sections, "next", null));
        });
        s.route("POST", "/api/search-result", c -> {
            Store.User me = c.me();
            JsonObject r = c.body().deepCopy();
            r.addProperty("id", st.newId());
            List<JsonObject> mine = st.recentSearches.computeIfAbsent(me.id, k -> new ArrayList<>());
            mine.removeIf(x -> String.valueOf(Json.str(x, "url")).equals(Json.str(r, "url")) && String.valueOf(Json.str(x, "type")).equals(Json.str(r, "type")));
            mine.add(r);
            return recentItem(r);
        });
        s.route("DELETE", "/api/search-result/{id}", c -> {
            Store.User me = c.me();
            List<JsonObject> mine = st.recentSearches.computeIfAbsent(me.id, k -> new ArrayList<>());
            if (c.p("id").equals("all")) mine.clear();
            else if (!mine.removeIf(x -> c.p("id").equals(Json.str(x, "id")))) throw new BackendStub.ApiError(404, "not_found", "No such search");
            return null;
        });
        s.route("GET", "/api/filters", c -> {
            // Options and counts come from the adverts that match the current query.
            List<Store.Advert> hits = filter(st, c, null);
            List<JsonObject> filters = new ArrayList<>();
            filters.add(searchFilter("category", "Category", "category", c.qs("category"), options(hits, "category")));
            filters.add(searchFilter("brand", "Brand", "brand", c.qs("brand"), options(hits, "brand")));
            filters.add(searchFilter("color", "Colour", "color", c.qs("color"), options(hits, "color")));
            filters.add(searchFilter("condition", "Condition", "chip", c.qs("condition"), options(hits, "condition")));
            int selected = 0;
            for (JsonObject f : filters) selected += f.getAsJsonArray("selected").size();
            List<JsonObject> sorts = new ArrayList<>();
            for (String[] o : new String[][]{{"date.desc", "Newest"}, {"price.asc", "Lowest price"}, {"price.desc", "Highest price"}, {"likes.desc", "Most liked"}}) {
                sorts.add(Json.obj("id", o[0], "label", o[1], "subheading", null, "colorCode", null, "icon", null));
            }
            return Json.obj("result", Json.obj("filters", filters,
                    "sort", Json.obj("options", sorts, "selected", c.q("sort") == null ? "date.desc" : c.q("sort")),
                    "canSave", c.user != null, "selectedAmount", selected,
                    "search", Json.obj("text", c.q("search"), "hint", "Search adverts", "savedSearchDefault", describe(c.rawQuery == null ? "" : c.rawQuery)),
                    "resultButtonText", "Show " + hits.size() + " results",
                    // The result list: the adverts that this same query matches.
                    "sections", List.of(CommonsApi.section(null, "adverts", "grid-2", Json.obj("url",
                            c.url("api/adverts" + (c.rawQuery == null ? "" : "?" + c.rawQuery)), "preset", "advert_search")))));
        });

        // ---- Delivery ----
        s.route("GET", "/api/delivery-options", c -> {
            c.me();
            // No shipping carriers here: meeting up is the one way to hand over.
            return Json.obj("result", Json.obj("allowMeet", true, "showManualDeliverySelector", false,
                    "manualShippingTypes", List.of(), "shippingSizeCategories", List.of()));
        });
        s.route("GET", "/api/shipping-types/{id}/locations", c -> {
            c.me();
            // Shipping carriers' pick-up points can't be had here.
            return Json.obj("locations", List.of());
        });
    }

    // ---- Listing, filters and sort ----

    static boolean visible(Store st, Store.Advert a, String viewerId) {
        Store.User owner = st.users.get(a.userId);
        return !a.deleted && owner != null && !owner.banned && !st.blocked(viewerId, a.userId);
    }

    /** True when the advert passes every filter in the query (the same query keys the app builds). */
    static boolean matches(Store st, Store.Advert a, Ctx c, String viewerId) {
        if (!visible(st, a, viewerId)) return false;
        String search = c.q("search");
        if (search != null && !search.isBlank()) {
            String[] b = a.brand == null ? null : Catalog.brand(a.brand);
            String[] cat = Catalog.category(a.category);
            String text = String.join(" ", a.title, a.caption == null ? "" : a.caption, b == null ? "" : b[1],
                    a.customBrandName == null ? "" : a.customBrandName, cat == null ? "" : cat[1]).toLowerCase(Locale.ROOT);
            for (String word : search.toLowerCase(Locale.ROOT).split("\\s+")) if (!text.contains(word.replace("#", ""))) return false;
        }
        List<String> cats = c.qs("category");
        if (!cats.isEmpty() && cats.stream().noneMatch(w -> Catalog.inCategory(a.category, w))) return false;
        List<String> brands = c.qs("brand");
        if (!brands.isEmpty() && !brands.contains(a.brand)) return false;
        List<String> colors = new ArrayList<>(c.qs("color"));
        colors.addAll(c.qs("colors"));
        if (!colors.isEmpty() && a.colors.stream().noneMatch(colors::contains)) return false;
        List<String> conditions = c.qs("condition");
        if (!conditions.isEmpty() && !conditions.contains(a.condition)) return false;
        List<String> sizes = new ArrayList<>(c.qs("productSize"));
        sizes.addAll(c.qs("size"));
        if (!sizes.isEmpty() && !sizes.contains(a.productSize)) return false;
        List<String> materials = c.qs("material");
        if (!materials.isEmpty() && a.materials.stream().noneMatch(materials::contains)) return false;
        String gender = c.q("gender");
        if (gender != null && !gender.isEmpty() && !gender.equals("any") && a.gender != null && !gender.equals(a.gender)) return false;
        String country = c.q("country_code") != null ? c.q("country_code") : c.q("countryCode");
        if (country != null && !country.isEmpty() && !country.equalsIgnoreCase(a.countryCode)) return false;
        int min = c.qInt("price_min", Integer.MIN_VALUE), max = c.qInt("price_max", Integer.MAX_VALUE);
        if (a.price < min || a.price > max) return false;
        String sold = c.q("sold");
        if (sold != null && !sold.isEmpty() && Boolean.parseBoolean(sold) != a.sold) return false;
        if ("true".equals(c.q("following")) && !st.follows(viewerId, a.userId)) return false;
        String user = c.q("user");
        return user == null || user.equals(a.userId);
    }

    static List<Store.Advert> filter(Store st, Ctx c, String userId) {
        String viewer = c.user == null ? null : c.user.id;
        List<Store.Advert> out = new ArrayList<>();
        Store.Advert similarTo = c.q("ad_id") == null ? null : st.advertByIdOrShort(c.q("ad_id"));
        for (Store.Advert a : st.adverts.values()) {
            if (userId != null && !userId.equals(a.userId)) continue;
            if (similarTo != null && (a == similarTo || !topCategory(a.category).equals(topCategory(similarTo.category)))) continue;
            if (matches(st, a, c, viewer)) out.add(a);
        }
        return out;
    }

    static JsonObject listing(Store st, Ctx c, String userId) {
        if (c.q("saved_search_id") != null && c.user != null && !"preview".equals(c.q("context"))) {
            Store.SavedSearch ss = st.savedSearches.get(c.q("saved_search_id"));
            if (ss != null && ss.userId.equals(c.user.id)) ss.seenMs = Store.now();
        }
        List<Store.Advert> ads = filter(st, c, userId);
        String sort = c.q("sort") == null ? "date.desc" : c.q("sort");
        Comparator<Store.Advert> newest = Comparator.comparingLong((Store.Advert a) -> a.createdMs).reversed();
        Comparator<Store.Advert> order = switch (sort) {
            case "date.asc" -> Comparator.comparingLong(a -> a.createdMs);
            case "price.asc" -> Comparator.comparingInt((Store.Advert a) -> a.price).thenComparing(newest);
            case "price.desc" -> Comparator.comparingInt((Store.Advert a) -> -a.price).thenComparing(newest);
            case "sold.asc" -> Comparator.comparing((Store.Advert a) -> a.sold).thenComparing(newest);
            case "sold.desc" -> Comparator.comparing((Store.Advert a) -> !a.sold).thenComparing(newest);
            case "likes.desc" -> Comparator.comparingInt((Store.Advert a) -> -st.likes.getOrDefault(a.id, new LinkedHashMap<>()).size()).thenComparing(newest);
            case "similarity.desc" -> {
                Store.Advert ref = c.q("ad_id") == null ? null : st.advertByIdOrShort(c.q("ad_id"));
                yield Comparator.comparingInt((Store.Advert a) -> -similarity(a, ref)).thenComparing(newest);
            }
            default -> newest;
        };
        ads.sort(order);
        return render(st, ads, c);
    }

    private static int similarity(Store.Advert a, Store.Advert ref) {
        if (ref == null) return 0;
        int n = a.category.equals(ref.category) ? 3 : 0;
        if (a.brand != null && a.brand.equals(ref.brand)) n += 2;
        for (String col : a.colors) if (ref.colors.contains(col)) n++;
        return n;
    }

    private static String topCategory(String id) {
        String[] c = Catalog.category(id);
        while (c != null && !c[2].isEmpty()) c = Catalog.category(c[2]);
        return c == null ? String.valueOf(id) : c[0];
    }

    private static JsonObject render(Store st, List<Store.Advert> ads, Ctx c) {
        List<JsonElement> out = new ArrayList<>();
        for (Store.Advert a : ads) out.add(st.advert(a, c));
        return UserApi.page(out, c);
    }

    private static JsonObject one(Store st, Ctx c, String key) {
        Store.Advert a = st.advertByIdOrShort(key);
        if (!visible(st, a, c.user == null ? null : c.user.id)) throw new BackendStub.ApiError(404, "advert_not_found", "Advert not found");
        if (c.user == null || !c.user.id.equals(a.userId)) a.views++;
        return Json.obj("advert", st.advert(a, c));
    }

    private static Store.Advert own(Store st, Ctx c) {
        Store.User me = c.me();
        Store.Advert a = st.advertByIdOrShort(c.p("advertShortId") != null ? c.p("advertShortId") : c.p("advertId"));
        if (!a.userId.equals(me.id)) throw new BackendStub.ApiError(403, "not_owner", "Only the owner can change the advert");
        return a;
    }

    /** Reads an AdvertRequest body into the advert, after checking what the server requires. */
    private static void apply(Store st, Store.User me, Store.Advert a, JsonObject b) {
        String title = Json.need(b, "title").trim();
        Integer price = Json.integer(b, "price");
        if (price == null || price < 0) throw new BackendStub.ApiError(400, "invalid_price", "Price must be 0 or more");
        String category = Json.need(b, "category");
        if (Catalog.category(category) == null) throw new BackendStub.ApiError(400, "invalid_category", "Unknown category " + category);
        String addressId = Json.str(b, "addressId");
        if (addressId != null && !addressId.isEmpty()) {
            Store.Address addr = st.addresses.get(addressId);
            if (addr == null || !addr.userId.equals(me.id)) throw new BackendStub.ApiError(400, "invalid_address", "Unknown address");
        }
        JsonArray media = b.has("media") && b.get("media").isJsonArray() ? b.getAsJsonArray("media") : new JsonArray();
        if (media.isEmpty()) throw new BackendStub.ApiError(400, "media_required", "Add at least one photo");
        for (JsonElement m : media) {
            String file = Json.str(m.getAsJsonObject(), "image", Json.str(m.getAsJsonObject(), "video"));
            if (file != null && !st.files.containsKey(file)) throw new BackendStub.ApiError(400, "invalid_media", "Unknown file " + file);
        }
        String brand = Json.str(b, "brand");
        if (brand != null && Catalog.brand(brand) == null) throw new BackendStub.ApiError(400, "invalid_brand", "Unknown brand " + brand);
        a.title = title;
        a.price = price;
        a.category = category;
        a.currency = Json.str(b, "currency", "NOK");
        a.countryCode = me.countryCode;
        a.addressId = addressId == null || addressId.isEmpty() ? null : addressId;
        a.locationAccuracy = Json.str(b, "locationAccuracy");
        a.caption = Json.str(b, "caption");
        a.gender = Json.str(b, "gender");
        a.productSize = Json.str(b, "productSize");
        a.productType = Json.str(b, "productType");
        a.colors = Json.strings(b, "colors");
        a.materials = Json.strings(b, "materials");
        a.brand = brand;
        a.customBrandName = Json.str(b, "customBrandName");
        a.condition = Json.str(b, "condition");
        a.reference = Json.str(b, "reference");
        a.deliveryOptions = Json.objOrNull(b, "deliveryOptions") == null ? new JsonObject() : b.getAsJsonObject("deliveryOptions").deepCopy();
        a.imageOverlay = Json.objOrNull(b, "imageOverlay");
        a.media = media.deepCopy();
    }

    private static Store.TiseList list(Store st, String id) {
        Store.TiseList l = st.lists.get(id);
        if (l == null) throw new BackendStub.ApiError(404, "list_not_found", "List not found");
        return l;
    }

    private static Store.TiseList readableList(Store st, Ctx c) {
        Store.TiseList l = list(st, c.p("listId"));
        if (!l.isPublic && (c.user == null || !l.members.containsKey(c.user.id))) throw new BackendStub.ApiError(404, "list_not_found", "List not found");
        return l;
    }

    private static void readSavedSearch(Store.SavedSearch ss, JsonObject b) {
        if (Json.str(b, "name") != null) ss.name = Json.str(b, "name");
        if (b.has("pushNotificationEnabled")) ss.push = Boolean.TRUE.equals(Json.bool(b, "pushNotificationEnabled"));
        if (b.has("emailNotificationEnabled")) ss.email = Boolean.TRUE.equals(Json.bool(b, "emailNotificationEnabled"));
        if (Json.str(b, "queryString") != null) ss.queryString = Json.str(b, "queryString").replaceFirst("^\\?", "");
        if (ss.queryString == null) throw new BackendStub.ApiError(400, "missing_field", "queryString is required");
    }

    private static String describe(String queryString) {
        Ctx q = new Ctx();
        q.query = BackendStub.parseQuery(queryString);
        List<String> parts = new ArrayList<>();
        if (q.q("search") != null) parts.add(q.q("search"));
        for (String cat : q.qs("category")) {
            String[] k = Catalog.category(cat);
            parts.add(k == null ? cat : k[1]);
        }
        for (String b : q.qs("brand")) {
            String[] k = Catalog.brand(b);
            parts.add(k == null ? b : k[1]);
        }
        return parts.isEmpty() ? "All adverts" : String.join(", ", parts);
    }

    private static Store.SavedSearch ownSearch(Store st, Ctx c) {
        Store.SavedSearch ss = st.savedSearches.get(c.p("id"));
        if (ss == null || !ss.userId.equals(c.me().id)) throw new BackendStub.ApiError(404, "not_found", "No such saved search");
        return ss;
    }

    private static JsonObject recentItem(JsonObject r) {
        String url = Json.str(r, "url");
        String title = url;
        if (url != null) {
            Ctx q = new Ctx();
            q.query = BackendStub.parseQuery(url.contains("?") ? url.substring(url.indexOf('?') + 1) : "");
            title = q.q("search") != null ? q.q("search") : describe(url.contains("?") ? url.substring(url.indexOf('?') + 1) : "");
        }
        return Json.obj("type", Json.str(r, "type", "search"), "title", title, "subtitle", "", "iconStyle", null, "icon", null,
                "universalLink", url, "data", Json.obj("user", null, "thread", null, "list", null, "id", Json.str(r, "id")),
                "deletable", true);
    }

    private static void addSection(List<JsonObject> sections, String title, String type, List<JsonObject> items) {
        if (!items.isEmpty()) sections.add(Json.obj("title", title, "type", type, "items", items, "deletable", false));
    }

    private static List<JsonObject> toObjects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<JsonObject> userItems(Store st, Ctx c, String q, int max) {
        List<JsonObject> out = new ArrayList<>();
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
        for (Store.User u : st.users.values()) {
            if (out.size() >= max) break;
            if (u.banned || (c.user != null && st.blocked(c.user.id, u.id))) continue;
            if (!u.username.toLowerCase(Locale.ROOT).contains(needle) && !st.displayName(u).toLowerCase(Locale.ROOT).contains(needle)) continue;
            out.add(Json.obj("type", "user", "title", u.username, "subtitle", st.displayName(u), "iconStyle", "round",
                    "icon", Json.obj("default", st.picture(u, c), "dark", null, "id", null, "type", "static"),
                    "universalLink", c.url(u.username), "data", Json.obj("user", st.minimalUser(u, c), "thread", null, "list", null, "id", u.id),
                    "deletable", false));
        }
        return out;
    }

    private static List<JsonObject> brandItems(Store st, Ctx c, String q) {
        List<JsonObject> out = new ArrayList<>();
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
        for (String[] b : Catalog.BRANDS) {
            if (!b[1].toLowerCase(Locale.ROOT).contains(needle)) continue;
            int n = 0;
            for (Store.Advert a : st.adverts.values()) if (b[0].equals(a.brand) && visible(st, a, c.user == null ? null : c.user.id)) n++;
            out.add(Json.obj("type", "brand", "title", b[1], "subtitle", n + " adverts", "iconStyle", null, "icon", null,
                    "universalLink", c.url("search?brand=" + b[0]), "data", Json.obj("user", null, "thread", null, "list", null, "id", b[0]),
                    "deletable", false));
        }
        return out;
    }

    private static List<JsonObject> listItems(Store st, Ctx c, String q) {
        List<JsonObject> out = new ArrayList<>();
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
        for (Store.TiseList l : st.lists.values()) {
            if (!l.isPublic || !l.name.toLowerCase(Locale.ROOT).contains(needle)) continue;
            out.add(Json.obj("type", "list", "title", l.name, "subtitle", l.shortIds.size() + " adverts", "iconStyle", null, "icon", null,
                    "universalLink", c.url("list/" + l.id),
                    "data", Json.obj("user", null, "thread", null, "id", l.id, "list", Json.obj("id", l.id, "name", l.name,
                            "isPublic", true, "adCount", l.shortIds.size(), "memberCount", l.members.size(), "subscriberCount", l.subscribers.size())),
                    "deletable", false));
        }
        return out;
    }

    private static JsonObject searchFilter(String id, String label, String type, List<String> selected, List<JsonObject> options) {
        return Json.obj("id", id, "label", label, "icon", Json.obj("default", null, "dark", null, "id", id, "type", "static"),
                "subheading", null, "selected", selected, "options", options, "type", type, "maxSelections", null, "usePrefs", false);
    }

    private static List<JsonObject> options(List<Store.Advert> hits, String key) {
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Advert a : hits) {
            List<String> values = switch (key) {
                case "category" -> List.of(a.category);
                case "brand" -> a.brand == null ? List.of() : List.of(a.brand);
                case "color" -> a.colors;
                default -> a.condition == null ? List.of() : List.of(a.condition);
            };
            for (String v : values) counts.merge(v, 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        counts.forEach((v, n) -> {
            String[] k = key.equals("category") ? Catalog.category(v) : key.equals("brand") ? Catalog.brand(v) : key.equals("color") ? Catalog.color(v) : null;
            if (k == null) for (String[] cond : Catalog.CONDITIONS) if (cond[0].equals(v)) k = cond;
            out.add(Json.obj("id", v, "label", k == null ? v : k[1], "subheading", n + " adverts",
                    "colorCode", key.equals("color") && k != null ? k[2] : null, "icon", null));
        });
        return out;
    }
}
