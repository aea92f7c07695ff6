/*
 * Stand-in for uCrop (com.yalantis.ucrop, PictureSelector's fork), which no registry serves: the
 * crop screen as a fragment. It decodes the source image (at most 2048 px a side, turned upright
 * by its EXIF orientation) off the main thread and shows it in a crop view. cropAndSaveImage()
 * cuts out the framed part, writes it to the output URI (PNG for a .png output, else JPEG at 90)
 * off the main thread, and reports to the UCropFragmentCallback that holds it (parent fragment or
 * activity): loadingProgress(true), then loadingProgress(false) and onCropFinish with RESULT_OK
 * and the output URI, size, aspect ratio and offsets, or UCrop.RESULT_ERROR and the error. With
 * isForbidCropGifWebp a GIF or WebP source on the skip list is copied to the output uncropped.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UCropFragment extends Fragment {
    /**
     * Here the longest side is capped at a fixed 2048 px. uCrop works out the largest bitmap to
     * load from the screen size and the device's texture limit.
     */
    private static final int MAX_SIDE = 2048;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private UCropFragmentCallback callback;
    private CropImageView cropView;
    private Throwable loadError;

    public static UCropFragment newInstance(Bundle uCropBundle) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCropBundle);
        return fragment;
    }

    /** Result of a crop: Activity.RESULT_OK or UCrop.RESULT_ERROR, and the data that goes with it. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    public void setCallback(UCropFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (callback != null) {
            return;
        }
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    private Bundle args() {
        Bundle args = getArguments();
        return args != null ? args : new Bundle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = args();
        cropView = new CropImageView(requireContext());
        cropView.setBackgroundColor(0xFF000000);
        float x = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        cropView.configure(x > 0 && y > 0 ? x / y : 0f,
                args.getBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false),
                args.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true),
                args.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, true),
                args.getFloat(UCrop.Options.EXTRA_MAX_SCALE_MULTIPLIER, 10f));
        return cropView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Uri source = args().getParcelable(UCrop.EXTRA_INPUT_URI);
        final ContentResolver resolver = requireContext().getContentResolver();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = decode(resolver, source);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = bitmap;
            final Throwable failure = error;
            main.post(() -> {
                // A decode failure is only stored here and shows up later, when cropAndSaveImage
                // reports it. uCrop's fragment reports a load failure to the callback through
                // onCropFinish as soon as it happens.
                loadError = failure;
                if (cropView != null && loaded != null) {
                    cropView.setImageBitmap(loaded);
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        cropView = null;
        super.onDestroyView();
    }

    private static Bitmap decode(ContentResolver resolver, Uri source) throws IOException {
        if (source == null || Uri.EMPTY.equals(source) || source.toString().isEmpty()) {
            throw new FileNotFoundException("No source image");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(resolver, source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        int degrees = 0;
        try (InputStream in = open(resolver, source)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are applied. Mirrored EXIF orientations (flip,
            // transpose, transverse) are shown as decoded, while uCrop also mirrors the image for
            // them.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException | RuntimeException ignored) {
            // No readable EXIF data: the image is shown as decoded.
        }
        if (degrees != 0) {
            Matrix rotation = new Matrix();
            rotation.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        }
        return bitmap;
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return in;
    }

    private static OutputStream openOutput(ContentResolver resolver, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }
        return resolver.openOutputStream(uri);
    }

    /** Crops the framed part of the image and writes it to the output URI. */
    public void cropAndSaveImage() {
        if (callback != null) {
            callback.loadingProgress(true);
        }
        final Bundle args = args();
        final Uri source = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        final Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        final Bitmap bitmap = cropView != null ? cropView.getBitmap() : null;
        final Rect rect = cropView != null ? cropView.getCropRect() : null;
        final float ratio = cropView != null ? cropView.getTargetAspectRatio() : 0f;
        final ContentResolver resolver = requireContext().getContentResolver();
        final Throwable previousError = loadError;
        EXECUTOR.execute(() -> {
            UCropResult result;
            try {
                if (output == null) {
                    throw new IllegalArgumentException("No output URI");
                }
                if (skipsCrop(resolver, source, args)) {
                    copy(resolver, source, output);
                    result = ok(output, ratio, bitmap != null ? bitmap.getWidth() : 0,
                            bitmap != null ? bitmap.getHeight() : 0, 0, 0);
                } else {
                    if (bitmap == null || rect == null) {
                        throw previousError != null ? new IOException(previousError)
                                : new IllegalStateException("The image is not loaded");
                    }
                    Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
                    String path = output.getLastPathSegment();
                    // The output format follows the file extension, and the quality is always 90.
                    // In uCrop both come from the options' compression format and quality
                    // settings, which default to JPEG and 90.
                    Bitmap.CompressFormat format = path != null && path.toLowerCase().endsWith(".png")
                            ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                    try (OutputStream out = openOutput(resolver, output)) {
                        if (out == null || !cropped.compress(format, 90, out)) {
                            throw new IOException("Cannot write " + output);
                        }
                    }
                    result = ok(output, ratio, rect.width(), rect.height(), rect.left, rect.top);
                }
            } catch (Throwable e) {
                result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            }
            final UCropResult finalResult = result;
            main.post(() -> {
                if (callback != null) {
                    callback.loadingProgress(false);
                    callback.onCropFinish(finalResult);
                }
            });
        });
    }

    private static UCropResult ok(Uri output, float ratio, int width, int height, int offsetX, int offsetY) {
        Intent data = new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, ratio)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY);
        return new UCropResult(Activity.RESULT_OK, data);
    }

    private static boolean skipsCrop(ContentResolver resolver, Uri source, Bundle args) {
        if (source == null || !args.getBoolean(UCrop.Options.EXTRA_FORBID_CROP_GIF_WEBP, false)) {
            return false;
        }
        String[] skip = args.getStringArray(UCrop.Options.EXTRA_SKIP_CROP_MIME_TYPE);
        if (skip == null) {
            return false;
        }
        String type = resolver.getType(source);
        if (type == null) {
            String path = source.toString().toLowerCase();
            type = path.endsWith(".gif") ? "image/gif" : path.endsWith(".webp") ? "image/webp" : null;
        }
        if (type == null || !(type.equals("image/gif") || type.equals("image/webp"))) {
            return false;
        }
        for (String mimeType : skip) {
            if (type.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private static void copy(ContentResolver resolver, Uri source, Uri output) throws IOException {
        try (InputStream in = open(resolver, source); OutputStream out = openOutput(resolver, output)) {
            if (out == null) {
                throw new IOException("Cannot write " + output);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
