/*
 * Tests notification handling against a test backend, with the messaging service built and fed
 * RemoteMessages by hand instead of by Firebase. The first test has a peer like an advert and
 * checks the notifications screen, then backgrounds the home screen, pushes a chat message,
 * answers it through the notification's RemoteInput, and polls the backend until the answer is
 * stored. Finally it sends the notification's content intent and checks the chat intent's thread
 * extra. The other two tests vary the push payload: one drops the sender's picture, and one sends
 * an advert like with a bare thumbnail while the home screen stays in the foreground. Both polling
 * helpers loop up to 100 rounds and call idle() between reads.
 */
package com.solveren.tise.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.solveren.tise.BackendUser;
import com.solveren.tise.TiseApp;
import com.solveren.tise.advert.view.AdvertDetailsActivity;
import com.solveren.tise.chat.view.ChatActivity;
import com.solveren.tise.components.notification.TiseGmsMessageService;
import com.solveren.tise.notifications.view.NotificationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 19: a like is listed in the notifications screen; a chat message's push arrives through the manifest's messaging service as Firebase
 * delivers it, shows as a notification, the user answers from it (direct reply), the backend
 * stores the answer, and a tap on it opens the chat thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReplyTest extends TiseApp {

    @Test
    public void notificationsAreListedAndAChatPushIsAnsweredAndOpened() throws Exception {
        BackendUser me = BackendUser.signedUp();
        Activity home = me.home;
        BackendUser peer = BackendUser.signUp("pushpeer");

        // What happened while away is listed in the notifications screen.
        String advert = me.postAdvert("Denim jacket", 45000, "tops", null, null);
        // The peer likes the advert over the API, so the notifications screen has an entry about
        // it; the body carries the id returned by postAdvert.
        peer.call("POST", "api/like", "{\"advertID\":\"" + advert + "\"}");
        Activity list = open(new Intent(home, NotificationsActivity.class));
        View liked = null;
        // The entry may not be on screen right after opening, so the lookup is retried up to 100
        // times; if it never appears, liked stays null and the assertion below fails.
        for (int i = 0; i < 100 && liked == null; i++) {
            idle();
            liked = findText(list.getWindow().getDecorView(), peer.username + " likes Denim jacket");
        }
        assertNotNull("like listed in the notifications", liked);
        ((View) liked.getParent()).performClick();
        // The tap is checked through the next started intent: it must target AdvertDetailsActivity
        // and carry the same short id postAdvert returned.
        Intent advertScreen = nextStarted();
        assertNotNull("the tap opened no screen", advertScreen);
        assertEquals(AdvertDetailsActivity.class.getName(), advertScreen.getComponent().getClassName());
        assertEquals(advert, advertScreen.getStringExtra("_advert_short_id"));
        list.finish();

        // The thread id from writeTo is used three times: in the push payload, in the backend poll
        // for the reply, and in the final check of the chat intent's extra.
        String thread = peer.writeTo(me.id, "Is it still for sale?");

        // The app goes to the background; Firebase hands the push to the app's messaging service.
        Instrumentation host = new Instrumentation();
        // Home is paused and stopped before the push; the third test leaves it running and expects
        // the push as text inside the app rather than as a notification.
        host.callActivityOnPause(home);
        host.callActivityOnStop(home);
        // The payload is a JSON string under the "data" key, its sender picture pointing at the
        // test backend's static avatar path; the second test sends the same shape without
        // "picture".
        String data = "{\"name\":\"chat_message\",\"alert\":\"Is it still for sale?\",\"title\":\"" + peer.username + "\","
                + "\"threadId\":\"" + thread + "\",\"universalLink\":\"https://marketplace.example/chat/thread/" + thread + "\","
                + "\"sender\":{\"id\":\"" + peer.id + "\",\"displayName\":\"" + peer.username + "\",\"picture\":\""
                + backend().baseUrl() + "static/avatar/" + peer.id + ".png\"}}";
        TiseGmsMessageService service = Robolectric.buildService(TiseGmsMessageService.class).create().get();
        // The service's receive callback is called directly, with push_id derived from the thread
        // so each thread gets its own id.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("push_id", "p-" + thread).addData("data", data).build());
        // waitForNotification returns the first notification that has actions, here the chat one;
        // its title must come from the payload's "title", the peer's username.
        Notification shown = waitForNotification();
        assertEquals(peer.username, shown.extras.getString(Notification.EXTRA_TITLE));

        // The reply is taken as the first action of the notification.
        Notification.Action reply = shown.actions[0];
        Intent answer = new Intent();
        Bundle text = new Bundle();
        // The result key must be the one the app's RemoteInput is built with, or the reply arrives
        // with no text.
        text.putCharSequence("key_text_reply", "Yes, it is");
        // addResultsToIntent stores the bundle under the remote inputs' keys, and send merges the
        // answer intent into the action's pending intent, as the system does when a user types a
        // reply.
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, text);
        reply.actionIntent.send(RuntimeEnvironment.getApplication(), 0, answer);
        JsonElement last = null;
        // Reads the thread's messages each round and keeps the last element of "results", stopping
        // once it contains the answer or after 100 rounds.
        for (int i = 0; i < 100 && (last == null || !last.toString().contains("Yes, it is")); i++) {
            idle();
            JsonElement messages = peer.call("GET", "chat/threads/" + thread + "/messages/", null)
                    .getAsJsonObject().get("results");
            last = messages.getAsJsonArray().get(messages.getAsJsonArray().size() - 1);
        }
        assertTrue(String.valueOf(last), last.toString().contains("Yes, it is"));

        // The notification is looked up again after the reply, and its content intent is what the
        // tap sends.
        PendingIntent tap = waitForNotification().contentIntent;
        tap.send();
        follow();
        Intent chat = nextStarted();
        assertNotNull("the tap opened no screen", chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen must be started for the same thread the push named, under the
        // "_thread_id" extra.
        assertEquals(thread, chat.getStringExtra("_thread_id"));
    }

    @Test
    public void aChatPushFromASenderWithoutAPictureIsShown() throws Exception {
        BackendUser me = BackendUser.signedUp();
        BackendUser peer = BackendUser.signUp("nopicpeer");
        String thread = peer.writeTo(me.id, "Is the lamp still for sale?");

        Instrumentation host = new Instrumentation();
        host.callActivityOnPause(me.home);
        host.callActivityOnStop(me.home);
        // Same payload as the first test but without "picture" in the sender object; the
        // notification must still be posted with the peer's name as title.
        String data = "{\"name\":\"chat_message\",\"alert\":\"Is the lamp still for sale?\",\"title\":\"" + peer.username + "\","
                + "\"threadId\":\"" + thread + "\",\"universalLink\":\"https://marketplace.example/chat/thread/" + thread + "\","
                + "\"sender\":{\"id\":\"" + peer.id + "\",\"displayName\":\"" + peer.username + "\"}}";
        TiseGmsMessageService service = Robolectric.buildService(TiseGmsMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("push_id", "p-" + thread).addData("data", data).build());
        assertEquals(peer.username, waitForNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aPushWithAThumbnailWithoutAShapeShowsInTheApp() throws Exception {
        BackendUser me = BackendUser.signedUp();
        Activity home = me.home;
        String advert = me.postAdvert("Wool scarf", 20000, "tops", null, null);
        // An advert like with a mediaThumbnail holding only imageUrl and no other fields; home is
        // not stopped, so the text is looked for in home's views.
        String data = "{\"name\":\"advert_like\",\"alert\":\"Someone likes Wool scarf\","
                + "\"universalLink\":\"https://marketplace.example/a/" + advert + "\","
                + "\"mediaThumbnail\":{\"imageUrl\":\"" + backend().baseUrl() + "static/avatar/" + me.id + ".png\"}}";
        TiseGmsMessageService service = Robolectric.buildService(TiseGmsMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("push_id", "p-like-" + advert).addData("data", data).build());
        View shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            idle();
            shown = findText(home.getWindow().getDecorView(), "Someone likes Wool scarf");
        }
        assertNotNull("the push shown in the app", shown);
    }

    private static View findText(View v, String text) {
        // Matches by containment, so any TextView whose text includes the string counts.
        return BackendUser.find(v, TextView.class, t -> t.getText().toString().contains(text));
    }

    /**
     * Polls up to 100 rounds; notifications with null or empty actions are skipped, and after the
     * last round an AssertionError is thrown.
     */
    private static Notification waitForNotification() throws InterruptedException {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100; i++) {
            idle();
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (n.actions != null && n.actions.length > 0) return n;
            }
        }
        throw new AssertionError("no chat notification shown");
    }
}
