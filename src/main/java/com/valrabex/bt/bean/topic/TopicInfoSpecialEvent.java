/*
 * Serializable holder for an event attached to a topic: a message plus a product name and a
 * product address. All three are strings that start empty and are set through TextUtil.filterNull.
 */
package com.valrabex.bt.bean.topic;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class TopicInfoSpecialEvent implements Serializable
{
	private String message = "";
	private String product_name = "";
	private String product_url = "";

	public String getMessage()
	{
		return message;
	}

	public String getProduct_name()
	{
		return product_name;
	}

	public String getProduct_url()
	{
		return product_url;
	}

	public void setMessage(String message)
	{
		this.message = TextUtil.filterNull(message);
	}

	public void setProduct_name(String product_name)
	{
		this.product_name = TextUtil.filterNull(product_name);
	}

	public void setProduct_url(String product_url)
	{
		this.product_url = TextUtil.filterNull(product_url);
	}
}
