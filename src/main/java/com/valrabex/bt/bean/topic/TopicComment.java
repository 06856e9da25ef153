/*
 * A BaseComment subtype for topics that adds only a fixed serial version.
 */
package com.valrabex.bt.bean.topic;

import com.valrabex.bt.bean.common.BaseComment;

public class TopicComment extends BaseComment
{
	private static final long serialVersionUID = 1L;
}
