/*
 * FolderAdapter calls one of these for each tap, passing the tapped view and the folder at that
 * row. On the create row the folder is null.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * Taps in the wish folder list.
 */
public interface FolderActionListener {

    void onDeleteBoxClick(Folder folder, View view);

    void onCreateBoxClick(Folder folder, View view);

    void onCommodityTagClick(Folder folder, View view);
}
