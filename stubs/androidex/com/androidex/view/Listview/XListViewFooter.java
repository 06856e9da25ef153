// Stand-in for the androidex load-more footer: the state's hint (0 pull up, 1 release, 2 loading)
// under the HeaderConfig look.
package com.androidex.view.Listview;

import android.content.Context;

public class XListViewFooter extends PullStateView {

    public XListViewFooter(Context context) {
        super(context, new HeaderConfig("上拉加载更多", "松开加载更多", "正在加载..."));
        setMinimumHeight(dp(50));
    }
}
