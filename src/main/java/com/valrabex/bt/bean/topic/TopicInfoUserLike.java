/*
 * Serializable pair of strings, u and a, which both start empty and are stored through
 * TextUtil.filterNull. TopicInfoProduct keeps a list of these.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class TopicInfoUserLike implements Serializable
{
	private String u = "";
	private String a = "";

	public String getA()
	{
		return a;
	}

	public String getU()
	{
		return u;
	}

	public void setA(String a)
	{
		this.a = TextUtil.filterNull(a);
	}

	public void setU(String u)
	{
		this.u = TextUtil.filterNull(u);
	}
}
