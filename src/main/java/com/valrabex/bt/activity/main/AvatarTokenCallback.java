package com.valrabex.bt.activity.main;

import com.valrabex.BanTang.bean.User;

class AvatarTokenCallback extends com.valrabex.lib.http.HttpCallback
{
    final PersonalFra personalFra;
    final String key;
    final User user;

    AvatarTokenCallback(PersonalFra fra, Class class1, String s, User user1)
    {
        super(class1);
        personalFra = fra;
        key = s;
        user = user1;
    }

    @Override
    public void onTaskFailed(int i, String s)
    {
    }

    public void save(String defaultUserJson)
    {
        personalFra.uploadFileToQiniu(defaultUserJson, key, user);
    }

    @Override
    public void onTaskResult(Object obj)
    {
        save((String)obj);
    }
}
