/*
 * Shows a topic's related products two per row in a pull-to-refresh list and opens product details
 * when one side of a row is tapped. The related info comes in as the "RelativeProductInfo"
 * argument. bindRelatedProducts regroups it into Products pairs for RelativeProductAdapter.
 * Pulling down does not reload anything; it calls the listener's publish so the host pager returns
 * to the topic page.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.Listview.HeaderConfig;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.topic.detail.TopicDetailCallback;
import com.valrabex.bt.adapter.product.RelativeProductAdapter;
import com.valrabex.bt.bean.product.Info.BaseProductType;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoWebRelativeFra extends BtHttpFrameXlvFragment<RelativeProductInfo> implements AbsListView.OnScrollListener, OnItemViewClickListener, AppConstants {

    private TopicDetailCallback listener;
    private RelativeProductAdapter adapter;
    private RelativeProductInfo relativeInfo;

    public static TopicInfoWebRelativeFra newInstance(Activity activity, RelativeProductInfo relativeItem) {
        Bundle bd = new Bundle(activity.getIntent().getExtras());
        bd.putSerializable("RelativeProductInfo", relativeItem);
        return (TopicInfoWebRelativeFra) Fragment.instantiate(activity, TopicInfoWebRelativeFra.class.getName(), bd);
    }

    public void setListener(TopicDetailCallback listener) {
        // Set by the host pager adapter right after newInstance. It may still be null, which
        // onPullRefresh checks.
        this.listener = listener;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        final BaseProductType product = adapter.getItem(position);
        // Rows that are not Products pairs ignore clicks.
        if (!(product instanceof Products)) {
            return;
        }
        // Each side opens details only when it holds a product, so the empty right slot of an odd
        // row does nothing.
        if (view.getId() == ViewIds.left_product && ((Products) product).getlProduct() != null) {
            ProductInfoAct.start(getActivity(), ((Products) product).getlProduct().getId(), ((Products) product).getlProduct().getTrace_id());

        } else if (view.getId() == ViewIds.right_product && ((Products) product).getrProduct() != null) {
            ProductInfoAct.start(getActivity(), ((Products) product).getrProduct().getId(), ((Products) product).getrProduct().getTrace_id());
        }
    }

    public void bindRelatedProducts(RelativeProductInfo relativeInfo) {
        if (relativeInfo == null) {
            return;
        }

        this.relativeInfo = relativeInfo;
        if (relativeInfo != null) {
            if (!CollectionUtil.isEmpty(relativeInfo.getProduct())) {
                // two products per row; an odd last product leaves the right side empty
                List<Products> list = new ArrayList<Products>();
                // i steps twice per pass. With 3 products, pass one pairs 0 and 1. Pass two puts 2
                // on the left, get(3) throws and is caught, and the right slot stays unset, giving
                // 2 rows.
                for (int i = 0; i < relativeInfo.getProduct().size(); i++) {
                    Products left = new Products();
                    left.setlProduct(relativeInfo.getProduct().get(i));
                    i++;

                    try {
                        left.setrProduct(relativeInfo.getProduct().get(i));
                    } catch (Exception e) {
                    }
                    list.add(left);
                }

                // An empty or null product list skips setData, so the adapter keeps its earlier
                // rows, while notifyDataSetChanged still runs.
                adapter.setData(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Created here, then attached to the list by initContentView and filled by
        // bindRelatedProducts.
        adapter = new RelativeProductAdapter();
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {

    }

    // pulling down returns to the topic page
    @Override
    public void onPullRefresh() {
        if (listener != null) {
            listener.publish();
        }
        // The refresh header is stopped at once, since nothing is fetched.
        getXListView().stopRefresh();
    }

    @Override
    protected void initContentView() {
        // The background colour is the pageBackground value of the current theme.
        getFrameView().setBackgroundColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.pageBackground));
        getXListView().setPullRefreshEnable(true);
        // Only pull-down is used, and with load-more off the list never pages.
        getXListView().setLoadMoreEnable(false);

        getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getXListView().addFooterView(ViewUtil.createSpaceView(getActivity(), DensityUtil.dip2px(58)));
        getXListView().setAdapter(adapter);

        // The refresh header's config is fetched, given new texts, colour, size and arrow icon,
        // then set back. loadingText is left empty.
        HeaderConfig style = getXListView().getRefreshHeader().getConfig();
        style.pullText = "下拉查看专题详情";
        style.releaseText = "松开查看专题详情";
        style.loadingText = "";
        style.textColor = 0xffed6f72;
        style.textSize = 12;
        style.iconResId = DrawableIds.ic_pull_arrow;
        style.showIcon = true;
        getXListView().getRefreshHeader().setConfig(style);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrame();
        // Rows come from the argument set in newInstance, and a null argument leaves the list
        // empty.
        bindRelatedProducts((RelativeProductInfo) getArgumentSerializable("RelativeProductInfo"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected ApiRequest getPageRequest(int max, int offset) {
        // Returns an ApiRequest with nothing set, since rows come only from bindRelatedProducts.
        return new ApiRequest();
    }

}
