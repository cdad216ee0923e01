/*
 * Part of the stand-in for the marketplace's backend server, which can't be had here: shared
 * configuration (constants, categories, brands, sizes, materials, editing tips), file uploads and
 * the files they serve, placeholder images, prompts, signals, and the home feed's cards.
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import javax.imageio.ImageIO;

final class CommonsApi {
    private CommonsApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        s.route("GET", "/api/constants", c -> {
            c.me();
            JsonObject reasons = Json.obj("user", Catalog.reportReasons("user"), "advert", Catalog.reportReasons("advert"),
                    "chatThread", Catalog.reportReasons("chatThread"), "paymentItem", Catalog.reportReasons("paymentItem"));
            return Json.obj("constants", Json.obj("countryCode", c.q("countryCode"), "sprigSamplingRates", List.of(),
                    "integratedShipping", List.of(), "reporting", Json.obj("reasons", reasons),
                    "overlays", Json.obj("styles", List.of(), "colors", List.of(), "positions", List.of()),
                    "legacyOverlays", Json.obj("android", Json.obj("overlays", List.of(Json.obj("overlayOptions", legacyOverlayOptions())))),
                    "conditions", conditions()));
        });
        s.route("GET", "/api/categories", c -> {
            String gender = c.q("gender_preference");
            String search = c.q("search");
            List<JsonObject> out = new ArrayList<>();
            for (String[] cat : Catalog.CATEGORIES) {
                if (!cat[2].isEmpty()) continue;
                if (gender != null && !gender.isEmpty() && !cat[3].isEmpty() && !cat[3].contains(gender)) continue;
                JsonObject j = Catalog.categoryJson(cat, c, gender == null || gender.isEmpty() ? null : gender, search);
                if (search != null && !cat[1].toLowerCase().contains(search.toLowerCase()) && j.get("subcategories").isJsonNull()) continue;
                out.add(j);
            }
            return Json.obj("results", out);
        });
        s.route("GET", "/api/brands", c -> {
            String search = c.q("search");
            List<JsonObject> out = new ArrayList<>();
            for (String[] b : Catalog.BRANDS) {
                if (search != null && !b[1].toLowerCase().contains(search.toLowerCase())) continue;
                out.add(Json.obj("id", b[0], "name", b[1], "logo", null,
                        "categories", b[2].isEmpty() ? List.of() : List.of(b[2].split(",")), "selected", false));
            }
            return Json.obj("brands", out);
        });
        s.route("GET", "/api/materials", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (String m : new String[]{"cotton", "wool", "linen", "leather", "silk", "polyester", "wood", "metal"}) {
                out.add(Json.obj("id", m, "name", Character.toUpperCase(m.charAt(0)) + m.substring(1)));
            }
            return Json.obj("results", out, "next", null);
        });
        s.route("GET", "/api/size-sets", c -> {
            List<JsonObject> sets = new ArrayList<>();
            sets.add(sizeSet("clothes", new String[]{"XS", "S", "M", "L", "XL"}));
            sets.add(sizeSet("shoes", new String[]{"36", "37", "38", "39", "40", "41", "42", "43", "44", "45"}));
            return Json.obj("results", sets, "next", null);
        });
        s.route("GET", "/api/sizes", c -> {
            List<String> clothes = List.of("XS", "S", "M", "L", "XL");
            return Json.obj("result", Json.obj("tops", clothes, "bottoms", clothes,
                    "shoes", List.of("36", "37", "38", "39", "40", "41", "42", "43", "44", "45")));
        });
        s.route("GET", "/api/adverts/constants/editing-ui", c -> Json.obj("result", Json.obj(
                "sectionDescriptions", Json.obj("description", "Describe the item", "media", "Add photos", "extra", "Details"),
                "tips", Json.obj("description", "A clear title sells faster", "media", "Take photos in daylight",
                        "mediaSelector", "Pick up to 10 photos", "mediaSelectorTitle", "Photos", "extra", null))));
        s.route("GET", "/api/random-images/any", c -> {
            // Images that users uploaded as advert photos, newest first.
            List<JsonObject> out = new ArrayList<>();
            for (Store.Advert a : st.adverts.values()) {
                if (a.deleted || a.media.size() == 0 || Json.str(a.media.get(0).getAsJsonObject(), "image") == null) continue;
                Store.User u = st.users.get(a.userId);
                out.add(0, Json.obj("image", c.url("files/" + Json.str(a.media.get(0).getAsJsonObject(), "image")),
                        "author", Json.obj("name", st.displayName(u), "username", u.username)));
            }
            return Json.obj("randomImages", out);
        });

        // ---- Files ----
        s.route("POST", "/api/files", c -> {
            c.me();
            String ct = c.headers.getFirst("Content-Type");
            byte[] data = c.bodyBytes;
            String type = ct == null ? "application/octet-stream" : ct;
            String purpose = null;
            if (ct != null && ct.startsWith("multipart/")) {
                String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                data = null;
                for (Part p : multipart(c.bodyBytes, boundary)) {
                    if ("purpose".equals(p.name)) purpose = new String(p.data, StandardCharsets.UTF_8);
                    else if ("file".equals(p.name)) {
                        data = p.data;
                        type = p.contentType;
                    }
                }
                if (data == null) throw new BackendStub.ApiError(400, "missing_file", "No file part");
            }
            int w = 1, h = 1;
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
                if (img != null) {
                    w = img.getWidth();
                    h = img.getHeight();
                }
            } catch (IOException ignored) {
                // Not an image (a video, say): stored with 1x1 dimensions.
            }
            String id = st.newId();
            long now = Store.now();
            st.files.put(id, new Store.FileRec(data, type, purpose, w, h, now));
            return Json.obj("file", Json.obj("id", id, "expiresAt", Store.iso(now + 24L * 3600_000L)));
        });
        s.route("GET", "/files/{id}", c -> {
            Store.FileRec f = st.files.get(c.p("id"));
            if (f == null) throw new BackendStub.ApiError(404, "file_not_found", "No such file");
            c.contentType = f.contentType();
            return f.bytes();
        });
        s.route("GET", "/static/{kind}/{name}", c -> {
            c.contentType = "image/png";
            return Catalog.placeholderPng(c.p("kind") + "/" + c.p("name"));
        });

        // ---- Prompts and signals ----
        s.route("GET", "/api/prompts", c -> {
            Store.User me = c.me();
            String placement = c.q("placement");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.prompts.values()) {
                if (st.dismissedPrompts.getOrDefault(me.id, new HashSet<>()).contains(Json.str(p, "id"))) continue;
                if (placement != null && !placement.equals(Json.str(p, "placement"))) continue;
                if (Json.str(p, "userId") != null && !Json.str(p, "userId").equals(me.id)) continue;
                out.add(p);
            }
            return Json.obj("results", out, "next", null);
        });
        s.route("PUT", "/api/prompts/{promptId}/dismiss", c -> {
            Store.User me = c.me();
            if (!st.prompts.containsKey(c.p("promptId"))) throw new BackendStub.ApiError(404, "prompt_not_found", "No such prompt");
            st.dismissedPrompts.computeIfAbsent(me.id, k -> new HashSet<>()).add(c.p("promptId"));
            return Json.obj("reward", null);
        });
        s.route("POST", "/api/user/signals", c -> {
            JsonObject sig = c.body().deepCopy();
            sig.addProperty("userId", c.me().id);
            st.signals.add(sig);
            return null;
        });

        // ---- Home feed cards ----
        s.route("GET", "/api/card/{cardId}", c -> {
            Store.User me = c.me();
            JsonObject card = switch (c.p("cardId")) {
                case "home_page" -> card("home_page", null, List.of(section(null, "card", "no_style",
                        Json.obj("url", "", "cards", List.of(feedCard(c), discoverCard(st, me, c)), "selected", "feed"))));
                case "feed" -> feedCard(c);
                case "discover" -> discoverCard(st, me, c);
                default -> throw new BackendStub.ApiError(404, "card_not_found", "No such card");
            };
            return Json.obj("card", card);
        });
    }

    /** The title overlay on cover photos: one style, two positions, two colours (legacy overlay shape). */
    private static JsonObject legacyOverlayOptions() {
        List<JsonObject> positions = List.of(Json.obj("id", "bottom", "normal", null, "filled", null),
                Json.obj("id", "top", "normal", null, "filled", null));
        List<JsonObject> colors = List.of(Json.obj("id", "white", "shadow", true, "foregroundHex", "#FFFFFF", "backgroundHex", null),
                Json.obj("id", "black", "shadow", false, "foregroundHex", "#000000", "backgroundHex", "#FFFFFF"));
        return Json.obj("overlays", List.of(Json.obj("name", "classic", "font", "sans-serif", "position", "bottom",
                "positions", List.of("bottom", "top"))), "positions", positions, "colors", colors);
    }

    private static List<JsonObject> conditions() {
        List<JsonObject> out = new ArrayList<>();
        for (String[] k : Catalog.CONDITIONS) out.add(Json.obj("id", k[0], "name", k[1]));
        return out;
    }

    private static JsonObject sizeSet(String id, String[] labels) {
        List<JsonObject> sizes = new ArrayList<>();
        for (String l : labels) {
            sizes.add(Json.obj("size", id + "_" + l.toLowerCase(), "labels", List.of(Json.obj("conversionId", "eu", "label", l)), "selected", false));
        }
        return Json.obj("id", id, "conversions", List.of(Json.obj("conversionId", "eu", "label", "EU", "conversionImages", null)),
                "sizes", Json.obj("male", sizes, "female", sizes));
    }

    static JsonObject card(String id, String title, List<JsonObject> sections) {
        return Json.obj("trackViews", false, "id", id, "title", title, "trackingName", id, "universalLink", null,
                "video", null, "image", null, "sections", sections, "visibilityStatus", null);
    }

    static JsonObject section(String title, String type, String style, JsonObject content) {
        return Json.obj("title", title, "type", type, "style", Json.obj("preferred", style, "fallback", "grid"),
                "content", content, "description", null, "seeAllUniversalLink", null);
    }

    private static JsonObject feedCard(Ctx c) {
        return card("feed", "Feed", List.of(section(null, "adverts", "feed",
                Json.obj("url", c.url("api/adverts?sort=date.desc"), "source", "feed"))));
    }

    /** A horizontal advert section's content: its adverts come inline (the first page of the listing), with the listing's url. */
    private static JsonObject inline(Store st, Ctx c, String query) {
        Ctx q = new Ctx();
        q.query = BackendStub.parseQuery(query);
        q.path = "/api/adverts";
        q.base = c.base;
        q.user = c.user;
        return Json.obj("url", c.url("api/adverts?" + query), "adverts", AdvertApi.listing(st, q, null).get("results"));
    }

    private static JsonObject discoverCard(Store st, Store.User me, Ctx c) {
        List<JsonObject> sections = new ArrayList<>();
        if (!st.follows.getOrDefault(me.id, new java.util.LinkedHashMap<>()).isEmpty()) {
            sections.add(section("From people you follow", "adverts", "scroll-horizontal-advert", inline(st, c, "following=true&sort=date.desc")));
        }
        sections.add(section("Most liked", "adverts", "scroll-horizontal-advert", inline(st, c, "sort=likes.desc&sold=false")));
        sections.add(section("Newest", "adverts", "grid", Json.obj("url", c.url("api/adverts?sort=date.desc&sold=false"))));
        return card("discover", "Discover", sections);
    }

    private record Part(String name, String contentType, byte[] data) {
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) break;
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = text.substring(start, headerEnd);
            String name = headers.replaceAll("(?s).*?[;\\s]name=\"([^\"]*)\".*", "$1");
            String type = headers.matches("(?s).*Content-Type:\\s*([^\\r\\n]+).*")
                    ? headers.replaceAll("(?s).*Content-Type:\\s*([^\\r\\n]+).*", "$1").trim() : "text/plain";
            parts.add(new Part(name, type, text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1)));
            pos = next + 2;
        }
        return parts;
    }
}
