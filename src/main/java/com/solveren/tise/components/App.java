package com.solveren.tise.components;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.solveren.tise.domain.managers.UnseenCountsDataManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;

import io.intercom.android.sdk.Intercom;

/**
 * The application and Hilt's root. It tells whether any activity of the app is showing, holds the
 * event bus that pushes travel on, the unseen counts, and the web chat's state between screens.
 */
@HiltAndroidApp(Application.class)
public class App extends Hilt_App implements TiseActivityLifeCycleCallbacks.Callback, Configuration.Provider {

    @Inject
    public Bus eventBus;

    @Inject
    public UnseenCountsDataManager unseenCountsDataManager;

    @Inject
    public HiltWorkerFactory workerFactory;

    /** Intercom's keys for this build; placeholders, as the support service can't be reached here. */
    private static final String INTERCOM_API_KEY = "android_sdk-0000000000000000000000000000000000000000";
    private static final String INTERCOM_APP_ID = "YOUR_INTERCOM_APP_ID";

    /** Firebase's ids for this build; placeholders, as its push service can't be reached here. */
    private static final FirebaseOptions FIREBASE_OPTIONS = new FirebaseOptions.Builder()
            .setApplicationId("1:000000000000:android:0000000000000000")
            .setApiKey("AIzaSy00000000000000000000000000000000000")
            .setProjectId("tise-placeholder")
            .setGcmSenderId("000000000000")
            .build();

    private final TiseActivityLifeCycleCallbacks lifeCycleCallbacks = new TiseActivityLifeCycleCallbacks(this);

    private Bundle chatViewState;

    @Override
    public void onCreate() {
        super.onCreate();
        // IntercomHelper and the navigator call Intercom.client(), which needs this first.
        Intercom.initialize(this, INTERCOM_API_KEY, INTERCOM_APP_ID);
        // FetchPushTokenUseCase and the push service call FirebaseMessaging.getInstance(), which needs this first.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this, FIREBASE_OPTIONS);
        registerActivityLifecycleCallbacks(lifeCycleCallbacks);
    }

    public boolean isVisible() {
        return lifeCycleCallbacks.isVisible();
    }

    public Bundle getChatViewState() {
        return chatViewState;
    }

    public void saveChatViewState(Bundle state) {
        chatViewState = state;
    }

    @Override
    public void onAppResumed() {
        unseenCountsDataManager.syncData();
    }

    @Override
    public void onAppStopped() {
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
