/*
 * Base record for an item in a topic list, holding ids, title, picture, tags, like state, update
 * time, an Author and two local flags. getLocalType returns 0 here; TopicBanner, TopicBannerSmall
 * and TopicArticleDraft override it with 1, 2 and 3. clone is a shallow copy, so the clone shares
 * the Author object with its source.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.community.Author;

import java.io.Serializable;

public class Topic implements TopicLocalType, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Values for the type field. Only TYPE_NEW_WEB is checked in this class, by isWebViewType.
	 */
	public static final String TYPE_OLD = "0";
	public static final String TYPE_NEW = "1";
	public static final String TYPE_NEW_WEB = "2";
	private String id = "";
	private String trace_id = "";
	private String title = "";
	private String pic = "";
	private String tags = "";
	/**
	 * Likes are shown by default; is_show_like stays true unless it is set otherwise.
	 */
	private boolean is_show_like = true;
	private String likes = "";
	private String type = "";
	private boolean islike;
	private long update_time;
	private Author user;
	private boolean localRead;
	private boolean localIsRec;

	/**
	 * Object.clone copies field by field, so strings and the Author are shared with the original.
	 * If cloning throws, the stack trace is printed and null is returned.
	 */
	@Override
	public Topic clone()
	{
		Topic topic = null;
		try
		{
			topic = (Topic)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return topic;
	}

	public String getId()
	{
		return id;
	}

	public String getLikes()
	{
		return likes;
	}

	@Override
	public int getLocalType()
	{
		return 0;
	}

	public String getPic()
	{
		return pic;
	}

	public String getTags()
	{
		return tags;
	}

	public String getTitle()
	{
		return title;
	}

	public String getTrace_id()
	{
		return trace_id;
	}

	public String getType()
	{
		return type;
	}

	public long getUpdate_time()
	{
		return update_time;
	}

	public Author getUser()
	{
		return user;
	}

	/**
	 * Both user helpers return an empty string instead of throwing when no Author is attached.
	 */
	public String getUserAvatar()
	{
		return user == null ? "" : user.getAvatar();
	}

	public String getUserNickName()
	{
		return user == null ? "" : user.getNickname();
	}

	/**
	 * A user counts as present only if an Author exists and TextUtil.isEmpty reports its user id
	 * as not empty.
	 */
	public boolean hasUser()
	{
		return user != null && !TextUtil.isEmpty(user.getUser_id());
	}

	public boolean isLocalIsRec()
	{
		return localIsRec;
	}

	public boolean isLocalRead()
	{
		return localRead;
	}

	public boolean isWebViewType()
	{
		return TYPE_NEW_WEB.equals(type);
	}

	public boolean is_show_like()
	{
		return is_show_like;
	}

	public boolean islike()
	{
		return islike;
	}

	public void setId(String id)
	{
		this.id = TextUtil.filterNull(id);
	}

	public void setIs_show_like(boolean is_show_like)
	{
		this.is_show_like = is_show_like;
	}

	public void setIslike(boolean islike)
	{
		this.islike = islike;
	}

	public void setLikes(String likes)
	{
		this.likes = TextUtil.filterNull(likes);
	}

	public void setLocalIsRec(boolean localIsRec)
	{
		this.localIsRec = localIsRec;
	}

	public void setLocalRead(boolean localRead)
	{
		this.localRead = localRead;
	}

	public void setPic(String pic)
	{
		this.pic = TextUtil.filterNull(pic);
	}

	public void setTags(String tags)
	{
		this.tags = TextUtil.filterNull(tags);
	}

	public void setTitle(String title)
	{
		this.title = TextUtil.filterNull(title);
	}

	public void setTrace_id(String trace_id)
	{
		this.trace_id = TextUtil.filterNull(trace_id);
	}

	public void setType(String type)
	{
		this.type = TextUtil.filterNull(type);
	}

	public void setUpdate_time(long update_time)
	{
		this.update_time = update_time;
	}

	public void setUser(Author user)
	{
		this.user = user;
	}

	@Override
	public String toString()
	{
		// The string form is just the id, so printing a list of topics shows only their ids.
		return getId();
	}
}
