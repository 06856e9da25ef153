package com.valrabex.bt.activity.publish.article;

/**
 * The screen that hosts the cover header widget (cover taps reach it as widget view clicks).
 */
public interface OnCoverWidgetListener {
}
