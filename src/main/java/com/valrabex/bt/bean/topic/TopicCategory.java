/*
 * Category subclass for topics that keeps its id, name, English name and icon in its own string
 * fields. Every getter and setter overrides the Category one, so reads and writes go to these
 * fields. The setters pass values through TextUtil.filterNull.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.common.Category;

import java.io.Serializable;

public class TopicCategory extends Category implements Serializable
{
	/**
	 * A fixed serial version keeps Java serialization of category objects stable.
	 */
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String name = "";
	private String en_name = "";
	private String icon = "";

	@Override
	public String getEn_name()
	{
		return en_name;
	}

	@Override
	public String getIcon()
	{
		return icon;
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setEn_name(String en_name)
	{
		this.en_name = TextUtil.filterNull(en_name);
	}

	@Override
	public void setIcon(String icon)
	{
		this.icon = TextUtil.filterNull(icon);
	}

	@Override
	public void setId(String id)
	{
		this.id = TextUtil.filterNull(id);
	}

	@Override
	public void setName(String name)
	{
		this.name = TextUtil.filterNull(name);
	}
}
