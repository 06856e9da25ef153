/*
 * Serializable record for one recommended app: an id, name, slogan, link, icon and picture, all
 * strings. Every setter except setId passes its value through TextUtil.filterNull.
 */
package com.valrabex.bt.bean.setting;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class RecApp implements Serializable
{
	/**
	 * A fixed serial version keeps earlier serialized instances readable for as long as the field
	 * set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as an empty string, so a freshly built instance returns no null strings.
	 */
	private String			  id			   = "";
	private String			  appname		   = "";
	private String			  slogan		   = "";
	private String			  link			   = "";
	private String			  icon			   = "";
	private String			  pic			   = "";

	public String getAppname()
	{
		return appname;
	}

	public String getIcon()
	{
		return icon;
	}

	public String getId()
	{
		return id;
	}

	public String getLink()
	{
		return link;
	}

	public String getPic()
	{
		return pic;
	}

	public String getSlogan()
	{
		return slogan;
	}

	public void setAppname(String appname)
	{
		this.appname = TextUtil.filterNull(appname);
	}

	public void setIcon(String icon)
	{
		this.icon = TextUtil.filterNull(icon);
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setLink(String link)
	{
		this.link = TextUtil.filterNull(link);
	}

	public void setPic(String pic)
	{
		this.pic = TextUtil.filterNull(pic);
	}

	public void setSlogan(String slogan)
	{
		this.slogan = TextUtil.filterNull(slogan);
	}
}
