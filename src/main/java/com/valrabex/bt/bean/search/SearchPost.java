/*
 * Carries one search result: an id, a type id, content, two picture addresses and a trace id, plus
 * the posting User and a Dynamic. The string setters run values through TextUtil.filterNull. The
 * User and Dynamic are stored as given and stay null until set.
 */
package com.valrabex.bt.bean.search;

import com.androidex.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.community.Dynamic;

import java.io.Serializable;

public class SearchPost implements Serializable
{
	/**
	 * String fields default to empty strings, so the getters return non-null text until a setter
	 * stores something else.
	 */
	private String id = "";
	private String type_id = "";
	private String content = "";
	private String mini_pic_url = "";
	private String middle_pic_url = "";
	private String trace_id = "";
	/**
	 * Null until setUser is called; getUser hands back the same reference.
	 */
	private User   user;
	private Dynamic dynamic;

	public String getContent()
	{
		return content;
	}

	public Dynamic getDynamic()
	{
		return dynamic;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * Delegates to the Dynamic when one is set. Without a Dynamic the like count reads as an empty
	 * string instead of throwing.
	 */
	public String getLikes()
	{
		return dynamic != null ? dynamic.getLikes() : "";
	}

	public String getMiddle_pic_url()
	{
		return middle_pic_url;
	}

	public String getMini_pic_url()
	{
		return mini_pic_url;
	}

	public String getTrace_id()
	{
		return trace_id;
	}

	public String getType_id()
	{
		return type_id;
	}

	public User getUser()
	{
		return user;
	}

	public void setContent(String content)
	{
		this.content = TextUtil.filterNull(content);
	}

	public void setDynamic(Dynamic dynamic)
	{
		this.dynamic = dynamic;
	}

	public void setId(String id)
	{
		this.id = TextUtil.filterNull(id);
	}

	public void setMiddle_pic_url(String middle_pic_url)
	{
		this.middle_pic_url = TextUtil.filterNull(middle_pic_url);
	}

	public void setMini_pic_url(String mini_pic_url)
	{
		this.mini_pic_url = TextUtil.filterNull(mini_pic_url);
	}

	public void setTrace_id(String trace_id)
	{
		this.trace_id = TextUtil.filterNull(trace_id);
	}

	public void setType_id(String type_id)
	{
		this.type_id = TextUtil.filterNull(type_id);
	}

	public void setUser(User user)
	{
		this.user = user;
	}
}
