/*
 * Each subclass names its fragment class and may replace the title. onCreate turns a link into
 * extras, so a screen opened from a link and one opened with start read the same argument keys.
 */
package com.valrabex.bt.activity.community.post;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * A screen showing one list fragment under a title with a back button. The fragment gets
 * the intent's extras; a link's query parameters (id, title) are copied into them first.
 */
public abstract class PostListScreenAct extends BtFragmentActivity {

    protected abstract Class<? extends Fragment> getFragmentClass();

    /**
     * Subclasses with a fixed title override this.
     */
    protected String getScreenTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Must run before the fragment is built, because the fragment gets a copy of the
            // extras taken just below. For example, a link carrying id=7 becomes the extra "id"
            // with the value "7".
            for (String name : uri.getQueryParameterNames()) {
                getIntent().putExtra(name, uri.getQueryParameter(name));
            }
        }
        addFragment(Fragment.instantiate(this, getFragmentClass().getName(), getIntent().getExtras()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getScreenTitle());
    }

    @Override
    protected void initContentView() {
    }
}
