/*
 * Publishes a picture post. On a fresh start it opens PhotoPickerActivity at once; the pictures it
 * returns fill the grid, and backing out with nothing chosen closes this screen. 发布 checks for
 * pictures and login, then uploads the files with PictureUploader, which reports progress and the
 * uploaded URLs back here. onUploaded then builds the tags and subject name and sends publishPost
 * as a second request. The progress dialog stays up from the start of the upload until the post
 * succeeds or either step fails.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.androidex.http.task.HttpTask;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.album.PhotoGridAdapter;
import com.valrabex.bt.activity.album.PhotoPickerActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.bean.publish.pimage.TagInfo;
import com.valrabex.bt.bean.publish.pimage.TagUploadInfo;
import com.valrabex.bt.dialog.UploadProgressDialog;
import com.valrabex.bt.manager.event.subject.EventCenter;
import com.valrabex.bt.manager.event.subject.SubjectEvent;
import com.valrabex.bt.net.publish.PictureUploader;
import com.valrabex.bt.trade.CategoryFactory;
import com.valrabex.bt.trade.LoginUtil;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布图片: picks pictures, then publishes them with a text as a post, in the subject it was
 * opened for (or one chosen here from the publish tab), or under a topic's tags (each a tag on
 * the first picture). A post to a subject tells the subject's screens.
 */
public class PImagePickerActivity extends BtActivity implements View.OnClickListener, PictureUploader.Listener {

    /**
     * Request code for the picture picker; onActivityResult takes any OK result with data as the
     * picture list, without comparing the code.
     */
    private static final int PICK_PHOTOS = 1;

    private PhotoGridAdapter adapter;
    private EditText contentEdit;
    private RadioGroup subjectGroup;
    /**
     * Loaded in initData; radio button ids are the list index plus 1.
     */
    private List<PImageSubject> subjects;
    /**
     * Created on the first publish and reused, so repeated attempts share one dialog.
     */
    private UploadProgressDialog uploadDialog;

    /** From the publish tab: the subject is chosen on the screen. */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PImagePickerActivity.class));
    }

    public static void start(Activity activity, String subjectId, List<String> tags) {
        // Tags are copied into an ArrayList, which is the type the extra needs; a null list stays
        // null and later yields no tags.
        activity.startActivity(new Intent(activity, PImagePickerActivity.class).putExtra("subjectId", subjectId)
                .putStringArrayListExtra("tags", tags == null ? null : new ArrayList<String>(tags)));
    }

    public static void startFromTopic(Activity activity, String topicId, List<String> tags) {
        activity.startActivity(new Intent(activity, PImagePickerActivity.class).putExtra("topicId", topicId)
                .putStringArrayListExtra("tags", tags == null ? null : new ArrayList<String>(tags)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_picker);
        if (savedInstanceState == null) {
            // Opened only on a fresh start, with a timestamp string and 9, not when the activity
            // is recreated from saved state.
            PhotoPickerActivity.startForResult(this, String.valueOf(System.currentTimeMillis()), 9, PICK_PHOTOS);
        }
    }

    @Override
    protected void initData() {
        adapter = new PhotoGridAdapter();
        subjects = CategoryFactory.loadPImageSubjects(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("发布");
        addTitleRightTextView("发布", this);
    }

    @Override
    protected void initContentView() {
        ((GridView) findViewById(R.id.pimage_photos)).setAdapter(adapter);
        contentEdit = (EditText) findViewById(R.id.pimage_content);
        subjectGroup = (RadioGroup) findViewById(R.id.pimage_subjects);
        // With a fixed subject or a topic, the choice group is hidden and left empty, so
        // onUploaded sends an empty subject name.
        if (getIntent().hasExtra("subjectId") || getIntent().hasExtra("topicId")) {
            subjectGroup.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < subjects.size(); i++) {
            RadioButton button = new RadioButton(this);
            // onUploaded maps id i + 1 back to subjects.get(i); starting at 1 keeps every id above
            // the -1 that RadioGroup reports when nothing is checked.
            button.setId(i + 1);
            button.setText(subjects.get(i).getName());
            subjectGroup.addView(button);
        }
        // The first subject is checked by default, so a publish from the tab always names one
        // unless the list is empty.
        subjectGroup.check(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The picker's list replaces whatever the grid showed before.
            adapter.setData((ArrayList<PhotoItem>) data.getSerializableExtra("photoItemList"));
            adapter.notifyDataSetChanged();
        } else if (adapter.getCount() == 0) {
            finish();
        }
    }

    /** 发布 */
    @Override
    public void onClick(View v) {
        if (adapter.getCount() == 0) {
            showToast("请选择图片");
        } else if (!LoginUtil.isLogin()) {
            Login.start(this);
        } else {
            // Not cancelable, so the dialog cannot be dismissed while the upload and post are
            // running.
            if (uploadDialog == null) {
                uploadDialog = new UploadProgressDialog(this);
                uploadDialog.setCancelable(false);
            }
            uploadDialog.setProgressText("0%");
            uploadDialog.show();
            List<String> paths = new ArrayList<String>();
            for (PhotoItem photo : adapter.getData()) {
                paths.add(photo.getPath());
            }
            // Uploads the paths in grid order with the current user's token; this activity
            // receives the progress, success and failure callbacks.
            new PictureUploader(BtApp.getUserManager().getUser().getAccess_token(), paths, this).start();
        }
    }

    @Override
    public void onUploadProgress(int percent) {
        // Shows the uploader's percent as text, so 45 becomes "45%".
        uploadDialog.setProgressText(percent + "%");
    }

    @Override
    public void onUploaded(List<String> urls) {
        List<String> tags = getIntent().getStringArrayListExtra("tags");
        List<TagUploadInfo> tagInfos = new ArrayList<TagUploadInfo>();
        // The third TagInfo argument is (i+1)/(n+1), which spreads n tags evenly between 0 and 1:
        // with two tags it is 1/3, then 2/3. The first two arguments are the same for every tag.
        for (int i = 0; tags != null && i < tags.size(); i++) {
            tagInfos.add(new TagUploadInfo(new TagInfo(1, 0.5f, (i + 1f) / (tags.size() + 1), tags.get(i))));
        }
        int checked = subjectGroup.getCheckedRadioButtonId();
        // A subject name is sent only when the group is visible and a button is checked: checked
        // id 3 maps to subjects.get(2), while a hidden group or -1 gives an empty name.
        String subject = subjectGroup.getVisibility() == View.VISIBLE && checked > 0 ? subjects.get(checked - 1).getName() : "";
        // URLs and tags go as JSON array strings; the subjectId and topicId extras are passed as
        // they are, null when absent.
        HttpTask task = new HttpTask(ApiRequestFactory.publishPost(BtApp.getUserManager().getUser().getAccess_token(),
                contentEdit.getText().toString(), JSON.toJSONString(urls), JSON.toJSONString(tagInfos),
                getIntent().getStringExtra("subjectId"), subject, getIntent().getStringExtra("topicId")));
        task.setListener(new HttpTaskListener() {
            @Override
            public void onTaskResult(Object result) {
                uploadDialog.dismiss();
                // The reply is parsed as a JSON string. A SubjectEvent is posted only for a
                // non-empty subject_id, so subject screens are told only when the server names
                // one.
                String subjectId = JSON.parseObject((String) result).getString("subject_id");
                if (subjectId != null && !subjectId.isEmpty()) {
                    EventCenter.getInstance().post(new SubjectEvent(subjectId));
                }
                showToast("发布成功");
                finish();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                // A failed post is handled like a failed upload: the dialog closes, the screen
                // stays open, and 发布 can be tapped again.
                onUploadFailed();
            }
        });
        task.start();
    }

    @Override
    public void onUploadFailed() {
        uploadDialog.dismiss();
        showToast("发布失败,稍后重试");
    }
}
