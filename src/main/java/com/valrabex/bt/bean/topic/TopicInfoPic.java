/*
 * Serializable holder for one picture entry with three string fields, p, w and h. Each setter
 * passes its value through TextUtil.filterNull, and TopicInfoProduct reads p for its cover.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class TopicInfoPic implements Serializable
{
	private String p = "";
	private String w = "";
	private String h = "";

	public String getH()
	{
		return h;
	}

	public String getP()
	{
		return p;
	}

	public String getW()
	{
		return w;
	}

	public void setH(String h)
	{
		this.h = TextUtil.filterNull(h);
	}

	public void setP(String p)
	{
		this.p = TextUtil.filterNull(p);
	}

	public void setW(String w)
	{
		this.w = TextUtil.filterNull(w);
	}
}
