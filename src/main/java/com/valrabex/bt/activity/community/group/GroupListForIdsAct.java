/*
 * Lists groups as cover cards for an id string given as an extra or as a link parameter. The
 * parent activity copies link parameters into the extras and hosts GroupListFra with them. The
 * title comes from the "title" extra through the parent's default. The fragment builds each page
 * request from that id and loads its first page once its activity is created.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.community.post.PostListScreenAct;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.fragment.community.group.GroupListCoverBaseFra;
import com.valrabex.lib.http.ApiRequest;

/**
 * The groups with the given ids (comma separated), under the given title; a tap opens the group.
 */
public class GroupListForIdsAct extends PostListScreenAct {

    public static void start(Activity activity, String ids, String title) {
        activity.startActivity(new Intent(activity, GroupListForIdsAct.class).putExtra("id", ids).putExtra("title", title));
    }

    /** Opens the groups of a link: its "id" and "title" parameters. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, GroupListForIdsAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return GroupListFra.class;
    }

    /** The groups of the "id" argument; all groups without one. */
    public static class GroupListFra extends GroupListCoverBaseFra<Object> {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // The id string is passed as it came, with page and size from the parent's paging.
            return new ApiRequest(CommunityApi.getGroupList(getArgumentString("id"), page, size), GroupInfo.class);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Starts the first page only after super has finished its own set-up.
            executeFrameRefresh();
        }
    }
}
