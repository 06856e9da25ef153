/*
 * Shows a user's wish-list folders in a tab list, and lets that user create, edit, delete or empty
 * folders only when they are the one logged in. initData sets isSelf from the "userId" argument
 * and builds the adapter with that flag. The base class fetches one large page through
 * getPageRequest and unwraps it with getListFromResult. Folder changes reach the list through
 * onFolderRemoved, updateFolder and removeFolderFromList, which edit the adapter's backing list in
 * place and then notify it. The fragment listens for theme changes from onActivityCreated until
 * onDestroy.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.util.CollectionUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.interest.FolderActionListener;
import com.valrabex.bt.adapter.interest.FolderAdapter;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.bt.theme.ThemeBinder;
import com.valrabex.bt.theme.ThemeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.binding.ListViewThemeBinding;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class TabContentWishFra extends TabContentBaseFra<FolderList> implements FolderActionListener, ThemeListener {

    private FolderAdapter adapter;
    private String userId;
    private boolean isSelf;

    public static TabContentWishFra newInstance(Context context, int mTabPos, String userId) {
        // The arguments go into a Bundle under "position" and "userId", and Fragment.instantiate
        // builds the instance, so initData reads them back with getArgumentString.
        Bundle bundle = new Bundle();
        bundle.putInt("position", mTabPos);
        bundle.putString("userId", userId);

        return (TabContentWishFra) Fragment.instantiate(context, TabContentWishFra.class.getName(), bundle);
    }

    @Override
    protected void initData() {
        userId = getArgumentString("userId");

        User user = BtApp.getUserManager().getUser();
        // A visitor who is not logged in never counts as the owner, so every owner-only action
        // below returns early for them.
        if(user.isLogin()) {
            isSelf = user.getUser_id().equals(userId);
        }
        else {
            isSelf = false;
        }

        // The adapter is built here because initContentView hands it to the list view; the isSelf
        // flag is fixed when it is constructed.
        this.adapter = new FolderAdapter(isSelf);
        this.adapter.setListener(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // A page limit of 1000 with load-more turned off means the whole folder set comes back in
        // one request, and nothing asks for a second page.
        setPageLimit(1000);
        this.setLoadMoreEnable(false);
        // A blank 58dp footer leaves space below the last folder row.
        View footerView = ViewUtil.createSpaceView(getActivity(), DensityUtil.dip2px(58.0F));
        getXListView().addFooterView(footerView);
        getXListView().setAdapter(this.adapter);
    }

    @Override
    public void onThemeChanged(int themeId) {
        // Theme events can arrive after the fragment has started finishing; binding views at that
        // point is skipped.
        if(this.isFinishing()) return;
        ListViewThemeBinding listViewThemeBinding = new ListViewThemeBinding(getXListView());
        // Row parts are styled by view id: the top and bottom folder dividers get the light
        // divider color, the folder line gets the dark one, and the folder item and create-folder
        // layouts get the item selector.
        listViewThemeBinding.addDividerBinding(ViewIds.folderDividerTop, ColorIds.dividerLight);
        listViewThemeBinding.addDividerBinding(ViewIds.folderDividerBottom, ColorIds.dividerLight);
        listViewThemeBinding.addDividerBinding(ViewIds.folderLine, ColorIds.dividerDark);
        listViewThemeBinding.addSelectorBinding(ViewIds.folderItemLayout, ColorIds.itemSelector);
        listViewThemeBinding.addSelectorBinding(ViewIds.createFolderLayout, ColorIds.itemSelector);
        new ThemeBinder(this)
                .bindView(getFrameView(), ColorIds.pageBackground)
                .addBinding(listViewThemeBinding)
                .bindWindowBackground(ViewIds.emptyView, ColorIds.frameBackground)
                .bindWindowBackground(ViewIds.failedView, ColorIds.frameBackground)
                .bindWindowBackground(ViewIds.loadingView, ColorIds.frameBackground)
                .createApplier().applyTheme(themeId);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The listener is registered here and removed in onDestroy, so the manager holds this
        // fragment only between those two calls.
        ThemeManager.getInstance().registerListener(this);
        // The loading view goes up before executeFrameRefresh starts the first fetch, whose
        // request comes from getPageRequest.
        showLoading();
        executeFrameRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().unregisterListener(this);
    }

    @Override
    protected void onFolderRemoved(Folder folder) {
        // Returns when the list is empty or the viewer is not the owner. Matching is by box id,
        // and only the first match is removed. Example: with [A(box 5), B(box 7)] and a folder
        // with box 7, index 1 is removed, the loop breaks and the adapter is notified.
        if((this.adapter != null && CollectionUtil.size(this.adapter.getData()) <= 0) || !isSelf) {
            return;
        }

        for(int i = 0; i < this.adapter.getData().size(); ++i) {
            if(this.adapter.getData().get(i).getBox_id().equals(folder.getBox_id())) {
                this.adapter.getData().remove(i);
                break;
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteBoxClick(Folder folder, View view) {
        // Only the owner gets the delete menu; for anyone else the click does nothing.
        if(!isSelf) {
            return;
        }

        trackEvent("click_Me_DeleteBox");
        this.showFolderOptions(folder);
    }

    @Override
    public void onCreateBoxClick(Folder folder, View view) {
        if(!isSelf) {
            return;
        }
        // A blank Folder is sent with request code 2 together with the adapter's default folder;
        // WishEditAct treats a non-null default folder as create mode.
        Folder newfolder = new Folder();
        Folder defaultFolder = this.adapter.getDefaultFolder();
        trackEvent("click_Me_CreateNewBox");
        WishEditAct.startFromActivity(getActivity(), newfolder, 2, defaultFolder);
    }

    @Override
    protected ApiRequest getPageRequest(int page, int pageSize) {
        // The owner uses the own-boxes endpoint with no id, while a visitor sends userId so the
        // request names whose folders to list.
        return isSelf ? new ApiRequest(ApiRequestFactory.myLikeBoxes(page, pageSize), FolderList.class) :
                       new ApiRequest(ApiRequestFactory.visitorLikeBoxes(page, pageSize, userId), FolderList.class);
    }

    protected List<?> getItemList(FolderList list) {
        return list.getBoxlist();
    }

    @Override
    public void updateFolder(Folder folder) {
        // Unlike removal, every entry with the same box id is replaced at its own index, keeping
        // the order, because the loop does not stop at the first match. Example: with [A(3), B(4)]
        // and an updated folder with box 4, index 1 is removed and the new folder is inserted at
        // 1, so the list stays at size 2.
        if(this.isFinishing() || (this.adapter != null && CollectionUtil.size(this.adapter.getData()) <= 0) || !isSelf) {
            return;
        }

        for(int i = 0; i < this.adapter.getData().size(); ++i) {
            Folder oldFolder = this.adapter.getData().get(i);
            if(folder.getBox_id().equals(oldFolder.getBox_id())) {
                this.adapter.getData().remove(i);
                this.adapter.getData().add(i, folder);
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommodityTagClick(Folder folder, View view) {
        trackEvent("click_CommodityTag");
        // The viewed userId is passed along with the folder, not the logged-in user's id.
        ProductLikesAct.start(this.getActivity(), folder, this.userId);
    }

    @Override
    protected List getListFromResult(Object o) {
        // The raw result is cast to FolderList; any other type would throw ClassCastException.
        return getItemList((FolderList)o);
    }

    private void showFolderOptions(Folder folder) {
        // The entries are: delete the wish list and its items, move the items to my likes, and
        // cancel. FolderMenuClickListener gets this fragment, the folder and the dialog to act on
        // the choice.
        String[] menus = {"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};
        this.trackEvent("click_DeleteBox");
        CommentMenuDialog menuDialog = ShareDialogFactory.createMenuDialog(getActivity(), menus);
        menuDialog.setOnMenuItemClickListener(new FolderMenuClickListener(this, folder, menuDialog));
    }

    void removeFromDefaultBox(Folder folder) {
        this.trackEvent("click_RemoveTo_DefaltBox");
        // Both removal paths call deleteLikeBox with the folder's box id and HTTP task id 0. They
        // differ only in the flag, "1" here and "0" in deleteAllSubjects, and both hand the folder
        // to DeleteAllCallback.
        this.executeHttpTask(0, ApiRequestFactory.deleteLikeBox(folder.getBox_id(), "1"), new DeleteAllCallback(TabContentWishFra.this, Result.class, folder));
    }

    void deleteAllSubjects(Folder folder) {
        this.trackEvent("click_Delete_AllSubject");
        this.executeHttpTask(0, ApiRequestFactory.deleteLikeBox(folder.getBox_id(), "0"), new DeleteAllCallback(TabContentWishFra.this, Result.class, folder));
    }

    void removeFolderFromList(Folder folder) {
        // Follows the same rule as onFolderRemoved: it does nothing when the list is empty or the
        // viewer is not the owner, and otherwise removes only the first entry with the folder's
        // box id.
        if((this.adapter != null && CollectionUtil.size(this.adapter.getData()) <= 0) || !isSelf) {
            return;
        }

        for(int i = 0; i < this.adapter.getData().size(); ++i) {
            if(this.adapter.getData().get(i).getBox_id().equals(folder.getBox_id())) {
                this.adapter.getData().remove(i);
                break;
            }
        }

        this.adapter.notifyDataSetChanged();
    }
}
