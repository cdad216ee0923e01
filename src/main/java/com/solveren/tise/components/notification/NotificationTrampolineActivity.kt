/*
 * Handles taps on notifications. When the app is visible, the payload is posted on the app's event
 * bus as a PushOpenEvent; otherwise HomeActivity is started with the same extras. It runs on every
 * resume and new intent, then finishes itself after a short delay or as soon as it pauses.
 */
package com.solveren.tise.components.notification

import android.content.Intent
import android.os.Build
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.components.App
import com.solveren.tise.domain.model.miscellaneous.PushOpenEvent
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.homefeed.view.HomeActivity
import com.solveren.tise.kotlinext.delayOnLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class NotificationTrampolineActivity : Hilt_NotificationTrampolineActivity() {
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNotification()
    }

    override fun onResume() {
        super.onResume()
        handleNotification()
    }

    private fun handleNotification() {
        val application = applicationContext as App
        when {
            application.isVisible() -> {
                if (this.intent.hasExtra("com.solveren.tise.Data")) {
                    val parsedData =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            this.intent.getParcelableExtra(
                                "com.solveren.tise.Data",
                                PushPayload::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            this.intent.getParcelableExtra("com.solveren.tise.Data") as? PushPayload
                        }

                    // A payload that is absent or fails the cast is skipped without posting
                    // anything.
                    parsedData?.let { nonNullPushPayload ->
                        application.eventBus.post(PushOpenEvent(nonNullPushPayload))
                    }
                }
            }

            else -> {
                // Copies every extra, payload included; CLEAR_TOP with NEW_TASK brings an existing
                // HomeActivity to the top of its task or starts it in a new one.
                val newIntent = Intent(this, HomeActivity::class.java)
                intent?.extras?.let {
                    newIntent.putExtras(it)
                }

                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.startActivity(newIntent)
            }
        }

        // Runs after either branch, so the trampoline never stays open; finish is handed to
        // delayOnLifecycle with 200 ms.
        delayOnLifecycle(200L) { finish() }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen also ends the trampoline, without waiting for the delayed finish.
        finish()
    }
}
