/*
 * Screen for composing an article: a ListView whose header is the cover and title widget, whose
 * items are text, picture, link and divider entries from ArticleAdapter, and a bottom editing
 * toolbar. initData loads the draft into editor and builds the adapter, and initTitleView and
 * initContentView then read both. Results from cover editing (request 1), the photo picker (2) and
 * product linking (3) come back through onActivityResult and change editor or the adapter. Before
 * publishing or leaving, the title and adapter data are copied into editor. The draft is saved in
 * onStop unless the screen is finishing, and cleared after a successful publish.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.TextUtil;
import com.androidex.widget.OnWidgetViewClickListener;
import com.androidex.widget.SoftInputHelper;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.album.PhotoPickerActivity;
import com.valrabex.bt.activity.product.ProductGetInfoActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.article.ArticleAdapter;
import com.valrabex.bt.adapter.article.ArticleListener;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.bean.publish.article.ArticlePublishResult;
import com.valrabex.bt.cache.draft.DraftStore;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.ConfirmDialog;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.bt.dialog.UploadProgressDialog;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;
import com.valrabex.bt.net.publish.article.ArticlePublishListener;
import com.valrabex.bt.net.publish.article.ArticlePublisher;
import com.valrabex.bt.trade.ArticleJsonConverter;
import com.valrabex.bt.trade.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建文章页面
 */
public class ArticlePublishAct extends BtActivity implements View.OnClickListener,
   View.OnTouchListener, AbsListView.OnScrollListener, OnItemViewClickListener, OnWidgetViewClickListener,
   OnCoverWidgetListener, OnTitleChangeListener, OnTitleFocusChangeListener, ArticleListener, ArticlePublishListener {

    private FrameLayout toolbarContainer;                           // 工具栏部件容器
    private TextView publishButton;                                        // 发布按钮
    private ListView contentList;                                         // 文章内容列表
    private ArticleCoverHeaderWidget coverWidget;                                     // 封面部件

    private ArticleEditToolbarWidget toolbarWidget;                // 工具条部件
    /**
     * Used only to hide the soft keyboard when a user scroll of the list comes to rest.
     */
    private SoftInputHelper scrollHelper;                               // 列表滑动停止时调用
    private UploadProgressDialog uploadDialog;                              // 上传进度对话框

    private DraftStore draftStore;                                           // 草稿创建与存储 对象

    /**
     * Package-visible, like editor and photoCount, so the dialog and menu listeners in this
     * package can read and change them.
     */
    ArticleAdapter contentAdapter;                            // 文章文本,图片内容列表适配器
    ArticleEditor editor;                                               // 创建文章的数据模型
    private boolean hasCover = false;                                       // 是否设置封面

    /**
     * Rebuilt from the draft in loadEditor, raised in addPhotos and lowered by
     * DeleteConfirmListener. It is compared with maxPhotoCount before the picker opens.
     */
    int photoCount = 0;                                             // 文章中图片的数量
    private int maxPhotoCount = 30;                                 // 文章中图片的最大数量


    // ==================入口==================

    /**
     * 打开发布文章页面
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ArticlePublishAct.class));
        activity.overridePendingTransition(R.anim.act_enter, R.anim.act_hold);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onPickResult(requestCode, resultCode, data);
    }

    /**
     * 处理封面、图片、链接的选择结果
     */
    private void onPickResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a missing intent leaves the article unchanged. Request codes match
        // the startForResult calls in onWidgetViewClick.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:// 封面

                    PhotoItem photoItem = (PhotoItem) data.getSerializableExtra("photoItem");
                    // A null item clears the cover path in both the model and the header. hasCover
                    // is set only when a non-empty path comes back.
                    editor.setLocalCoverPath(photoItem == null ? "" : photoItem.getPath());
                    coverWidget.setCoverPath(photoItem == null ? "" : photoItem.getPath());
                    if (photoItem != null && !TextUtil.isEmpty(photoItem.getPath())) {
                        hasCover = true;
                    }
                    updatePublishButton();
                    break;

                case 2:// 添加图片

                    addPhotos(data);
                    trackEvent("COUNT_ARTICLE_EDIT_TOOLBAR_ADDPHOTOS_SUCCESS");
                    break;

                case 3:// 添加链接
                    trackEvent("COUNT_ARTICLE_EDIT_TOOLBAR_ADDLINK_SUCCESS");
                    addProductLink(data);
                    break;


                default:
                    break;

            }
        }
    }

    /**
     * 删除的弹出框
     *
     * @param title 提示内容 （删除图片 /删除链接）
     */
    private void confirmDelete(final int position, String title) {

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setIcon(R.drawable.ic_dialog_delete);
        dialog.setTitleText(title);
        dialog.setContentText("  真的要删除吗？");
        dialog.setLeftButtonText("点错了");
        dialog.setRightButtonText("是的！");
        dialog.setLeftButtonListener(new CancelDeleteListener(this));// 取消删除回调
        dialog.setRightButtonListener(new DeleteConfirmListener(this, position));// 确认删除回调
        dialog.show();
    }

    // ==================图片与链接添加==================

    /**
     * 添加图片到文章内容列表
     */
    private void addPhotos(Intent data) {
        // The cast assumes the picker put an ArrayList of PhotoItem under this key.
        List<PhotoItem> photoItemList = (ArrayList<PhotoItem>) data
           .getSerializableExtra("photoItemList");
        if (!CollectionUtil.isEmpty(photoItemList)) {
            // The count rises by the whole batch before the items are inserted, so the next picker
            // limit already reflects them.
            photoCount += CollectionUtil.size(photoItemList);
            List<ArticleContentType> contentTypeList = new ArrayList<ArticleContentType>();
            for (int i = 0; i < CollectionUtil.size(photoItemList); i++) {
                PhotoItem photoItem = photoItemList.get(i);
                ArticleContentPicture ac_picture = new ArticleContentPicture();
                ac_picture.setLocalImagePath(photoItem.getPath());
                ac_picture.setImage_width(photoItem.getWidth());
                ac_picture.setImage_height(photoItem.getHeight());
                contentTypeList.add(ac_picture);
                // Each picture is followed by an empty text item so there is a caption field after
                // every image: 3 photos insert 6 items as picture, text, picture, text, picture,
                // text.
                contentTypeList.add(new ArticleContentText());
            }
            contentAdapter.insertItems(contentTypeList);
        }
    }

    /**
     * 添加商品链接到文章内容列表
     */
    private void addProductLink(Intent data) {
        ProductJsInfo productJsInfo = (ProductJsInfo) data
           .getSerializableExtra("ProductJsInfo");
        // A result without product info is ignored.
        if (productJsInfo != null) {
            ArticleContentLink ac_link = new ArticleContentLink();
            ac_link.setProduct_url(productJsInfo.getUrl());
            ac_link.setProduct_image_url(productJsInfo.getPic());
            ac_link.setProduct_platform(productJsInfo.getPlatformType());
            ac_link.setProduct_price(productJsInfo.getPrice());
            ac_link.setProduct_title(productJsInfo.getTitle());
            contentAdapter.addLink(ac_link);
        }
    }

    /**
     * 给当前获得焦点的文字描述设置排版样式
     *
     * @param type
     */
    private void applyTextType(int type) {
        // Only a focused EditText whose tag holds an integer is used. Its tag is taken as the
        // adapter position of the text item to restyle.
        View focusView = contentList.findFocus();
        if (focusView instanceof EditText) {
            if (focusView.getTag() == null) {
                return;
            }
            int position = (Integer) focusView.getTag();
            ArticleContentType item = contentAdapter.getItem(position);
            if (item instanceof ArticleContentText) {
                ((ArticleContentText) item).setText_type(type);
                // Redraws the list so the focused text shows its new layout type (1 for left, 2
                // for right, as sent by onWidgetViewClick).
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 判断文章是否已有正文内容
     *
     * @return
     */
    public boolean hasContent() {
        // Content means any non-empty text, any picture or any link. Dividers and empty texts do
        // not count, so [empty text, divider] gives false, as does a null adapter or an empty
        // list.
        boolean hasContent = false;
        if (contentAdapter != null) {
            List<ArticleContentType> content_list = contentAdapter.getData();
            for (int i = 0; i < CollectionUtil.size(content_list); i++) {
                ArticleContentType item = contentAdapter.getItem(i);
                if (item instanceof ArticleContentText) {
                    if (!TextUtil.isEmpty(((ArticleContentText) item).getText_content())) {
                        hasContent = true;
                    }
                }
                if (item instanceof ArticleContentPicture) {
                    hasContent = true;
                }
                if (item instanceof ArticleContentLink) {
                    hasContent = true;
                }
            }
        }
        return hasContent;
    }


    // ==================草稿==================

    /**
     * 加载草稿
     */
    private void loadEditor() {
        // Falls back to a new editor when there is no draft record or it holds no editor.
        draftStore = BtApp.getDraftStore();
        ArticleEditDBer dber = ArticleJsonConverter
           .fromDbRecord(draftStore.getDraft());
        if (dber != null) {
            editor = dber.getArticleEditor();
        }
        if (editor == null) {
            editor = new ArticleEditor();
        }
        if (!TextUtil.isEmpty(editor.getLocalCoverPath())) {
            // A cover path saved in the draft counts as a cover, so the publish button can be
            // enabled at start.
            hasCover = true;
        }
        if (CollectionUtil.isEmpty(editor.getContent_list())) {
            // An empty article gets one blank text item so the list always has a field to type
            // into.
            List<ArticleContentType> content_list = new ArrayList<ArticleContentType>();
            content_list.add(new ArticleContentText());
            editor.setContent_list(content_list);
        } else {
            int contentLength = CollectionUtil.size(editor.getContent_list());
            // Restores the picture count from the draft: [text, picture, text, picture, text]
            // gives photoCount 2.
            for (int i = 0; i < contentLength; i++) {
                ArticleContentType item = editor.getContent_list().get(i);
                if (item instanceof ArticleContentPicture) {
                    photoCount++;
                }
            }
        }
    }

    /**
     * 保存草稿
     */
    final void saveDraft() {
        if (editor != null) {
            // Title and list data are copied into the model first so the JSON reflects what is on
            // screen, not what was last loaded.
            editor.setTitle(coverWidget.getTitleText());
            editor.setContent_list(contentAdapter.getData());
            draftStore.saveDraftJson(JSON.toJSONString(editor));
        }
    }

    /**
     * 清除草稿
     */
    final void clearDraft() {
        if (editor != null) {
            draftStore.clear();
        }
    }

    // ==================初始化==================

    @Override
    protected void initContentView() {
        toolbarContainer = (FrameLayout) findViewById(R.id.toolbar_container);
        contentList = (ListView) findViewById(R.id.content_list);
        // 封面
        coverWidget = new ArticleCoverHeaderWidget(this);
        coverWidget.setOnWidgetViewClickListener(this);
        coverWidget.setOnTitleChangeListener(this);
        coverWidget.setOnTitleFocusChangeListener(this);
        coverWidget.setOnCoverWidgetListener(this);
        // The header is filled from the loaded draft, which is why initData must already have run.
        coverWidget.setCoverPath(editor.getLocalCoverPath());
        coverWidget.setTitleText(editor.getTitle());
        // The header is added before setAdapter, which ListView requires on older platform
        // versions. It occupies list position 0, so adapter item n sits at list position n + 1.
        contentList.addHeaderView(coverWidget.getContentView());

        contentList.setAdapter(contentAdapter);// 内容列表的适配器
        contentList.setOnScrollListener(this);
        contentList.setOnTouchListener(this);

        toolbarWidget = new ArticleEditToolbarWidget(this);
        toolbarWidget.setOnWidgetViewClickListener(this);
        FrameLayout.LayoutParams lp = LayoutParamsUtil.getFrameLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        toolbarContainer.addView(toolbarWidget.getContentView(), lp);// 底部编辑工具条
        // The toolbar starts hidden and appears only when a text item is tapped.
        hideEditorToolbar();

    }

    /**
     * 初始化数据， 必须在initTitleView， initContentView前调用
     */
    @Override
    protected void initData() {
        loadEditor();
        initContentAdapter();
        scrollHelper = new SoftInputHelper(this);
    }

    /**
     * 初始化文章内容列表适配器
     */
    private void initContentAdapter() {
        contentAdapter = new ArticleAdapter();
        contentAdapter.setOnItemViewClickListener(this);
        contentAdapter.setListener(this);
        contentAdapter.setData(editor.getContent_list());
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(this).setId(R.id.title_back);
        addTitleMiddleTextView("创建文章");
        publishButton = addTitleRightTextView("发布", this);
        publishButton.setId(R.id.title_publish);
        publishButton.setTextColor(getResources().getColorStateList(R.color.title_right_text));
        // Same rule as updatePublishButton: a non-empty title and a cover are both needed.
        if (!TextUtil.isEmpty(editor.getTitle()) && hasCover) {
            publishButton.setEnabled(true);
        } else {
            publishButton.setEnabled(false);
        }
    }


    // ==================协助方法==================

    /**
     * 显示编辑工具条
     */
    private void showEditorToolbar() {
        ((ViewGroup.MarginLayoutParams) contentList.getLayoutParams()).bottomMargin = DensityUtil
           .dip2px(48.0F);
        // Reserves 48dp below the list for the toolbar, then reopens the panel that was last
        // active.
        toolbarWidget.restorePanel();
    }

    /**
     * 隐藏编辑工具条
     */
    private void hideEditorToolbar() {
        ((ViewGroup.MarginLayoutParams) contentList.getLayoutParams()).bottomMargin = 0;
        // Gives the list its full height back while the toolbar is hidden.
        toolbarWidget.hidePanels();
    }

    /**
     * 更新按钮状态
     */
    private void updatePublishButton() {
        // The button is re-evaluated on every title change and after a cover pick.
        if (!hasCover || TextUtil.isEmpty(coverWidget.getTitleText())) {
            publishButton.setEnabled(false);

        } else {
            publishButton.setEnabled(true);
        }
    }


    // ==================发布==================

    /**
     * 发布文章
     */
    private void publish() {
        // The dialog is shown before the upload starts so progress callbacks find it visible.
        showUploadProgress();
        String token = BtApp.getUserManager().getUser().getAccess_token();
        ArticlePublisher publisher = new ArticlePublisher();
        publisher.setListener(this);
        // The publisher reports back to this activity through onPublishStart, onPublishProgress,
        // onPublishSuccess and onPublishFailed.
        publisher.publish(token, editor);
    }

    @Override
    public void onPublishProgress(int progress) {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            // The progress value is shown as a percentage: 42 becomes "42%". Updates arriving
            // while the dialog is closed are dropped.
            uploadDialog.setProgressText(progress + "%");
        }
    }

    @Override
    public void onPublishSuccess(ArticlePublishResult result) {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        showToast("发布成功");
        // The draft manager is told about the publish before the draft is cleared.
        ArticleDraftManager.getInstance().notifyPublished();

        clearDraft();
        trackEvent("COUNT_ARTICLE_EDIT_PUBLISH_SUCCESS");
        TopicDetailAct.open(this, result.getId());
        // Because the screen is finishing, onStop skips saveDraft, so the just-cleared draft is
        // not written again.
        finish();
    }

    @Override
    public void onPublishStart() {
    }


    @Override
    public void onPublishFailed() {
        if (uploadDialog != null && uploadDialog.isShowing()) {

            uploadDialog.dismiss();
        }
        // The draft and editor are kept, so the user can try again from the same state.
        showToast("发布失败,稍后重试");
    }


    /**
     * 上传进度对话框
     */
    private void showUploadProgress() {
        if (uploadDialog == null) {
            uploadDialog = new UploadProgressDialog(this);
            // The dialog cannot be dismissed by the user, so it stays up until success or failure
            // closes it. It is reused across attempts and reset to 0% each time.
            uploadDialog.setCancelable(false);
            uploadDialog.setCanceledOnTouchOutside(false);
        }
        uploadDialog.setProgressText("0%");
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }


    // ==================事件回调==================

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_publish) {
            // 设置文章对应的标题与正文
            editor.setTitle(coverWidget.getTitleText());
            // The model is synced before hasContent and publish so both see the current title and
            // items.
            editor.setContent_list(contentAdapter.getData());
            if (!hasContent()) {
                showToast("文章正文不可为空");
            } else {
                if (LoginUtil.isLogin()) {
                    publish();
                } else {
                    // A user who is not logged in is sent to login; publishing does not resume
                    // afterwards, so the button must be pressed again.
                    Login.start(this);
                }
            }
        } else if (v.getId() == R.id.title_back) {
            onBackPressed();
        }
    }

    // ----------列表部件回调----------

    /**
     * title编辑框回调
     *
     * @param s
     */
    @Override
    public void onTitleChanged(Editable s) {
        updatePublishButton();

    }

    /**
     * title编辑框焦点回调
     *
     * @param focus
     */
    @Override
    public void onTitleFocusChanged(View v, boolean focus) {
        if (focus) {

            // While the title has focus, no list item is marked focused and the toolbar is hidden.
            contentAdapter.setFocusedPosition(-1);
            hideEditorToolbar();
        } else {
            // 5 表示由程序触发的滚动
            contentList.setTag(R.id.touch_state, Integer.valueOf(5));
            // 为了方便点击“完成”按钮后不用再次点击第一个文字描述框，设置默认获取焦点的EditText的StartSelection和EndSelection之一。
            contentAdapter.setFocusedPosition(0);
            // Only a non-empty first text item limits the selection to its text length; otherwise
            // no limit is set here.
            ArticleContentType item = contentAdapter.getItem(0);
            if (item instanceof ArticleContentText) {
                String text = ((ArticleContentText) item).getText_content();
                if (!TextUtil.isEmpty(text)) {
                    contentAdapter.setSelectionLimit(text.length());
                }
            }

            contentAdapter.notifyDataSetChanged();
            // List position 1 is adapter item 0, because the header takes position 0.
            contentList.smoothScrollToPositionFromTop(1,
               DensityUtil.dip2px(100f));
        }

    }


    /**
     * 内容列表中item回调
     *
     * @param position 点击位置
     * @param view
     */
    @Override
    public void onItemViewClick(int position, View view) {

        ArticleContentType actItem = contentAdapter.getItem(position);
        if (actItem instanceof ArticleContentText) {
            // Type 1 selects the left layout button; any other type selects the right one.
            if (((ArticleContentText) actItem).getText_type() == 1) {
                toolbarWidget.selectTextLeft();
            } else {
                toolbarWidget.selectTextRight();
            }
            showEditorToolbar();
        } else {
            // Tapping a picture, link or divider hides the toolbar, since text styling applies
            // only to text items.
            hideEditorToolbar();
        }
        if (view.getId() == R.id.item_delete) {
            if (actItem instanceof ArticleContentSplit) {
                // Dividers are removed at once. Pictures and links go through a confirmation,
                // where the photo count is also adjusted.
                contentAdapter.removeItem(position);
            } else if (actItem instanceof ArticleContentPicture) {
                confirmDelete(position, "删除图片");
            } else if (actItem instanceof ArticleContentLink) {
                confirmDelete(position, "删除链接");
            }
        }
    }

    @Override
    public void onItemFocused(int position) {
        // 5 表示由程序触发的滚动
        contentList.setTag(R.id.touch_state, Integer.valueOf(5));
        // Adds 1 for the header row and scrolls the item to 100dp below the top.
        contentList.smoothScrollToPositionFromTop(position + 1,
           DensityUtil.dip2px(100f));
    }

    // ----------底部部件事件回调----------

    @Override
    public void onWidgetViewClick(View view) {

        // Clicks from both the cover header and the bottom toolbar arrive here and are told apart
        // by view id.
        if (view.getId() == R.id.cover_image) {
            ArticleCoverEditActivity.startForResult(this, 1);

        } else if (view.getId() == R.id.add_photo) {
            if (maxPhotoCount <= photoCount) {
                // The message text repeats the limit held in maxPhotoCount, so both need to change
                // together.
                showToast("文章最多添加 30 张图片哦");
            } else {
                trackEvent("CLICK_ARTICLE_EDIT_TOOLBAR_ADDPHOTOS");
                // 单次最多选择 10 张
                int maxSelectCount = 10;
                // One pick is capped at 10 and at the remaining room: with photoCount 25 the
                // picker allows 5, and with 12 it allows 10.
                if ((maxPhotoCount - photoCount) <= 10) {
                    maxSelectCount = (maxPhotoCount - photoCount);
                }
                PhotoPickerActivity.startForResult(this, String.valueOf(System.currentTimeMillis()),
                   maxSelectCount, 2);
            }
        } else if (view.getId() == R.id.text_style) {
            toolbarWidget.showTextStyle();
            trackEvent("CLICK_ARTICLE_EDIT_TOOLBAR_TEXTSTYLE");
        } else if (view.getId() == R.id.text_left) {
            toolbarWidget.selectTextLeft();
            applyTextType(1);
        } else if (view.getId() == R.id.text_right) {
            toolbarWidget.selectTextRight();
            applyTextType(2);
        } else if (view.getId() == R.id.text_style_close) {
            toolbarWidget.showToolbar();
        } else if (view.getId() == R.id.add_link) {
            trackEvent("CLICK_ARTICLE_EDIT_TOOLBAR_ADDLINK");
            ProductGetInfoActivity.startForResult(this, 3);

        } else if (view.getId() == R.id.add_divider) {
            contentAdapter.addSplit(new ArticleContentSplit());
            trackEvent("CLICK_ARTICLE_TOOLBAR_DIVIDER");
        }
    }

    // ----------滑动部件事件回调----------

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    /**
     * 用户滑动列表停止后隐藏工具条并清除焦点；程序触发的滚动（5）除外
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a scroll that comes to rest after a user touch (tag 4) hides the toolbar, clears
        // focus and closes the keyboard. Nothing happens before the first touch sets the tag, and
        // scrolls tagged 5 by the code are skipped.
        if (scrollState == SCROLL_STATE_IDLE
           && view.getTag(R.id.touch_state) != null
           && (Integer) view.getTag(R.id.touch_state) != 5) {
            hideEditorToolbar();
            contentAdapter.setFocusedPosition(-1);
            scrollHelper.hideSoftInput(view);
        }
    }

    // ==================生命周期==================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_article_publish);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the app keeps the work as a draft. Finishing paths handle the draft themselves:
        // they save or clear it from the back menu, or clear it after publishing.
        if (!isFinishing()) {
            saveDraft();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the enter animation set in start.
        overridePendingTransition(R.anim.act_hold, R.anim.act_exit);
    }

    /**
     * 处理返回事件
     */
    private void handleBack() {
        trackEvent("CLICK_ARTICLE_EDIT_BACK");
        editor.setTitle(coverWidget.getTitleText());
        editor.setContent_list(contentAdapter.getData());
        // Any cover path, title or content triggers the save, clear or cancel menu. A fully empty
        // article clears the draft and closes without asking.
        if (!TextUtil.isEmpty(editor.getLocalCoverPath()) || !TextUtil.isEmpty(editor.getTitle()) || hasContent()) {
            CommentMenuDialog dialog = ShareDialogFactory.createMenuDialog(this,
               new String[]{"保存文章", "清空内容", "取消"});
            dialog.setOnMenuItemClickListener(new PublishMenuClickListener(this, dialog));

        } else {
            clearDraft();
            finish();
        }

    }


    /**
     * 触摸列表时标记为用户触发的滚动（4）
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.setTag(R.id.touch_state, Integer.valueOf(4));
        // Returns false so the list still handles the touch and scrolls normally.
        return false;
    }

}
