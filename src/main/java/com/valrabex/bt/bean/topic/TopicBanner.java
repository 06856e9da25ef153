/*
 * Banner entry in a topic list with its own title, type, photo, extend text and index. It declares
 * title and type fields of its own and overrides their accessors, so getTitle, getType and their
 * setters use these fields and not the ones in Topic. getLocalType reports 1.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.common.ActivityLaunchType;

public class TopicBanner extends Topic implements ActivityLaunchType, TopicLocalType
{
	private String title = "";
	private String type = "";
	private String photo = "";
	private String extend = "";
	/**
	 * Index defaults to 0 until setIndex is called.
	 */
	private int index;

	public String getExtend()
	{
		return extend;
	}

	public int getIndex()
	{
		return index;
	}

	@Override
	public int getLocalType()
	{
		return 1;
	}

	public String getPhoto()
	{
		return photo;
	}

	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public String getType()
	{
		return type;
	}

	public void setExtend(String extend)
	{
		this.extend = TextUtil.filterNull(extend);
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setPhoto(String photo)
	{
		this.photo = TextUtil.filterNull(photo);
	}

	@Override
	public void setTitle(String title)
	{
		this.title = TextUtil.filterNull(title);
	}

	@Override
	public void setType(String type)
	{
		this.type = TextUtil.filterNull(type);
	}
}
