package com.valrabex.bt.fragment.product;

import android.os.Bundle;

import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.product.ProductAdapterBase;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.manager.product.ProductCartEvent;
import com.valrabex.bt.manager.product.ProductChangeEvent;
import com.valrabex.bt.manager.product.ProductFavoriteEvent;
import com.valrabex.bt.manager.product.ProductListener;
import com.valrabex.bt.manager.product.ProductManager;

/**
 * List fragment that keeps its product adapter in sync through ProductManager. Only
 * onProductChangeEvent acts; favorite and cart events are ignored unless a subclass overrides them.
 */
public abstract class ProductListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ProductListener {

    //********************************* 商品 Product *********************************//

    @SuppressWarnings({"unchecked"})
    protected ProductAdapterBase<? extends Product> getProductAdapter()
    {
        // Calls super.getAdapter() directly, so the getAdapter() override below can delegate here
        // without recursing.
        return (ProductAdapterBase<? extends Product>) super.getAdapter();
    }

    /**
     * 商品收藏变化
     *
     * @param productFavoriteEvent
     *
     * @see ProductListener
     */
    @Override
    public void onProductFavoriteEvent(ProductFavoriteEvent productFavoriteEvent)
    {
        // do nothing
    }

    /**
     * 商品购物车变化
     *
     * @param productCartEvent
     *
     * @see ProductListener
     */
    @Override
    public void onProductCartEvent(ProductCartEvent productCartEvent)
    {
        // do nothing
    }

    /**
     * 商品内容变化
     *
     * @param productChangeEvent
     *
     * @see ProductListener
     */
    @Override
    public void onProductChangeEvent(ProductChangeEvent productChangeEvent)
    {
        // The observer stays registered until onDestroy, so events can still arrive while the
        // fragment is finishing. Those events are dropped, along with null events.
        if (isFinishing() || productChangeEvent == null)
        {
            return;
        }

        getProductAdapter().updateProduct(productChangeEvent);
    }

    //********************************* Lifecycle *********************************//

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The first load starts before registering, so change events are only received from this
        // point on.
        executeFrameRefresh();
        ProductManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregister so the singleton manager no longer holds a destroyed fragment.
        ProductManager.getInstance().unregisterListener(this);
    }

    @Override
    protected AdapterBase getAdapter()
    {
        return getProductAdapter();
    }

}
