package com.solveren.tise.advert;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solveren.tise.TiseApp;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A seller that signs up and posts adverts through the backend stand-in's own HTTP endpoints, as
 * the app would for that user; the tests' adverts to view and search come from here.
 */
public final class Seller {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final String username;
    public final String phone;
    private final String session;

    private Seller(String username, String phone, String session) {
        this.username = username;
        this.phone = phone;
        this.session = session;
    }

    /** The seller's password. */
    public String password() {
        return "secret-" + phone;
    }

    /** Signs up a new seller with a phone number and SMS code. */
    public static Seller signUp(String name) throws Exception {
        String phone = String.format("9%07d", NEXT.incrementAndGet());
        String username = name + phone;
        JsonObject sms = call("POST", "api/auth/sms/request", null,
                "{\"phoneCountryCode\":\"+47\",\"phoneNumber\":\"" + phone + "\"}").body;
        String id = sms.get("SMSCodeID").getAsString();
        String code = TiseApp.backend().lastSmsCode("+47" + phone);
        String verify = "{\"SMSCodeID\":\"" + id + "\",\"SMSCodeSecret\":\"" + code + "\"";
        call("POST", "api/auth/verify/sms", null, verify + "}");
        Reply user = call("POST", "api/auth/sms/user", null, verify + ",\"username\":\"" + username
                + "\",\"password\":\"secret-" + phone + "\"}");
        String cookie = user.setCookie.split(";")[0];
        return new Seller(username, phone, cookie);
    }

    /** Uploads a photo and posts an advert at a price in whole kroner; returns the advert as the backend answered. */
    public JsonObject post(String title, int price, String category, String brand, String color) throws Exception {
        Request upload = new Request.Builder().url(TiseApp.backend().baseUrl() + "api/files").header("Cookie", session)
                .post(RequestBody.create(png(), MediaType.get("image/png"))).build();
        String file;
        try (Response r = HTTP.newCall(upload).execute()) {
            file = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("file").get("id").getAsString();
        }
        String body = "{\"title\":\"" + title + "\",\"price\":" + price * 100 + ",\"category\":\"" + category + "\""
                + (brand == null ? "" : ",\"brand\":\"" + brand + "\"")
                + (color == null ? "" : ",\"colors\":[\"" + color + "\"]")
                + ",\"caption\":\"" + title + " in good shape\",\"condition\":\"good\",\"currency\":\"NOK\""
                + ",\"media\":[{\"image\":\"" + file + "\"}],\"deliveryOptions\":{\"meet\":true}}";
        return call("POST", "api/adverts", session, body).body.getAsJsonObject("advert");
    }

    private static byte[] png() throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private record Reply(JsonObject body, String setCookie) {
    }

    private static Reply call(String method, String path, String cookie, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(TiseApp.backend().baseUrl() + path)
                .method(method, RequestBody.create(json, MediaType.get("application/json")));
        if (cookie != null) b.header("Cookie", cookie);
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String text = r.body().string();
            if (r.code() >= 300) throw new AssertionError(method + " " + path + ": " + r.code() + " " + text);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String setCookie = r.header("Set-Cookie");
            return new Reply(body, setCookie == null ? "" : setCookie);
        }
    }
}
