/*
 * Builds an empty pager adapter, wires it to the view pager and tab indicator, then fetches the
 * product categories. On success CategoryFactory inserts the "最新" category, the list becomes the
 * adapter's data, and both adapter and indicator are notified so the tabs appear. Each page is a
 * ProductListFra for its category id. On failure the message is shown and no tabs are added.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidex.adapter.ExFragmentPagerAdapter;
import com.androidex.util.ToastUtil;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.GoodThingCategory;
import com.valrabex.bt.fragment.product.ProductListFra;
import com.valrabex.bt.trade.CategoryFactory;
import com.valrabex.lib.http.HttpCallback;

import java.util.List;

/**
 * 好货: a tab for each product category after "最新", each with its products.
 */
public class GoodThingsAllActivity extends BtFragmentActivity {

    private ExFragmentPagerAdapter<GoodThingCategory> adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GoodThingsAllActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityGoodThings);
    }

    @Override
    protected void initData() {
        // getItem and getPageTitle both read the data list by position, so they depend on setData
        // having run.
        adapter = new ExFragmentPagerAdapter<GoodThingCategory>(this, getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ProductListFra.newInstance("", getDataItem(position).getId());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getDataItem(position).getName();
            }
        };
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("好货");
    }

    @Override
    protected void initContentView() {
        final ViewPager pager = (ViewPager) findViewById(ViewIds.view_pager);
        final TabStripIndicator indicator = (TabStripIndicator) findViewById(ViewIds.tab_indicator);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        executeHttpTask(1, ProductApi.getNewCategoryList(), new HttpCallback(GoodThingCategory.class) {
            @SuppressWarnings("unchecked")
            @Override
            public void onTaskResult(Object result) {
                List<GoodThingCategory> categories = (List<GoodThingCategory>) result;
                // The latest category is inserted before setData so the pager counts it as one of
                // its pages.
                CategoryFactory.insertLatestCategory(categories);
                adapter.setData(categories);
                adapter.notifyDataSetChanged();
                // The indicator is notified separately from the adapter so its tabs follow the new
                // data.
                indicator.notifyDataSetChanged();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
