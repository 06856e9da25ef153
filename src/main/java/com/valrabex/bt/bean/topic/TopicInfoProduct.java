/*
 * Product shown inside a topic that adds a description, topic id, user likes, a picture list,
 * comment count, index and share address. setPic(String) parses a JSON array into TopicInfoPic
 * objects with fastjson, and getCover and getPicItemFirst read the first entry of that list.
 * setPrice forwards to Product and also keeps the price string locally.
 */
package com.valrabex.bt.bean.topic;

import com.alibaba.fastjson.JSON;
import com.androidex.util.CollectionUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.product.Product;

import java.util.List;

public class TopicInfoProduct extends Product
{
	private static final long serialVersionUID = 1L;
	private String desc = "";
	private String localPriceRmb = "";
	private String topic_id = "";
	private List<TopicInfoUserLike> likes_list;
	private List<TopicInfoPic> pic;
	private String comments = "";
	private int index;
	private boolean iscomments;

	private String share_url = "";

	public String getComments()
	{
		return comments;
	}

	public String getCover()
	{
		// Returns an empty string when CollectionUtil.isEmpty reports the picture list empty;
		// otherwise returns p of the first entry.
		return CollectionUtil.isEmpty(pic) ? "" : pic.get(0).getP();
	}

	@Override
	public String getDesc()
	{
		return desc;
	}

	public int getIndex()
	{
		return index;
	}

	public List<TopicInfoUserLike> getLikes_list()
	{
		return likes_list;
	}

	public String getLocalPriceRmb()
	{
		return localPriceRmb;
	}

	public String getPicItemFirst()
	{
		// Returns null, not an empty string, when there are no pictures or the first entry is
		// null, so callers must check for null.
		if (CollectionUtil.isEmpty(pic))
		{
			return null;
		}

		TopicInfoPic topicInfoPic = pic.get(0);
		return topicInfoPic == null ? null : topicInfoPic.getP();
	}

	public List<TopicInfoPic> getPicObj()
	{
		return pic;
	}

	public String getShare_url()
	{
		return share_url;
	}

	@Override
	public String getTopicId()
	{
		// Satisfies Product's getTopicId by reading this class's topic_id field.
		return getTopic_id();
	}

	public String getTopic_id()
	{
		return topic_id;
	}

	public boolean iscomments()
	{
		return iscomments;
	}

	public void setComments(String comments)
	{
		this.comments = TextUtil.filterNull(comments);
	}

	@Override
	public void setDesc(String desc)
	{
		this.desc = TextUtil.filterNull(desc);
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setIscomments(boolean iscomments)
	{
		this.iscomments = iscomments;
	}

	public void setLikes_list(List<TopicInfoUserLike> likes_list)
	{
		this.likes_list = likes_list;
	}

	@Override
	public void setPic(String pic)
	{
		// Overrides Product's string setter. The text is filtered, parsed as a JSON array of
		// TopicInfoPic, and the resulting list replaces the field through the list overload.
		setPic(JSON.parseArray(TextUtil.filterNull(pic), TopicInfoPic.class));
	}

	public void setPic(List<TopicInfoPic> pic)
	{
		this.pic = pic;
	}

	@Override
	public void setPrice(String price)
	{
		super.setPrice(price);
		// Product applies its own handling to the price, while localPriceRmb keeps the argument
		// exactly as it was passed.
		localPriceRmb = price;
	}

	public void setShare_url(String share_url)
	{
		this.share_url = TextUtil.filterNull(share_url);
	}

	public void setTopic_id(String topic_id)
	{
		this.topic_id = TextUtil.filterNull(topic_id);
	}
}
