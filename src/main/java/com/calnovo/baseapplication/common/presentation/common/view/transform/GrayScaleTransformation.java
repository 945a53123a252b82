/*
 * Glide transformation that draws an image through a zero-saturation color matrix onto a second
 * bitmap to make it grayscale, and keys the disk cache with a fixed ID.
 */
package com.calnovo.baseapplication.common.presentation.common.view.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GrayScaleTransformation extends BitmapTransformation {
  private static final String ID = "com.calnovo.baseapplication.imageview.transformations.GrayScaleTransformation";
  private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

  @Override protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
    Bitmap out = bitmap;
    // In both branches the output keeps the source's own width and height; outWidth and outHeight
    // only decide whether a scaled copy is made.
    if (bitmap.getWidth() != outWidth || bitmap.getHeight() != outHeight) {
      out = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
    }
    if (out == bitmap) {
      // Reached when no separate copy exists, so a pool bitmap of the source size becomes the
      // target.
      out = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    // This always draws onto a bitmap separate from the source, so the source is left untouched.
    Canvas c = new Canvas(out);
    ColorMatrix cm = new ColorMatrix();
    cm.setSaturation(0f);
    Paint paint = new Paint();
    paint.setColorFilter(new ColorMatrixColorFilter(cm));
    c.drawBitmap(bitmap, 0, 0, paint);
    return out;
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Only the constant ID is hashed, so every instance shares one cache key.
    messageDigest.update(ID_BYTES);
  }
}
