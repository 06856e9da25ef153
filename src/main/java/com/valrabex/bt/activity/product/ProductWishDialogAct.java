package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.manager.product.ProductCartEvent;
import com.valrabex.bt.manager.product.ProductManager;
import com.valrabex.lib.http.HttpCallback;

/**
 * 心愿单选择: moves a liked product into one of the user's wish folders (the current one is
 * marked), or takes the like back. The outcome goes out through ProductManager.
 */
public class ProductWishDialogAct extends BtActivity implements View.OnClickListener {

    private Folder currentFolder;
    private Product product;

    public static void start(Activity activity, String typeId, Folder folder, Product product) {
        Intent intent = new Intent(activity, ProductWishDialogAct.class);
        intent.putExtra("type_id", typeId);
        intent.putExtra("folder", folder);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityProductWish);
    }

    @Override
    protected void initData() {
        currentFolder = (Folder) getIntent().getSerializableExtra("folder");
        product = (Product) getIntent().getSerializableExtra("product");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("移动到心愿单");
    }

    @Override
    protected void initContentView() {
        findViewById(ViewIds.tv_unlike).setOnClickListener(this);
        executeHttpTask(1, ApiRequestFactory.myLikeBoxes(0, 100), new HttpCallback(FolderList.class) {
            @Override
            public void onTaskResult(Object result) {
                showFolders((FolderList) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void showFolders(FolderList folders) {
        LinearLayout list = (LinearLayout) findViewById(ViewIds.ll_folders);
        for (Folder folder : folders.getBoxlist()) {
            TextView row = new TextView(this);
            row.setPadding(0, 24, 0, 24);
            boolean current = folder.getBox_id().equals(currentFolder.getBox_id());
            row.setText(current ? folder.getTitle() + " ✓" : folder.getTitle());
            row.setTag(folder);
            row.setOnClickListener(this);
            list.addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.tv_unlike) {
            ProductManager.getInstance().like(product, product.getTrace_id());
            finish();
            return;
        }
        final Folder folder = (Folder) view.getTag();
        executeHttpTask(2, ApiRequestFactory.moveLikeProduct(folder.getBox_id(), product.getId()), new HttpCallback(Result.class) {
            @Override
            public void onTaskResult(Object result) {
                moved(folder, ((Result) result).isSucess());
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                moved(folder, false);
            }
        });
    }

    private void moved(Folder folder, boolean success) {
        ProductManager.getInstance().notifyObservers(true, "cart", new ProductCartEvent(folder, !success));
        finish();
    }
}
