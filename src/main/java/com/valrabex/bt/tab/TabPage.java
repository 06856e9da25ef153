package com.valrabex.bt.tab;

/**
 * A screen shown as one of the main screen's tabs.
 */
public interface TabPage {
}
