/*
 * Part of the stand-in for the marketplace's backend server, which can't be had here: feature
 * toggle negotiation, terms and consents, sign-up and sign-in (phone + SMS code, e-mail/phone +
 * password, the Facebook token exchange, e-mail codes), switching accounts and logging out.
 * No SMS or e-mail leaves this machine: codes are printed to stdout and readable by tests through
 * BackendStub.lastSmsCode / lastEmailCode.
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class AuthApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        s.route("POST", "/api/feature-toggles/check", c -> {
            List<JsonObject> toggles = new ArrayList<>();
            StringBuilder set = new StringBuilder();
            JsonElement list = c.body().get("featureToggles");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject t = e.getAsJsonObject();
                    String id = Json.str(t, "id");
                    // The stand-in serves what a client requires; optional features stay off.
                    String variant = "required".equals(Json.str(t, "support")) ? "on" : "off";
                    toggles.add(Json.obj("id", id, "variant", variant, "status", "current", "message", null));
                    set.append(id).append('=').append(variant).append(';');
                }
            }
            return Json.obj("result", Json.obj("featureSetId", Integer.toHexString(set.toString().hashCode()),
                    "alert", null, "featureToggles", toggles));
        });

        // ---- Terms ----
        s.route("GET", "/api/terms/requires-approval", c -> Json.of(!c.me().tncApproved));
        s.route("GET", "/api/terms", c -> {
            Store.User me = c.me();
            List<JsonObject> consents = new ArrayList<>();
            for (String[] k : Catalog.CONSENTS) {
                consents.add(Json.obj("id", k[0], "title", k[1], "description", k[2], "optional", Boolean.parseBoolean(k[3]),
                        "approved", me.consents.getOrDefault(k[0], false)));
            }
            return Json.obj("terms", Json.obj("version", Catalog.TERMS_VERSION, "title", "Terms and conditions",
                    "subtitle", "Please read and accept our terms to continue", "consents", consents,
                    "links", List.of(Json.obj("title", "Terms of use", "url", c.url("terms")),
                            Json.obj("title", "Privacy policy", "url", c.url("privacy")))));
        });
        s.route("PUT", "/api/consents/{id}", c -> {
            Store.User me = c.me();
            String id = c.p("id");
            boolean known = false;
            for (String[] k : Catalog.CONSENTS) known |= k[0].equals(id);
            if (!known) throw new BackendStub.ApiError(404, "consent_not_found", "Unknown consent " + id);
            me.consents.put(id, Boolean.TRUE.equals(Json.bool(c.body(), "approved")));
            return null;
        });
        s.route("PUT", "/api/terms/approval", c -> {
            Store.User me = c.me();
            for (String[] k : Catalog.CONSENTS) {
                if (!Boolean.parseBoolean(k[3]) && !me.consents.getOrDefault(k[0], false)) {
                    throw new BackendStub.ApiError(400, "consent_required", k[1] + " must be accepted");
                }
            }
            me.tncApproved = true;
            return null;
        });
        for (String page : new String[]{"terms", "privacy"}) {
            s.route("GET", "/" + page, c -> {
                c.contentType = "text/html; charset=utf-8";
                return ("<html><body><h1>" + (page.equals("terms") ? "Terms of use" : "Privacy policy")
                        + "</h1><p>Version " + Catalog.TERMS_VERSION + "</p></body></html>").getBytes();
            });
        }

        // ---- Phone + SMS code ----
        s.route("POST", "/api/auth/sms/request", c -> {
            JsonObject b = c.body();
            String cc = Json.str(b, "phoneCountryCode");
            String phone = Json.str(b, "phoneNumber");
            if (phone == null) {
                // Second factor for the signed-in user: the code goes to the number on the account.
                Store.User me = c.me();
                cc = me.phoneCountryCode;
                phone = me.phone;
                if (phone.isEmpty()) throw new BackendStub.ApiError(400, "no_phone", "No phone number on the account");
            }
            phone = phone.replaceAll("[\\s-]", "");
            if (cc == null || !phone.matches("\\d{4,15}")) throw new BackendStub.ApiError(400, "invalid_phone", "Invalid phone number");
            String id = st.newId();
            String secret = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.smsCodes.put(id, Json.obj("cc", cc, "phone", phone, "secret", secret, "verified", false));
            st.lastSmsSecret.put(cc.replaceFirst("^\\+", "") + phone, secret);
            System.out.println("[backend stand-in] SMS code for " + cc + phone + ": " + secret);
            return Json.obj("SMSCodeID", id, "phoneNumber", phone);
        });
        s.route("POST", "/api/auth/verify/sms", c -> {
            JsonObject code = checkSms(st, c.body());
            code.addProperty("verified", true);
            String cc = Json.str(code, "cc"), phone = Json.str(code, "phone");
            Store.User owner = st.userByPhone(cc, phone);
            if (c.user != null) {
                // Signed in: either the second factor for the own number, or a change of number.
                if (owner != null && owner != c.user) throw new BackendStub.ApiError(409, "phone_taken", "The number belongs to another account");
                c.user.phoneCountryCode = cc;
                c.user.phone = phone;
                c.user.phoneVerified = true;
                c.meetChallenge();
                return Json.obj("loginRequired", false);
            }
            // An existing account signs in with its password; a new number goes on to sign-up.
            return Json.obj("loginRequired", owner != null);
        });
        s.route("POST", "/api/auth/sms/user", c -> {
            JsonObject b = c.body();
            JsonObject code = checkSms(st, b);
            if (!Boolean.TRUE.equals(Json.bool(code, "verified"))) throw new BackendStub.ApiError(400, "code_not_verified", "Verify the SMS code first");
            String cc = Json.str(code, "cc"), phone = Json.str(code, "phone");
            if (st.userByPhone(cc, phone) != null) throw new BackendStub.ApiError(409, "phone_taken", "The number already has an account");
            String email = Json.str(b, "email");
            if (email != null && !email.isBlank() && st.userByLogin(email) != null) throw new BackendStub.ApiError(409, "email_taken", "E-mail is taken");
            Store.User u = st.createUser(Json.need(b, "username"));
            u.phoneCountryCode = cc;
            u.phone = phone;
            u.phoneVerified = true;
            u.email = email;
            u.firstName = Json.str(b, "firstName");
            u.lastName = Json.str(b, "lastName");
            u.password = Json.need(b, "password");
            st.smsCodes.remove(Json.str(b, "SMSCodeID"));
            c.signIn(u);
            return null;
        });

        // ---- Password ----
        s.route("POST", "/api/auth/password/login", c -> {
            JsonObject b = c.body();
            String password = Json.need(b, "password");
            String login = Json.str(b, "login");
            if (login == null) {
                // Re-authentication of the signed-in user before a sensitive change.
                if (!password.equals(c.me().password)) throw new BackendStub.ApiError(401, "wrong_password", "Wrong password");
                c.meetChallenge();
                return null;
            }
            Store.User u = st.userByLogin(login.trim());
            if (u == null || u.password == null || !u.password.equals(password)) {
                throw new BackendStub.ApiError(401, "wrong_credentials", "Wrong username or password");
            }
            if (u.banned) throw new BackendStub.ApiError(403, "banned", "The account is banned");
            c.signIn(u);
            return null;
        });

        // ---- Facebook token exchange (the app's Facebook sign-in stand-in supplies the token) ----
        s.route("POST", "/api/auth/facebook", c -> {
            String token = c.q("access_token");
            if (token == null || token.isBlank()) throw new BackendStub.ApiError(400, "missing_token", "access_token is required");
            Store.User u = st.users.get(st.fbUsers.get(token));
            if (u != null) {
                if (c.user == u) c.meetChallenge();
                else c.signIn(u);
                return Json.obj("next_action", "login", "signup", null);
            }
            String signupToken = st.newId();
            st.fbSignups.put(signupToken, token);
            return Json.obj("next_action", "signup", "signup", Json.obj("token", signupToken, "fieldsNeeded",
                    List.of(Json.obj("field", "username", "message", "Choose a username"))));
        });
        s.route("POST", "/api/auth/signup", c -> {
            JsonObject b = c.body();
            String fbToken = st.fbSignups.remove(Json.need(b, "token"));
            if (fbToken == null) throw new BackendStub.ApiError(400, "invalid_token", "Unknown sign-up token");
            Store.User u = st.createUser(Json.need(b, "username"));
            u.email = Json.str(b, "email");
            u.password = Json.str(b, "password");
            u.firstName = Json.str(b, "firstName");
            u.lastName = Json.str(b, "lastName");
            u.gender = Json.str(b, "gender");
            u.pictureFileId = Json.str(b, "profilePicture");
            st.fbUsers.put(fbToken, u.id);
            c.signIn(u);
            List<String> prompt = new ArrayList<>();
            if (u.gender == null) prompt.add("gender");
            if (u.pictureFileId == null) prompt.add("profile_picture");
            return Json.obj("promptFields", prompt, "user", st.meUser(u, c));
        });

        // ---- E-mail code ----
        s.route("POST", "/api/auth/email-code/request", c -> {
            Store.User me = c.me();
            if (me.email == null || me.email.isBlank()) throw new BackendStub.ApiError(400, "no_email", "No e-mail on the account");
            String id = st.newId();
            String secret = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.emailCodes.put(id, Json.obj("email", me.email, "secret", secret, "user", me.id));
            st.lastEmailSecret.put(me.email, secret);
            System.out.println("[backend stand-in] E-mail code for " + me.email + ": " + secret);
            return Json.obj("id", id, "email", me.email);
        });
        s.route("POST", "/api/auth/email-code/verify", c -> {
            Store.User me = c.me();
            JsonObject code = st.emailCodes.get(Json.need(c.body(), "id"));
            if (code == null || !Json.str(code, "secret").equals(Json.str(c.body(), "secret")) || !me.id.equals(Json.str(code, "user"))) {
                throw new BackendStub.ApiError(400, "wrong_code", "Wrong code");
            }
            st.emailCodes.remove(Json.str(c.body(), "id"));
            me.emailVerified = true;
            c.meetChallenge();
            return null;
        });

        // ---- Accounts ----
        s.route("POST", "/api/logout", c -> {
            c.signOut();
            return null;
        });
        s.route("GET", "/api/auth/multi-account/users", c -> {
            Store.User me = c.me();
            List<JsonObject> out = new ArrayList<>();
            out.add(Json.obj("user", st.minimalUser(me, c), "isRemovable", false, "isActive", true));
            for (String id : me.multiAccounts) {
                Store.User u = st.users.get(id);
                if (u != null) out.add(Json.obj("user", st.minimalUser(u, c), "isRemovable", true, "isActive", false));
            }
            return Json.obj("results", out, "next", null);
        });
        s.route("POST", "/api/auth/multi-account/users", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            Store.User u = st.userByLogin(Json.need(b, "login").trim());
            if (u == null || !Json.need(b, "password").equals(u.password)) throw new BackendStub.ApiError(401, "wrong_credentials", "Wrong username or password");
            if (u != me && !me.multiAccounts.contains(u.id)) {
                me.multiAccounts.add(u.id);
                u.multiAccounts.add(me.id);
            }
            return Json.obj("user", st.minimalUser(u, c), "isRemovable", true, "isActive", false);
        });
        s.route("PUT", "/api/auth/multi-account/users/{userId}/switch-user", c -> {
            Store.User me = c.me();
            Store.User u = st.users.get(c.p("userId"));
            if (u == null || !me.multiAccounts.contains(u.id)) throw new BackendStub.ApiError(404, "not_linked", "Account not linked");
            c.signOut();
            c.signIn(u);
            return null;
        });
        s.route("DELETE", "/api/auth/multi-account/users/{userId}", c -> {
            Store.User me = c.me();
            me.multiAccounts.remove(c.p("userId"));
            Store.User u = st.users.get(c.p("userId"));
            if (u != null) u.multiAccounts.remove(me.id);
            return null;
        });
    }

    private static JsonObject checkSms(Store st, JsonObject b) {
        JsonObject code = st.smsCodes.get(Json.need(b, "SMSCodeID"));
        if (code == null) throw new BackendStub.ApiError(404, "code_not_found", "Unknown SMS code");
        if (!Json.str(code, "secret").equals(Json.str(b, "SMSCodeSecret"))) throw new BackendStub.ApiError(400, "wrong_code", "Wrong code");
        return code;
    }
}
