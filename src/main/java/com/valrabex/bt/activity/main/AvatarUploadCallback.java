/*
 * Handles the string response of the avatar confirm request that PersonalFra.uploadPic starts as
 * task 2, using the local file path it was given.
 */
package com.valrabex.bt.activity.main;

import java.io.File;

import org.json.JSONObject;

import com.androidex.util.StorageUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.lib.http.HttpCallback;

class AvatarUploadCallback extends HttpCallback
{
    final String filePath;
    final PersonalFra owner;

    public AvatarUploadCallback(PersonalFra owner, Class aClass, String filePath)
    {
        super(aClass);
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onTaskFailed(int errorNo, String errorMsg)
    {
        ToastUtil.showToast("修改失败");
    }

    @Override
    public void onTaskResult(Object response)
    {
        handleUploadResponse((String) response);
    }

    /**
     * Expects JSON with a boolean "result" and, on success, the new avatar URL under "avatar". The
     * picked file is moved into the cache directory under the decimal hashCode of that URL. The
     * URL is then saved for the user and shown in the header, and a one-second success dialog
     * appears; a false "result" shows the failure toast.
     */
    public void handleUploadResponse(String response)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("result"))
            {
                File file = new File(filePath);
                if (file.exists())
                {
                    File dir = StorageUtil.getCacheDir();
                    File newFile = new File(dir.toString() + File.separator + String.valueOf(json.getString("avatar").hashCode()));
                    file.renameTo(newFile);
                }
                owner.saveAvatar(json.getString("avatar"));
                owner.infoHeader.setAvatar(json.getString("avatar"));
                owner.showTimedDialog();
            } else
            {
                ToastUtil.showToast("修改失败");
            }
        } catch (Exception e)
        {
        }
    }
}
