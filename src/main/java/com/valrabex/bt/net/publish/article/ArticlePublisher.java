package com.valrabex.bt.net.publish.article;

import com.androidex.http.task.HttpTask;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.net.publish.PictureUploader;
import com.valrabex.bt.trade.ArticleJsonConverter;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes an article: uploads the cover and each picture (90% of the progress), fills in their
 * addresses, then sends the article.
 */
public class ArticlePublisher implements PictureUploader.Listener {

    private ArticlePublishListener listener;
    private String token;
    private ArticleEditor editor;
    private final List<ArticleContentPicture> pictures = new ArrayList<ArticleContentPicture>();

    public void setListener(ArticlePublishListener listener) {
        this.listener = listener;
    }

    public void publish(String token, ArticleEditor editor) {
        this.token = token;
        this.editor = editor;
        listener.onPublishStart();
        List<String> paths = new ArrayList<String>();
        paths.add(editor.getLocalCoverPath());
        for (ArticleContentType item : editor.getContent_list()) {
            if (item instanceof ArticleContentPicture) {
                pictures.add((ArticleContentPicture) item);
                paths.add(((ArticleContentPicture) item).getLocalImagePath());
            }
        }
        new PictureUploader(token, paths, this).start();
    }

    @Override
    public void onUploadProgress(int percent) {
        listener.onPublishProgress(percent * 9 / 10);
    }

    @Override
    public void onUploaded(List<String> urls) {
        editor.setCover_url(urls.get(0));
        for (int i = 0; i < pictures.size(); i++) {
            pictures.get(i).setImage_url(urls.get(i + 1));
        }
        HttpTask task = new HttpTask(ApiRequestFactory.publishArticle(token, ArticleJsonConverter.toJson(editor)));
        task.setListener(new HttpTaskListener(ArticlePublishResult.class) {
            @Override
            public void onTaskResult(Object result) {
                listener.onPublishProgress(100);
                listener.onPublishSuccess((ArticlePublishResult) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                listener.onPublishFailed();
            }
        });
        task.start();
    }

    @Override
    public void onUploadFailed() {
        listener.onPublishFailed();
    }
}
