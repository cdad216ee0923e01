/*
 * Part of the stand-in for the marketplace's chat server, which can't be had here: chat threads
 * (purchase, direct and group), messages, read marks, archive, group name and members. The app
 * shows messages in a web view; GET /chat/threads/{id}/messages/ and the small HTML page at
 * /chat/threads?tiseAppPlatform=... read them back.
 */
package com.solveren.tise.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers the chat routes on the stub, and each handler works on the shared Store threads map
 * while BackendStub holds the store lock. Access goes through member(), which answers 404 unless
 * the signed-in user takes part in the thread, and through group(), which further refuses threads
 * whose type is not "group". Every new message goes through post(), which keeps message times
 * strictly rising within a thread, marks it read for the sender and unarchives it for everyone.
 * Creating a non-group thread returns an existing two-person thread of the same type (and advert,
 * for purchases) instead of opening a duplicate.
 */
final class ChatApi {
    private ChatApi() {
    }

    static void register(BackendStub s) {
        Store st = s.store;

        s.route("GET", "/chat/threads", c -> {
            Store.User me = c.me();
            if (c.q("tiseAppPlatform") != null) return page(st, c);
            String archived = c.q("archived");
            String advert = c.q("advert");
            String type = c.q("type");
            List<Store.Thread> mine = new ArrayList<>();
            for (Store.Thread t : st.threads.values()) {
                if (!t.participants.contains(me.id)) continue;
                if (archived != null && Boolean.parseBoolean(archived) != t.archivedBy.contains(me.id)) continue;
                if (advert != null && (t.advertId == null || !(t.advertId.equals(advert) || st.adverts.get(t.advertId).shortId.equals(advert)))) continue;
                if (type != null && !type.equals(t.type)) continue;
                if (t.messages.isEmpty() && advert == null && !"group".equals(t.type)) continue;
                mine.add(t);
            }
            mine.sort(Comparator.comparingLong((Store.Thread t) -> t.updatedMs).reversed());
            List<JsonElement> out = new ArrayList<>();
            for (Store.Thread t : mine) out.add(st.thread(t, c));
            return UserApi.page(out, c);
        });
        s.route("GET", "/chat/threads/{threadId}", c -> st.thread(member(st, c), c));
        s.route("GET", "/chat/threads/{threadId}/messages", c -> {
            Store.Thread t = member(st, c);
            List<JsonElement> out = new ArrayList<>();
            for (Store.Message m : t.messages) out.add(st.message(m, c));
            return UserApi.page(out, c);
        });
        s.route("POST", "/chat/threads", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            String type = Json.str(b, "type", Json.str(b, "threadType", "direct"));
            String advertKey = Json.str(b, "advert");
            List<String> others = Json.strings(b, b.has("participants") ? "participants" : "participantIds");
            Store.Advert advert = advertKey == null ? null : st.advertByIdOrShort(advertKey);
            if ("purchase".equals(type)) {
                if (advert == null) throw new BackendStub.ApiError(400, "missing_field", "advert is required");
                if (advert.userId.equals(me.id)) throw new BackendStub.ApiError(400, "own_advert", "You cannot start a purchase chat on your own advert");
                others = List.of(advert.userId);
            }
            if (others.isEmpty()) throw new BackendStub.ApiError(400, "missing_field", "participants is required");
            for (String o : others) {
                if (UserApi.need(st, o) == me) throw new BackendStub.ApiError(400, "self_chat", "You cannot chat with yourself");
                if (st.blocked(me.id, o)) throw new BackendStub.ApiError(403, "blocked", "Blocked");
            }
            if (!"group".equals(type)) {
                for (Store.Thread t : st.threads.values()) {
                    boolean sameAdvert = "purchase".equals(type) ? advert != null && advert.id.equals(t.advertId) : true;
                    if (t.type.equals(type) && sameAdvert && t.participants.size() == 2
                            && t.participants.contains(me.id) && t.participants.contains(others.get(0))) {
                        return st.thread(t, c);
                    }
                }
            }
            Store.Thread t = openThread(st, type, me.id, others, "purchase".equals(type) ? advert : null);
            t.name = Json.str(b, "name");
            c.status = 201;
            return st.thread(t, c);
        });
        s.route("POST", "/chat/messages", c -> {
            Store.User me = c.me();
            JsonObject b = c.body();
            String threadId = Json.str(b, "thread", Json.str(b, "chatThreadId"));
            Store.Thread t = st.threads.get(threadId);
            if (t == null || !t.participants.contains(me.id)) throw new BackendStub.ApiError(404, "thread_not_found", "Thread not found");
            String text = Json.str(b, "text", Json.str(b, "content"));
            String attachment = Json.str(b, "attachment");
            if ((text == null || text.isBlank()) && attachment == null) throw new BackendStub.ApiError(400, "empty_message", "The message is empty");
            for (String p : t.participants) {
                if (!p.equals(me.id) && st.blocked(me.id, p) && t.participants.size() == 2) throw new BackendStub.ApiError(403, "blocked", "Blocked");
            }
            post(st, t, me.id, text, attachment);
            return null;
        });
        s.route("PUT", "/chat/threads/{threadId}/mark_as_read", c -> {
            member(st, c).readAt.put(c.user.id, Store.now());
            return null;
        });
        s.route("PUT", "/chat/threads/{threadId}/archive", c -> {
            member(st, c).archivedBy.add(c.user.id);
            return null;
        });
        s.route("PUT", "/chat/threads/{threadId}/unarchive", c -> {
            member(st, c).archivedBy.remove(c.user.id);
            return null;
        });
        s.route("PUT", "/chat/threads/{threadId}/name", c -> {
            Store.Thread t = group(st, c);
            t.name = Json.need(c.body(), "name");
            post(st, t, c.user.id, c.user.username + " renamed the group to " + t.name, null);
            return null;
        });
        s.route("PUT", "/chat/threads/{threadId}/leave", c -> {
            Store.Thread t = group(st, c);
            t.participants.remove(c.user.id);
            post(st, t, c.user.id, c.user.username + " left the group", null);
            return null;
        });
        s.route("PUT", "/chat/threads/{threadId}/participant", c -> {
            Store.Thread t = group(st, c);
            Store.User u = UserApi.need(st, Json.need(c.body(), "participant"));
            if (!t.participants.contains(u.id)) {
                t.participants.add(u.id);
                post(st, t, c.user.id, c.user.username + " added " + u.username, null);
            }
            return Json.obj("thread", st.thread(t, c));
        });
    }

    static Store.Thread openThread(Store st, String type, String me, List<String> others, Store.Advert advert) {
        Store.Thread t = new Store.Thread();
        t.id = st.newId();
        t.type = type;
        t.advertId = advert == null ? null : advert.id;
        t.participants.add(me);
        for (String o : others) if (!t.participants.contains(o)) t.participants.add(st.userByIdOrName(o).id);
        st.threads.put(t.id, t);
        return t;
    }

    static void post(Store st, Store.Thread t, String senderId, String text, String attachment) {
        long now = Math.max(Store.now(), t.updatedMs + 1);
        t.messages.add(new Store.Message(st.newId(), t.id, senderId, text, attachment, now));
        t.updatedMs = now;
        t.readAt.put(senderId, now);
        t.archivedBy.clear();
    }

    private static Store.Thread member(Store st, Ctx c) {
        Store.User me = c.me();
        Store.Thread t = st.threads.get(c.p("threadId"));
        if (t == null || !t.participants.contains(me.id)) throw new BackendStub.ApiError(404, "thread_not_found", "Thread not found");
        return t;
    }

    private static Store.Thread group(Store st, Ctx c) {
        Store.Thread t = member(st, c);
        if (!"group".equals(t.type)) throw new BackendStub.ApiError(400, "not_a_group", "Only group threads can change");
        return t;
    }

    /** The web chat page: the signed-in user's threads with their messages, newest thread first. */
    private static byte[] page(Store st, Ctx c) {
        StringBuilder h = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>Chat</title></head><body>");
        List<Store.Thread> mine = new ArrayList<>();
        for (Store.Thread t : st.threads.values()) if (t.participants.contains(c.user.id) && !t.messages.isEmpty()) mine.add(t);
        mine.sort(Comparator.comparingLong((Store.Thread t) -> t.updatedMs).reversed());
        if (mine.isEmpty()) h.append("<p>No messages yet</p>");
        for (Store.Thread t : mine) {
            h.append("<section id=\"").append(t.id).append("\"><h2>").append(esc(Json.str(st.thread(t, c), "name"))).append("</h2>");
            for (Store.Message m : t.messages) {
                h.append("<p><b>").append(esc(st.users.get(m.senderId()).username)).append("</b> ")
                        .append(esc(m.text() == null ? "[attachment]" : m.text())).append("</p>");
            }
            h.append("</section>");
        }
        c.contentType = "text/html; charset=utf-8";
        return h.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
