package com.valrabex.bt.activity.community.subject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 专题详情act
 *
 * @ClassName: SubjectDetailAct
 */
public class SubjectDetailAct extends BtFragmentActivity {

    /**
     * 跳转
     *
     * @param activity  activity
     * @param subjectId id
     */
    public static void start(Activity activity, String subjectId) {
        // The "subjectId" extra key must match the one read in SubjectDetailFra.initData and
        // the one written by extractSubjectId.
        Intent intent = new Intent();
        intent.setClass(activity, SubjectDetailAct.class);
        intent.putExtra("subjectId", subjectId);
        activity.startActivity(intent);
    }

    /** Opens the subject of a link: its "id" parameter is the subject id. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, SubjectDetailAct.class).setData(Uri.parse(url)));
    }


    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void applyTheme() {
        ThemeManager.getInstance().applyDetailTheme(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before addFragment so the fragment reads the link's id. A link without an
        // "id" parameter stores a null subjectId, replacing any extra that was passed in.
        extractSubjectId(getIntent());
        addFragment(Fragment.instantiate(this, SubjectDetailFra.class.getName()));
    }

    // 通过链接打开时，从 Uri 的 id 参数读取专题id
    private static void extractSubjectId(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            intent.putExtra("subjectId", uri.getQueryParameter("id"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
