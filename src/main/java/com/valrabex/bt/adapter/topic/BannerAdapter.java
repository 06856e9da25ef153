/*
 * Feeds a horizontal RecyclerView of banners framed by two spacers. Item 0 and the last item are
 * narrow spacers, and the items between them map to banners shifted by one. setBanners only swaps
 * the list reference, so callers must notify the adapter themselves. The listener must be set
 * before image holders are created, because each holder copies it at construction.
 */
package com.valrabex.bt.adapter.topic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.common.BannerIndexer;
import com.androidex.adapter.OnItemViewClickListener;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {

    private OnItemViewClickListener listener;
    private List<BannerIndexer> banners;

    /**
     * Returns null for any index outside the banner list, including when no list has been set.
     */
    public BannerIndexer getBanner(int position) {
        if (position >= 0 && position < getBannerCount()) {
            return banners.get(position);
        }

        return null;
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setBanners(List<BannerIndexer> banners) {
        this.banners = banners;
    }

    public boolean isEmpty() {
        return banners == null || banners.size() == 0;
    }

    public int getBannerCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no spacers at all; 3 banners give 5 items: spacer, three banners,
        // spacer.
        if (getBannerCount() == 0) {
            return 0;
        }

        // One spacer before and after the banners.
        return getBannerCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a spacer at either end; type 1 marks a banner image.
        return position == 0 || position == getItemCount() - 1 ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerImageViewHolder) {
            // Adapter position 1 maps to banner 0; an out-of-range index makes getBanner return
            // null, and a null photo is then loaded.
            BannerIndexer banner = getBanner(position - 1);
            ((BannerImageViewHolder) holder).loadPhoto(banner == null ? null : banner.getPhoto());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getItemViewType(viewType) == 0
                ? new BannerSpacerViewHolder(new View(parent.getContext()))
                : new BannerImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemBannerImage, null), listener);
    }

}
