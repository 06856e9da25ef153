/*
 * Receives the title bar's current alpha, 0 to 255.
 */
package com.valrabex.bt.helper;

/**
 * Told by TitleBarHelper how far the title bar has faded in (alpha 0-255), so a screen can switch
 * its title icons.
 */
public interface LikeCountListener {

    void onScrollPositionChanged(int alpha);
}
