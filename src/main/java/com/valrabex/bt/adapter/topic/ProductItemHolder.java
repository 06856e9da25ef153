/*
 * Manages one product cell inside a two-cell row. The constructor sizes the cell and makes its
 * image frame and image square at the adapter's itemWidth, applies side margins, and attaches
 * click listeners to the image, like and cart frames. bind records the flat product index those
 * listeners report, then fills or hides the cell. The item view's and image's layout params must
 * be MarginLayoutParams, or the casts fail.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicInfoProduct;

class ProductItemHolder {

    final TopicProductAdapter adapter;
    int position;

    private View             itemView;
    private FrameLayout      imageFrame;
    private AsyncImageView   image;
    private TextView         titleView;
    private TextView         priceView;
    TextView                 likeView;
    private FrameLayout     likeFrame;
    private FrameLayout     cartFrame;

    protected ProductItemHolder(TopicProductAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;

        ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        itemParams.width = adapter.itemWidth;
        itemParams.leftMargin = adapter.spacing;
        itemParams.rightMargin = adapter.spacing;

        imageFrame = (FrameLayout) itemView.findViewById(ViewIds.flImage);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageFrame.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        layoutParams.height = adapter.itemWidth;
        imageFrame.setOnClickListener(new ProductCardClickListener(this,adapter));

        image = (AsyncImageView) itemView.findViewById(ViewIds.aivProduct);
        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        imageParams.width = adapter.itemWidth;
        imageParams.height = adapter.itemWidth;

        titleView = (TextView) itemView.findViewById(ViewIds.tvTitle);
        priceView = (TextView) itemView.findViewById(ViewIds.tvPrice);
        likeView = (TextView) itemView.findViewById(ViewIds.tvLike);

        likeFrame = (FrameLayout) itemView.findViewById(ViewIds.flLike);
        likeFrame.setOnClickListener(new ProductLikeClickListener(this,adapter));
        cartFrame = (FrameLayout) itemView.findViewById(ViewIds.flCart);
        cartFrame.setOnClickListener(new ProductDetailClickListener(this,adapter));
    }

    protected void bind(int position) {
        this.position = position;

        // A row's right cell can run past the data: with 5 products, row 2 binds indexes 4 and 5,
        // index 5 gets null, and that cell is hidden.
        TopicInfoProduct product = position < adapter.getProductCount() ? adapter.getItem(position) : null;

        if (product == null) {
            ViewUtil.hideView(itemView);
            // Clears the image so a reused cell does not keep a product picture from an earlier
            // bind.
            image.clearImage(true);
        } else {
            // The image URL is baseUrl followed by the product's first picture path, so setBaseUrl
            // is expected to run before binding.
            image.loadImage(adapter.baseUrl + product.getPicItemFirst());
            titleView.setText(product.getTitle());
            priceView.setText(product.getLocalPriceRmb());

            likeView.setSelected(product.islike());
            // A like count of exactly "0" shows a fixed label instead of a number; any other value
            // is shown as it is.
            likeView.setText("0".equals(product.getLikes()) ? "喜欢" : product.getLikes());

            ViewUtil.showView(itemView);
        }
    }
}
