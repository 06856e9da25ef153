/*
 * One page of a subject's posts, a paged list built on PostListDetailScrollableFra. Its page
 * request carries the subject id and type id that newInstance stores in the fragment arguments. It
 * acts as a ScrollableContainer by exposing its list view. It starts loading as soon as its
 * activity is created.
 */
package com.valrabex.bt.activity.community.subject;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.ChoiceList;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

/**
 * 专题帖子列表
 *
 * @ClassName: SubjectPostListFra
 */
public class SubjectPostListFra extends PostListDetailScrollableFra implements ScrollableContainer {

    /**
     * Both arguments are read back in getPageRequest. typeId "1" selects the popular list and "0"
     * the latest.
     */
    public static SubjectPostListFra newInstance(Context context, String subjectId, String typeId) {
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", subjectId);
        bundle.putString("typeId", typeId);
        return (SubjectPostListFra) Fragment.instantiate(context, SubjectPostListFra.class.getName(), bundle);
    }

    @Override
    public View getScrollableView() {
        // This list view is what the ScrollableLayout works with while this page is the current
        // container.
        return getXListView();
    }

    @Override
    protected ApiRequest getPageRequest(int page, int limit) {
        // page and limit come from the base class's paging; getArgumentString reads back the
        // values stored by newInstance.
        return new ApiRequest(CommunityApi.getSubjectPosts(page, limit, getArgumentString("subjectId"), getArgumentString("typeId"), "")
                , ChoiceList.class);
    }

    @Override
    protected List getListFromResult(Object results) {
        return extractList((ChoiceList) results);
    }

    protected List<?> extractList(ChoiceList results) {
        // A null result yields a null list, leaving that case to the base class.
        return results != null ? results.getList() : null;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setEmptyImage(DrawableIds.icListTip);
        setEmptyText(CommonIds.listTipText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each page loads itself on creation, without waiting for the parent's detail load.
        executeFrameRefresh();
    }
}
