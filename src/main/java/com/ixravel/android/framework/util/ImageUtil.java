/*
 * Loads resource images as bitmaps with reduced-memory decode options, and resizes a bitmap
 * drawable to a given width for display. readBitMapToDrawable wraps readBitMap's result, and
 * zoomImage works out the height that keeps the aspect ratio, then sets the scaled bitmap and a
 * matching LinearLayout size on the ImageView.
 */
package com.ixravel.android.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class ImageUtil {

    private static final String TAG = "ImageUtil";


    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888 but with
        // no transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片;
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            // A failure to close is only logged; the decoded bitmap is returned anyway.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static BitmapDrawable readBitMapToDrawable(Context context, int resId) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(readBitMap(context, resId));
        return bitmapDrawable;
    }

    public static void zoomImage(Drawable drawable, int newWidth, ImageView mImageView) {
        // This cast throws ClassCastException for any Drawable that is not a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bgimage = bd.getBitmap();
        //获取图片的宽和高
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        Csslog.i(TAG, "图片原宽度" + width + "----原高度" + height);
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        // This is the new height in pixels, not a ratio: width 400, height 300 and newWidth 200
        // give scale 0.5 and 0.5 × 300 = 150.
        float scaleHeight = scaleWidth * height;
        Csslog.i(TAG, "缩放率" + scaleWidth);
        Csslog.i(TAG, "图片新宽度" + newWidth + "----新高度" + scaleHeight);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createScaledBitmap(bgimage,
                newWidth, (new BigDecimal(scaleHeight).intValue()) * 2, true);
        int intScaleHeight = Float.valueOf(scaleHeight).intValue();
        // The height is truncated toward zero, and these params only work as intended when the
        // ImageView sits in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(newWidth, intScaleHeight);
        layoutParams.setMargins(0, 10, 0, 10);

        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        mImageView.setLayoutParams(layoutParams);
        mImageView.setImageDrawable(new BitmapDrawable(bitmap));

    }


}
