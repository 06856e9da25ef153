/*
 * Base for personal-centre tabs. It reads the tab's user from its arguments, decides whether that
 * is the signed-in user, and exposes its list as the scrollable view. While registered, it listens
 * for the three folder broadcasts: deletions and updates go to hooks that subclasses may override,
 * and the add action refreshes the list. Tabs are built through newTab, whose arguments initData
 * reads.
 */
package com.valrabex.bt.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.view.scrolllayout.ScrollableContainer;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.bean.pesonal.Folder;

/**
 * A tab of the personal centre: a list that scrolls under the centre's header, told when
 * WishEditAct adds, changes or deletes a wish folder. It shows one user's things ("userId").
 */
public abstract class TabContentBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ScrollableContainer {

    private String userId;
    private boolean self;

    /**
     * The only action not matched by the first two checks is the add action, which reloads the
     * list unless the screen is finishing.
     */
    private final BroadcastReceiver folderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Folder folder = (Folder) intent.getSerializableExtra("folder");
            if ("com.valrabex.bt.like.del.folder".equals(intent.getAction())) {
                onFolderRemoved(folder);
            } else if ("com.valrabex.bt.like.update.folder".equals(intent.getAction())) {
                updateFolder(folder);
            } else if (!isFinishing()) {
                executeFrameRefresh();
            }
        }
    };

    /** The tab of that type at the position, for the user. */
    static <F extends TabContentBaseFra<?>> F newTab(Context context, Class<F> type, int position, String userId) {
        // position and userId are the only arguments; initData reads userId back.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("userId", userId);
        return type.cast(Fragment.instantiate(context, type.getName(), bundle));
    }

    /** Reads the tab's user, and whether that is the signed-in user. */
    @Override
    protected void initData() {
        userId = getArgumentString("userId");
        User user = BtApp.getUserManager().getUser();
        // A signed-out viewer is never self, whatever userId is.
        self = user.isLogin() && user.getUser_id().equals(userId);
    }

    protected String getUserId() {
        return userId;
    }

    protected boolean isSelf() {
        return self;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.valrabex.bt.like.del.folder");
        filter.addAction("com.valrabex.bt.like.update.folder");
        filter.addAction("com.valrabex.bt.like.add.folder");
        // Registered on the activity here and unregistered in onDestroy, so broadcasts reach the
        // tab only between the two.
        getActivity().registerReceiver(folderReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiverSafely(folderReceiver);
    }

    /**
     * No-op by default, like updateFolder; subclasses override the one they need.
     */
    protected void onFolderRemoved(Folder folder) {
    }

    public void updateFolder(Folder folder) {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    public View getScrollableView() {
        return getXListView();
    }
}
