/*
 * Presents products as a two-column grid. getCount counts rows, while getProductCount counts
 * products. The constructor precomputes the square cell width and the spacing that the row and
 * cell holders read.
 */
package com.valrabex.bt.adapter.topic;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ExViewHolder;
import com.valrabex.bt.bean.topic.TopicInfoProduct;

public class TopicProductAdapter extends AdapterBase<TopicInfoProduct> {

    String baseUrl;

    int itemWidth;
    int spacing;

    public TopicProductAdapter(int screenWidth, int spacing) {
        // Six spacing units go to gaps; a 720 px screen with 10 px spacing gives (720 - 60) / 2 =
        // 330 px per cell.
        itemWidth = (screenWidth - spacing * 3 * 2) / 2;
        this.spacing = spacing;
    }

    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new ProductRowHolder(this);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        // Rounds up, so 5 products give 3 rows and the last row has one cell.
        int count = super.getCount();
        // Two products per row.
        return count > 0 ? (count + 1) / 2 : 0;
    }

    /**
     * Number of products, not rows.
     */
    int getProductCount() {
        return super.getCount();
    }
}
