package com.solveren.tise.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.solveren.tise.R;
import com.solveren.tise.kotlinext.ExtensionUtils;

import io.sentry.Sentry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * Static helpers for encoding, transforming, saving and clearing bitmaps. Saved files carry one of
 * the prefixes below, and clearImageCache deletes only files with those prefixes.
 */
public class ImageUtils {

    /**
     * clearImageCache checks all three prefixes. "C_IMG_" does not start with "IMG_", so it needs
     * its own check.
     */
    public static final String PREFIX_IMG = "IMG_";
    public static final String PREFIX_COVER_IMG = "C_IMG_";
    public static final String PREFIX_VID = "VID_";


    /**
     * JPEG at quality 80. Base64.DEFAULT wraps lines, and decoding with DEFAULT accepts the
     * wrapped text.
     */
    public static String convertBitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] output = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(output, Base64.DEFAULT);
    }

    public static byte[] convertBitmapStringToByteArray(String picture) {
        return Base64.decode(picture, Base64.DEFAULT);
    }

    /**
     * Flips horizontally: -1 in the x-scale slot mirrors, and createBitmap moves the result back
     * to the origin, so the size is unchanged. img must hold a decodable image. The output is
     * re-encoded as JPEG at quality 100.
     */
    public static byte[] mirror(byte[] img) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
        Matrix m = new Matrix();
        m.setValues(new float[]{
                -1, 0, 0,
                0, 1, 0,
                0, 0, 1

        });

        Matrix orientationFix = new Matrix();
        orientationFix.postConcat(m);


        Bitmap mirrorBitmap = Bitmap.createBitmap(bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                orientationFix,
                false);
        // The matrix is not identity, so createBitmap returned a new bitmap and the decoded source
        // can be freed.
        bitmap.recycle();
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        mirrorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bOut);
        return bOut.toByteArray();

    }

    // Rotate an image
    public static Bitmap rotateBitmap(int rotateDegree, Bitmap preRotatedBitmap) {
        // For a non-zero angle the input is recycled and must not be used afterwards. For 0 the
        // same instance comes back. Rotating 400x300 by 90 gives 300x400.
        if (rotateDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            Bitmap rotatedBitmap = Bitmap.createBitmap(preRotatedBitmap, 0, 0,
                    preRotatedBitmap.getWidth(), preRotatedBitmap.getHeight(), matrix, false);
            preRotatedBitmap.recycle();
            return rotatedBitmap;
        } else {
            return preRotatedBitmap;
        }
    }

    /**
     * Get a square size bitmap
     *
     * @param bitmap Bitmap to crop
     * @return {@link Bitmap} squared
     */
    public static Bitmap getSquareSizeBitmap(Bitmap bitmap) {
        // Crops from the top-left corner, not the centre: 400x300 gives the 300x300 region at
        // (0,0).
        int smallestSize = Math.min(bitmap.getHeight(), bitmap.getWidth());
        return Bitmap.createBitmap(bitmap, 0, 0, smallestSize, smallestSize);
    }

    /**
     * Caps the width at the display width and keeps the aspect ratio, and never upscales. For
     * example, 4000x3000 on a 1080-wide display gives ratio 0.75 and 1080x810, while an 800-wide
     * image stays 800. The source is not recycled, and the result is saved at quality 80.
     */
    public static Uri resizeBitmapToDisplay(Context context, Bitmap sourceBitmap, Display display) {

        int[] dimensions = getDisplayDimension(display);

        int currentHeight = sourceBitmap.getHeight();
        int currentWidth = sourceBitmap.getWidth();

        float heightOnWidthRatio = (float) currentHeight / (float) currentWidth;
        int newWidth = Math.min(sourceBitmap.getWidth(), dimensions[0]);


        return ImageUtils.savePicture(
                context,
                Bitmap.createScaledBitmap(sourceBitmap,
                        newWidth,
                        (int) (newWidth * heightOnWidthRatio),
                        false
                ),
                context.getCacheDir());
    }

    /**
     * Copies the content to the cache dir under the provider's name, reduced to its last segment,
     * or defaultFileName when that is empty. A file with the same name is overwritten. Returns
     * null when opening or copying fails, or when zero bytes were copied. IOUtils.copy returns -1
     * above 2 GiB, so that also gives null.
     */
    public static File copyOverFileToAppCacheDir(Context context, Uri fileUri, String defaultFileName) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(fileUri, "r", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (parcelFileDescriptor != null) {
            FileDescriptor descriptor = parcelFileDescriptor.getFileDescriptor();
            FileInputStream inputStream = new FileInputStream(descriptor);
            String filename = baseFileName(ExtensionUtils.getFileName(context.getContentResolver(), fileUri));
            File outputFile =  new File(context.getCacheDir(), !filename.isEmpty() ? filename : defaultFileName);
            FileOutputStream outputStream;
            try {
                 outputStream = new FileOutputStream(outputFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                IOUtils.closeQuietly(parcelFileDescriptor);
                return null;
            }
            int read;
            try {
                read = IOUtils.copy(inputStream, outputStream);
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(parcelFileDescriptor);
            }
            if (read > 0) return outputFile;
        }
        return null;
    }

    /**
     * Strips directories so a name like "../a/b.jpg" becomes "b.jpg". null, "." and ".." give "",
     * which makes the caller use defaultFileName.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return "";
        }
        String base = new File(name).getName();
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    /**
     * createTempFile appends random digits after the trailing "_", so calls within the same second
     * get distinct names. Returns null when albumF is null.
     */
    public static File  createImageFile(File albumF) throws IOException {
        if(albumF == null){
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = PREFIX_IMG + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", albumF);
    }

    public static Uri savePicture(Context context, Bitmap sourceBitmap, File parentFile){
        return savePicture(context, sourceBitmap, parentFile, false);
    }
    /**
     * highQuality selects JPEG quality 100, otherwise 80. Files go into the app-named subfolder
     * and are always sent to the media scanner.
     */
    public static Uri savePicture(
            Context context,
            Bitmap sourceBitmap,
            File parentFile,
            boolean highQuality
    ) {
            return save(
                    context,
                    sourceBitmap,
                    getMediaCacheDir(parentFile, context),
                    true,
                    highQuality? 100 : 80,
                    ImageUtils.PREFIX_IMG );
    }
    public static Uri savePicture(
            Context context,
            Bitmap sourceBitmap,
            File parentFile,
            boolean highQuality,
            String prefix
    ) {
        return save(
                context,
                sourceBitmap,
                getMediaCacheDir(parentFile, context),
                true,
                highQuality? 100 : 80,
                prefix);
    }

    /**
     * The folder is the app name with all whitespace removed, so "My App" becomes "MyApp".
     * clearImageCache derives the same name. Returns null when the folder cannot be created, and
     * save then returns null.
     */
    public static File getMediaCacheDir(File pictureFolder, Context context) {
        File mediaStorageDir = new File(pictureFolder,
                context.getString(R.string.app_name).replaceAll("\\s+","")
        );
        if (!mediaStorageDir.exists())
            if (!mediaStorageDir.mkdirs())
                return null;
        return mediaStorageDir;
    }

    private static Uri save(
            Context context,
            Bitmap sourceBitmap,
            File mediaCacheDir,
            boolean shouldScanFile,
            int quality,
            String prefix
    ) {
        // Returns null instead of throwing. This also covers a failed getMediaCacheDir.
        if (sourceBitmap == null || mediaCacheDir == null) {
            return null;
        }
        if (sourceBitmap.getWidth() <= 0 || sourceBitmap.getHeight() <= 0) {
            Sentry.addBreadcrumb("The bitmap is invalid");
            return null;
        }
        // A millisecond timestamp keeps saves within one second apart. Two saves with the same
        // prefix in the same millisecond write to the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaCacheDir.getPath() + File.separator + prefix + timeStamp + ".jpg");
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            try (FileOutputStream fos = new FileOutputStream(mediaFile)) {
                fos.write(bos.toByteArray());
            }
            if (!mediaFile.exists()) {
                Sentry.addBreadcrumb("Failed to create media file: " + mediaFile.getAbsolutePath());
                return null;
            }
        } catch (IOException ex) {
            Sentry.addBreadcrumb("IOException when saving " + mediaFile.getPath() + " : " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
        Uri savedMediaUri = Uri.fromFile(mediaFile);
        // Scanning makes the file visible to the media index. Without a context the Uri is still
        // returned.
        if (shouldScanFile && context != null) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(savedMediaUri);
            context.sendBroadcast(scanIntent);
        }
        return savedMediaUri;
    }

    /**
     * Deletes only prefixed regular files directly inside the folder. Subfolders and failed
     * deletes are left as they are. list() gives null on an I/O error.
     */
    public static void clearImageCache(File pictureFolder, Context context) {
        File mediaCacheDir = new File(
                pictureFolder,
                context.getString(R.string.app_name).replaceAll("\\s+","")
        );
        if (mediaCacheDir.isDirectory()) {
            String[] children = mediaCacheDir.list();
            if (children == null) return;
            for (String child : children) {
                File file = new File(mediaCacheDir, child);
                if (file.isFile() && (file.getName().startsWith(PREFIX_IMG) || file.getName().startsWith(PREFIX_VID) || file.getName().startsWith(PREFIX_COVER_IMG))) {
                    file.delete();
                }
            }
        }
    }


    /**
     * If the asset does not decode, picture is null and savePicture returns null.
     */
    public static Uri savePhotoAssetInCacheDir(String assetName, Context context) throws IOException {
        Bitmap picture;
        try (InputStream assetStream = context.getAssets().open(assetName)) {
            picture = BitmapFactory.decodeStream(assetStream);
        }
        return savePicture(context, picture, context.getCacheDir());
    }

    /**
     * Without a cursor, or without a first row that has the DATA column, falls back to the Uri
     * path. The cursor is closed either way.
     */
    public static String getRealPathFromURI(ContentResolver contentResolver, Uri uri) {
        String result;

        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            result = uri.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = hasRow && idx != -1 ? cursor.getString(idx) : uri.getPath();
            cursor.close();
        }
        return result;
    }

    /**
     * The scan broadcast after a successful delete drops the entry from the media index. Nothing
     * is sent if the delete fails.
     */
    public static void deleteMedia(Context context, String path) {
        File videoFile = new File(path);
        if (videoFile.delete()) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(videoFile));
            context.sendBroadcast(scanIntent);
        }
    }

    /**
     *
     * @param display current default {@link Display } on device
     * @return an array containing width and height of actual display
     */
    public  static  int[] getDisplayDimension(Display display){
        // Index 0 is the width and index 1 the height. resizeBitmapToDisplay reads index 0.
        int[] dimension = new int[2];

        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        dimension[0] = width;
        dimension[1] = height;

        return dimension;

    }


    /**
     * Generates a bitmap of <code>newWidth</code> x
     * <code>newHeight</code> resolution with a plain color.
     *
     * @param colorId   color resource identifier
     * @param newWidth  Width in pixels
     * @param newHeight Height in pixels
     * @return {@link Bitmap}
     */
    public static Bitmap colorCodeToBitmap(int colorId, int newWidth, int newHeight, Context context) {
        int color =  ContextCompat.getColor(context, colorId);
        // Needs newWidth*newHeight ints in memory. For example, 1000x1000 takes about 4 MB before
        // the bitmap itself is created.
        int[] colors = new int[newWidth * newHeight];
        for (int i = 0; i < newWidth * newHeight; i++) {
            colors[i] = color;
        }
        return Bitmap.createBitmap(colors, newWidth, newHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Decode and sample down a bitmap from a byte array
     * to the requested width and height.
     *
     * @param reqWidth  Required width of image: preferred output width
     * @param reqHeight Required height of image: preferred output height
     * @param data  Encoded image data from which to load the bitmap
     * @return A bitmap sampled down from the original with the
     * same aspect ratio and dimensions that are equal to or
     * greater than the requested width and height
     */
    public static Bitmap decodeSampledBitmapFromByte(int reqWidth, int reqHeight,
                                                     byte[] data) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode only fills outWidth/outHeight and returns null.
        // inBitmap is therefore null, and the second decode allocates a new bitmap.
        options.inJustDecodeBounds = true;
        options.inMutable = true;
        options.inBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inScaled = true;
        // Density scaling stretches the sampled width to reqWidth. Example: 4000x3000 with req
        // 800x600 gives sample 8, so 500x375 is scaled by 6400/4000 to 800x600.
        options.inDensity = options.outWidth;
        options.inTargetDensity = reqWidth * options.inSampleSize;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Helper method used by
     * {@link #decodeSampledBitmapFromByte(int, int, byte[])} to
     * determine the correct sample size given the calculated
     * initial sample size.
     *
     * @param options     Struct containing the dimension information
     *                    of the bitmap to decode
     * @param reqWidth  Required width of image: preferred output width
     * @param reqHeight Required height of image: preferred output height
     * @return The sample size to use to load the bitmap
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int initialSize = computeInitialSampleSize(options, reqWidth, reqHeight);

        int roundedSize;
        // Up to 8, rounds up to a power of two (5 gives 8). Above 8, rounds up to a multiple of 8
        // (13 gives 16).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Calculates initial sample size based on the desired final width
     * of image to be loaded.
     *
     * @param options     Struct containing the dimension information
     *                    of the bitmap to decode
     * @param reqWidth  Required width of image: preferred output width
     * @param reqHeight Required height of image: preferred output height
     * @return Downsample factor (inSampleSize)
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        double width = options.outWidth;
        double height = options.outHeight;
        long resolution = reqWidth * reqHeight;

        int minSideLength = Math.min(reqHeight, reqWidth);

        // determine minimum sample size from the requested resolution
        int lowerBound;
        // A negative requested size removes the corresponding bound.
        if (resolution < 0) {
            lowerBound = 1;
        } else {
            // Smallest factor that fits the requested area. For 4000x3000 at 800x600 this is
            // ceil(sqrt(25)) = 5.
            lowerBound = (int) Math.ceil(Math.sqrt(width * height / resolution));
        }

        // determine maximum sample size
        int upperBound;
        if (minSideLength < 0) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));
        }

        // If the area bound needs more shrinking than the side bound allows, the area bound wins.
        if (upperBound < lowerBound) {
            // return the larger one
            return lowerBound;
        }

        if (resolution < 0 && minSideLength < 0) {
            return 1;
        }
        else if (minSideLength < 0) {
            return lowerBound;
        }
        else {
            return upperBound;
        }
    }



    /**
     * Convert a layer list drawable into a bitmap
     * @param context application's {@link Context}
     * @param drawableId Id of the drawable giving the bitmap size
     * @return {@link Bitmap} with the layer list drawn on it
     */
    public static Bitmap getBitmapForLayerListDrawable(Context context, int drawableId) {
        // drawableId only sets the bitmap size. The drawn content is always R.drawable.ic_thumb,
        // which must be a layer-list for the cast. Both intrinsic sizes must be positive, or
        // createBitmap throws.
        Drawable markerImage = context.getResources().getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(markerImage.getIntrinsicWidth(), markerImage.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        LayerDrawable markerPin = (LayerDrawable) context.getResources().getDrawable(R.drawable.ic_thumb);
        markerPin.setBounds(0, 0, markerImage.getIntrinsicWidth(), markerImage.getIntrinsicHeight());
        markerPin.draw(new Canvas(bitmap));

        return bitmap;
    }

    /**
     * Change the tint color of an image
     * @param drawable the image to be modified
     * @param color the tint color
     * @return the tinted drawable
     */
    public static Drawable tint(Drawable drawable, int color) {
        // Callers must use the returned drawable, because wrap may return a different instance.
        // SRC_IN keeps the image's alpha shape and replaces its colours.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

}
