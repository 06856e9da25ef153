/*
 * The screen fetches the category under task type 0 and, when it arrives, showCategory sets the
 * title and fills the tab pager. The first tab is a locally built "全部" Category, followed by the
 * category's subclasses. Each tab's fragment is built from the screen's categoryId together with
 * that tab's Category id, and the tab strip must be refreshed along with the pager.
 */
package com.valrabex.bt.activity.community.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.androidex.util.ToastUtil;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.community.category.CategoryInfo;
import com.valrabex.lib.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A community category: its name, and a tab of posts for the whole category and one for each
 * subclass.
 */
public class CategoryDetailAct extends BtFragmentActivity {

    private String categoryId;
    private TextView titleView;
    private PostPagerAdapter pagerAdapter;
    private TabStripIndicator tabIndicator;

    public static void start(Activity activity, String categoryId) {
        activity.startActivity(new Intent(activity, CategoryDetailAct.class).putExtra("categoryId", categoryId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCategoryDetail);
        // The result fills the title and tabs through showCategory; a failure only toasts the
        // server's message and leaves the tabs empty.
        executeHttpTask(0, CommunityApi.getCategoryInfo(categoryId), new HttpCallback(CategoryInfo.class) {
            @Override
            public void onTaskResult(Object result) {
                showCategory((CategoryInfo) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void initData() {
        // The id this screen's request and every tab fragment are built from.
        categoryId = getIntent().getStringExtra("categoryId");
    }

    @Override
    protected void initTitleView() {
        titleView = addTitleMiddleTextViewWithBack("");
    }

    @Override
    protected void initContentView() {
        // The tab strip is bound to the pager here, while the pager is still empty; showCategory
        // fills both later.
        ViewPager viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        pagerAdapter = new PostPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
        tabIndicator.setViewPager(viewPager);
    }

    void showCategory(CategoryInfo info) {
        titleView.setText(info.getName());
        List<Category> tabs = new ArrayList<>();
        // The "全部" tab is built here rather than returned by the server, and only its name is set.
        Category all = new Category();
        all.setName("全部");
        tabs.add(all);
        // The subclasses follow in the order the server returned them.
        tabs.addAll(info.getSubclass());
        pagerAdapter.setData(tabs);
        pagerAdapter.notifyDataSetChanged();
        // The strip keeps its own tab views, so it has to be told as well, or it keeps showing the
        // old tabs.
        tabIndicator.notifyDataSetChanged();
    }

    private class PostPagerAdapter extends ExFragmentPagerAdapter<Category> {

        PostPagerAdapter(Context context, FragmentManager fm) {
            super(context, fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the screen's category id plus the id of its tab's Category.
            return CategoryPostListFra.newInstance(CategoryDetailAct.this, categoryId, getDataItem(position).getId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getDataItem(position).getName();
        }
    }
}
