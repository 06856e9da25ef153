/*
 * Topic entry that carries a list of BannerIndexer items. getLocalType reports 2. The list is
 * stored as given and stays null until set.
 */
package com.valrabex.bt.bean.topic;

import com.valrabex.bt.bean.common.ActivityLaunchType;
import com.valrabex.bt.bean.common.BannerIndexer;

import java.util.List;

public class TopicBannerSmall extends Topic implements ActivityLaunchType
{
	private List<BannerIndexer> bannerSmalls;

	public List<BannerIndexer> getBannerSmalls()
	{
		return bannerSmalls;
	}

	@Override
	public int getLocalType()
	{
		return 2;
	}

	public void setBannerSmalls(List<BannerIndexer> bannerSmalls)
	{
		this.bannerSmalls = bannerSmalls;
	}
}
