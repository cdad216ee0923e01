/*
 * Part of the stand-in for the marketplace's backend server, which can't be had here: the server's
 * own reference data (category tree, colours, brands, conditions, terms text, report reasons,
 * notification setting kinds) and plain placeholder images (one solid colour each).
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

final class Catalog {
    private Catalog() {
    }

    /** id, title, parent id ("" for top level), genders ("" for none), size set. */
    static final String[][] CATEGORIES = {
            {"clothes", "Clothes", "", "female,male", "clothes"},
            {"tops", "Tops", "clothes", "female,male", "clothes"},
            {"trousers", "Trousers", "clothes", "female,male", "clothes"},
            {"dresses", "Dresses", "clothes", "female", "clothes"},
            {"jackets", "Jackets", "clothes", "female,male", "clothes"},
            {"shoes", "Shoes", "", "female,male", "shoes"},
            {"sneakers", "Sneakers", "shoes", "female,male", "shoes"},
            {"boots", "Boots", "shoes", "female,male", "shoes"},
            {"bags", "Bags", "", "female,male", ""},
            {"home", "Home", "", "", ""},
            {"furniture", "Furniture", "home", "", ""},
            {"decor", "Decor", "home", "", ""},
            {"kids", "Kids", "", "", "clothes"},
    };

    /** id, name, hex. */
    static final String[][] COLORS = {
            {"black", "Black", "#000000"}, {"white", "White", "#FFFFFF"}, {"grey", "Grey", "#8C8C8C"},
            {"beige", "Beige", "#E3D3B4"}, {"brown", "Brown", "#7B4A2A"}, {"red", "Red", "#D0312D"},
            {"pink", "Pink", "#F4A6C1"}, {"yellow", "Yellow", "#F3D34A"}, {"green", "Green", "#3C8D2F"},
            {"blue", "Blue", "#2F5DA8"},
    };

    /** id, name, category ids (empty for all). */
    static final String[][] BRANDS = {
            {"nordlys", "Nordlys", ""}, {"fjellgarn", "Fjellgarn", "clothes"}, {"kystlinje", "Kystlinje", "clothes"},
            {"vinterstil", "Vinterstil", "shoes"}, {"basis", "Basis", ""}, {"stue-og-hjem", "Stue og hjem", "home"},
    };

    /** id, name: the ids the app's create screen sends (its ConditionGroup chips). */
    static final String[][] CONDITIONS = {
            {"new", "New"}, {"lightly_used", "Lightly used"}, {"used", "Used"}, {"well_used", "Well used"},
    };

    /** name, title, description. currentValue is "1" (on) or "0" (off). */
    static final String[][] NOTIFICATION_SETTINGS = {
            {"chat", "Messages", "New chat messages"},
            {"likes", "Likes", "Someone likes your adverts"},
            {"followers", "Followers", "Someone starts following you"},
            {"saved_searches", "Saved searches", "New adverts in your saved searches"},
            {"trades", "Bids and trades", "Bids, offers and trade updates"},
            {"reviews", "Reviews", "Someone reviews you"},
    };

    static final String TERMS_VERSION = "2024-01";

    /**
     * The cash store's stock: id, title, caption, price in cash, company, and the quiz's questions
     * ("question id|text|choice id:text;choice id:text", "," between questions; "" for no quiz).
     */
    static final String[][] CASH_STORE_PRODUCTS = {
            {"1", "Reuse quiz", "Answer the quiz and enter the draw", "0", "Reuse club",
                    "11|Which lasts longer?|111:A wool coat;112:A fast-fashion top"},
            {"2", "Shop voucher", "A 100 kr voucher code for a partner shop", "500", "Partner shop", ""},
    };

    /** id, title, description, optional. */
    static final String[][] CONSENTS = {
            {"terms_of_use", "Terms of use", "I accept the terms of use and the privacy policy", "false"},
            {"marketing", "News and offers", "Send me news and offers by e-mail", "true"},
    };

    static String[] color(String id) {
        for (String[] c : COLORS) if (c[0].equals(id)) return c;
        return null;
    }

    static String[] brand(String id) {
        for (String[] b : BRANDS) if (b[0].equals(id)) return b;
        return null;
    }

    static String[] category(String id) {
        for (String[] c : CATEGORIES) if (c[0].equals(id)) return c;
        return null;
    }

    /** True when the category is wanted or lies below it in the tree. */
    static boolean inCategory(String category, String wanted) {
        for (String id = category; id != null && !id.isEmpty(); ) {
            if (id.equals(wanted)) return true;
            String[] c = category(id);
            id = c == null ? null : c[2];
        }
        return false;
    }

    static JsonObject categoryJson(String[] c, Ctx ctx, String gender, String search) {
        List<JsonObject> subs = new ArrayList<>();
        for (String[] s : CATEGORIES) {
            if (!s[2].equals(c[0])) continue;
            if (gender != null && !s[3].isEmpty() && !s[3].contains(gender)) continue;
            if (search != null && !s[1].toLowerCase().contains(search.toLowerCase())) continue;
            subs.add(categoryJson(s, ctx, gender, null));
        }
        List<JsonObject> colors = new ArrayList<>();
        for (String[] col : COLORS) colors.add(Json.obj("id", col[0], "name", col[1], "hex", col[2], "selected", false));
        String icon = ctx.url("static/category/" + c[0] + ".png");
        String parentTitle = c[2].isEmpty() ? "" : category(c[2])[1] + " / ";
        return Json.obj("id", c[0], "title", c[1], "longTitle", parentTitle + c[1],
                "icons", Json.obj("unselected", icon, "selected", icon),
                "images", Json.obj("male", icon, "female", icon, "any", icon),
                "genders", c[3].isEmpty() ? null : List.of(c[3].split(",")), "sizeSet", c[4].isEmpty() ? null : c[4],
                "brandsEnabled", !c[0].equals("home"), "materialsEnabled", true, "subcategories", subs.isEmpty() ? null : subs,
                "colors", colors, "allItemsTitle", "All " + c[1].toLowerCase(), "selected", false);
    }

    static List<JsonObject> reportReasons(String kind) {
        List<JsonObject> out = new ArrayList<>();
        out.add(Json.obj("id", "spam", "title", "Spam", "showCommentInput", false, "minCommentLength", 0));
        out.add(Json.obj("id", "offensive", "title", "Offensive content", "showCommentInput", true, "minCommentLength", 0));
        if (kind.equals("advert")) out.add(Json.obj("id", "counterfeit", "title", "Counterfeit item", "showCommentInput", true, "minCommentLength", 10));
        if (kind.equals("paymentItem")) out.add(Json.obj("id", "not_as_described", "title", "Item not as described", "showCommentInput", true, "minCommentLength", 10));
        out.add(Json.obj("id", "other", "title", "Other", "showCommentInput", true, "minCommentLength", 10));
        return out;
    }

    /** A plain square PNG of one colour, derived from the key so that items tell apart. */
    static byte[] placeholderPng(String key) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (key.hashCode() & 0xffff) / 65535f;
        int rgb = Color.HSBtoRGB(hue, 0.35f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
