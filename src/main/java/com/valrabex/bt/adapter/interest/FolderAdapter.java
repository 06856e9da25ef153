/*
 * getCount adds one row past the end of the data for the owner. getItem is expected to return null
 * for that row, which invalidateConvertView turns into the create row. Each FolderHolder shows
 * either the folder layout or the create layout and hides the other. Taps on the create layout,
 * the delete button or the folder body go to the FolderActionListener, and with no listener set
 * they do nothing.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;

/**
 * A user's wish folders; the owner also gets a delete button on each and a last row that creates
 * a folder.
 */
public class FolderAdapter extends AdapterBase<Folder> {

    /**
     * Fixed at construction. It adds the create row and shows the delete buttons.
     */
    private final boolean isSelf;
    private FolderActionListener listener;

    public FolderAdapter(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setListener(FolderActionListener listener) {
        this.listener = listener;
    }

    /** The folder liked products go to when none is chosen, or null. */
    public Folder getDefaultFolder() {
        // Returns the first default folder in list order. The create row is not in getData, so it
        // is never checked.
        for (Folder folder : getData()) {
            if (folder.is_default()) {
                return folder;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // For example, an owner with 3 folders gets 4 rows: rows 0 to 2 are folders and row 3 is
        // the create row. Anyone else gets 3 rows.
        return super.getCount() + (isSelf ? 1 : 0);
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new FolderHolder();
    }

    final class FolderHolder extends ViewHolder implements View.OnClickListener {

        private View itemLayout;
        private View createLayout;
        private AsyncImageView cover;
        private TextView title;
        private TextView count;
        private View delete;

        @Override
        public int getLayoutId() {
            return LayoutIds.itemFolder;
        }

        @Override
        public void initView(View view) {
            itemLayout = view.findViewById(ViewIds.folderItemLayout);
            createLayout = view.findViewById(ViewIds.createFolderLayout);
            cover = (AsyncImageView) view.findViewById(ViewIds.folderCover);
            title = (TextView) view.findViewById(ViewIds.folderTitle);
            count = (TextView) view.findViewById(ViewIds.folderCount);
            delete = view.findViewById(ViewIds.folderDelete);
            itemLayout.setOnClickListener(this);
            createLayout.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void invalidateConvertView() {
            Folder folder = getItem(position);
            // A null item marks the create row. Both layouts live in one item view, so every bind
            // must set which one shows, or a reused view would keep the previous row's state.
            if (folder == null) {
                ViewUtil.goneView(itemLayout);
                ViewUtil.showView(createLayout);
                return;
            }
            ViewUtil.showView(itemLayout);
            ViewUtil.goneView(createLayout);
            cover.loadImage(folder.getPic());
            title.setText(folder.getTitle());
            // A count of 5, for example, shows "5件单品".
            count.setText(folder.getCount() + "件单品");
            delete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // On the create row this is null, so onCreateBoxClick receives null.
            Folder folder = getItem(position);
            if (v == createLayout) {
                listener.onCreateBoxClick(folder, v);
            } else if (v == delete) {
                listener.onDeleteBoxClick(folder, v);
            } else {
                listener.onCommodityTagClick(folder, v);
            }
        }
    }
}
