package com.valrabex.bt.adapter.post;

import com.androidex.adapter.AdapterBase;
import com.androidex.util.CollectionUtil;
import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds PostInfo entries by id and changes them in place. Entries of other types are skipped.
 */
public abstract class PostBaseAdapter<T extends PostBaseType> extends AdapterBase<T> {

    //添加评论
    public void addComment(Comments comments_p) {
        // A null comment or an empty list changes nothing and sends no refresh.
        if (comments_p == null || CollectionUtil.isEmpty(getData())) {
            return;
        }
        boolean needNotify_ = false;
        final List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof PostInfo) {
                PostInfo postInfo = (PostInfo) datas.get(i);
                // Matches on the comment's local target id. Only the first matching post is
                // updated.
                if (postInfo.getId().equals(comments_p.getLocalTargetId())) {
                    if (postInfo.getComments() == null) {
                        List<Comments> commentsList = new ArrayList<>();
                        commentsList.add(comments_p);
                        postInfo.setComments(commentsList);
                    } else {
                        // The newest comment goes to the front of the list.
                        postInfo.getComments().add(0, comments_p);
                    }
                    // Called with 1 here and with -1 in removeComment.
                    postInfo.setCommentsNum(1);

                    needNotify_ = true;
                    break;
                }
            }
        }
        if (needNotify_) {
            notifyDataSetChanged();
        }
    }

    //删除评论
    public void removeComment(Comments comments_p) {
        if (comments_p == null || CollectionUtil.isEmpty(getData())) {
            return;
        }
        boolean needNotify_ = false;
        final List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof PostInfo) {
                PostInfo postInfo = (PostInfo) datas.get(i);
                if (postInfo.getId().equals(comments_p.getLocalTargetId())) {
                    List<Comments> commentsList = postInfo.getComments();
                    if (commentsList != null) {
                        for (int j = 0; j < commentsList.size(); j++) {
                            if (commentsList.get(j).getId().equals(comments_p.getId())) {
                                commentsList.remove(j);
                                // The count changes only when a comment with the same id was
                                // actually removed.
                                postInfo.setCommentsNum(-1);
                                break;
                            }
                        }
                    }
                    // The list is refreshed whenever a post matches, even if no comment was
                    // removed.
                    needNotify_ = true;
                    break;
                }
            }
        }
        if (needNotify_) {
            notifyDataSetChanged();
        }
    }

    //更新收藏状态及喜欢数
    public void updateCollect(PostInfo postInfo_p) {
        if (postInfo_p == null || CollectionUtil.isEmpty(getData())) {
            return;
        }
        final List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof PostInfo) {
                PostInfo postInfo = (PostInfo) datas.get(i);
                if (postInfo.getId().equals(postInfo_p.getId())) {
                    if (postInfo.getDynamic() == null) {
                        postInfo.setDynamic(new Dynamic());
                    }
                    // The incoming post must carry a non-null Dynamic, or this line throws.
                    postInfo.getDynamic().setIs_collect(postInfo_p.getDynamic().is_collect());
                    // Each call moves the count by one, based only on the incoming flag.
                    if (postInfo_p.getDynamic().is_collect()) {
                        postInfo.setLikesNum(postInfo.getLikesNum() + 1);
                    } else {
                        postInfo.setLikesNum(postInfo.getLikesNum() - 1);
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    // 更新关注状态: 该作者的每个帖子
    public void updateFollow(String userId, boolean followed) {
        for (T item : getData()) {
            if (item instanceof PostInfo && ((PostInfo) item).getAuthor_id().equals(userId)) {
                PostInfo postInfo = (PostInfo) item;
                if (postInfo.getDynamic() == null) {
                    postInfo.setDynamic(new Dynamic());
                }
                postInfo.getDynamic().setIs_follow(followed);
            }
        }
        notifyDataSetChanged();
    }
}
