/*
 * Builds the page requests of a product list from two fragment arguments. With no ids, it pages
 * through a category; with ids, it asks for exactly those products once.
 */
package com.valrabex.bt.fragment.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.androidex.util.TextUtil;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

/**
 * Products for the given ids (one page), or a category's products page by page.
 */
public class ProductListFra extends ProductListDcBaseFra<List<Product>> {

    public static Fragment newInstance(String ids, String category) {
        Bundle args = new Bundle();
        args.putString("ids", ids);
        args.putString("category", category);
        ProductListFra fragment = new ProductListFra();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected ApiRequest getPageRequest(int page, int size) {
        String ids = getArgumentString("ids");
        if (TextUtil.isEmpty(ids)) {
            // The page and size come straight from the base class; the last argument is always an
            // empty string.
            return new ApiRequest(ProductApi.getProductList(getArgumentString("category"), page, size, ""), Product.class);
        }
        // Ids are fetched in one request on page 0. Every later page gets null; for example, ids
        // "1,2" at page 1 give no request.
        return page == 0 ? new ApiRequest(ProductApi.getProductsByIds(ids), Product.class) : null;
    }
}
