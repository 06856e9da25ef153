// Stand-in for the androidex share helper: hands a picture file, or else a text, to Android's
// share sheet.
package com.androidex.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class ShareUtil {

    private ShareUtil() {
    }

    /** Shares content: the picture when it is the path of an image file, else the text itself. */
    public static void share(Activity activity, String wechatAppId, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri image = null;
        if (content != null && new File(content).isFile()) {
            try {
                String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        content, new File(content).getName(), null);
                image = inserted == null ? null : Uri.parse(inserted);
            } catch (Exception e) {
                image = null;
            }
        }
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
