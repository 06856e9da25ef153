// Stand-in for the androidex pull header/footer look: the texts of its three states, their colour
// and size, and an optional icon. Edited in place and set back with setConfig.
package com.androidex.view.Listview;

public class HeaderConfig {

    public String pullText;
    public String releaseText;
    public String loadingText;
    public int textColor = 0xff999999;
    /** sp */
    public int textSize = 13;
    public int iconResId;
    public boolean showIcon;

    public HeaderConfig(String pullText, String releaseText, String loadingText) {
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.loadingText = loadingText;
    }
}
