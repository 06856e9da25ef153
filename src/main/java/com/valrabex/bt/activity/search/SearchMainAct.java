/*
 * Keeps one list that shows either the hot tags or the hits of the last search, and remembers
 * which through shownKind and shownKeyword. A tap on a kind tab or on the title's search text
 * starts search(), which captures the keyword and the selected kind. Its callback hands both to
 * show(), which rebuilds items and the adapter's lines in the same order. onItemClick reads items
 * by position, so that shared order is what ties a tapped row to its hit.
 */
package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidex.util.DensityUtil;
import com.androidex.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.api.SearchApi;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.search.SearchPost;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.lib.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: the hot tags until a keyword is searched, then the products, topics, posts or users found
 * by it. A tag searches itself; a hit opens its screen and is reported to the search pingback.
 */
public class SearchMainAct extends BtActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * KINDS, CONTENT_TYPES and HIT_CLASSES are read by the same index (0 product, 1 topic, 2 post,
     * 3 user), so a new kind needs an entry in all three and a branch in search().
     */
    private static final String[] KINDS = {"商品", "话题", "帖子", "用户"};
    private static final String[] CONTENT_TYPES = {"product", "topic", "post", "user"};
    private static final Class<?>[] HIT_CLASSES = {Product.class, Topic.class, SearchPost.class, User.class};
    /**
     * Every search asks only for the first page, of this many hits.
     */
    private static final int PAGE_SIZE = 20;

    private EditText keywordView;
    private ViewGroup kindsView;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Hits or tags in list order; row n of the adapter is always items.get(n), because show()
     * fills both from the same loop.
     */
    private final List<Object> items = new ArrayList<Object>();
    /**
     * The tab selected now; it can differ from shownKind until the next search returns.
     */
    private int kind;
    /** The kind the list shows, or -1 for the hot tags. */
    private int shownKind = -1;
    /**
     * The keyword the shown hits were found by. The pingback uses it instead of the field, which
     * the user may have edited since.
     */
    private String shownKeyword = "";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchMainAct.class));
    }

    /** Opens the search of a link: its "keyword" parameter. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, SearchMainAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_search_main);
        Uri uri = getIntent().getData();
        // With no link data the field starts empty, so the hot tags load instead of a search.
        keywordView.setText(uri == null ? "" : TextUtil.filterNull(uri.getQueryParameter("keyword")));
        if (keywordView.length() > 0) {
            search();
        } else {
            loadHotTags();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("搜索");
        addTitleRightTextView("搜索", this);
    }

    @Override
    protected void initContentView() {
        keywordView = (EditText) findViewById(ViewIds.searchKeyword);
        kindsView = (ViewGroup) findViewById(ViewIds.searchKinds);
        int padding = DensityUtil.dip2px(10);
        // Each tab gets width 0 and weight 1, so the four share the row equally.
        for (String name : KINDS) {
            TextView kindView = new TextView(this);
            kindView.setText(name);
            kindView.setGravity(Gravity.CENTER);
            kindView.setPadding(0, padding, 0, padding);
            kindView.setOnClickListener(this);
            kindsView.addView(kindView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The product tab is selected at start.
        selectKind(0);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView = (ListView) findViewById(ViewIds.searchList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void selectKind(int index) {
        kind = index;
        for (int i = 0; i < kindsView.getChildCount(); i++) {
            kindsView.getChildAt(i).setSelected(i == index);
            // Unselected tabs are dimmed to half opacity; the selected one is at full opacity.
            kindsView.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }

    @Override
    public void onClick(View view) {
        // The title's search text is not a child of kindsView, so its index is -1 and it only
        // searches. A tab searches again at once only when a keyword is typed.
        int index = kindsView.indexOfChild(view);
        if (index < 0) {
            search();
        } else {
            selectKind(index);
            if (keywordView.length() > 0) {
                search();
            }
        }
    }

    private void loadHotTags() {
        executeHttpTask(0, SearchApi.getHotTags(), new HttpCallback(String.class) {
            @Override
            public void onTaskResult(Object result) {
                // A search result that arrived first has set shownKind to 0 or more, so a late tag
                // list is dropped instead of replacing the hits.
                if (shownKind < 0) {
                    show(-1, "", JSON.parseArray((String) result, String.class));
                }
            }
        });
    }

    final void search() {
        final String keyword = keywordView.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast("请输入关键词");
            return;
        }
        // The kind is copied so that a tab switch while the request runs cannot mislabel the
        // answer: the callback shows it under the kind it was asked for.
        final int searched = kind;
        // Any kind other than 0, 1 or 2 falls to the user search.
        executeHttpTask(0, searched == 0 ? ProductApi.searchProductsByKeyword(keyword, 0, 0, PAGE_SIZE)
                : searched == 1 ? TopicApi.searchTopicsByKeyword(keyword, 0, PAGE_SIZE)
                : searched == 2 ? CommunityApi.searchPostsByKeyword(keyword, 0, 0, PAGE_SIZE)
                : ApiRequestFactory.searchUsersByKeyword(keyword, 0, PAGE_SIZE), new HttpCallback(HIT_CLASSES[searched]) {
            @Override
            public void onTaskResult(Object result) {
                show(searched, keyword, (List<?>) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void show(int kind, String keyword, List<?> list) {
        shownKind = kind;
        // The empty view is set only for hits, so an empty tag list shows no empty view; once set,
        // it stays for every later list.
        if (kind >= 0) {
            listView.setEmptyView(findViewById(ViewIds.searchEmpty));
        }
        shownKeyword = keyword;
        items.clear();
        items.addAll(list);
        adapter.clear();
        for (Object item : items) {
            // Each row is a plain label. For example, a product titled Mug priced 25 becomes "Mug
            // ¥25", and tags fall through to String.valueOf.
            adapter.add(item instanceof Product ? ((Product) item).getTitle() + "  ¥" + ((Product) item).getPrice()
                    : item instanceof Topic ? ((Topic) item).getTitle()
                    : item instanceof SearchPost ? ((SearchPost) item).getContent()
                    : item instanceof User ? ((User) item).getNickname() : String.valueOf(item));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = items.get(position);
        String hitId;
        // In tag mode the row is a tag string: it becomes the keyword and is searched with the
        // selected tab's kind, and no pingback is sent.
        if (shownKind < 0) {
            keywordView.setText((String) item);
            search();
            return;
        } else if (item instanceof Product) {
            hitId = ((Product) item).getId();
            ProductInfoAct.start(this, hitId, ((Product) item).getTrace_id());
        } else if (item instanceof Topic) {
            hitId = ((Topic) item).getId();
            TopicDetailAct.open(this, hitId, ((Topic) item).getTrace_id());
        } else if (item instanceof SearchPost) {
            hitId = ((SearchPost) item).getId();
            PostDetailAct.start(this, hitId);
        } else {
            // Anything that is not a product, topic or post is taken to be a User.
            User user = (User) item;
            hitId = user.getUser_id();
            OtherPersonalAct.launch(this, hitId, user.getNickname(), user.getAvatar());
        }
        // The pingback reports the click with the shown kind's content type and the shown keyword;
        // its result is not used.
        executeHttpTask(1, ApiRequestFactory.searchPingback(CONTENT_TYPES[shownKind], shownKeyword, hitId, "click"),
                new HttpCallback(Result.class) {
                });
    }
}
