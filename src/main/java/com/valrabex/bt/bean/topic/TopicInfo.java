/*
 * Detailed view of one topic that extends Topic with a description, sharing addresses, category,
 * tag ids, image hosts, comment count, article body, related products and an attached event.
 * setComments turns its input into a non-negative decimal string, while the other string setters
 * pass through TextUtil.filterNull. The product list and the event are stored as given. clone is
 * narrowed to return a TopicInfo but is still a shallow copy, so the original and the clone share
 * the product list and the event.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.NumberUtil;
import com.androidex.util.TextUtil;

import java.util.List;

public class TopicInfo extends Topic implements Cloneable
{
	private static final long serialVersionUID = 1L;
	private String desc = "";
	private String share_url = "";
	private String share_pic = "";
	private String today = "";
	private String category = "";
	private String tag_ids = "";
	private String product_pic_host = "";
	private String user_avatr_host = "";
	private String comments = "";
	private String article_content = "";
	private boolean iscomments;
	/**
	 * Null until setProduct is called; clone shares this list instead of copying it.
	 */
	private List<TopicInfoProduct> product;
	private TopicInfoSpecialEvent activity;
	/**
	 * Local flag that changes only through its setter; nothing in this class derives it from the
	 * product list.
	 */
	private boolean localHasRelativeProduct;

	@Override
	public TopicInfo clone()
	{
		TopicInfo topic = null;
		try
		{
			// super.clone runs Topic.clone, whose Object.clone copy keeps the runtime class, so
			// the cast to TopicInfo holds. If Topic.clone fails, it prints the trace and returns
			// null, which this method passes on.
			topic = (TopicInfo)super.clone();
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
		return topic;
	}

	public TopicInfoSpecialEvent getActivity()
	{
		return activity;
	}

	public String getArticle_content()
	{
		return article_content;
	}

	public String getCategory()
	{
		return category;
	}

	public String getComments()
	{
		return comments;
	}

	public String getDesc()
	{
		return desc;
	}

	public List<TopicInfoProduct> getProduct()
	{
		return product;
	}

	public String getProduct_pic_host()
	{
		return product_pic_host;
	}

	public String getShare_pic()
	{
		return share_pic;
	}

	public String getShare_url()
	{
		return share_url;
	}

	public String getTag_ids()
	{
		return tag_ids;
	}

	public String getToday()
	{
		return today;
	}

	public String getUser_avatr_host()
	{
		return user_avatr_host;
	}

	public boolean isLocalHasRelativeProduct()
	{
		return localHasRelativeProduct;
	}

	public boolean iscomments()
	{
		return iscomments;
	}

	public void setActivity(TopicInfoSpecialEvent activity)
	{
		this.activity = activity;
	}

	public void setArticle_content(String article_content)
	{
		this.article_content = TextUtil.filterNull(article_content);
	}

	public void setCategory(String category)
	{
		this.category = TextUtil.filterNull(category);
	}

	public void setComments(String comments)
	{
		// Parses the count with NumberUtil.parseInt, passing 0 as the fallback argument, and
		// stores the result back as a string. A negative result is stored as "0": for example,
		// "12" stays "12" and "-3" becomes "0".
		int count = NumberUtil.parseInt(comments, 0);
		this.comments = count < 0 ? "0" : String.valueOf(count);
	}

	public void setDesc(String desc)
	{
		this.desc = TextUtil.filterNull(desc);
	}

	public void setIscomments(boolean iscomments)
	{
		this.iscomments = iscomments;
	}

	public void setLocalHasRelativeProduct(boolean localHasRelativeProduct)
	{
		this.localHasRelativeProduct = localHasRelativeProduct;
	}

	public void setProduct(List<TopicInfoProduct> product)
	{
		this.product = product;
	}

	public void setProduct_pic_host(String product_pic_host)
	{
		this.product_pic_host = TextUtil.filterNull(product_pic_host);
	}

	public void setShare_pic(String share_pic)
	{
		this.share_pic = TextUtil.filterNull(share_pic);
	}

	public void setShare_url(String share_url)
	{
		this.share_url = TextUtil.filterNull(share_url);
	}

	public void setTag_ids(String tag_ids)
	{
		this.tag_ids = TextUtil.filterNull(tag_ids);
	}

	public void setToday(String today)
	{
		this.today = TextUtil.filterNull(today);
	}

	public void setUser_avatr_host(String user_avatr_host)
	{
		this.user_avatr_host = TextUtil.filterNull(user_avatr_host);
	}

	@Override
	public String toString()
	{
		// The label reads TopicItem, and only some of the fields are printed. The product list
		// appears through its own toString.
		final StringBuilder sb = new StringBuilder("TopicItem{");
		sb.append("id=").append(getId());
		sb.append(", title='").append(getTitle()).append('\'');
		sb.append(", pic='").append(getPic()).append('\'');
		sb.append(", desc='").append(desc).append('\'');
		sb.append(", likes='").append(getLikes()).append('\'');
		sb.append(", share_url='").append(share_url).append('\'');
		sb.append(", share_pic='").append(share_pic).append('\'');
		sb.append(", update_time=").append(getUpdate_time());
		sb.append(", islike=").append(islike());
		sb.append(", today='").append(today).append('\'');
		sb.append(", category='").append(category).append('\'');
		sb.append(", product=").append(product);
		sb.append('}');
		return sb.toString();
	}
}
