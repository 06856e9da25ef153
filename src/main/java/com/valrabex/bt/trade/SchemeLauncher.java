package com.valrabex.bt.trade;

import android.app.Activity;
import android.net.Uri;

import com.androidex.util.IntentUtil;
import com.androidex.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.community.KolListAct;
import com.valrabex.bt.activity.community.group.GroupDetailAct;
import com.valrabex.bt.activity.community.group.GroupListForIdsAct;
import com.valrabex.bt.activity.community.message.NoticeMsgListAct;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.community.post.PostListForElementAct;
import com.valrabex.bt.activity.community.post.PostTagListAct;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.product.GoodThingsAllActivity;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductListAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicListForIdsAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.common.ActivityLaunchSchemeType;
import com.valrabex.bt.bean.common.ActivityLaunchType;
import com.valrabex.bt.config.ApiConfig;

/**
 * 根据type跳转到对应的Activity.
 */
public class SchemeLauncher implements ActivityLaunchSchemeType, ActivityLaunchType{

    public SchemeLauncher() {
    }
    /** 根据type跳转到对应的Activity */
    public static void launchByType(Activity context, String type, String value, String title) {
        // Delegates with requestCode -1.
        launchByTypeWithCode(context, type, value, title, -1);
    }
    public static void launchByTypeWithCode(Activity context, String type, String value, String title, int requestCode) {
        // A null activity launches nothing.
        if (context != null) {
            // Type matching ignores case, except for product_detail, which must be lowercase; an
            // unknown type launches nothing.
            if ("webview".equalsIgnoreCase(type)) {
                // 跳转到内置浏览器
                BrowserActivity.startActivity(context, value, title);
            } else if ("topic_list".equalsIgnoreCase(type)) {
                // 跳转到帖子列表页面
                TopicListForIdsAct.start(context, value, title);
            } else if ("topic_detail".equalsIgnoreCase(type)) {
                // 跳转到帖子详情页面
                TopicDetailAct.open(context, value);
            } else if ("product_list".equalsIgnoreCase(type)) {
                // 跳转到商品列表页面
                ProductListAct.start(context, value, title);
            } else if ("product_detail".equals(type)) {
                // 跳转到商品详情页面
                ProductInfoAct.start(context, value);
            } else if ("post_detail".equalsIgnoreCase(type)) {
                // 跳转到帖子详情
                PostDetailAct.start(context, value);
            } else if ("subject_detail".equalsIgnoreCase(type)) {
                // 跳转到专题详情
                SubjectDetailAct.start(context, value);
            } else if ("users_detail".equalsIgnoreCase(type)) {
                // 跳转到用户信息
                OtherPersonalAct.launch(context, value, "", "");
            } else if ("notice_list".equalsIgnoreCase(type)) {
                // 跳转到消息列表
                NoticeMsgListAct.start(context, value);
            } else if ("goods".equalsIgnoreCase(type)) {
                // 跳转到好货
                GoodThingsAllActivity.start(context);
            } else if ("signin".equalsIgnoreCase(type)) {
                // 跳转到签到页面
                SignInAct.start(context);
            } else if ("appview_share".equalsIgnoreCase(type)) {
                // 跳转到可分享的H5页面
                BrowserActivity.startActivity(context, value, title);
            } else if ("scheme_url".equalsIgnoreCase(type)) {
                // 跳转到deepLinkH5页面
                BrowserActivity.startActivity(context, value, title);
            }else if("activity".equalsIgnoreCase(type)){
                //跳转到活动H5页面，用户信息只附带给本应用服务器上的页面
                User user = BtApp.getUserManager().getUser();
                // For example, token "t9" and user id "42" give "?random=t9&user_id=42&type=2",
                // which is appended directly to value.
                String url ="?random="+user.getAccess_token()+"&user_id="+user.getUser_id()+"&type=2";
                // The hosts of value and ApiConfig.API_HOST are compared ignoring case. Only a
                // match gets the user query; a page on any other host opens with value unchanged,
                // so the token is not sent to it.
                boolean ownHost = TextUtil.filterNull(Uri.parse(TextUtil.filterNull(value)).getHost()).equalsIgnoreCase(Uri.parse(ApiConfig.API_HOST).getHost());
                BrowserActivity.startActivity(context, ownHost ? value+url : value, title);
            }else if ("search".equalsIgnoreCase(type)) {
                // 跳转到搜索页面
                SearchMainAct.start(context);
            } else if ("post_list_element".equalsIgnoreCase(type)) {
                // 跳转到元素列表
                PostListForElementAct.start(context, value, title);
            } else if ("post_list_tag".equalsIgnoreCase(type)) {
                // 跳转到标签列表
                PostTagListAct.start(context, value, title);
            } else if ("post_group_list".equalsIgnoreCase(type)) {
                // 跳转到小组
                GroupListForIdsAct.start(context, value, title);
            } else if ("post_group_detail".equalsIgnoreCase(type)) {
                // 跳转到小组详情
                GroupDetailAct.start(context, value);
            } else if ("kol_list".equalsIgnoreCase(type)) {
                // 跳转到达人列表
                KolListAct.start(context, value, title);
            }
        }
    }


    /** activity接收跳转 */
    public static boolean launchUrl(Activity activity, String url) {
        // A null or empty URL is not handled.
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("tel:")) {
            IntentUtil.startUri(Uri.parse(url)); return true;
        } else if (url.endsWith(".apk")) {
            IntentUtil.startBrowser(url, true); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/login")) {
            // 登录
            if (!BtApp.getUserManager().getUser().isLogin()) {
                Login.start(activity);
            }
            return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/topic/list")) {
            // 跳转到帖子列表页面
            TopicListForIdsAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/topic/detail")) {
            // 跳转到帖子详情页面
            TopicDetailAct.openByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/product/list")) {
            // 跳转到商品列表页面
            ProductListAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/product/detail")) {
            ProductInfoAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/mall/product/detail")) {
            // Mall links hold Alibaba trade ids and go through openUri, which reads product_id,
            // trade_id, platform, title and product_url.
            AliBaichuanOpener.openUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/post/detail")) {
            // 跳转到帖子详情
            PostDetailAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/subject/detail")) {
            // 跳转到专题详情
            SubjectDetailAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/users/detail")) {
            // 跳转到用户详情
            OtherPersonalAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/notice/list")) {
            // 跳转到消息列表
            NoticeMsgListAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/goods")) {
            // 跳转到好货
            GoodThingsAllActivity.start(activity); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/signin")) {
            // 跳转到签到页面
            SignInAct.start(activity); return true;
        } else if(url.startsWith("bantang://com.valrabex.BanTang/index")){
            // 首页,不做跳转
            return true;
        } else if(url.startsWith("bantang://com.valrabex.BanTang/share")){
            // 分享,不做跳转
            return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/search?keyword")) {
            // 跳转到搜索页面
            SearchMainAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/post/list/element")) {
            // 跳转到元素列表
            PostListForElementAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/post/list/tag")) {
            // 跳转到标签列表
            PostTagListAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/post/group/list")) {
            // 跳转到小组列表
            GroupListForIdsAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/post/group/detail")) {
            // 跳转到小组详情
            GroupDetailAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/kol/list")) {
            // 达人专家列表
            KolListAct.startByUri(activity, url); return true;
        } else if (url.startsWith("bantang://com.valrabex.BanTang/article/publish")) {
            // 跳转到帖子发布
            ArticlePublishAct.start(activity); return true;
        }
        // Anything unmatched, plain http and https links included, returns false so the caller can
        // deal with it.
        return false;
    }

    public static boolean isShareScheme(String url) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        // This is the same prefix that launchUrl consumes without navigating.
        return url.startsWith("bantang://com.valrabex.BanTang/share");
    }
}
