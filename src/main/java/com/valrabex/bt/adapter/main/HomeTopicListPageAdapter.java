/*
 * Supplies one HomeTopicPageFra per topic category to a pager that saves fragment state. It also
 * keeps a cache, keyed by category id, of each page's loaded topics and current page. destroyItem
 * snapshots a leaving fragment into the cache through buildPageInfo. getItem hands the cached info
 * to a new fragment together with dataVersion. notifyDataSetChanged bumps dataVersion, so
 * fragments built before a data change are not cached when destroyed.
 */
package com.valrabex.bt.adapter.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.androidex.adapter.ExFragmentPagerStateAdapter;
import com.androidex.util.TextUtil;
import com.valrabex.bt.activity.main.HomeTopicPageFra;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.util.HashMap;

/**
 * 首页分类列表适配器
 */
public class HomeTopicListPageAdapter extends ExFragmentPagerStateAdapter<TopicListCategory> {

    /**
     * Counts calls to notifyDataSetChanged and is compared with each fragment's own version in
     * destroyItem.
     */
    private int dataVersion;
    private HashMap<String, HomeTopicPageInfo> pageInfoCache;

    public HomeTopicListPageAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        pageInfoCache = new HashMap<>();
    }

    public HomeTopicPageFra getPageFragment(ViewPager viewPager, int position) {
        // Goes through instantiateItem, which returns the fragment already held for that position
        // when there is one and otherwise creates it through getItem.
        return (HomeTopicPageFra) instantiateItem(viewPager, position);
    }

    public HomeTopicPageInfo buildPageInfo(HomeTopicPageFra homeTopicPageFra) {
        HomeTopicPageInfo info;
        // A fragment with no topic adapter yet gives null, and putPageInfo then stores nothing.
        if (homeTopicPageFra.getTopicAdapter() == null) {
            info = null;
        } else {
            HomeResult result = new HomeResult();
            result.setTopic(homeTopicPageFra.getTopicAdapter().getData());
            info = new HomeTopicPageInfo();
            info.data = result;
            info.page = homeTopicPageFra.getCurrentPage();
            info.fromPage = true;
        }
        return info;
    }

    public HomeTopicPageInfo getPageInfo(String categoryId) {
        // A null or empty id returns null without touching the cache.
        return TextUtil.isEmpty(categoryId) ? null : pageInfoCache.get(categoryId);
    }


    public boolean putPageInfo(String categoryId, HomeTopicPageInfo homeTopicPageInfo) {
        // Rejects an empty id or null info and returns false. A valid pair replaces any earlier
        // entry for the same id.
        if (TextUtil.isEmpty(categoryId) || homeTopicPageInfo == null) {
            return false;
        } else {
            pageInfoCache.put(categoryId, homeTopicPageInfo);
            return true;
        }
    }

    public void clearPageInfos() {
        pageInfoCache.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        TopicListCategory topicListCategory = getDataItem(position);
        // Skips the snapshot when the category is missing or the fragment was built under an older
        // dataVersion.
        HomeTopicPageFra homeTopicPageFra = (HomeTopicPageFra) object;
        // only cache pages built from the current data set
        if (topicListCategory == null || homeTopicPageFra == null || homeTopicPageFra.getDataVersion() != dataVersion) {
            return;
        }
        putPageInfo(topicListCategory.getId(), buildPageInfo(homeTopicPageFra));
    }

    @Override
    public Fragment getItem(int position) {
        TopicListCategory topicListCategory = getDataItem(position);
        HomeTopicPageFra homeTopicPageFra = HomeTopicPageFra.newInstance(getContext(), getDataItem(position));
        // Hands over the current dataVersion so destroyItem can later recognise this fragment as
        // current. The page info is null when nothing is cached for the id.
        homeTopicPageFra.setPageInfo(dataVersion, getPageInfo(topicListCategory.getId()));
        return homeTopicPageFra;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getDataItem(position).getTitle();
    }

    @Override
    public void notifyDataSetChanged() {
        // The version is bumped before super runs, so fragments recreated during the refresh carry
        // the new value.
        ++dataVersion;
        super.notifyDataSetChanged();
    }
}
