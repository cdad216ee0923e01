package com.solveren.tise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.chat.view.ChatActivity;
import com.solveren.tise.chat.view.ChatNewMessageActivity;
import com.solveren.tise.chat.view.ChatThreadsActivity;
import com.solveren.tise.domain.model.chat.ChatThread;
import com.solveren.tise.domain.model.common.MinimalUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 11: two other users write to the signed-in user; the chat tab shows both threads with their
 * messages, a thread opens the chat page from the backend's own chat host, and archiving moves it
 * to the archived threads on the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text lines measured as on a device, for the row height
public class ChatTest extends TiseApp {

    @Test
    public void threadFromAnotherUserIsListedOpenedAndArchived() throws Exception {
        BackendUser me = BackendUser.signedUp();
        BackendUser peer = BackendUser.signUp("chatpeer");
        String thread = peer.writeTo(me.id, "Hi! Is the jacket still available?");
        BackendUser.signUp("chatpeer").writeTo(me.id, "Would you take 200 for the boots?");

        me.home.findViewById(R.id.tab_item_chat).performClick();
        Activity threads = follow();
        assertEquals(ChatThreadsActivity.class, threads.getClass());
        View row = waitForText(threads.getWindow().getDecorView(), "Hi! Is the jacket still available?");
        assertTrue(hasText(threads.getWindow().getDecorView(), peer.username));
        // The one-to-one row is about as tall as its avatar, which sits on screen with the name,
        // last message and time.
        View swipe = (View) row.getParent().getParent();
        float dp = threads.getResources().getDisplayMetrics().density;
        assertTrue("row " + swipe.getHeight() + " px", swipe.getHeight() <= 100 * dp);
        for (int id : new int[] {R.id.avatar_stackView, R.id.chat_thread_title,
                R.id.chat_thread_last_message, R.id.chat_thread_last_updated}) {
            assertTrue(swipe.getResources().getResourceEntryName(id), BackendUser.onScreen(swipe.findViewById(id)));
        }
        assertEquals(peer.username, ((TextView) swipe.findViewById(R.id.chat_thread_title)).getText().toString());
        waitForText(threads.getWindow().getDecorView(), "Would you take 200 for the boots?");

        // The thread opens the chat page, loaded from the chat host that the base URL setting names.
        ((View) row.getParent()).performClick();
        Activity chat = follow();
        assertEquals(ChatActivity.class, chat.getClass());
        WebView page = BackendUser.webView(chat.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend().baseUrl() + "chat/threads?tiseAppPlatform=android"));
        String html = fetch(url, CookieManager.getInstance().getCookie(url));
        assertTrue(html, html.contains("Hi! Is the jacket still available?"));
        chat.finish();

        // Archive: a long press reveals the archive button.
        row = waitForText(threads.getWindow().getDecorView(), "Hi! Is the jacket still available?");
        View item = (View) row.getParent();
        item.performLongClick();
        idle();
        ((View) item.getParent()).findViewById(R.id.btn_archive_chat).performClick();
        for (int i = 0; i < 50 && !archived(peer, me, thread); i++) idle();
        assertTrue("thread archived for the signed-in user", archived(peer, me, thread));

        // The archived inbox lists the thread, and a tap on it opens that chat.
        threads.findViewById(R.id.btn_archive).performClick();
        idle();
        row = waitForText(threads.getWindow().getDecorView(), "Hi! Is the jacket still available?");
        ((View) row.getParent()).performClick();
        Activity archivedChat = follow();
        assertEquals(ChatActivity.class, archivedChat.getClass());
        assertEquals(thread, ((ChatThread) archivedChat.getIntent().getParcelableExtra("_chat_thread")).getId());
    }

    @Test
    public void personPickedToAddToAGroupClosesThePicker() throws Exception {
        BackendUser me = BackendUser.signedUp();
        BackendUser peer = BackendUser.signUp("chatpick");
        // The picker, as a group's info screen opens it to add people.
        Activity picker = open(new Intent(me.home, ChatNewMessageActivity.class).setAction("_get_participant")
                .putStringArrayListExtra("_excluded_participant_names", new ArrayList<>(List.of(me.username))));
        ((EditText) picker.findViewById(R.id.participant_search_view)).setText(peer.username);
        View root = picker.getWindow().getDecorView();
        BackendUser.waitFor(() -> found(root, peer.username) != null, "the person listed");
        ((View) found(root, peer.username).getParent()).findViewById(R.id.participant_checkBox).performClick();
        idle();

        assertTrue("the picker closed", picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        MinimalUser picked = shadowOf(picker).getResultIntent().getParcelableExtra("_selected_participant");
        assertEquals(peer.username, picked.getUsername());
    }

    /** The search result row's username showing this name, or null. */
    private static TextView found(View root, String username) {
        return BackendUser.find(root, TextView.class, t -> t.getId() == R.id.participant_username
                && username.contentEquals(t.getText()) && t.isShown());
    }

    private static boolean archived(BackendUser peer, BackendUser me, String thread) {
        return me.call("GET", "chat/threads/" + thread, null).getAsJsonObject().get("is_archived").getAsBoolean();
    }

    static View waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            View v = find(root, text);
            if (v != null) return v;
            idle();
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    static boolean hasText(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View v, String text) {
        return BackendUser.find(v, TextView.class, t -> text.contentEquals(t.getText()) && t.isShown()
                && t.getGlobalVisibleRect(new Rect()));
    }

    /** Loads the page as the web view would, with the cookies the app gave it. */
    private static String fetch(String url, String cookies) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookies != null) c.setRequestProperty("Cookie", cookies);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
