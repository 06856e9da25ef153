/*
 * Handles the personal edit menu: position 0 opens the photo clip picker, position 1 opens the
 * nickname and sign editor, and any choice closes the dialog.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.androidex.util.StorageUtil;
import com.valrabex.bt.activity.album.PhotoClipPickerActivity;
import com.valrabex.bt.activity.personal.EditInfoAct;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.CommentMenuListener;

class PhotoMenuListener implements CommentMenuListener
{
	final PersonalFra owner;
	final CommentMenuDialog dialog;

	PhotoMenuListener(PersonalFra owner, CommentMenuDialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onMenuItemClick(int position, String itemName, View v)
	{
		switch (position)
		{
			case 0:// 修改头像
				owner.trackEvent("click_EditPortrait");
				// Request code 21 must equal PersonalFra.avatarRequestCode so its onActivityResult
				// uploads the picked file.
				PhotoClipPickerActivity.startForResult(owner.getActivity(), StorageUtil.getCacheFile("avatar").toString(), 1.0F, 21);
				break;
			case 1: // 修改昵称
				owner.trackEvent("click_EditNickName");
				// Needs owner.userInfo loaded; request code 2 must match editInfoRequestCode.
				EditInfoAct.startForResult(owner.getActivity(), owner.userInfo.getNickname(), owner.userInfo.getUser_sign(), 2);
				break;
			case 2: // 取消
				break;
			default:
				break;
		}
		dialog.dismiss();
	}
}
