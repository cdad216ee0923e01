/*
 * Part of the stand-in for the marketplace's payment side (card processor, Vipps, gift cards,
 * payouts, membership, cash store), which can't be had here. Every charge, payout and membership
 * call answers unpaid/refused unless a test has called BackendStub.setPaymentsAccepted,
 * setPayoutsEnabled or setMembership. Trades (bids, counter-offers, buy-now) are stored as payments
 * and read back by buyer and seller through /api/payments.
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the routes for payments, shipping, gift cards, payouts, membership and the cash store
 * on the stub server; all of them read and change the shared Store. A trade starts at
 * /api/stripe/charge/auth as a Payment tied to a purchase chat thread. Later calls move its state
 * through status, which posts each step to that thread and appends it to the timeline that render
 * returns. accept marks the advert sold and rejects the other pending bids on it. Routes guarded
 * by refuseUnlessPaid answer 402 until the store's paymentsAccepted flag is set, and the payout
 * routes answer 404 for users outside payoutUsers.
 */
final class PaymentApi {
    private PaymentApi() {
    }

    static final String MEMBERSHIP_PRODUCT = "plus_monthly";
    static final int MEMBERSHIP_PRICE = 99;
    /** The shipping carriers' delivery types: id, name, description, price in øre, what the buyer picks besides the address. */
    static final String[][] SHIPPING_TYPES = {
            {"pickup_point", "Pick-up point", "Collect the parcel at a pick-up point near you", "5900", "location"},
            {"home_delivery", "Home delivery", "Delivered to your door in the evening", "9900", "timeslot"},
    };

    static void register(BackendStub s) {
        Store st = s.store;

        s.route("POST", "/api/payments/preflight", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            Store.Advert a = Json.str(b, "adId") != null ? st.advertByIdOrShort(Json.str(b, "adId"))
                    : st.advertByIdOrShort(payment(st, Json.need(b, "paymentId"), me).advertId);
            Integer amount = Json.integer(b, "amountItem");
            int item = amount == null || amount <= 0 ? a.price : amount;
            String method = Json.str(b, "deliveryMethod", "meet");
            String addressId = Json.str(b, "addressId");
            boolean shipping = !"meet".equals(method) && !"pickup".equals(method);
            // Shipping is offered only when the seller's advert ships, with the carriers it names (all of them when it names none).
            JsonObject ships = Json.objOrNull(a.deliveryOptions, "shipping");
            Store.Address addr = addressId == null ? null : st.addresses.get(addressId);
            if (addr != null && !addr.userId.equals(me.id)) addr = null;
            String typeId = Json.str(b, "shippingTypeId"), locationId = Json.str(b, "locationId"), slotId = Json.str(b, "timeslotId");
            JsonObject fields = null;
            String[] type = null;
            List<JsonObject> locations = new ArrayList<>(), slots = new ArrayList<>();
            if (shipping && ships != null) {
                List<JsonObject> addresses = new ArrayList<>(), types = new ArrayList<>();
                for (Store.Address x : st.addresses.values()) if (x.userId.equals(me.id)) addresses.add(st.address(x));
                List<String> named = Json.strings(ships, "shippingTypes");
                for (String[] t : SHIPPING_TYPES) {
                    if (!named.isEmpty() && !named.contains(t[0])) continue;
                    if (t[0].equals(typeId)) type = t;
                    types.add(Json.obj("id", t[0], "icon", null, "name", t[1], "description", t[2], "price", Integer.parseInt(t[3]),
                            "originalPrice", null, "currencyCode", a.currency, "shippingProvider", t[0],
                            "support", addr == null ? "unknown" : Json.str(addr.fields, "countryCode", "").equalsIgnoreCase(a.countryCode) ? "supported" : "not_supported",
                            "supportDescription", null));
                }
                JsonObject point = addr == null ? null : Json.objOrNull(addr.fields, "distributionInnovationAddress");
                if (type != null && type[4].equals("location") && point != null) {
                    // The carrier's pick-up points can't be had here: the one it serves is the delivery point of the buyer's address.
                    JsonObject l = Json.objOrNull(addr.fields, "location");
                    locations.add(Json.obj("id", Json.str(point, "deliveryPointId"), "name", "Pick-up point " + Json.str(addr.fields, "city", ""),
                            "description", null, "address", Json.obj("line1", Json.str(addr.fields, "line1"), "line2", null, "state", null,
                                    "city", Json.str(addr.fields, "city"), "postalCode", Json.str(addr.fields, "postalCode"), "countryCode", Json.str(addr.fields, "countryCode")),
                            "distanceToSearch", null, "latitude", l == null ? null : Json.dbl(l, "lat"), "longitude", l == null ? null : Json.dbl(l, "long"),
                            "support", "supported", "supportDescription", null, "selected", false, "icon", null));
                }
                if (type != null && type[4].equals("timeslot") && addr != null) {
                    // Home delivery comes on the evenings of the next three days.
                    for (int d = 1; d <= 3; d++) {
                        java.time.LocalDate day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(d);
                        slots.add(Json.obj("id", day + "-evening", "label", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH)
                                + " " + day.getDayOfMonth() + " " + day.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH) + ", 17–21"));
                    }
                }
                fields = Json.obj("address", field("Delivery address", "Choose an address", addresses),
                        "shippingType", field("Shipping", "Choose a shipping method", types),
                        "location", locations.isEmpty() ? null : field("Pick-up point", "Choose a pick-up point", locations),
                        "timeslot", slots.isEmpty() ? null : field("Delivery time", "Choose a delivery time", slots), "fallbackLocation", null);
            }
            boolean complete = !shipping || (ships != null && addr != null && type != null
                    && (!type[4].equals("location") || locations.stream().anyMatch(l -> Json.str(l, "id").equals(locationId)))
                    && (!type[4].equals("timeslot") || slots.stream().anyMatch(t -> Json.str(t, "id").equals(slotId))));
            int shippingPrice = shipping && type != null ? Integer.parseInt(type[3]) : 0;
            return Json.obj("result", Json.obj("complete", complete, "status", complete ? "ok" : "incomplete",
                    "statusDescription", complete ? null : ships == null ? "The seller does not ship this item"
                            : "Choose an address and a shipping method", "description", null,
                    "instructions", null, "image", null,
                    "shipping", Json.obj("shippingTypeId", typeId, "addressId", addressId,
                            "locationId", locationId, "timeslotId", slotId,
                            "fallbackLocationEnabled", Json.bool(b, "fallbackLocationEnabled")),
                    "amounts", Json.obj("shipping", shippingPrice, "originalShipping", shippingPrice, "fee", 0, "total", item + shippingPrice),
                    "fields", fields, "submitButtonText", "Continue", "labels", null));
        });
        s.route("POST", "/api/stripe/charge/auth", c -> {
            Store.User me = c.me();
            refuseUnlessPaid(st);
            JsonObject b = c.body();
            String context = Json.need(b, "context");
            Integer bid = Json.integer(b, "bidAmount");
            Store.Payment p;
            switch (context) {
                case "create_bid", "create_instant_payment" -> {
                    Store.Advert a = st.advertByIdOrShort(Json.need(b, "adId"));
                    if (a.userId.equals(me.id)) throw new BackendStub.ApiError(400, "own_advert", "You cannot buy your own advert");
                    if (a.sold) throw new BackendStub.ApiError(409, "sold", "The advert is sold");
                    p = new Store.Payment();
                    p.id = st.newId();
                    p.advertId = a.id;
                    p.buyerId = me.id;
                    p.sellerId = a.userId;
                    p.currency = Json.str(b, "currency", a.currency);
                    p.amountItem = context.equals("create_bid") ? need(bid) : a.price;
                    p.context = context;
                    p.shipping = Json.objOrNull(b, "shipping");
                    Store.Thread t = null;
                    for (Store.Thread x : st.threads.values()) {
                        if ("purchase".equals(x.type) && a.id.equals(x.advertId) && x.participants.contains(me.id)) t = x;
                    }
                    if (t == null) t = ChatApi.openThread(st, "purchase", me.id, List.of(a.userId), a);
                    p.chatThreadId = t.id;
                    st.payments.put(p.id, p);
                    if (context.equals("create_bid")) {
                        status(st, p, me.id, "bid", "Bid sent", me.username + " bid " + p.amountItem + " " + p.currency);
                        st.notify(a.userId, me.id, 4, me.username + " bid " + p.amountItem + " on " + a.title, c.url("chat/thread/" + t.id), a.shortId);
                    } else {
                        status(st, p, me.id, "completed", "Paid", me.username + " bought the item for " + p.amountItem + " " + p.currency);
                        a.sold = true;
                        st.notify(a.userId, me.id, 4, me.username + " bought " + a.title, c.url("chat/thread/" + t.id), a.shortId);
                    }
                }
                case "create_counter_offer" -> {
                    p = payment(st, Json.need(b, "paymentId"), me);
                    if (!me.id.equals(p.buyerId) || !"counter_offer".equals(p.state)) throw new BackendStub.ApiError(409, "wrong_state", "No counter-offer to answer");
                    p.amountItem = need(bid);
                    p.counterAmount = null;
                    status(st, p, me.id, "bid", "New bid", me.username + " bid " + p.amountItem + " " + p.currency);
                    st.notify(p.sellerId, me.id, 4, me.username + " sent a new bid", c.url("chat/thread/" + p.chatThreadId), null);
                }
                case "accept_counter_offer" -> {
                    p = payment(st, Json.need(b, "paymentId"), me);
                    if (!me.id.equals(p.buyerId) || p.counterAmount == null) throw new BackendStub.ApiError(409, "wrong_state", "No counter-offer to accept");
                    p.amountItem = p.counterAmount;
                    p.counterAmount = null;
                    accept(st, p, me, c);
                }
                default -> throw new BackendStub.ApiError(400, "invalid_context", "Unknown context " + context);
            }
            return Json.obj("success", true, "message", null,
                    "paymentIntent", Json.obj("id", "pi_" + p.id, "clientSecret", "pi_" + p.id + "_secret", "status", "requires_capture"));
        });
        s.route("GET", "/api/payments", c -> {
            Store.User me = c.me();
            String role = c.q("role");
            String advert = c.q("advert");
            List<String> phases = c.qs("phase");
            List<Store.Payment> mine = new ArrayList<>();
            for (Store.Payment p : st.payments.values()) {
                boolean buyer = me.id.equals(p.buyerId), seller = me.id.equals(p.sellerId);
                if (!buyer && !seller) continue;
                if ("buyer".equals(role) && !buyer || "seller".equals(role) && !seller) continue;
                if (advert != null && !advert.equals(p.advertId) && !advert.equals(st.adverts.get(p.advertId).shortId)) continue;
                if (!phases.isEmpty() && !phases.contains(phase(p))) continue;
                mine.add(p);
            }
            mine.sort(Comparator.comparingLong((Store.Payment p) -> p.createdMs).reversed());
            List<JsonElement> out = new ArrayList<>();
            for (Store.Payment p : mine) out.add(render(st, p, me, c));
            return UserApi.page(out, c);
        });
        s.route("GET", "/api/payments/{id}", c -> {
            Store.User me = c.me();
            JsonObject p = render(st, payment(st, c.p("id"), me), me, c);
            return Json.obj("result", p, "payment", p);
        });
        s.route("PUT", "/api/payments/{id}/reject-bid", c -> {
            Store.User me = c.me();
            Store.Payment p = payment(st, c.p("id"), me);
            if (!me.id.equals(p.sellerId) || !pending(p)) throw new BackendStub.ApiError(409, "wrong_state", "No bid to reject");
            status(st, p, me.id, "rejected", "Bid declined", me.username + " declined the bid");
            st.notify(p.buyerId, me.id, 4, me.username + " declined your bid", c.url("chat/thread/" + p.chatThreadId), null);
            return null;
        });
        s.route("PUT", "/api/payments/{id}/accept-or-counter-bid", c -> {
            Store.User me = c.me();
            Store.Payment p = payment(st, c.p("id"), me);
            if (!me.id.equals(p.sellerId) || !"bid".equals(p.state)) throw new BackendStub.ApiError(409, "wrong_state", "No bid to answer");
            int amount = need(Json.integer(c.body(), "amountItem"));
            if (Json.objOrNull(c.body(), "shipping") != null) p.shipping = c.body().getAsJsonObject("shipping");
            if (amount == p.amountItem) {
                accept(st, p, me, c);
            } else {
                p.counterAmount = amount;
                status(st, p, me.id, "counter_offer", "Counter-offer", me.username + " offered " + amount + " " + p.currency);
                st.notify(p.buyerId, me.id, 4, me.username + " sent a counter-offer", c.url("chat/thread/" + p.chatThreadId), null);
            }
            return null;
        });
        s.route("PUT", "/api/payments/{id}/reject-item", c -> {
            Store.User me = c.me();
            Store.Payment p = payment(st, c.p("id"), me);
            if (!me.id.equals(p.buyerId) || !"accepted".equals(p.state) && !"completed".equals(p.state)) {
                throw new BackendStub.ApiError(409, "wrong_state", "Nothing to reject");
            }
            p.rejectReason = Json.need(c.body(), "reason");
            status(st, p, me.id, "disputed", "Item rejected", me.username + " rejected the item: " + p.rejectReason);
            return null;
        });

        // ---- Outside payment services: refused unless a test accepted payments ----
        s.route("POST", "/api/vipps/initiate", c -> {
            c.me();
            refuseUnlessPaid(st);
            return Json.obj("url", c.url("t/vipps/" + st.newId()), "orderId", st.newId());
        });
        s.route("POST", "/api/vipps/confirm", c -> {
            c.me();
            refuseUnlessPaid(st);
            return Json.obj("success", true);
        });
        s.route("POST", "/api/stripe/charge/in-app-purchase", c -> {
            // What was bought: a gift card ("giftcard#<value>"), a membership product, or a promo package.
            Store.User me = c.me();
            refuseUnlessPaid(st);
            JsonObject b = c.body();
            String product = Json.need(b, "productId");
            Json.need(b, "paymentMethodId");
            String giftCardId = null;
            if (product.startsWith("giftcard#")) {
                int amount = need(Json.integer(b, "amount"));
                giftCardId = st.newId();
                st.giftCards.put(giftCardId, Json.obj("id", giftCardId, "code", st.newId().substring(0, 10).toUpperCase(),
                        "amount", amount, "currency", Json.str(b, "currency", "NOK"), "buyerId", me.id, "sharedWith", List.of()));
            } else if (product.equals(MEMBERSHIP_PRODUCT)) {
                st.memberships.put(me.id, "plus");
                st.membershipCancelledAt.remove(me.id);
            }
            return Json.obj("success", true, "message", null, "data", Json.obj("giftcardId", giftCardId), "paymentIntent", null);
        });
        s.route("PUT", "/api/user/membership/payment-source", c -> {
            c.me();
            refuseUnlessPaid(st);
            return null;
        });
        s.route("GET", "/api/giftcards/balances/value-code", c -> {
            c.me();
            for (JsonObject g : st.giftCards.values()) {
                if (Json.str(g, "code").equalsIgnoreCase(String.valueOf(c.q("code")))) {
                    return Json.obj("balances", List.of(Json.obj("amount", g.get("amount").getAsInt(), "currency", Json.str(g, "currency"))));
                }
            }
            throw new BackendStub.ApiError(404, "giftcard_not_found", "Unknown gift card code");
        });
        s.route("POST", "/api/giftcards/{id}/share/email", c -> {
            Store.User me = c.me();
            JsonObject g = st.giftCards.get(c.p("id"));
            if (g == null || !me.id.equals(Json.str(g, "buyerId"))) throw new BackendStub.ApiError(404, "giftcard_not_found", "Unknown gift card");
            String email = Json.need(c.body(), "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BackendStub.ApiError(400, "invalid_email", "Invalid e-mail");
            g.getAsJsonArray("sharedWith").add(email);
            return null;
        });
        s.route("GET", "/api/stripe/payment-methods", c -> {
            Store.User me = c.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.paymentMethods.values()) if (me.id.equals(Json.str(m, "userId"))) out.add(m);
            return Json.obj("results", out, "next", null);
        });
        s.route("POST", "/api/stripe/payment-methods", c -> {
            c.me();
            refuseUnlessPaid(st);
            return Json.obj("result", Json.obj("clientSecret", "seti_" + st.newId() + "_secret_" + st.newId()));
        });
        s.route("PUT", "/api/stripe/payment-methods/{id}", c -> {
            JsonObject m = method(st, c);
            if (Boolean.TRUE.equals(Json.bool(c.body(), "default"))) {
                for (JsonObject other : st.paymentMethods.values()) if (Json.str(m, "userId").equals(Json.str(other, "userId"))) other.addProperty("default", false);
            }
            c.body().entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
            return Json.obj("result", m);
        });
        s.route("DELETE", "/api/stripe/payment-methods/{id}", c -> {
            st.paymentMethods.remove(Json.str(method(st, c), "id"));
            return null;
        });
        s.route("GET", "/api/stripe/account", c -> Json.obj("account", account(st, payoutUser(st, c))));
        s.route("PUT", "/api/stripe/account", c -> {
            Store.User me = payoutUser(st, c);
            JsonObject b = c.body(), le = entity(st, me);
            for (String k : new String[]{"first_name", "last_name"}) if (Json.str(b, k) != null) le.addProperty(k, Json.str(b, k));
            if (Json.integer(b, "dob_year") != null) {
                le.add("dob", Json.obj("day", Json.integer(b, "dob_day"), "month", Json.integer(b, "dob_month"), "year", Json.integer(b, "dob_year")));
            }
            JsonObject address = Json.objOrNull(le, "address") != null ? le.getAsJsonObject("address") : Json.obj("country", me.countryCode);
            for (String k : new String[]{"city", "line1", "postal_code"}) if (Json.str(b, "address_" + k) != null) address.addProperty(k, Json.str(b, "address_" + k));
            le.add("address", address);
            return Json.obj("account", account(st, me));
        });
        s.route("POST", "/api/stripe/account/source", c -> {
            payoutUser(st, c);
            return Json.obj("success", true);
        });
        s.route("GET", "/api/stripe/balances", c -> {
            Store.User me = payoutUser(st, c);
            int total = 0;
            String currency = "NOK";
            for (Store.Payment p : st.payments.values()) {
                if (me.id.equals(p.sellerId) && "completed".equals(p.state)) {
                    total += p.amountItem;
                    currency = p.currency;
                }
            }
            return Json.obj("balances", List.of(Json.obj("amount", total, "amountWithCurrency", total + " " + currency, "status", "available", "date", null)));
        });
        s.route("GET", "/api/stripe/payouts", c -> {
            payoutUser(st, c);
            return Json.obj("results", List.of(), "next", null);
        });
        s.route("GET", "/api/stripe/constants/verification-documents/{countryCode}", c -> {
            payoutUser(st, c);
            // The documents the card processor accepts: proof of identity, or (purpose "address") proof of address.
            List<String> types = List.of("jpg", "png", "pdf");
            List<JsonObject> docs = "address".equals(c.q("purpose"))
                    ? List.of(Json.obj("name", "Utility bill", "description", "Not older than three months", "backRequired", false, "allowedFileTypes", types),
                            Json.obj("name", "Bank statement", "description", "Not older than three months", "backRequired", false, "allowedFileTypes", types))
                    : List.of(Json.obj("name", "Passport", "description", null, "backRequired", false, "allowedFileTypes", types),
                            Json.obj("name", "National ID card", "description", "Both sides", "backRequired", true, "allowedFileTypes", types));
            return Json.obj("verificationDocuments", docs);
        });

        s.route("GET", "/t/{advertShortId}/promote", c -> {
            Store.Advert a = st.advertByIdOrShort(c.p("advertShortId"));
            c.contentType = "text/html; charset=utf-8";
            String text = st.paymentsAccepted ? "Promotion packages can be bought for this advert." : "Promotion packages can't be bought: payment is not available.";
            return ("<!doctype html><html><body><h1>Promote " + a.title.replace("<", "&lt;") + "</h1><p>" + text + "</p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });

        // ---- Membership: a member only when a test made the user one ----
        s.route("GET", "/api/user/membership", c -> {
            Store.User me = c.me();
            String code = st.memberships.get(me.id);
            if (code == null) return Json.obj("membership", null, "error", Json.obj("message", "No active membership"));
            long now = Store.now();
            Long cancelled = st.membershipCancelledAt.get(me.id);
            JsonObject price = Json.obj("currencyCode", "NOK", "amount", MEMBERSHIP_PRICE);
            return Json.obj("membership", Json.obj("memberCode", code, "cancelledAt", cancelled == null ? null : isoMillis(cancelled),
                    "memberFrom", isoMillis(now), "memberTo", isoMillis(now + 30L * 24 * 3600_000L), "features", List.of(),
                    "price", price, "nextPrice", cancelled == null ? price : null, "nextName", null,
                    "name", code.equals("plus") ? "Plus" : code), "error", null);
        });
        s.route("GET", "/api/membership/products", c -> {
            Store.User me = c.me();
            boolean member = st.memberships.containsKey(me.id);
            return Json.obj("results", Json.obj("infoUrl", null, "subtitle", "More visibility for your adverts", "imageUrl", null,
                    "title", "Membership", "callToAction", "Become a member", "videoUrl", null,
                    "memberships", List.of(Json.obj("isCurrentlyActiveForUser", member, "id", "plus", "name", "Plus",
                            "callToActionLabel", "Become a member", "callToActionSubtitleLabel", "Cancel any time",
                            "features", List.of(), "price_text", List.of("99 NOK / month"),
                            "products", List.of(Json.obj("isCurrentlyActiveForUser", member, "subtitle", "Monthly",
                                    "product_id", MEMBERSHIP_PRODUCT, "title", "Plus monthly", "priceAmount", MEMBERSHIP_PRICE, "currencyCode", "NOK",
                                    "cancelledAt", null, "expiresAt", null, "discount", null, "buyButtonText", "Buy"))))));
        });
        s.route("PUT", "/api/user/membership/cancel", c -> {
            if (!st.memberships.containsKey(c.me().id)) throw new BackendStub.ApiError(404, "no_membership", "No active membership");
            st.membershipCancelledAt.putIfAbsent(c.me().id, Store.now());
            return null;
        });
        s.route("PUT", "/api/user/membership/abort-cancellation", c -> {
            if (!st.memberships.containsKey(c.me().id)) throw new BackendStub.ApiError(404, "no_membership", "No active membership");
            if (st.membershipCancelledAt.remove(c.me().id) == null) throw new BackendStub.ApiError(409, "not_cancelled", "The membership is not cancelled");
            return null;
        });

        // ---- Cash store: the catalogue's products, bought with the user's cash ----
        s.route("GET", "/api/user/tisecash", c -> Json.obj("tiseCash", c.me().tiseCash));
        s.route("GET", "/api/cashstore/products", c -> {
            Store.User me = c.me();
            boolean ownedOnly = c.query.containsKey("exclude_unowned");
            List<JsonObject> all = new ArrayList<>();
            int unseen = 0;
            for (String[] p : Catalog.CASH_STORE_PRODUCTS) {
                JsonObject j = product(st, p, me, c);
                if (!j.get("seen").getAsBoolean()) unseen++;
                if (!ownedOnly || j.get("owned").getAsBoolean()) all.add(j);
            }
            JsonObject page = UserApi.page(all, c);
            page.addProperty("unseen_count", unseen);
            return page;
        });
        s.route("GET", "/api/cashstore/products/{productId}", c ->
                Json.obj("product", product(st, storeProduct(c.p("productId")), c.me(), c)));
        s.route("PUT", "/api/cashstore/products/{productId}/seen", c -> {
            String[] p = storeProduct(c.p("productId"));
            st.seenProducts.computeIfAbsent(c.me().id, k -> new java.util.HashSet<>()).add(Long.parseLong(p[0]));
            return null;
        });
        s.route("POST", "/api/cashstore/purchases", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            String[] p = storeProduct(Json.need(b, "product"));
            if (purchaseOf(st, me.id, p[0]) != null) throw new BackendStub.ApiError(409, "already_owned", "You already own this product");
            // Every quiz question needs an answer naming one of its choices.
            for (String q : p[5].isEmpty() ? new String[0] : p[5].split(",")) {
                String[] qp = q.split("\\|");
                boolean answered = false;
                for (JsonElement a : b.has("questionnaireAnswers") && b.get("questionnaireAnswers").isJsonArray()
                        ? b.getAsJsonArray("questionnaireAnswers") : new JsonArray()) {
                    JsonObject ao = a.getAsJsonObject();
                    if (qp[0].equals(Json.str(ao, "id")) && ("," + qp[2].replaceAll(":[^;]*", "").replace(';', ',') + ",")
                            .contains("," + Json.str(ao, "choice_id") + ",")) answered = true;
                }
                if (!answered) throw new BackendStub.ApiError(400, "quiz_unanswered", "Answer every question of the quiz");
            }
            int price = Integer.parseInt(p[3]);
            if (me.tiseCash < price) throw new BackendStub.ApiError(402, "not_enough_cash", "You don't have enough cash for this product");
            me.tiseCash -= price;
            JsonObject purchase = Json.obj("archived", false, "id", st.cashStorePurchases.size() + 1, "price", price, "userid", me.id,
                    "purchased_info_caption", p[1], "purchased_info_description", p[5].isEmpty() ? "Your code is ready" : "You are in the draw",
                    "purchased_info_url_label", null, "purchased_info_url", null, "purchased_at", Store.iso(Store.now()), "product", null,
                    "product_instance", p[5].isEmpty() ? Json.obj("label", "Code", "copyable_code", st.newId().substring(0, 8).toUpperCase(), "url", null) : null,
                    "competition_entry", p[5].isEmpty() ? null : Json.obj("won", false, "status_text", "The draw has not been made yet"),
                    "poll", null, "productId", p[0]);
            purchase.add("answers", b.get("questionnaireAnswers"));
            st.cashStorePurchases.add(purchase);
            JsonObject out = purchase.deepCopy();
            out.add("product", product(st, p, me, c));
            return Json.obj("purchase", out);
        });
    }

    /** An ISO 8601 date-time that always has its milliseconds, as the membership centre reads it. */
    private static String isoMillis(long ms) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(java.time.Instant.ofEpochMilli(ms).atOffset(java.time.ZoneOffset.UTC));
    }

    private static String[] storeProduct(String id) {
        for (String[] p : Catalog.CASH_STORE_PRODUCTS) if (p[0].equals(id)) return p;
        throw new BackendStub.ApiError(404, "product_not_found", "No such product");
    }

    private static JsonObject purchaseOf(Store st, String userId, String productId) {
        for (JsonObject x : st.cashStorePurchases) {
            if (userId.equals(Json.str(x, "userid")) && productId.equals(Json.str(x, "productId"))) return x;
        }
        return null;
    }

    /** A catalogue product in the app's Product shape, owned and seen as the user sees it. */
    private static JsonObject product(Store st, String[] p, Store.User me, Ctx c) {
        long id = Long.parseLong(p[0]);
        JsonObject bought = purchaseOf(st, me.id, p[0]);
        JsonObject questionnaire = null;
        if (!p[5].isEmpty()) {
            List<JsonObject> questions = new ArrayList<>();
            for (String q : p[5].split(",")) {
                String[] qp = q.split("\\|");
                List<JsonObject> choices = new ArrayList<>();
                for (String ch : qp[2].split(";")) {
                    String[] cp = ch.split(":", 2);
                    choices.add(Json.obj("id", Long.parseLong(cp[0]), "text", cp[1]));
                }
                questions.add(Json.obj("id", Long.parseLong(qp[0]), "type", "choices", "text", qp[1], "image", null, "video", null,
                        "choices", choices));
            }
            questionnaire = Json.obj("questions", questions);
        }
        return Json.obj("sold_out", false, "owned", bought != null,
                "seen", st.seenProducts.getOrDefault(me.id, java.util.Set.of()).contains(id), "is_reward", false,
                "members_only", false, "require_tise_address", false, "id", id, "price", Integer.parseInt(p[3]), "title", p[1],
                "caption", p[2], "description", p[2], "consent_text", null, "display_style", "normal",
                "purchase_button_label", p[5].isEmpty() ? "Buy" : "Take the quiz", "product_type_label", p[5].isEmpty() ? "Voucher" : "Quiz",
                "cover_image", c.url("static/cashstore/" + p[0] + ".png"), "cover_video", null, "banner_image", null,
                "visible_to", null, "expires_at", null, "company", Json.obj("id", id, "name", p[4], "logo", null),
                "competition", p[5].isEmpty() ? null : Json.obj("has_drawn", false, "draw_time", null), "poll", null,
                "questionnaire", questionnaire, "purchase", bought, "ribbon_text", null);
    }

    /** A choice on the checkout: its row's title and hint, and the options its picker lists. */
    private static JsonObject field(String label, String placeholder, List<JsonObject> options) {
        return Json.obj("icon", null, "label", label, "placeholder", placeholder, "hidden", false, "options", options,
                "description", null, "searchable", false, "selectionViewTitle", label);
    }

    private static void refuseUnlessPaid(Store st) {
        if (!st.paymentsAccepted) throw new BackendStub.ApiError(402, "payment_refused", "The payment was refused");
    }

    private static int need(Integer amount) {
        if (amount == null || amount <= 0) throw new BackendStub.ApiError(400, "invalid_amount", "The amount must be above 0");
        return amount;
    }

    private static Store.Payment payment(Store st, String id, Store.User me) {
        Store.Payment p = st.payments.get(id);
        if (p == null || !me.id.equals(p.buyerId) && !me.id.equals(p.sellerId)) throw new BackendStub.ApiError(404, "payment_not_found", "Payment not found");
        return p;
    }

    private static boolean pending(Store.Payment p) {
        return "bid".equals(p.state) || "counter_offer".equals(p.state);
    }

    private static String phase(Store.Payment p) {
        return switch (p.state) {
            case "bid", "counter_offer" -> "pending";
            case "accepted", "disputed" -> "ongoing";
            case "completed" -> "completed";
            default -> "cancelled";
        };
    }

    private static void accept(Store st, Store.Payment p, Store.User me, Ctx c) {
        Store.Advert a = st.adverts.get(p.advertId);
        if (a.sold) throw new BackendStub.ApiError(409, "sold", "The advert is sold");
        a.sold = true;
        status(st, p, me.id, "accepted", "Accepted", me.username + " accepted " + p.amountItem + " " + p.currency);
        for (Store.Payment other : st.payments.values()) {
            if (other != p && other.advertId.equals(p.advertId) && pending(other)) status(st, other, p.sellerId, "rejected", "Sold to someone else", "The item was sold to someone else");
        }
        String to = me.id.equals(p.sellerId) ? p.buyerId : p.sellerId;
        st.notify(to, me.id, 4, me.username + " accepted " + p.amountItem + " " + p.currency + " for " + a.title,
                c.url("chat/thread/" + p.chatThreadId), a.shortId);
    }

    /** Moves the trade to a new state, adds it to the timeline and tells the trade's chat thread. */
    private static void status(Store st, Store.Payment p, String senderId, String state, String title, String subtitle) {
        p.state = state;
        Store.Thread t = p.chatThreadId == null ? null : st.threads.get(p.chatThreadId);
        if (t != null) ChatApi.post(st, t, senderId, subtitle, null);
        String icon = state.equals("rejected") || state.equals("disputed") ? "Cross_24" : "Check_24";
        p.statuses.add(Json.obj("id", state + "_" + (p.statuses.size() + 1), "title", title, "subtitle", subtitle,
                "icon", Json.obj("default", null, "dark", null, "id", icon, "type", "static"),
                "iconBadge", Json.obj("default", null, "dark", null, "id", icon, "type", "static"),
                "state", state, "timestamp", Store.iso(Store.now()), "buttons", List.of()));
    }

    private static JsonObject offer(int amount, Store.Payment p) {
        return Json.obj("amountItem", amount, "amountShipping", 0.0, "shippingType", p.shipping == null ? null : Json.str(p.shipping, "shippingTypeId"),
                "amountBuyerFee", 0, "amountBuyerTotal", amount, "amountSellerFee", 0, "amountSellerTotal", amount);
    }

    private static JsonObject render(Store st, Store.Payment p, Store.User me, Ctx c) {
        Store.Advert a = st.adverts.get(p.advertId);
        String thumb = a.media.size() > 0 && Json.str(a.media.get(0).getAsJsonObject(), "image") != null
                ? c.url("files/" + Json.str(a.media.get(0).getAsJsonObject(), "image")) : "";
        Store.Address addr = p.shipping == null || Json.str(p.shipping, "addressId") == null ? null : st.addresses.get(Json.str(p.shipping, "addressId"));
        return Json.obj("id", p.id, "title", a.title, "currency", p.currency, "chatThreadId", p.chatThreadId,
                "progress", switch (phase(p)) {
                    case "pending" -> 25;
                    case "ongoing" -> 60;
                    case "completed" -> 100;
                    default -> 0;
                },
                "role", me.id.equals(p.sellerId) ? "seller" : "buyer", "offer", offer(p.amountItem, p),
                "counterOffer", p.counterAmount == null ? null : offer(p.counterAmount, p),
                "shippingAddress", addr == null ? null : st.address(addr).get("address"),
                "buyer", st.minimalUser(st.users.get(p.buyerId), c), "seller", st.minimalUser(st.users.get(p.sellerId), c),
                "advert", Json.obj("id", a.id, "thumbnail", thumb, "price", a.price),
                "lastStatus", p.statuses.get(p.statuses.size() - 1), "statuses", p.statuses);
    }

    private static JsonObject method(Store st, Ctx c) {
        Store.User me = c.me();
        JsonObject m = st.paymentMethods.get(c.p("id"));
        if (m == null || !me.id.equals(Json.str(m, "userId"))) throw new BackendStub.ApiError(404, "not_found", "No such payment method");
        return m;
    }

    private static Store.User payoutUser(Store st, Ctx c) {
        Store.User me = c.me();
        if (!st.payoutUsers.contains(me.id)) throw new BackendStub.ApiError(404, "no_payout_account", "Payouts are not set up");
        return me;
    }

    private static JsonObject entity(Store st, Store.User u) {
        return st.payoutEntities.computeIfAbsent(u.id, k -> Json.obj("first_name", u.firstName, "last_name", u.lastName,
                "address", null, "dob", null, "verification", null));
    }

    /** A payout user's account: payouts are enabled (the test's call); fields_needed lists what the legal entity lacks. */
    private static JsonObject account(Store st, Store.User u) {
        JsonObject le = entity(st, u);
        JsonObject address = Json.objOrNull(le, "address");
        List<String> needed = new ArrayList<>();
        for (String k : new String[]{"first_name", "last_name"}) if (Json.str(le, k) == null) needed.add("legal_entity." + k);
        if (Json.objOrNull(le, "dob") == null) needed.addAll(List.of("legal_entity.dob.day", "legal_entity.dob.month", "legal_entity.dob.year"));
        for (String k : new String[]{"city", "line1", "postal_code"}) if (Json.str(address, k) == null) needed.add("legal_entity.address." + k);
        return Json.obj("legal_entity", le,
                "status", Json.obj("code", "ready", "message", "Payouts are enabled"),
                "verification", Json.obj("status", Json.obj("code", "verified", "message", null), "fields_needed", needed,
                        "disabled_reason", null, "due_by", null, "errors", null),
                "external_accounts", Json.obj("data", List.of()), "tos_acceptance", Json.obj("date", (int) (Store.now() / 1000)),
                "payouts_enabled", true);
    }
}
