/*
 * Holds one notice as plain strings, all starting as "" and stored by the setters unfiltered. The
 * three is…Notice methods compare obj_type_id against fixed ids, so callers can branch on what
 * msg_id points at. obj_type_id has a setter but no getter, so these checks are the only way to
 * read it.
 */
package com.valrabex.bt.bean.community.message;

/**
 * One notice to the user. type_id says what happened (see NoticeHolder); msg_id is the topic,
 * post or product it is about, which obj_type_id names as the server's type ids do (1 topic,
 * 2 product, 4 post).
 */
public class NoticeMsg {

    private String type_id = "";
    private String obj_type_id = "";
    private String src_user_id = "";
    private String src_user_name = "";
    private String src_user_avatar = "";
    private String msg_id = "";
    private String msg_content = "";
    private String msg_url = "";
    private String msg_pic = "";
    /**
     * datestr is a display string taken as is; nothing here parses it.
     */
    private String datestr = "";

    public boolean isTopicNotice() {
        // The constant is the receiver of equals, so a null obj_type_id from setObj_type_id yields
        // false instead of throwing; the same holds for the two checks below.
        return "1".equals(obj_type_id);
    }

    public boolean isProductNotice() {
        return "2".equals(obj_type_id);
    }

    public boolean isPostNotice() {
        return "4".equals(obj_type_id);
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setObj_type_id(String obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public String getSrc_user_id() {
        return src_user_id;
    }

    public void setSrc_user_id(String src_user_id) {
        this.src_user_id = src_user_id;
    }

    public String getSrc_user_name() {
        return src_user_name;
    }

    public void setSrc_user_name(String src_user_name) {
        this.src_user_name = src_user_name;
    }

    public String getSrc_user_avatar() {
        return src_user_avatar;
    }

    public void setSrc_user_avatar(String src_user_avatar) {
        this.src_user_avatar = src_user_avatar;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_url() {
        return msg_url;
    }

    public void setMsg_url(String msg_url) {
        this.msg_url = msg_url;
    }

    public String getMsg_pic() {
        return msg_pic;
    }

    public void setMsg_pic(String msg_pic) {
        this.msg_pic = msg_pic;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }
}
