/*
 * Carries the reply fields key, token and pic_sources. Each field starts as an empty string, so
 * its getter returns null only after a setter has stored null.
 */
package com.valrabex.bt.bean.qinu;

/**
 * Reply of base/upload/avatarToken: where and how to upload the avatar.
 */
public class QinuToken {

    private String key = "";
    private String token = "";
    private String pic_sources = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPic_sources() {
        return pic_sources;
    }

    public void setPic_sources(String pic_sources) {
        this.pic_sources = pic_sources;
    }
}
