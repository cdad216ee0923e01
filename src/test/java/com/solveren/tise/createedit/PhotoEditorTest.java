package com.solveren.tise.createedit;

import static com.solveren.tise.createedit.CreateAdvertTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.tise.BackendUser;
import com.solveren.tise.R;
import com.solveren.tise.TiseApp;
import com.solveren.tise.auth.SignInTest;
import com.solveren.tise.create.view.mediapicker.CreateEditCameraActivity;
import com.solveren.tise.create.view.mediapicker.CreateEditMediaPickerActivity;
import com.solveren.tise.createedit.model.AdMediaItem;
import com.solveren.tise.createedit.view.CreateEditTiseActivity;
import com.solveren.tise.homefeed.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Job 10, camera and photo editor: from the create screen the user opens the photo picker, adds
 * two photos with the camera screen, looks at the cover, then changes the second one's frame to
 * portrait in the picker's editor, and goes on; the create screen gets both photos, the second
 * framed as edited. (PhotoEditorActivity is not opened by the create flow: the profile photo and
 * the social share screens open it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class PhotoEditorTest extends TiseApp {

    @Test
    public void photoFramedInTheEditorComesBackToTheCreateScreen() throws Exception {
        HomeActivity home = SignInTest.signUp();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.tab_item_create).performClick();
        Activity create = open(nextStarted());
        assertEquals(CreateEditTiseActivity.class, create.getClass());

        RecyclerView thumbs = create.findViewById(R.id.media_thumbs_list);
        Activity picker = BackendUser.openMediaPicker(create);

        // Two photos from the camera screen: the first becomes the cover.
        for (int n = 1; n <= 2; n++) {
            picker.findViewById(R.id.btn_take_photo).performClick();
            idle();
            Intent cameraIntent = nextStarted();
            assertEquals(CreateEditCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
            assertEquals(n == 1, cameraIntent.getBooleanExtra(CreateEditCameraActivity.EXTRA_IS_COVER, false));
            // The camera screen asks its activity for the display (as activity contexts on a device are).
            System.setProperty("robolectric.createActivityContexts", "true");
            Activity camera;
            try {
                camera = open(cameraIntent);
            } finally {
                System.clearProperty("robolectric.createActivityContexts");
            }
            later(1);
            // With the camera permission the screen shows the live camera and its controls.
            assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_view).getVisibility());
            assertEquals(View.VISIBLE, camera.findViewById(R.id.f_camera_utils).getVisibility());
            assertEquals(View.GONE, camera.findViewById(R.id.ll_no_permission).getVisibility());
            // A photo screen: with the camera allowed, it asks for nothing more (no microphone).
            assertNull(shadowOf(camera).getLastRequestedPermission());
            // Robolectric has no camera device and no GL surface for the preview, so the capture
            // itself can't run; the picker gets what the screen hands back for a shot it cached.
            AdMediaItem shot = new AdMediaItem();
            shot.setRawImageUri(photoFile(camera, "shot" + n + ".jpg"));
            shadowOf(picker).receiveResult(cameraIntent, Activity.RESULT_OK,
                    new Intent().putExtra(CreateEditCameraActivity.EXTRA_CAPTURED_ITEM, shot));
            idle();
        }

        // The grid: "add photo", then the captured photos, newest first. The user looks at the
        // cover, then goes back to the second shot to frame it.
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        BackendUser.waitFor(() -> grid.getChildCount() == 3, "both photos in the grid");
        grid.getChildAt(2).performClick();
        later(1);
        grid.getChildAt(1).performClick();
        later(1);
        View resize = picker.findViewById(R.id.btn_resize_frame);
        assertEquals(View.VISIBLE, resize.getVisibility());
        resize.performClick();
        later(2);

        picker.findViewById(R.id.v_toolbar).findViewById(R.id.btn_action_right).performClick();
        later(2);
        assertTrue("the picker closed", picker.isFinishing());
        ArrayList<AdMediaItem> items = shadowOf(picker).getResultIntent()
                .getParcelableArrayListExtra(CreateEditMediaPickerActivity.EXTRA_MEDIA_ITEMS);
        assertEquals(2, items.size());
        AdMediaItem edited = items.get(1);
        assertEquals(AdMediaItem.CROP_SHAPE_TALL, edited.getCropShape());
        // The framed photo was saved as a new picture in the frame's portrait shape.
        assertNotEquals(edited.getRawImageUri(), edited.getImageUri());
        Bitmap saved = BitmapFactory.decodeFile(edited.getImageUri().getPath());
        assertNotNull(saved);
        assertTrue(saved.getWidth() + "x" + saved.getHeight(), saved.getWidth() < saved.getHeight());

        returnResult(picker, create);
        later(2);
        for (int position = 0; position < 2; position++) {
            assertTrue("photo " + position + " shown on the create screen", thumbnailShown(thumbs, position));
        }
    }

    private static boolean thumbnailShown(RecyclerView thumbs, int position) throws InterruptedException {
        thumbs.scrollToPosition(position);
        later(1);
        RecyclerView.ViewHolder holder = thumbs.findViewHolderForAdapterPosition(position);
        View thumb = holder == null ? null : holder.itemView.findViewById(R.id.media_thumbnail);
        return thumb instanceof android.widget.ImageView && thumb.isShown()
                && ((android.widget.ImageView) thumb).getDrawable() != null;
    }

    private static Uri photoFile(Activity activity, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
