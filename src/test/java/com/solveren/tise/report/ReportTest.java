/*
 * Exercises reporting a chat thread end to end. A second backend user writes to the signed-in
 * user, the chat's toolbar menu starts the report screen, and the backend is then queried for
 * reports on that thread. The first test covers the comment's minimum-length error and the stored
 * reason. The second builds the report activity from the started intent through an
 * ActivityController, so it can recreate the activity and check that the comment step survives and
 * that back returns to the reasons. reportFromChatMenu is shared setup and returns the thread id
 * that the backend lookup uses.
 */
package com.solveren.tise.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.chat.view.ChatActivity;
import com.solveren.tise.report.view.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job 21 (report): the signed-in user reports a chat thread from its menu, picks a reason, writes a
 * comment (too short first, which shows its error) and sends it; the backend stores the report and
 * the chat shows the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends TiseApp {

    @Test
    public void chatThreadIsReportedWithReasonAndComment() throws Exception {
        BackendUser me = BackendUser.signedUp();
        String thread = reportFromChatMenu(me, "reportpeer");
        Activity report = follow();
        assertEquals(ReportActivity.class, report.getClass());

        RecyclerView reasons = report.findViewById(R.id.reasons_listView);
        // The reasons list fills asynchronously; up to 50 idle passes wait for at least three
        // rows, since the third is tapped next, and if it never fills getChildAt(2) returns null
        // and the click throws.
        for (int i = 0; i < 50 && reasons.getChildCount() < 3; i++) idle();
        reasons.getChildAt(2).performClick(); // "Other", which asks for at least 10 characters
        idle();
        EditText comment = report.findViewById(R.id.input_report);
        // Four characters, under the ten the chosen reason needs, so the send tap should show the
        // error instead of sending.
        comment.setText("Spam");
        report.findViewById(R.id.btn_primary).performClick();
        idle();
        TextView error = report.findViewById(R.id.text_error);
        assertTrue("the too-short comment's error shown", error.isShown());
        // The expected text is the string resource formatted with 10, the same minimum, so the
        // check holds in any language.
        assertEquals(report.getString(R.string.delivery__reporting__reason__your_message_warning, 10), error.getText().toString());
        comment.setText("Spam links in every message");
        // There is no idle between setText and this check, so the error must hide synchronously on
        // the text change.
        assertFalse("the error hidden once the comment changes", error.isShown());
        report.findViewById(R.id.btn_primary).performClick();
        // Sending is asynchronous; up to 50 idle passes wait for the activity to finish before its
        // result code is checked.
        for (int i = 0; i < 50 && !report.isFinishing(); i++) idle();
        assertTrue("report sent", report.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        List<String> stored = backend().reportsOn(thread);
        // Exactly one report is expected; the list's text is the failure message, so a mismatch
        // shows what was stored.
        assertEquals(stored.toString(), 1, stored.size());
        // Each stored entry is a JSON string; the check looks for the reason pair and the full
        // comment as substrings.
        assertTrue(stored.get(0), stored.get(0).contains("\"reason\":\"other\"") && stored.get(0).contains("Spam links in every message"));
    }

    @Test
    public void commentScreenStaysWhenTheScreenIsRecreated() throws Exception {
        BackendUser me = BackendUser.signedUp();
        reportFromChatMenu(me, "reportpeer2");
        // The intent is taken without starting it so that Robolectric.buildActivity can drive the
        // activity's lifecycle, which recreate() needs.
        Intent next = nextStarted();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, next).setup();
        idle();

        RecyclerView reasons = controller.get().findViewById(R.id.reasons_listView);
        for (int i = 0; i < 50 && reasons.getChildCount() < 3; i++) idle();
        reasons.getChildAt(2).performClick();
        idle();
        assertNotNull(controller.get().findViewById(R.id.input_report));

        // recreate() tears down and rebuilds the activity; controller.get() then returns the new
        // instance, so views are looked up again on it.
        controller.recreate();
        idle();
        ReportActivity report = controller.get();
        assertNotNull("the comment screen kept", report.findViewById(R.id.input_report));
        // The activity not finishing, and the reasons list reappearing, show that back leaves the
        // comment step within the same activity.
        report.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse("back returns to the reasons", report.isFinishing());
        assertNotNull(report.findViewById(R.id.reasons_listView));
    }

    /** A peer writes to the user, who opens the thread and taps Report in its menu; returns the thread. */
    private static String reportFromChatMenu(BackendUser me, String peerName) throws Exception {
        BackendUser peer = BackendUser.signUp(peerName);
        String thread = peer.writeTo(me.id, "Buy followers cheap!");

        Activity chat = open(new Intent(me.home, ChatActivity.class).putExtra("_thread_id", thread));
        Toolbar toolbar = chat.findViewById(R.id.toolbar);
        // The report item shows in the toolbar menu only after the chat loads, so up to 50 idle
        // passes wait for it; performIdentifierAction then runs it as a menu tap would.
        for (int i = 0; i < 50 && toolbar.getMenu().findItem(R.id.menu_report) == null; i++) idle();
        toolbar.getMenu().performIdentifierAction(R.id.menu_report, 0);
        return thread;
    }
}
