// Stand-in for the androidex view helpers; each is null-safe.
package com.androidex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.androidex.view.exlistview.ExListView;

import java.lang.reflect.Field;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void showView(View view) {
        setVisibility(view, View.VISIBLE);
    }

    /** Hides the view and keeps its room (INVISIBLE). */
    public static void hideView(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static void goneView(View view) {
        setVisibility(view, View.GONE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** An empty view of the height (px), for list headers and footers. */
    public static View createSpaceView(Context context, int height) {
        View view = new View(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public static ListView createListView(Context context, int viewId) {
        ListView listView = new ListView(context);
        listView.setId(viewId);
        return listView;
    }

    public static ExListView createExListView(Context context, int viewId) {
        ExListView listView = new ExListView(context);
        listView.setId(viewId);
        return listView;
    }

    /**
     * A picture of the view, or null when it has no size or memory runs out. A view not laid out
     * (off screen) is first measured at its own width and laid out.
     */
    public static Bitmap createViewBitmap(View view) {
        if (view != null && view.getWidth() <= 0 && view.getLayoutParams() != null) {
            int width = view.getLayoutParams().width;
            view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** The bitmap the image view shows, or null when it shows none. */
    public static Bitmap getImageBitmap(ImageView imageView) {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Takes the bitmap off the view and frees it. */
    public static void recycleImage(ImageView imageView) {
        Bitmap bitmap = getImageBitmap(imageView);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        BitmapUtil.recycle(bitmap);
    }

    public static int pxToDip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Puts the drawable at the left of the text. */
    public static void setTextDrawable(TextView textView, int resId) {
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    public static void setTextBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void showImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /** Makes the pager's page changes take the given time. */
    public static void setPagerScrollDuration(ViewPager pager, final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(pager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroller
        }
    }
}
