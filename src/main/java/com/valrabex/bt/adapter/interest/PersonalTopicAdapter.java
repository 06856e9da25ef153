/*
 * Supplies the user's liked topics to a list and keeps it in step with like changes.
 * updateTopicLike removes the matching entry on an unlike, or inserts a new entry at the top on a
 * like, and refreshes the list each time. getCount only delegates to the base class.
 */
package com.valrabex.bt.adapter.interest;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.AdapterViewHolder;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.pesonal.PersonalTopic;
import com.valrabex.bt.bean.topic.TopicInfo;

public class PersonalTopicAdapter extends AdapterBase<PersonalTopic> implements AppConstants
{
	@Override
	protected AdapterViewHolder createViewHolder(int viewType)
	{
		return new PersonalTopicHolder(this);
	}

	/**
	 * 更新一个专辑点赞的最新状态
	 */
	public void updateTopicLike(TopicInfo topicInfo)
	{
		// 删除点赞
		if (!topicInfo.islike())
		{
			// Only the first entry with a matching id is removed, and break ends the loop before
			// the indices shift.
			for (int i = 0; i < getCount(); i++)
			{
				PersonalTopic personalTopic = getItem(i);
				if (personalTopic.getId().equals(topicInfo.getId()))
				{
					removeItem(i);
					notifyDataSetChanged();
					break;
				}
			}
		}
		// 添加点赞
		else
		{
			// The new entry copies the topic id into both id and object_id, and uses 刚刚 as its
			// date text.
			PersonalTopic personalTopic = new PersonalTopic();
			personalTopic.setId(topicInfo.getId());
			personalTopic.setObject_id(topicInfo.getId());
			personalTopic.setTitle(topicInfo.getTitle());
			personalTopic.setDatestr("刚刚");
			personalTopic.setPic(topicInfo.getPic());
			personalTopic.setTitle(topicInfo.getTitle());
			
			addItem(0, personalTopic);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		return super.getCount();
	}
}
