/*
 * createViewHolder gives each new row a CoverHolder. The holder looks up its three views once in
 * initView. invalidateConvertView refills them from the group at the holder's current position, so
 * a reused row shows its new group. The row view itself listens for taps and passes them on with
 * that position.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.ViewHolder;
import com.androidex.adapter.ViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.group.GroupInfo;

/**
 * Groups as cover rows: the cover picture, the name and the summary; a tap on a row is reported
 * to the item-view listener.
 */
public class GroupCoverAdapter<T extends GroupInfo> extends GroupAdapter<T> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new CoverHolder();
    }

    /**
     * Not static, because it uses the adapter's getItem and callItemViewClick.
     */
    private class CoverHolder extends ViewHolderBase implements View.OnClickListener {

        private AsyncImageView cover;
        private TextView name;
        private TextView summary;

        @Override
        public int getLayoutId() {
            return LayoutIds.itemGroupCover;
        }

        @Override
        public void initView(View view) {
            // The whole row is the tap target, with the holder as its listener.
            view.setOnClickListener(this);
            cover = (AsyncImageView) view.findViewById(ViewIds.groupCover);
            name = (TextView) view.findViewById(ViewIds.groupName);
            summary = (TextView) view.findViewById(ViewIds.groupSummary);
        }

        @Override
        public void invalidateConvertView() {
            GroupInfo group = getItem(position);
            cover.loadImage(group.getPic());
            name.setText(group.getName());
            summary.setText(group.getSummary());
        }

        @Override
        public void onClick(View v) {
            // v is always the row view, the only view this holder listens to.
            callItemViewClick(position, v);
        }
    }
}
