/*
 * Supplies a topic's product list and builds one TopicProductViewHolder per row. setTopicInfo must
 * run before rows bind, because the holders read picture and avatar host prefixes from topicInfo.
 * updateLikeState copies a like change event onto the matching products and then refreshes the
 * list.
 */
package com.valrabex.bt.adapter;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.androidex.util.CollectionUtil;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.manager.product.ProductChangeEvent;

import java.util.List;

public class TopicProductAdapter extends AdapterBase<TopicInfoProduct> implements AppConstants{

    /**
     * Holds the topic whose host prefixes the holders prepend to image paths; it is null until
     * setTopicInfo is called.
     */
    TopicInfo topicInfo;

    @Override
    protected ViewHolder createViewHolder(int viewType) {
        return new TopicProductViewHolder(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // public
    ///////////////////////////////////////////////////////////////////////////
    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }


    /**
     * 变换喜欢状态
     */
    public void updateLikeState(ProductChangeEvent event) {
        if(event != null) {
            List<TopicInfoProduct> list = getData();
            if(!CollectionUtil.isEmpty(list)) {
                boolean change = false;
                // The loop does not stop at the first match, so duplicate entries with the same id
                // are all updated.
                for(int i = 0; i < list.size(); i++) {
                    Product product = list.get(i);
                    // equals is called on the event's id, so an event with a null id throws here;
                    // a product with a null id just fails to match.
                    if(event.getId().equals(product.getId())) {
                        product.setIslike(event.islike());
                        product.setLikes(event.getLikes());
                        change = true;
                    }
                }
                // Refreshes once after the loop and only when something matched, so an event for a
                // product not in this list redraws nothing.
                if (change) notifyDataSetChanged();
            }
        }
    }
}
