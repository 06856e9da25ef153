/*
 * Lets code read and change the follow state of any implementing bean by its user id and a follow
 * type string.
 */
package com.valrabex.bt.bean.community;

/**
 * A user that can be followed: its id and how the viewer follows it.
 */
public interface ComUserFollowType {

    String getAttrUserId();

    String getAttrFollowType();

    void setAttrFollowType(String followType);
}
