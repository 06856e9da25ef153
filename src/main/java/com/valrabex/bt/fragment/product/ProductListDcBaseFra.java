/*
 * Shows products in a spaced list where tapping an item's children either likes the product or
 * opens its page. initContentView installs a ProductListAdapter with this fragment as the
 * child-click listener, and the adapter getters cast back to that type, so the two must stay in
 * step. A tap on the like icon passes a login check and then a network check before ProductManager
 * is asked to like the product.
 */
package com.valrabex.bt.fragment.product;

import android.view.View;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.OnItemChildClickListener;
import com.androidex.util.DensityUtil;
import com.androidex.util.DeviceUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.product.ProductAdapterBase;
import com.valrabex.bt.adapter.product.ProductListAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.manager.product.ProductManager;

public abstract class ProductListDcBaseFra<T> extends ProductListBaseFra<T> implements OnItemChildClickListener {

    //******************************** OnItemChildClickListener *********************************//

    /**
     * 设置Item子View监听 {@link OnItemChildClickListener}
     *
     * @param position
     * @param childView
     */
    @Override
    public void onItemChildClick(int position, View childView)
    {
        // A position the adapter can't resolve yields null, and the click is dropped.
        Product product = getProductListAdapter().getItem(position);
        if (product == null)
        {
            return;
        }

        // Only the collect icon likes the product; a click on any other child view opens the
        // product detail page and passes along its trace id.
        if (childView.getId() == ViewIds.iv_collect)
        {
            collectProduct(product);
        }
        else
        {
            ProductInfoAct.start(getActivity(), product.getId(), product.getTrace_id()); //ProductListDcBaseFra.onItemChildClick
        }
    }

    /**
     * 商品收藏
     *
     * @param product
     */
    private void collectProduct(Product product)
    {
        // A logged-out user is sent to the login screen, and this tap likes nothing.
        if (!BtApp.getUserManager().getUser().isLogin())
        {
            Login.start(getActivity());  //ProductListDcBaseFra.collectProduct
            return;
        }

        if (!DeviceUtil.isNetworkAvailable())
        {
            showToast(CommonIds.network_unavailable);  //ProductListDcBaseFra.collectProduct
        }
        else
        {
            ProductManager.getInstance().like(product, product.getTrace_id());
        }
    }

    //******************************** init *********************************//

    @Override
    protected void initContentView()
    {
        // The same spacing feeds the adapter and, halved, the header and footer spacers; if 10 dp
        // comes to 21 px, each spacer is 21 / 2 = 10 px after integer division.
        int space = DensityUtil.dip2px(10.0F);

        int spacerHeight = space / 2;
        getXListView().addHeaderView(ViewUtil.createSpaceView(getActivity(), spacerHeight));
        getXListView().addFooterView(ViewUtil.createSpaceView(getActivity(), spacerHeight));

        ProductListAdapter<? extends Product> productListAdapter = new ProductListAdapter<>(space);
        productListAdapter.setOnItemChildClickListener(this);
        getXListView().setAdapter(productListAdapter);
    }

    //********************************* 商品 Product *********************************//

    @SuppressWarnings({"unchecked"})
    @Override
    protected ProductAdapterBase getProductAdapter()
    {
        return getProductListAdapter();
    }

    protected ProductListAdapter<? extends Product> getProductListAdapter()
    {
        // Calls through super rather than getProductAdapter(), because this class overrides that
        // method to call back here, and the override would recurse without end.
        return (ProductListAdapter<? extends Product>) super.getProductAdapter();
    }

    @Override
    protected AdapterBase getAdapter()
    {
        return getProductListAdapter();
    }

}
