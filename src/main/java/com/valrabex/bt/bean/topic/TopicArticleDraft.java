/*
 * Topic entry for a local article draft that reads its id, title and cover path from an attached
 * ArticleEditDBer. Each getter falls back to -1 or an empty string when no draft is attached.
 * getLocalType reports 3.
 */
package com.valrabex.bt.bean.topic;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;

public class TopicArticleDraft extends Topic implements TopicLocalType
{
	private ArticleEditDBer localArticleEditDBer;

	public int getArticleEditDBerId()
	{
		// Returns -1 when no draft is attached, so callers always get a number.
		return localArticleEditDBer == null ? -1 : localArticleEditDBer.getDbId();
	}

	public String getDraftTitle()
	{
		return localArticleEditDBer == null ? "" : localArticleEditDBer.getTitle();
	}

	public ArticleEditDBer getLocalArticleEditDBer()
	{
		return localArticleEditDBer;
	}

	public String getLocalCoverPath()
	{
		return localArticleEditDBer == null ? "" : localArticleEditDBer.getLocalCoverPath();
	}

	@Override
	public int getLocalType()
	{
		return 3;
	}

	public void setLocalArticleEditDBer(ArticleEditDBer localArticleEditDBer)
	{
		this.localArticleEditDBer = localArticleEditDBer;
	}
}
