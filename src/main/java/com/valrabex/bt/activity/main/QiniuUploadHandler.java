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
    final String filePath;

    QiniuUploadHandler(PersonalFra fra, QinuToken qiniuToken, String filePath)
    {
        super();
        personalFra = fra;
        token = qiniuToken;
        this.filePath = filePath;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response)
    {
        if (DebugUtil.isDebug())
            DebugUtil.log("qiniu", (new StringBuilder()).append(key).append("  info : ").append(info.toString()).toString());
        // Only a stored file becomes the avatar: the upload host's reply counts, as in PictureUploader.
        if (info.statusCode == 200)
            personalFra.uploadPic(token, filePath);
        else
            ToastUtil.showToast("修改失败");
    }
}
