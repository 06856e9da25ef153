/*
 * Creates or edits a wish-list folder. Create mode is chosen when the intent carries a
 * "defaultFolder" extra; onCreate then requests that folder's liked products as task 2, while edit
 * mode labels the right title button "保存" (save). Saving sends editLikeBox as task 122, and
 * leaving is refused with a toast while that task runs. Delete-menu choices call deleteLikeBox
 * with flag "0" or "1". deleteFolder returns the folder with isDel to the caller and broadcasts
 * the deletion, and broadcastUpdate and broadcastAddFolder announce edits and new folders.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.TextUtil;
import com.androidex.widget.SoftInputHelper;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.bt.view.TitleBar;

/**
 * Folder editing activity
 */
public class WishEditAct extends BtFragmentActivity implements TextWatcher, View.OnClickListener, AppConstants {

    /**
     * This title bar holds the right button that saves, and afterTextChanged toggles that button.
     */
    TitleBar editView;
    EditText titleEdit;
    EditText descEdit;
    /**
     * This is the folder being edited; deleteLikeBox and editLikeBox use its box id.
     */
    Folder folder;
    private LinearLayout boxLayout;
    boolean isChecked;
    Folder defaultFolder;
    private SoftInputHelper inputMethodHelper;
    /**
     * 创建心愿单为true
     * 编辑心愿单为false
     */
    private boolean isCreate;

    /**
     * This entry passes defaultFolder, which switches the screen to create mode; startFromFragment
     * passes none, so it always opens edit mode.
     */
    public static void startFromActivity(Activity activity, Folder folder, int requestCode, Folder defaultFolder) {
        Intent intent = new Intent();
        intent.setClass(activity, WishEditAct.class);
        intent.putExtra("folder", folder);
        intent.putExtra("defaultFolder", defaultFolder);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFromFragment(Fragment fragment, Folder folder, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WishEditAct.class);
        intent.putExtra("folder", folder);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Save is enabled only when the title has a non-whitespace character. filterNull keeps
        // trim from failing.
        String title = TextUtil.filterNull(editable.toString());
        boolean hasTitle = title.trim().length() != 0;
        editView.getRightButton().setEnabled(hasTitle);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.deleteBoxLayout) {
            showBoxOptions();
        } else if (view.getId() == ViewIds.titleBack) {
            exit(false);
        }
    }

    @Override
    public void onBackPressed() {
        exit(true);
    }

    private void exit(boolean isBack) {
        // Task id 122 is the save request from updateBoxInfo, and leaving while it runs only shows
        // savingTip.
        if (isHttpTaskRunning(122)) {
            showToast(CommonIds.savingTip);
        } else {
            if (isBack) {
                // The hardware back key uses the default back behavior without hiding the keyboard
                // first.
                super.onBackPressed();
            } else {
                // The title back button hides the keyboard, then leaves.
                inputMethodHelper.hideSoftInput(titleEdit);
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        folder = (Folder) getIntent().getSerializableExtra("folder");
        defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
        // Example: TabContentWishFra sends a blank folder plus the default folder, so isCreate is
        // true; startFromFragment leaves defaultFolder null, so it is false.
        isCreate = defaultFolder != null;
        inputMethodHelper = new SoftInputHelper(this);
    }

    @Override
    protected void initTitleView() {
        View leftView = addTitleLeftBackView();
        leftView.setId(ViewIds.titleBack);
        leftView.setOnClickListener(this);
        if(isCreate) {
            addTitleMiddleTextView("创建心愿单");
        } else  {
            addTitleMiddleTextView("编辑心愿单");
        }
       editView = new TitleBar(this);
        editView.initRightButton();
        editView.getRightButton().setOnClickListener(new SaveClickListener(this));
                addTitleRightView(editView.getView(), LayoutParamsUtil.getTitleViewLp(TITLE_VIEW_SIZE, TITLE_VIEW_SIZE));
    }

    @Override
    protected void initContentView() {
        titleEdit = (EditText) findViewById(ViewIds.wishTitleEdit);
        descEdit = (EditText) findViewById(ViewIds.wishDescEdit);
        boxLayout = (LinearLayout) findViewById(ViewIds.deleteBoxLayout);
        boxLayout.setOnClickListener(this);
        if (folder != null) {
            if (!TextUtil.isEmpty(folder.getTitle())) {
                titleEdit.setText(folder.getTitle());
            }
            if (!TextUtil.isEmpty(folder.getDesc())) {
                descEdit.setText(folder.getDesc());
            }
            // A folder without a box id hides the delete row, since deleteLikeBox needs a box id.
            if (TextUtil.isEmpty(folder.getBox_id())) {
                boxLayout.setVisibility(View.GONE);
            }
        }
        titleEdit.addTextChangedListener(this);
        // Running the watcher once sets the save button's state for the prefilled title; an empty
        // title leaves it disabled.
        afterTextChanged(titleEdit.getText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.actWishEdit);
        initDefaultFolder();//如果是创建，会走请求
        trackEvent("click_Edit_Box");
    }

    private void initDefaultFolder() {
        // defaultFolder is read again from the intent, and isCreate decides which branch runs.
        defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
        if(isCreate) {
            User user = BtApp.getUserManager().getUser();
           // The request uses the default folder's box id and the user's access token, and
           // DefaultFolderProductsCallback handles the result.
           executeHttpTask(2, ApiRequestFactory.likeCategoryList(defaultFolder.getBox_id(),"2",0,10,1,user.getAccess_token(),"0"), new DefaultFolderProductsCallback(this, PersonalLikeProduct.class));
        } else {
            editView.getRightButton().setText("保存");
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private void showBoxOptions() {
        String[] menus = {"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};
        WishEditAct.this.trackEvent("click_DeleteBox");
        final CommentMenuDialog menuDialog = ShareDialogFactory.createMenuDialog(WishEditAct.this, menus);
        // Shows the same three entries as the folder list; WishDeleteBoxListener gets this
        // activity and the dialog to act on the choice.
        menuDialog.setOnMenuItemClickListener(new WishDeleteBoxListener(WishEditAct.this, menuDialog));
    }

    final void removeToDefaultBox() {
        WishEditAct.this.trackEvent("click_RemoveTo_DefaltBox");
        // Uses task id 0 and flag "1"; deleteAllSubjects differs only by sending "0", and both use
        // WishDeleteAllCallback.
        WishEditAct.this.executeHttpTask(0, ApiRequestFactory.deleteLikeBox(folder.getBox_id(), "1"), new WishDeleteAllCallback(WishEditAct.this, Result.class));
    }

    final void deleteAllSubjects() {
        WishEditAct.this.trackEvent("click_Delete_AllSubject");
        WishEditAct.this.executeHttpTask(0, ApiRequestFactory.deleteLikeBox(folder.getBox_id(), "0"), new WishDeleteAllCallback(WishEditAct.this, Result.class));
    }

    final void deleteFolder() {
        // The result reuses the launching intent with the folder and isDel=true added, so the
        // caller sees the deletion. broadcastDelete also sets ApiConfig.folderDeleted before it
        // sends.
        Intent intent = getIntent();
        intent.putExtra("folder", folder);
        intent.putExtra("isDel", true);
        setResult(RESULT_OK, intent);
        broadcastDelete();
        finish();
    }

    final void broadcastUpdate() {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.like.update.folder");
        intent.putExtra("folder", folder);
        sendBroadcast(intent);
    }
    private void broadcastDelete() {
        ApiConfig.folderDeleted = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.like.del.folder");
        intent.putExtra("folder", folder);
        sendBroadcast(intent);
    }

    void updateBoxInfo(String title, String desc) {
        // A null box id is sent as an empty string, and UpdateBoxCallback receives the title and
        // description; task 122 is the id that exit checks.
        executeHttpTask(122, ApiRequestFactory.editLikeBox(title, desc, folder.getBox_id() == null ? "" : folder.getBox_id()), new UpdateBoxCallback(WishEditAct.this, EditBoxId.class, title, desc));

    }

    void broadcastAddFolder(EditBoxId result) {
        Folder newFolder = new Folder();
        // The box id is turned into a string by concatenation, and the new folder starts with
        // count "0"; only the id, title and count are set.
        newFolder.setBox_id("" + result.getBox_id());
        newFolder.setTitle(result.getTitle());
        newFolder.setCount("0");
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.like.add.folder");
        intent.putExtra("folder", newFolder);
        sendBroadcast(intent);
    }

}
