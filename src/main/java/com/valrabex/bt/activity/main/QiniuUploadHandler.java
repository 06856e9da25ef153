package com.valrabex.bt.activity.main;

import com.androidex.util.DebugUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.bean.qinu.QinuToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class QiniuUploadHandler implements UpCompletionHandler
{
    final PersonalFra personalFra;
    final QinuToken token;
    final String key;

    QiniuUploadHandler(PersonalFra fra, QinuToken qinutoken, String s)
    {
        super();
        personalFra = fra;
        token = qinutoken;
        key = s;
    }

    @Override
    public void complete(String s, ResponseInfo info, JSONObject jsonobject)
    {
        if (DebugUtil.isDebug())
            DebugUtil.log("qiniu", (new StringBuilder()).append(s).append("  info : ").append(info.toString()).toString());
        // Only a stored file becomes the avatar: the upload host's reply counts, as in PictureUploader.
        if (info.statusCode == 200)
            personalFra.uploadPic(token, key);
        else
            ToastUtil.showToast("修改失败");
    }
}
