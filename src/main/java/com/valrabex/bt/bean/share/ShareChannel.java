/*
 * Describes one share target by a type string, a display name and an icon resource id. Each is*
 * method compares the stored type with one of the five TYPE_ constants, so at most one of them is
 * true for any type.
 */
package com.valrabex.bt.bean.share;

import com.androidex.util.TextUtil;

public class ShareChannel
{
	/**
	 * These are the type values the is* checks compare against; a type outside this set makes
	 * every check return false.
	 */
	public static final String TYPE_WEIBO_SINA = "weibo";
	public static final String TYPE_QQ_FRIENDS = "qq_friends";
	public static final String TYPE_QQ_ZONE = "qq_space";
	public static final String TYPE_WEIXIN_FRIENDS = "weixin_friends";
	public static final String TYPE_WEIXIN_QUAN = "weixin";

	private String type = "";
	private String name = "";
	/**
	 * Icon resource id, which stays 0 until setIconRes is called.
	 */
	private int iconRes;

	public int getIconRes()
	{
		return iconRes;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public boolean isQQFriends()
	{
		// Calling equals on the constant keeps the check free of a NullPointerException even if
		// type were null.
		return TYPE_QQ_FRIENDS.equals(type);
	}

	public boolean isQQZone()
	{
		return TYPE_QQ_ZONE.equals(type);
	}

	public boolean isSinaWeibo()
	{
		return TYPE_WEIBO_SINA.equals(type);
	}

	public boolean isWeixinFriends()
	{
		return TYPE_WEIXIN_FRIENDS.equals(type);
	}

	public boolean isWeixinQuan()
	{
		return TYPE_WEIXIN_QUAN.equals(type);
	}

	public void setIconRes(int iconRes)
	{
		this.iconRes = iconRes;
	}

	public void setName(String name)
	{
		this.name = TextUtil.filterNull(name);
	}

	public void setType(String type)
	{
		this.type = TextUtil.filterNull(type);
	}
}
