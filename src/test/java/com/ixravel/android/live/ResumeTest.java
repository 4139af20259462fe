/*
 * Covers the résumé page of MainActivity: showing a résumé saved through the API, and setting the
 * user photo from the camera or the gallery. Setup registers a user, saves a ResumeBean with one
 * work entry through a direct save request, then opens the résumé tab. The photo tests feed the
 * camera and crop intents by writing image files where their output URIs point, then delivering
 * results through Robolectric. The kept photo is read back from the Setting preferences.
 */
package com.ixravel.android.live;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.model.pojo.RequestBean;
import com.ixravel.android.framework.model.pojo.RespMsg;
import com.ixravel.android.live.api.ApiClient;
import com.ixravel.android.live.bean.WorkExperiences;
import com.ixravel.android.live.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives real bitmap encoding and decoding, which the photo tests need to
 * write PNGs and read widths back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeTest extends AppTestCase {

    /** The résumé as the save call sends it */
    public static class ResumeBean extends RequestBean {
        public String userId;
        /**
         * These defaults are the values showsTheSavedResume expects on screen.
         */
        public String name = "张三";
        public String gender = "男";
        public String age = "30";
        public String hometown = "河北保定";
        public String money = "6000";
        public String diploma = "中专";
        public String skill = "电焊";
        public java.util.List<WorkExperiences> workExperiences;
    }

    private MainActivity main;

    @Before
    public void saveAResumeAndOpenIt() throws Exception {
        ResumeBean resume = new ResumeBean();
        resume.userId = registerAndLogin("13600000001");
        WorkExperiences work = new WorkExperiences();
        work.setCompany("保定钢构厂");
        work.setWorkName("焊工");
        work.setWorkTime("2015-2019");
        resume.workExperiences = Collections.singletonList(work);
        // The save is sent synchronously and must succeed before MainActivity starts, so the
        // résumé is already stored when its tab loads.
        assertTrue(((RespMsg) NetUtil.getHttpURLConnection(ApiClient.getApiClient().requestSaveResume(resume))).isSuccess());
        main = start(MainActivity.class, new Intent());
        openResume();
    }

    private void openResume() {
        main.findViewById(R.id.mBtnResume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void choosePhotoFrom(int choice) {
        main.findViewById(R.id.mIvUserPhoto).performClick();
        // Item 0 of the latest dialog leads to the camera and item 1 to the gallery, as the tests
        // below rely on.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What another app writes into the content URI of the external cache that it was handed */
    private static void writeNoise(Uri uri, int size) throws Exception {
        // A fixed seed makes the noise repeatable, and every pixel is opaque. Random pixels
        // compress poorly, so an 800 pixel square PNG far exceeds the 512000-byte limit checked
        // below.
        int[] pixels = new int[size * size];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        // The URI's last path segment names the file inside the external cache directory.
        try (OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), uri.getLastPathSegment()))) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private String keptPhoto() {
        // Null means no photo was kept.
        return main.getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("image_path", null);
    }

    @Test
    public void showsTheSavedResume() {
        waitFor(() -> "张三".equals(text(R.id.mTvName)));
        assertEquals("男  30", text(R.id.mTvBaseInfo));
        assertEquals("河北保定", text(R.id.mTvHome));
        assertEquals("中专", text(R.id.mTvDiploma));
        ListView work = main.findViewById(R.id.mLvWorkList);
        assertEquals(1, work.getCount());
        shadowOf(work).populateItems();
        assertEquals("保定钢构厂", ((TextView) work.getChildAt(0).findViewById(R.id.mTvCompany)).getText().toString());
    }

    @Test
    public void cameraPhotoIsCroppedCompressedKeptAndShownAgain() throws Exception {
        // Granting the camera permission up front lets the capture intent start without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choosePhotoFrom(0);
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri captured = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeNoise(captured, 800);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop works on the URI the capture wrote to.
        assertEquals(captured, crop.getData());
        writeNoise((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 800);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);

        File photo = new File(keptPhoto());
        // The kept file is non-empty and at most 512000 bytes, while the shown bitmap keeps its
        // 800 pixel width.
        assertTrue(photo.length() > 0 && photo.length() <= 512000);
        assertEquals(800, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.mIvUserPhoto)).getDrawable()).getBitmap().getWidth());
        // Switching to the job tab and back rebuilds the résumé page, which must show the kept
        // photo again.
        main.findViewById(R.id.mBtnJob).performClick();
        openResume();
        assertEquals(800, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.mIvUserPhoto)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void galleryStartsAtOnceCameraWaitsForItsPermissionAndACancelKeepsNoPhoto() {
        choosePhotoFrom(1);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        choosePhotoFrom(0);
        // Without the permission, the camera choice first starts the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result for request code 2000 is delivered to the résumé fragment by hand, after
        // which the capture starts.
        main.getSupportFragmentManager().findFragmentById(R.id.content_frame).onRequestPermissionsResult(2000,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A cancelled pick and a cancelled capture both leave no kept photo.
        assertNull(keptPhoto());
    }
}
