/*
 * Blurs a bitmap with RenderScript's intrinsic blur, writing the result into a new ARGB_8888
 * bitmap of the same size.
 */
package com.valrabex.bt.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

/**
 * 模糊工具类.
 */
public class BitmapBlurUtil {
    /**
     * @param dstWidth  输出图片宽
     * @param dstHeight 输出图片高
     * @return 创建空白bitmap
     */
    public static Bitmap createBitmap(int dstWidth, int dstHeight) {
        return Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * On success the source bitmap is recycled and the new one returned, so callers must not reuse
     * the source. On any exception, such as a radius outside the 0 < r ≤ 25 range that setRadius
     * accepts, the source is returned and the new bitmap is discarded.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap dstBitmap = createBitmap(width, height);
        try {
            RenderScript renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript,
                    Element.U8_4(renderScript));
            blur.setRadius(radius);
            blur.setInput(input);
            blur.forEach(output);
            // Results are copied out before the allocations and the context are destroyed.
            output.copyTo(dstBitmap);
            input.destroy();
            output.destroy();
            blur.destroy();
            renderScript.destroy();
            // Recycled only after the copy, since the input allocation was built from this bitmap.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 模糊失败时返回原图
            return bitmap;
        }
        return dstBitmap;
    }
}
