/*
 * Serializable entry for one topic-list category with an id, title, type, photo, extend text and
 * index, all kept as strings and set through TextUtil.filterNull. The TYPE_ constants name type
 * values for the activity, scene, recommended and new lists; nothing in this class compares
 * against them.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class TopicListCategory implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static final String TYPE_TOPIC_LIST_ACTIVITY = "topic_list";
	public static final String TYPE_TOPIC_LIST_SCENE = "topic_scene";
	public static final String TYPE_TOPIC_LIST_RECOMMEND = "topic_recommend";
	public static final String TYPE_TOPIC_LIST_NEW = "local_topic_new";
	private String id = "";
	private String title = "";
	private String type = "";
	private String photo = "";
	private String extend = "";
	/**
	 * The index is a string here, unlike TopicBanner's int index, so any numeric use needs a parse
	 * first.
	 */
	private String index = "";

	public String getExtend()
	{
		return extend;
	}

	public String getId()
	{
		return id;
	}

	public String getIndex()
	{
		return index;
	}

	public String getPhoto()
	{
		return photo;
	}

	public String getTitle()
	{
		return title;
	}

	public String getType()
	{
		return type;
	}

	public void setExtend(String extend)
	{
		this.extend = TextUtil.filterNull(extend);
	}

	public void setId(String id)
	{
		this.id = TextUtil.filterNull(id);
	}

	public void setIndex(String index)
	{
		this.index = TextUtil.filterNull(index);
	}

	public void setPhoto(String photo)
	{
		this.photo = TextUtil.filterNull(photo);
	}

	public void setTitle(String title)
	{
		this.title = TextUtil.filterNull(title);
	}

	public void setType(String type)
	{
		this.type = TextUtil.filterNull(type);
	}
}
