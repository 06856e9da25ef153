package com.valrabex.bt.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.androidex.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.bean.pesonal.Folder;

/**
 * A tab of the personal centre: a list that scrolls under the centre's header, told when
 * WishEditAct adds, changes or deletes a wish folder.
 */
public abstract class TabContentBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ScrollableContainer {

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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.valrabex.bt.like.del.folder");
        filter.addAction("com.valrabex.bt.like.update.folder");
        filter.addAction("com.valrabex.bt.like.add.folder");
        getActivity().registerReceiver(folderReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiverSafely(folderReceiver);
    }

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
