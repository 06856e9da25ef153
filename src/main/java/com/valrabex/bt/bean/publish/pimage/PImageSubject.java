/*
 * Holds one subject name, starting as "" and set through TextUtil.filterNull.
 */
package com.valrabex.bt.bean.publish.pimage;

import com.androidex.util.TextUtil;

/**
 * A subject an image post can be published under.
 */
public class PImageSubject
{
	private String name = "";

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = TextUtil.filterNull(name);
	}
}
