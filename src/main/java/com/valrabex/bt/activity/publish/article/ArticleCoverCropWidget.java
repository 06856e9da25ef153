/*
 * Shows a chosen cover image in a PhotoClipView whose height is the crop size, lets the user
 * rotate it, and hands back the clipped bitmap. loadImage decodes a file into the view,
 * rotateImage swaps the view's bitmap for a rotated copy, and getBitmap reads the clipped result.
 * rotateImage does nothing until a bitmap is shown, so loadImage normally comes first. Both
 * loadImage and a successful rotation recycle the bitmap they replace, and release recycles the
 * last one still in the view.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidex.util.BitmapUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.photoview.PhotoClipView;
import com.androidex.widget.ViewWidget;
import com.valrabex.bt.R;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 裁剪图片部件
 */
public class ArticleCoverCropWidget extends ViewWidget {

    private PhotoClipView clipView;// 显示封面图
    private ImageView rotateButton;// 旋转图标按钮

    private int cropSize;

    public ArticleCoverCropWidget(Activity activity, View parentView, int cropSize) {
        super(activity, parentView, cropSize);
    }

    @Override
    protected void onInitView(View contentView, Object... params) {

        // The crop size is not stored by the constructor; it is read back from the first init
        // parameter, which is the value the constructor passes to the base widget.
        cropSize = (Integer)params[0];

        initViews(contentView, cropSize);

    }

    private void initViews(View contentView ,int cropsize) {
        clipView = (PhotoClipView) contentView.findViewById(R.id.photo_clip_view);
        ViewGroup.LayoutParams lp = clipView.getLayoutParams();
        lp.height = cropsize;
        clipView.setClipRatio(0.55f);
        clipView.setClipEnabled(true);
        // 遮罩颜色随主题变化
        clipView
                .setMaskColor(!ThemeManager.getInstance().isNightMode() ? 2130706432
                        : Integer.MAX_VALUE);
        rotateButton = (ImageView) contentView.findViewById(R.id.rotate_button);
        // Rotation is handled in this widget through the listener's reference to it, not in the
        // click listener itself.
        rotateButton.setOnClickListener(new ArticleCoverRotateClickListener(this));

    }

    /**
     * 旋转图片
     */
    final void rotateImage() {
        Bitmap bitmap = null;
        try {
            bitmap = ViewUtil.getImageBitmap(clipView);
            // The copy is turned by -90 degrees and filtered (the last createBitmap argument), and
            // its width and height swap, so a 400×300 image becomes 300×400.
            Matrix matrix = new Matrix();
            matrix.postRotate(-90f);
            Bitmap old = bitmap;
            if (bitmap != null) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            }
            // The old bitmap is recycled only after the rotated copy is in the view, so the view
            // never draws a recycled bitmap. If there was no bitmap, nothing changes.
            if (bitmap != null) {
                clipView.setImageDrawable(new BitmapDrawable(bitmap));
                BitmapUtil.recycle(old);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * @param bgColor 背景色
     */
    public Bitmap getBitmap(int bgColor) {
        // Delegates to the clip view, which fills the areas outside the image with bgColor.
        return clipView.getClipBitmap(bgColor);
    }

    /**
     * 加载原始的图片， 并适当缩小
     *
     * @param path
     */
    public void loadImage(final String path) {
        Bitmap old = ViewUtil.getImageBitmap(clipView);
        // The view is emptied before the old bitmap is recycled so it cannot draw it in between.
        // If decoding then fails, the view stays empty.
        clipView.setImageDrawable(null);
        BitmapUtil.recycle(old);
        Bitmap bitmap = BitmapUtil
                .decodeFile(path, cropSize, cropSize);
        if (bitmap != null) {
            clipView.setImageDrawable(new BitmapDrawable(bitmap));
        }
    }

    @Override
    public void release() {
        super.release();
        // Frees the bitmap still shown after the base widget has released its own resources.
        ViewUtil.recycleImage(clipView);
    }

}
