// Stand-in for the Baichuan SDK's item detail page description.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class ItemDetailPage {

    private final String itemId;

    public ItemDetailPage(String itemId, Map<String, String> exParams) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
