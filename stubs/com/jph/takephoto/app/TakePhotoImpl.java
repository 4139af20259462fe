package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small working replacement of the TakePhoto library (not served by any registry here), written
 * for ResumeFragment with only the members it calls.
 * A pick starts the camera (into a file in the external cache) or the gallery, hands the image to
 * the system crop screen ("com.android.camera.action.CROP") that writes outPutUri's file, then
 * recompresses that file as JPEG until it is at most the CompressConfig's size and reports
 * takeSuccess with its path; a cancelled screen reports takeCancel, anything else takeFail.
 * Files travel to the other apps as content URIs of the app's FileProvider
 * (package name + ".fileProvider").
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int CAPTURE = 1001;
    private static final int PICK = 1002;
    private static final int CROP = 1003;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private Uri captureUri;
    private int outputX;
    private int outputY;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        setTarget(outPutUri, options);
        File captureFile = new File(contextWrap.getActivity().getExternalCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        captureUri = contentUri(captureFile);
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri), captureUri, CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        setTarget(outPutUri, options);
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null, PICK);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored here, so no progress dialog appears while
        // compressing. TakePhoto, by contrast, shows one when the flag is true.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            captureUri = savedInstanceState.getParcelable("captureUri");
            outputX = savedInstanceState.getInt("outputX");
            outputY = savedInstanceState.getInt("outputY");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("captureUri", captureUri);
        outState.putInt("outputX", outputX);
        outState.putInt("outputY", outputY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != PICK && requestCode != CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
        } else if (requestCode == CAPTURE) {
            crop(captureUri);
        } else if (requestCode == PICK) {
            if (data == null || data.getData() == null) {
                listener.takeFail(null, "没有选择图片");
            } else {
                crop(data.getData());
            }
        } else {
            TResult result = TResult.of(new TImage(outPutUri.getPath()));
            if (compress(outPutUri.getPath())) {
                listener.takeSuccess(result);
            } else {
                listener.takeFail(result, "图片处理失败");
            }
        }
    }

    private void setTarget(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.outputX = options.getOutputX();
        this.outputY = options.getOutputY();
    }

    private void crop(Uri source) {
        Uri output = contentUri(new File(outPutUri.getPath()));
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", outputX)
                .putExtra("aspectY", outputY)
                .putExtra("outputX", outputX)
                .putExtra("outputY", outputY)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, output);
        start(intent, output, CROP);
    }

    /**
     * Grants the other app read and write access to the given content URI while it runs.
     */
    private void start(Intent intent, Uri granted, int requestCode) {
        if (granted != null) {
            intent.setClipData(ClipData.newRawUri(null, granted));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            contextWrap.getFragment().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的程序：" + intent.getAction());
        }
    }

    private Uri contentUri(File file) {
        Activity activity = contextWrap.getActivity();
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
    }

    /**
     * Rewrites the image as JPEG, lowering the quality and then the size until it fits.
     */
    private boolean compress(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        if (compressConfig == null) {
            return true;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > compressConfig.getMaxSize()) {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream file = new FileOutputStream(path)) {
            out.writeTo(file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
