package com.valrabex.bt.dialog;

/**
 * The listener of a CommentMenuDialog's items.
 */
public interface CommentMenuListener extends OnMenuItemClickListener {
}
