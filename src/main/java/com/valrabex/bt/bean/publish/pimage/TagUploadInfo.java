/*
 * Holds a tag's style, position and three text lines in serializable form. A TagInfo is copied
 * field by field through the setters, so its texts go through the same TextUtil.filterNull step as
 * direct calls. equals accepts either another TagUploadInfo or a TagInfo and compares the same six
 * values in both cases, so an instance can compare equal to a TagInfo carrying the same values.
 */
package com.valrabex.bt.bean.publish.pimage;

import com.androidex.util.TextUtil;

import java.io.Serializable;

public class TagUploadInfo implements Serializable
{
	/**
	 * Text fields start as empty strings, so equals and hashCode can call methods on them without
	 * a null check when no setter has run.
	 */
	private String text1 = "";
	private String text2 = "";
	private String text3 = "";
	private float  posX;
	private float  y;
	private int  tagType;

	public TagUploadInfo()
	{
	}

	public TagUploadInfo(TagInfo tagInfo)
	{
		// A null TagInfo leaves every field at its default: empty texts, and zero for both
		// coordinates and the tag type.
		if (tagInfo != null)
		{
			setTagType(tagInfo.getStyle());
			setX(tagInfo.getX());
			setY(tagInfo.getY());
			setText1(tagInfo.getText1());
			setText2(tagInfo.getText2());
			setText3(tagInfo.getText3());
		}
	}

	@Override
	public boolean equals(Object o)
	{
		boolean isEquals = false;
		if (o instanceof TagInfo)
		{
			TagInfo tagInfo = (TagInfo)o;
			// The TagInfo's style is compared with tagType. The floats are compared with ==, so
			// positions must match exactly.
			isEquals = 
						tagType == tagInfo.getStyle() &&
						posX == tagInfo.getX() &&
						y == tagInfo.getY() &&
						text1.equals(tagInfo.getText1()) &&
						text2.equals(tagInfo.getText2()) &&
						text3.equals(tagInfo.getText3());
		}
		else if (o instanceof TagUploadInfo)
		{
			TagUploadInfo info = (TagUploadInfo)o;
			isEquals = 
						tagType == info.tagType &&
						posX == info.posX &&
						y == info.y &&
						text1.equals(info.text1) &&
						text2.equals(info.text2) &&
						text3.equals(info.text3);
		}
		return isEquals;
	}

	@Override
	public int hashCode()
	{
		// Adds the numeric fields and the text hashes as a float, then truncates to int. For
		// example, tagType 2, x 0.4 and y 0.3 add up to 2.7 before the text hashes, and the cast
		// drops any fraction left at the end.
		return (int)(tagType + posX + y + text1.hashCode() + text2.hashCode() + text3.hashCode());
	}

	/**
	 * Returns the same field as getTagType; the two names are interchangeable.
	 */
	public int getStyle()
	{
		return tagType;
	}

	public int getTagType()
	{
		return tagType;
	}

	public String getText1()
	{
		return text1;
	}

	public String getText2()
	{
		return text2;
	}

	public String getText3()
	{
		return text3;
	}

	public float getX()
	{
		return posX;
	}

	public float getY()
	{
		return y;
	}

	/**
	 * Always reports false; nothing in this class tracks an unset position.
	 */
	public boolean isXYNone()
	{
		return false;
	}

	public void setTagType(int tagType)
	{
		this.tagType = tagType;
	}

	public void setText1(String text1)
	{
		// Each text setter stores the value through TextUtil.filterNull.
		this.text1 = TextUtil.filterNull(text1);
	}

	public void setText2(String text2)
	{
		this.text2 = TextUtil.filterNull(text2);
	}

	public void setText3(String text3)
	{
		this.text3 = TextUtil.filterNull(text3);
	}

	public void setX(float x)
	{
		posX = x;
	}

	public void setY(float y)
	{
		this.y = y;
	}

	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder();
		s.append("TagUploadInfo tagType=").append(tagType);
		s.append(", x=").append(posX);
		s.append(", y=").append(y);
		s.append(", text1=").append(text1);
		s.append(", text2=").append(text2);
		s.append(", text3=").append(text3);
		return s.toString();
	}
}
