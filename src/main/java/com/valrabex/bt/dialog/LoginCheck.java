/*
 * Answers whether a like may go ahead right now.
 */
package com.valrabex.bt.dialog;

/**
 * Asked before a like from a dialog; false when the like cannot be done now.
 */
public interface LoginCheck {

    boolean handleLikeAction();
}
