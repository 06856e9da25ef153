package com.valrabex.bt.manager.product;

import com.androidex.observer.ObserverTaskManager;
import com.androidex.util.NumberUtil;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.List;

/**
 * 商品状态管理服务: a like or unlike changes the state and tells the listeners at once, then
 * goes to the server.
 */
public class ProductManager extends ObserverTaskManager<ProductListener, Object> {

    private static ProductManager instance;

    public static ProductManager getInstance() {
        if (instance == null) {
            instance = new ProductManager();
        }
        return instance;
    }

    /** 喜欢、取消喜欢 */
    public void like(Product product, String traceId) {
        boolean like = !product.islike();
        int likes = Math.max(0, NumberUtil.parseInt(product.getLikes(), 0) + (like ? 1 : -1));
        notifyObservers(true, "like", new ProductChangeEvent(product.getId(), like, String.valueOf(likes)));

        executeTask(product.getId().hashCode(), like
                ? ProductApi.addLike(product.getId(), traceId, product.getCategory())
                : ProductApi.deleteLike(product.getId(), traceId), new HttpTaskListener() {
        });
    }

    @Override
    protected void dispatch(List<ProductListener> listeners, String tag, Object data) {
        for (ProductListener listener : listeners) {
            if (data instanceof ProductChangeEvent) {
                listener.onProductChangeEvent((ProductChangeEvent) data);
            } else if (data instanceof ProductCartEvent) {
                listener.onProductCartEvent((ProductCartEvent) data);
            }
        }
    }
}
