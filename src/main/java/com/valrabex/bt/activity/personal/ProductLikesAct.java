/*
 * Shows one wish folder's liked products and, when the viewer owns the folder, lets them edit or
 * delete it and remove or move checked products. The activity reads the folder and user id from
 * its intent, decides ownership, and hosts LikesFra, whose adapter holds the product list both
 * sides work on. The manage menu turns on edit mode, where delete and move send the comma-joined
 * ids of the checked products. RemoveCheckedCallback then drops those rows locally and leaves edit
 * mode. Folder edits come back through the fragment's onActivityResult into onFolderEdited, which
 * either closes the screen or retitles it.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.adapter.interest.PersonalLikeAdapter;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.CommentMenuListener;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.lib.http.ApiCallback;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wish folder's products. Its owner can edit or delete the folder (WishEditAct), and in edit
 * mode check products to remove them or move them to another folder.
 */
public class ProductLikesAct extends BtFragmentActivity implements View.OnClickListener, AppConstants {

    /**
     * The folder being shown. onFolderEdited replaces it with the copy WishEditAct returns, so
     * later delete and move calls use that copy's box id.
     */
    private Folder folder;
    private String userId;
    /**
     * True only when a user is signed in and their id equals userId; it decides whether the manage
     * button exists.
     */
    private boolean isSelf;
    private TextView titleView;
    private View editBar;
    private LikesFra fragment;

    public static void start(Activity activity, Folder folder, String userId) {
        Intent intent = new Intent(activity, ProductLikesAct.class);
        intent.putExtra("folder", folder);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityProductLikes);
    }

    @Override
    protected void initData() {
        folder = (Folder) getIntent().getSerializableExtra("folder");
        userId = getIntent().getStringExtra("userId");
        User user = BtApp.getUserManager().getUser();
        // isLogin is checked first, so the id comparison is never made for a signed-out user, and
        // a visitor's screen gets no manage button.
        isSelf = user.isLogin() && user.getUser_id().equals(userId);
    }

    @Override
    protected void initTitleView() {
        // The view is kept so onFolderEdited can retitle the screen. This relies on folder having
        // been read from the intent in initData.
        titleView = addTitleMiddleTextViewWithBack(folder.getTitle());
        if (isSelf) {
            TextView manage = new TextView(this);
            manage.setId(ViewIds.likeManage);
            manage.setText("管理");
            manage.setOnClickListener(this);
            addTitleRightView(manage, LayoutParamsUtil.getTitleViewLp(TITLE_VIEW_SIZE, TITLE_VIEW_SIZE));
        }
    }

    @Override
    protected void initContentView() {
        editBar = findViewById(ViewIds.likeEditBar);
        findViewById(ViewIds.likeDelete).setOnClickListener(this);
        findViewById(ViewIds.likeMove).setOnClickListener(this);
        findViewById(ViewIds.likeDone).setOnClickListener(this);
        // The fragment receives the same folder, user and ownership as arguments and reads them
        // again on every page request.
        Bundle args = new Bundle();
        args.putSerializable("folder", folder);
        args.putString("userId", userId);
        args.putBoolean("isSelf", isSelf);
        // The reference is kept because setEditMode, getCheckedIds and RemoveCheckedCallback all
        // work on fragment.adapter.
        fragment = (LikesFra) Fragment.instantiate(this, LikesFra.class.getName(), args);
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.likeManage) {
            // Menu position 0 opens WishEditAct from the fragment with request code 1, so its
            // result reaches LikesFra. Position 1 enters edit mode, and position 2 (cancel) only
            // dismisses.
            final CommentMenuDialog menu = ShareDialogFactory.createMenuDialog(this, new String[]{"编辑心愿单", "管理单品", "取消"});
            menu.setOnMenuItemClickListener(new CommentMenuListener() {
                @Override
                public void onMenuItemClick(int position, String label, View view) {
                    if (position == 0) {
                        WishEditAct.startFromFragment(fragment, folder, 1);
                    } else if (position == 1) {
                        setEditMode(true);
                    }
                    menu.dismiss();
                }
            });
        } else if (v.getId() == ViewIds.likeDone) {
            setEditMode(false);
        } else if (getCheckedIds().length() == 0) {
            ToastUtil.showToast("请选择单品");
        } else if (v.getId() == ViewIds.likeDelete) {
            // Request type 1 sends the ids checked at this moment for the current folder's box id.
            executeHttpTask(1, ApiRequestFactory.batchDeleteLikes(BtApp.getUserManager().getUser().getAccess_token(), folder.getBox_id(), getCheckedIds()), new RemoveCheckedCallback());
        } else {
            // Move first fetches the user's folders and lets the user pick a target in
            // showMoveMenu.
            executeHttpTask(2, ApiRequestFactory.myLikeBoxes(0, 1000), new ApiCallback(FolderList.class) {
                @Override
                public void onTaskResult(Object result) {
                    showMoveMenu(((FolderList) result).getBoxlist());
                }
            });
        }
    }

    private void showMoveMenu(List<Folder> folders) {
        // targets and labels stay index-aligned, so a menu position maps straight to a folder. The
        // current folder is left out of both.
        final List<Folder> targets = new ArrayList<Folder>();
        List<String> labels = new ArrayList<String>();
        for (Folder target : folders) {
            if (!target.getBox_id().equals(folder.getBox_id())) {
                targets.add(target);
                labels.add(target.getTitle());
            }
        }
        // Cancel is appended last, so its position equals targets.size() and fails the check
        // below. For example, with folders A (this one), B and C, the labels are B, C and cancel,
        // and position 2 sends nothing.
        labels.add("取消");
        final CommentMenuDialog menu = ShareDialogFactory.createMenuDialog(this, labels.toArray(new String[0]));
        menu.setOnMenuItemClickListener(new CommentMenuListener() {
            @Override
            public void onMenuItemClick(int position, String label, View view) {
                if (position < targets.size()) {
                    // The checked ids are read again at the moment a target is picked.
                    executeHttpTask(3, ApiRequestFactory.moveLikes(targets.get(position).getBox_id(), getCheckedIds()), new RemoveCheckedCallback());
                }
                menu.dismiss();
            }
        });
    }

    void setEditMode(boolean editing) {
        editBar.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The adapter shows or hides its check toggles, and notifyDataSetChanged redraws the rows
        // already on screen.
        fragment.adapter.setEditMode(editing);
        fragment.adapter.notifyDataSetChanged();
    }

    /** The object ids of the checked products, comma separated. */
    private String getCheckedIds() {
        StringBuilder ids = new StringBuilder();
        for (PersonalLikeProduct product : fragment.adapter.getData()) {
            if (product.isChecked()) {
                // A separator goes before every id except the first. For example, checked products
                // 7 and 9 give "7,9", and no checked products give "".
                ids.append(ids.length() == 0 ? "" : ",").append(product.getObject_id());
            }
        }
        return ids.toString();
    }

    /** WishEditAct saved or deleted the folder. */
    void onFolderEdited(Intent data) {
        // A deleted folder leaves nothing to show, so the screen closes. Otherwise the returned
        // folder replaces the held one.
        if (data.getBooleanExtra("isDel", false)) {
            finish();
        } else {
            folder = (Folder) data.getSerializableExtra("folder");
            titleView.setText(folder.getTitle());
        }
    }

    /** The checked products left the folder on the server: they leave the list. */
    private class RemoveCheckedCallback extends ApiCallback {

        /**
         * One instance type serves both delete (request 1) and move (request 3); the response is
         * parsed as a Result.
         */
        RemoveCheckedCallback() {
            super(Result.class);
        }

        @Override
        public void onTaskFailed(int code, String msg) {
            // A failed request leaves the checks and edit mode as they were.
            ToastUtil.showToast(msg);
        }

        @Override
        public void onTaskResult(Object result) {
            if (((Result) result).isSucess()) {
                // The iterator's own remove drops rows while walking the adapter's list; removing
                // through the list inside a for-each would throw ConcurrentModificationException.
                Iterator<PersonalLikeProduct> it = fragment.adapter.getData().iterator();
                while (it.hasNext()) {
                    if (it.next().isChecked()) {
                        it.remove();
                    }
                }
                // setEditMode also calls notifyDataSetChanged, which redraws the shortened list.
                // When the result is not a success, nothing changes.
                setEditMode(false);
            }
        }
    }

    /**
     * The product list; a tap opens the product, except on the check toggles of edit mode.
     */
    public static class LikesFra extends BtHttpFrameXlvFragment<Object> implements OnItemViewClickListener {

        /**
         * Created with the fragment and final, so the activity can reach it as soon as it holds
         * the fragment.
         */
        final PersonalLikeAdapter adapter = new PersonalLikeAdapter();

        @Override
        protected void initData() {
            adapter.setOnItemViewClickListener(this);
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
            getXListView().setAdapter(adapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The first page loads once the activity exists.
            showLoading();
            executeFrameRefresh();
        }

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            Folder folder = (Folder) getArgumentSerializable("folder");
            boolean self = getArgumentBoolean("isSelf");
            // Owners send flag 1 with their access token; visitors send 0 with the viewed user id
            // in the same slot.
            return new ApiRequest(ApiRequestFactory.likeCategoryList(folder.getBox_id(), "2", page, size, self ? 1 : 0,
                    self ? BtApp.getUserManager().getUser().getAccess_token() : getArgumentString("userId"), "0"), PersonalLikeProduct.class);
        }

        @Override
        public void onItemViewClick(int position, View view) {
            PersonalLikeProduct product = adapter.getItem(position);
            // A click on the check ToggleButton only toggles the check and does not open the
            // product.
            if (product != null && !(view instanceof android.widget.ToggleButton)) {
                ProductInfoAct.start(getActivity(), product.getObject_id(), product.getTrace_id());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any RESULT_OK carrying data is forwarded, whatever the request code. WishEditAct is
            // started from this fragment, so its result arrives here rather than in the activity.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ((ProductLikesAct) getActivity()).onFolderEdited(data);
            }
        }
    }
}
