package com.valrabex.bt.net.publish;

import com.androidex.http.task.HttpTask;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.qinu.QinuToken;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.lib.http.HttpTaskListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local pictures one after another, each with its own upload token (the token's
 * pic_sources is where the picture is served once uploaded), and hands back those addresses in
 * the order of the paths. Listener calls come on the main thread.
 */
public class PictureUploader {

    public interface Listener {

        /** Percent of all the pictures sent, 0 to 100. */
        void onUploadProgress(int percent);

        void onUploaded(List<String> urls);

        void onUploadFailed();
    }

    private final String oauthToken;
    private final List<String> paths;
    private final Listener listener;
    private final List<String> urls = new ArrayList<String>();

    public PictureUploader(String oauthToken, List<String> paths, Listener listener) {
        this.oauthToken = oauthToken;
        this.paths = paths;
        this.listener = listener;
    }

    public void start() {
        if (urls.size() == paths.size()) {
            listener.onUploaded(urls);
            return;
        }
        HttpTask task = new HttpTask(ApiRequestFactory.pictureUploadToken(oauthToken));
        task.setListener(new HttpTaskListener(QinuToken.class) {
            @Override
            public void onTaskResult(Object result) {
                upload((QinuToken) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                listener.onUploadFailed();
            }
        });
        task.start();
    }

    private void upload(final QinuToken token) {
        final int done = urls.size();
        new UploadManager(ApiConfig.uploadConfig()).put(paths.get(done), token.getKey(), token.getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The upload host's reply counts, not whether it is the SDK's own host
                        // (isOK also wants that host's request id header).
                        if (info.statusCode == 200) {
                            urls.add(token.getPic_sources());
                            start();
                        } else {
                            listener.onUploadFailed();
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        listener.onUploadProgress((int) ((done + percent) * 100 / paths.size()));
                    }
                }, null));
    }
}
