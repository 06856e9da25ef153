/*
 * The activity adds a single PeasonalLikeFragment built from its own intent extras, so the
 * "product_id" put in by start becomes the fragment's argument. The fragment sets a list view as
 * its content and starts a frame refresh straight away. getRequest turns the id into the likes
 * request, and invalidateContent puts the returned authors into the adapter. Apart from the back
 * title, the activity's init hooks are empty.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.androidex.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.adapter.AuthorAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

/**
 * The users who like a product (product/productLikes); a row opens the user's page.
 */
public class TopicInfoPeasonalLikeAct extends BtFragmentActivity {

    public static void start(Activity activity, String productId) {
        Intent intent = new Intent(activity, TopicInfoPeasonalLikeAct.class);
        intent.putExtra("product_id", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handing the intent extras over as arguments is what lets getRequest read "product_id".
        addFragment(Fragment.instantiate(this, PeasonalLikeFragment.class.getName(), getIntent().getExtras()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("喜欢的人");
    }

    @Override
    protected void initContentView() {
    }

    public static class PeasonalLikeFragment extends BtHttpFrameVFragment<List<Author>> {

        /**
         * Created in initContentView; invalidateContent writes every result into it.
         */
        AuthorAdapter adapter;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The list view gets ViewIds.list_view so that initContentView can find it and attach
            // the adapter.
            setContentView(ViewUtil.createListView(getActivity(), ViewIds.list_view));
            executeFrameRefresh();
        }

        @Override
        protected ApiRequest getRequest(Object... params) {
            // The reply's items are parsed as Author.
            return new ApiRequest(TopicApi.getProductLikes(getArgumentString("product_id")), Author.class);
        }

        @Override
        protected boolean invalidateContent(List<Author> result) {
            // Each result replaces the whole list, and an empty one clears it; true is returned
            // for every result.
            adapter.setData(result);
            adapter.notifyDataSetChanged();
            return true;
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
            // The avatars come as whole addresses.
            adapter = new AuthorAdapter("");
            // Row taps go to PersonalLikeItemClickListener, which is given this fragment.
            adapter.setOnItemViewClickListener(new PersonalLikeItemClickListener(this));
            ((ListView) findViewById(ViewIds.list_view)).setAdapter(adapter);
        }
    }
}
