/*
 * HTTP callback for an avatar upload token. A successful reply is cast to a JSON string and
 * passed, with the chosen file path and user, to PersonalFra's upload method; failures are
 * ignored.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.BanTang.bean.User;

class AvatarTokenCallback extends com.valrabex.lib.http.HttpCallback
{
    final PersonalFra personalFra;
    final String filePath;
    final User user;

    AvatarTokenCallback(PersonalFra fra, Class resultClass, String filePath, User user)
    {
        super(resultClass);
        personalFra = fra;
        this.filePath = filePath;
        this.user = user;
    }

    @Override
    public void onTaskFailed(int code, String msg)
    {
    }

    public void upload(String tokenJson)
    {
        personalFra.uploadFileToQiniu(tokenJson, filePath, user);
    }

    @Override
    public void onTaskResult(Object obj)
    {
        // The cast needs the result class given to the constructor to yield a String; any other
        // type throws ClassCastException here.
        upload((String)obj);
    }
}
