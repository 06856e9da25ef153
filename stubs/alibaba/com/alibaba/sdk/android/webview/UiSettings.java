// Stand-in for the Baichuan SDK's page settings.
package com.alibaba.sdk.android.webview;

public class UiSettings {

    public String title;
}
