/*
 * Shows one group's posts, with a header for the group itself. The parent activity hosts
 * GroupPostListFra with the intent's extras, so "id" reaches the fragment from start and from a
 * link alike. The fragment adds the header, then fetches the group apart from the post pages and
 * fills the header through bindGroup. The join button changes membership on the server and binds
 * the reply again, so the header follows the last answer. The group field stays null until the
 * first fetch returns.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostListScreenAct;
import com.valrabex.bt.activity.community.post.PostListScreenFra;
import com.valrabex.bt.activity.setting.AccountCallback;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.trade.LoginUtil;
import com.valrabex.lib.http.ApiRequest;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.List;

/**
 * One group: its header (cover, name, summary, join or leave) over its posts.
 */
public class GroupDetailAct extends PostListScreenAct {

    public static void start(Activity activity, String groupId) {
        activity.startActivity(new Intent(activity, GroupDetailAct.class).putExtra("id", groupId));
    }

    /** Opens the group of a link: its "id" parameter. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, GroupDetailAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return GroupPostListFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return "小组";
    }

    public static class GroupPostListFra extends PostListScreenFra implements View.OnClickListener {

        /**
         * Task ids that tell the group fetch and the join or leave request apart in
         * executeHttpTask.
         */
        private static final int GROUP_TASK = 1;
        private static final int JOIN_TASK = 2;

        private View header;
        private TextView joinButton;
        private GroupInfo group;

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            return new ApiRequest(CommunityApi.getGroupPosts(page, size, getArgumentString("id")), PostInfo.class);
        }

        @Override
        protected void initContentView() {
            // Inflated with the list as parent but not attached, so the layout params suit the
            // list; it is added as a header just below.
            header = LayoutInflater.from(getActivity()).inflate(LayoutIds.itemGroupCover, getXListView(), false);
            joinButton = (TextView) header.findViewById(ViewIds.groupJoin);
            joinButton.setOnClickListener(this);
            getXListView().addHeaderView(header);
            // Runs after the header is added, so the header is already in the list before any of
            // the parent's set-up.
            super.initContentView();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Asks the group list endpoint for one item on page 0 for this id. With an empty reply
            // the header stays unbound and the join button keeps its layout visibility.
            executeHttpTask(GROUP_TASK, CommunityApi.getGroupList(getArgumentString("id"), 0, 1), new HttpTaskListener(GroupInfo.class) {
                @Override
                public void onTaskResult(Object result) {
                    List<?> groups = (List<?>) result;
                    if (!groups.isEmpty()) {
                        bindGroup((GroupInfo) groups.get(0));
                    }
                }
            });
        }

        /**
         * Stores the group for onClick, then fills the header. The label comes from is_join, so a
         * group the user has joined offers 退出小组.
         */
        void bindGroup(GroupInfo info) {
            group = info;
            ((AsyncImageView) header.findViewById(ViewIds.groupCover)).loadImage(info.getPic());
            ((TextView) header.findViewById(ViewIds.groupName)).setText(info.getName());
            ((TextView) header.findViewById(ViewIds.groupSummary)).setText(info.getSummary());
            joinButton.setText(info.isIs_join() ? "退出小组" : "加入小组");
            joinButton.setVisibility(View.VISIBLE);
        }

        /** Join or leave: the server answers with the group as it is now. */
        @Override
        public void onClick(View v) {
            // A signed-out user is sent to login, and no request goes out.
            if (!LoginUtil.isLogin()) {
                Login.start(getActivity());
                return;
            }
            // Leaves when joined and joins otherwise. The reply replaces group through bindGroup,
            // so the next tap goes the other way.
            executeHttpTask(JOIN_TASK, group.isIs_join() ? CommunityApi.deleteCommunityGroup(group.getId())
                    : CommunityApi.addCommunityGroup(group.getId()), new AccountCallback(GroupInfo.class) {
                @Override
                public void onTaskResult(Object result) {
                    bindGroup((GroupInfo) result);
                }
            });
        }
    }
}
