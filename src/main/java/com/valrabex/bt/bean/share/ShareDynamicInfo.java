/*
 * Bundles what a share action needs: title, text, link, picture address, two image flags, an
 * enable flag, the list of ShareChannel targets and a callback string. The string setters pass
 * values through TextUtil.filterNull. The channel list is kept as the caller's own reference, so
 * later changes to that list show up here.
 */
package com.valrabex.bt.bean.share;

import com.androidex.util.TextUtil;

import java.util.List;

public class ShareDynamicInfo
{
	private String title = "";
	private String content = "";
	private String linkUrl = "";
	private String picUrl = "";
	/**
	 * All three boolean flags default to false when never set.
	 */
	private boolean weixinQuanBigImage;
	private boolean weixinFriendImage;
	private boolean enable;
	/**
	 * Null until setChannels is called; the reference is held as given and not copied.
	 */
	private List<ShareChannel> channels;
	private String callback = "";

	public String getCallback()
	{
		return callback;
	}

	public List<ShareChannel> getChannels()
	{
		return channels;
	}

	public String getContent()
	{
		return content;
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public boolean isWeixinFriendImage()
	{
		return weixinFriendImage;
	}

	public boolean isWeixinQuanBigImage()
	{
		return weixinQuanBigImage;
	}

	public void setCallback(String callback)
	{
		this.callback = TextUtil.filterNull(callback);
	}

	/**
	 * Stores the reference itself, so a caller that keeps modifying the list also changes this
	 * object's channels.
	 */
	public void setChannels(List<ShareChannel> channels)
	{
		this.channels = channels;
	}

	public void setContent(String content)
	{
		this.content = TextUtil.filterNull(content);
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public void setLinkUrl(String linkUrl)
	{
		this.linkUrl = TextUtil.filterNull(linkUrl);
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = TextUtil.filterNull(picUrl);
	}

	public void setTitle(String title)
	{
		this.title = TextUtil.filterNull(title);
	}

	public void setWeixinFriendImage(boolean weixinFriendImage)
	{
		this.weixinFriendImage = weixinFriendImage;
	}

	public void setWeixinQuanBigImage(boolean weixinQuanBigImage)
	{
		this.weixinQuanBigImage = weixinQuanBigImage;
	}

	@Override
	public String toString()
	{
		// Builds a multi-line description. The channel list is appended through its own toString,
		// which prints null if no list was set. The boolean flags are not included.
		StringBuilder sb = new StringBuilder();
		sb.append("title = ").append(title);
		sb.append(",\ncontent = ").append(content);
		sb.append(",\nlinkurl = ").append(linkUrl);
		sb.append(",\npicUrl = ").append(picUrl);
		sb.append(", \nchannel=").append(channels);
		sb.append(", \ncallback=").append(callback);
		return sb.toString();
	}
}
