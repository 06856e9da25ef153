/*
 * Builds small fixed lists and entries for the UI: publish subjects from a string-array resource,
 * share channels from a comma-separated code string, and synthetic "all" and "latest" entries
 * placed in front of category lists. parseShareChannels relies on createShareChannel, which maps
 * five known codes to a name and icon and returns null for anything else, so unknown codes are
 * dropped. The insert methods change the list they are given in place.
 */
package com.valrabex.bt.trade;

import android.content.Context;

import com.androidex.util.TextUtil;
import com.valrabex.bt.ArrayIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.product.GoodThingCategory;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.bean.share.ShareChannel;

import java.util.ArrayList;
import java.util.List;

public class CategoryFactory {

    /**
     * 加载图文发布的主题列表
     */
    public static ArrayList<PImageSubject> loadPImageSubjects(Context context) {
        // One subject per array entry, in resource order, with only the name set.
        String[] array = context.getResources().getStringArray(ArrayIds.pimage_subjects);
        ArrayList<PImageSubject> subjects = new ArrayList<PImageSubject>();
        for (int i = 0; i < array.length; i++) {
            PImageSubject subject = new PImageSubject();
            subject.setName(array[i]);
            subjects.add(subject);
        }
        return subjects;
    }

    public static List<ShareChannel> parseShareChannels(String _channel) {
        List<ShareChannel> shareChannels = new ArrayList<ShareChannel>();
        if (TextUtil.isEmpty(_channel)) {
            return shareChannels;
        }

        // split does not trim, so "weixin, weibo" yields "weixin" and " weibo". The second matches
        // nothing in createShareChannel and is dropped; empty pieces from ",," are dropped the
        // same way.
        String[] types = _channel.split(",");
        if (types == null || types.length == 0) {
            return shareChannels;
        }

        ShareChannel shareChannel;
        for (int i = 0; i < types.length; i++) {
            shareChannel = createShareChannel(types[i]);
            if (shareChannel != null) {
                shareChannels.add(shareChannel);
            }
        }
        return shareChannels;
    }

    public static void insertAllCategoryGroup(List<ProductCategoryGroup> _categoryGroups) {
        if (_categoryGroups == null) {
            return;
        }

        ProductCategoryGroup group = new ProductCategoryGroup();
        group.setId("0");
        group.setName("全部");
        group.setEn_name("all");
        group.setIcon("resource://" + DrawableIds.ic_category_all);
        _categoryGroups.add(0, group);
    }

    /**
     * Codes match exactly and case-sensitively; a null or unknown code returns null, which
     * parseShareChannels filters out.
     */
    public static ShareChannel createShareChannel(String type) {
        ShareChannel channel = null;
        if ("weixin_friends".equals(type)) {
            channel = new ShareChannel();
            channel.setType(type);
            channel.setName("微信好友");
            channel.setIconRes(DrawableIds.ic_share_weixin_friends);
        } else if ("weixin".equals(type)) {
            channel = new ShareChannel();
            channel.setType(type);
            channel.setName("朋友圈");
            channel.setIconRes(DrawableIds.ic_share_weixin);
        } else if ("weibo".equals(type)) {
            channel = new ShareChannel();
            channel.setType(type);
            channel.setName("新浪微博");
            channel.setIconRes(DrawableIds.ic_share_weibo);
        } else if ("qq_friends".equals(type)) {
            channel = new ShareChannel();
            channel.setType(type);
            channel.setName("QQ好友");
            channel.setIconRes(DrawableIds.ic_share_qq_friends);
        } else if ("qq_space".equals(type)) {
            channel = new ShareChannel();
            channel.setType(type);
            channel.setName("QQ空间");
            channel.setIconRes(DrawableIds.ic_share_qq_space);
        }
        return channel;
    }

    public static void insertLatestCategory(List<GoodThingCategory> goodThingCategories) {
        if (goodThingCategories == null) {
            return;
        }

        // Same pattern as insertAllCategoryGroup: id "0", placed first, but no icon.
        GoodThingCategory category = new GoodThingCategory();
        category.setId("0");
        category.setName("最新");
        category.setEn_name("new");
        goodThingCategories.add(0, category);
    }
}
