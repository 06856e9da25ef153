package com.valrabex.bt.manager.product;

import com.androidex.observer.ObserverTaskManager;
import com.androidex.util.NumberUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.event.product.ProductChangeEvent;
import com.valrabex.lib.http.HttpCallback;

import java.util.List;

/**
 * Likes products and tells every registered screen of the change: first the new state, then,
 * should the request fail, the state from before.
 */
public class ProductManager extends ObserverTaskManager<ProductListener, Object> {

    private static ProductManager instance;

    public static ProductManager getInstance() {
        if (instance == null) {
            instance = new ProductManager();
        }
        return instance;
    }

    /** Likes the product (users/likes/add) and tells the screens at once. */
    public void like(Product product, String traceId) {
        final String id = product.getId();
        final ProductChangeEvent before = new ProductChangeEvent(id, product.islike(), product.getLikes());
        notifyObservers(true, "change", new ProductChangeEvent(id, true,
                String.valueOf(NumberUtil.parseInt(product.getLikes(), 0) + 1)));
        executeTask(id.hashCode(), ApiRequestFactory.addLikeWithTrace(id, traceId), new HttpCallback(String.class) {
            @Override
            public void onTaskFailed(int code, String msg) {
                notifyObservers(true, "change", before);
                ToastUtil.showToast(msg == null || msg.isEmpty() ? "网络异常" : msg);
            }
        });
    }

    @Override
    protected void dispatch(List<ProductListener> listeners, String tag, Object data) {
        for (ProductListener listener : listeners) {
            if (data instanceof ProductChangeEvent) {
                listener.onProductChangeEvent((ProductChangeEvent) data);
            } else if (data instanceof ProductCartEvent) {
                listener.onProductCartEvent((ProductCartEvent) data);
            } else {
                listener.onProductFavoriteEvent((ProductFavoriteEvent) data);
            }
        }
    }
}
