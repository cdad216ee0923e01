/*
 * Drives the create screen through the media picker to a published video advert, with the device's
 * media store and video decoder replaced by test doubles. The Gallery provider and the decoder
 * data are registered before the picker opens, so the picker lists the gallery video and reads its
 * length and frames from them. A 12-second MP4 is built from the app's raw clip, trimmed with
 * touch events on the trimmer, and published through CreateAdvertTest.publish. The video the
 * backend stores is then downloaded and its length read from the MP4 movie header. The advert is
 * deleted afterwards even if a check fails.
 */
package com.solveren.tise.createedit;

import static com.solveren.tise.createedit.CreateAdvertTest.publish;
import static com.solveren.tise.createedit.CreateAdvertTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.google.gson.JsonObject;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.create.view.mediapicker.CreateEditCameraActivity;
import com.solveren.tise.createedit.model.AdMediaItem;
import com.solveren.tise.createedit.view.CreateEditTiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * Job 10, video: a signed-in user opens the media picker from the create screen, adds a photo (as
 * the camera screen hands it back) and picks a 12-second video from the phone's gallery, shortens
 * the video on the trimmer to about five seconds, fills in the advert and publishes; the backend
 * holds the advert with the trimmed video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp") // the picker's grid lies below its 470dp preview, off a default screen
public class VideoAdvertTest extends TiseApp {

    @Test
    public void userPublishesAnAdvertWithATrimmedVideo() throws Exception {
        BackendUser me = BackendUser.signedUp();
        me.addAddress("Karl Johans gate 1", "0154", "Oslo");
        me.home.findViewById(R.id.tab_item_create).performClick();
        Activity create = open(nextStarted());
        assertEquals(CreateEditTiseActivity.class, create.getClass());

        // The phone's gallery holds a 12-second video; the camera screen adds a photo.
        File file = twelveSecondVideo(create);
        // Id 1 matches the _ID that Gallery.query returns, so the row the picker lists and this
        // URI name the same video.
        Uri video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
        Gallery gallery = new Gallery(file);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its context and authority. Registering it under
        // MediaStore.AUTHORITY sends the app's media-store queries and file opens to Gallery.
        gallery.attachInfo(create.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        // 12,000 ms agrees with the DURATION column Gallery reports and with the twelve appended
        // one-second clips.
        deviceDecodes(create, video, 12_000);
        // Granted before the picker opens, so it can read the gallery and offer the camera.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity picker = BackendUser.openMediaPicker(create);
        picker.findViewById(R.id.btn_take_photo).performClick();
        idle();
        Intent camera = nextStarted();
        // Raw and framed URIs point at the same file, as for a shot that was never reframed.
        File photo = new File(create.getCacheDir(), "shot1.png");
        Files.write(photo.toPath(), BackendUser.png());
        AdMediaItem shot = new AdMediaItem();
        shot.setRawImageUri(Uri.fromFile(photo));
        shot.setImageUri(Uri.fromFile(photo));
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra(CreateEditCameraActivity.EXTRA_CAPTURED_ITEM, shot));
        later(2);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        View videoCell = null;
        // A cell counts as the video when its duration label is visible; if several were, the last
        // one would be kept.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View duration = grid.getChildAt(i).findViewById(R.id.tv_duration);
            if (duration != null && duration.getVisibility() == View.VISIBLE) videoCell = grid.getChildAt(i);
        }
        assertNotNull("the gallery's video in the picker", videoCell);
        videoCell.performClick();
        later(1);
        // The toolbar's right action confirms the picked media and closes the picker with its
        // result.
        picker.findViewById(R.id.v_toolbar).findViewById(R.id.btn_action_right).performClick();
        later(2);
        returnResult(picker, create);
        later(2);

        // The trimmer starts on the first ten seconds; the user drags its right handle back by five.
        View trimmer = create.findViewById(R.id.video_trimmer);
        // The screen draws it (Robolectric renders no frames itself).
        trimmer.draw(new Canvas(Bitmap.createBitmap(trimmer.getWidth(), trimmer.getHeight(), Bitmap.Config.ARGB_8888)));
        // The handle centres can only travel the trimmer width minus one thumb width. For example,
        // width 400 px and thumb 40 px give active 360 px, a right handle at 20 + 300 = 320 px (10
        // s), and a target of 320 − 150 = 170 px (5 s).
        float thumb = ContextCompat.getDrawable(create, R.drawable.ic_video_trimmer_thumb).getIntrinsicWidth();
        float active = trimmer.getWidth() - thumb;
        float right = thumb / 2f + active * 10f / 12f;
        float y = trimmer.getHeight() / 2f;
        // Down on the right handle, a one-pixel move, the move of five seconds' width, then up at
        // the end point, all at mid-height.
        touch(trimmer, MotionEvent.ACTION_DOWN, right, y);
        touch(trimmer, MotionEvent.ACTION_MOVE, right - 1, y);
        touch(trimmer, MotionEvent.ACTION_MOVE, right - active * 5f / 12f, y);
        touch(trimmer, MotionEvent.ACTION_UP, right - active * 5f / 12f, y);
        // Trimming finishes in the background, so this polls up to 30 times. Each round advances
        // the main looper one second and sleeps about 0.4 s of real time.
        for (int i = 0; i < 30 && !savedVideo(create); i++) later(1);
        assertTrue("the trimmed video saved", savedVideo(create));

        // Six seconds of looper time after the tap, two more than the photo test gives, before the
        // published screen is expected.
        publish(create, "Rocking chair", "400", 6);
        JsonObject advert = me.get("api/user/" + me.id + "/adverts").getAsJsonArray("results").get(0).getAsJsonObject();
        try {
            assertEquals("Rocking chair", advert.get("title").getAsString());
            String videoUrl = null;
            // Image sets without a video hold JSON null there. The last set with a video gives the
            // URL.
            for (var set : advert.getAsJsonArray("imageSets")) {
                if (!set.getAsJsonObject().get("video").isJsonNull()) videoUrl = set.getAsJsonObject().get("video").getAsString();
            }
            assertNotNull("a video among the advert's media", videoUrl);
            double seconds = durationSeconds(new URL(videoUrl));
            // The bounds leave room for the trim not landing exactly on five seconds.
            assertTrue("the stored video lasts " + seconds + " s, cut from 12 s to about 5", seconds > 4 && seconds < 6.5);
        } finally {
            // A video advert left in the shared backend would keep its pulsing badge on later tests' feeds.
            me.deleteAdvert(advert.get("a").getAsString());
        }
    }

    /** The phone's media store, holding one video in its "Camera" folder and no photos. */
    private static final class Gallery extends ContentProvider {
        /**
         * The one file every open of any URI returns.
         */
        private final File video;

        Gallery(File video) {
            this.video = video;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns are exactly the projection. Any URI without a "video" path segment gets an
            // empty cursor, so image queries find nothing.
            MatrixCursor rows = new MatrixCursor(projection);
            if (!uri.getPathSegments().contains("video")) return rows;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Columns not named here stay null in the row.
                switch (projection[i]) {
                    case MediaStore.Video.Media._ID: row[i] = 1L; break;
                    case MediaStore.Video.Media.BUCKET_DISPLAY_NAME: row[i] = "Camera"; break;
                    case MediaStore.Video.Media.DURATION: row[i] = "12000"; break;
                    // DATE_ADDED is in seconds, so the file's millisecond timestamp is divided by
                    // 1000.
                    case MediaStore.Video.Media.DATE_ADDED: row[i] = video.lastModified() / 1000; break;
                    default: break;
                }
            }
            rows.addRow(row);
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The URI and the requested mode are ignored; the file always opens read-only.
            return ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * Writes are no-ops: nothing is inserted, deleted or updated.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Whether the app has saved the trimmed and compressed video, ready to upload. */
    private static boolean savedVideo(Context context) {
        // list() returns null when the directory can't be read, which counts as not saved.
        String[] names = context.getCacheDir().list();
        // The app's output is recognised only by this file-name suffix.
        return names != null && Arrays.stream(names).anyMatch(n -> n.endsWith("_resampled.mp4"));
    }

    /** A 12-second MP4: the app's one-second onboarding clip, twelve times over. */
    private static File twelveSecondVideo(Context context) throws Exception {
        File clip = new File(context.getCacheDir(), "clip.mp4");
        try (InputStream in = context.getResources().openRawResource(R.raw.onboard_video)) {
            Files.copy(in, clip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Only the clip's first track is used, so the built movie has one track.
        Track track = MovieCreator.build(new FileDataSourceImpl(clip)).getTracks().get(0);
        Track[] copies = new Track[12];
        // The same track twelve times; AppendTrack plays them back to back, giving 12 × 1 s.
        Arrays.fill(copies, track);
        Movie movie = new Movie();
        movie.addTrack(new AppendTrack(copies));
        File video = new File(context.getCacheDir(), "VID_20261215.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The builder writes the whole container through the file's channel.
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        return video;
    }

    /** What the device's decoder tells of the video: its length, and a frame at every millisecond. */
    private static void deviceDecodes(Context context, Uri video, int durationMs) {
        // Metadata is keyed on this data source for the content URI, so a retriever given that URI
        // gets these values.
        DataSource source = DataSource.toDataSource(context, video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff3366cc);
        // Frame times are in microseconds, hence ms * 1000. The loop adds 12,001 frames for 0 to
        // 12,000 ms, so any trim point has a frame.
        for (long ms = 0; ms <= durationMs; ms++) ShadowMediaMetadataRetriever.addFrame(source, ms * 1000, frame);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; meta state 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch, so it must not be used again.
        event.recycle();
    }

    /** The length of an MP4 file the backend serves, from its movie header. */
    private static double durationSeconds(URL url) throws Exception {
        File file = File.createTempFile("stored", ".mp4");
        try (InputStream in = url.openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try (IsoFile iso = new IsoFile(file.getPath())) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            // The header counts time in timescale units; for example, a duration of 15,000 at a
            // timescale of 3,000 gives 5.0 seconds.
            return header.getDuration() / (double) header.getTimescale();
        }
    }
}
