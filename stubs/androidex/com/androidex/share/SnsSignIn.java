// Stand-in for the third-party platforms' sign-in SDKs (WeChat, Weibo, QQ): instead of the
// platform's own page, a dialog asks for the account name on that platform, and the signed-in
// account (that name, with a new access token) goes to the listener.
package com.androidex.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.UUID;

public final class SnsSignIn {

    /** An account signed in on a platform. */
    public static class SnsAccount {
        public final String platform;
        public final String userId;
        public final String nickname;
        public final String token;

        SnsAccount(String platform, String name) {
            this.platform = platform;
            // userId repeats the typed name; real platforms return an id of their own, apart from
            // the nickname.
            this.userId = name;
            this.nickname = name;
            // A random local UUID; a real sign-in gets its token from the platform.
            this.token = UUID.randomUUID().toString();
        }
    }

    public interface Listener {
        void onSignIn(SnsAccount account);
    }

    private SnsSignIn() {
    }

    /** Asks for the account on the platform; a blank name or a cancel signs nobody in. */
    public static void signIn(Activity activity, final String platform, final Listener listener) {
        final EditText nameEdit = new EditText(activity);
        nameEdit.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle(platform)
                .setView(nameEdit)
                .setPositiveButton("授权登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameEdit.getText().toString().trim();
                        if (!name.isEmpty()) {
                            listener.onSignIn(new SnsAccount(platform, name));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
