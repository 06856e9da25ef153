/*
 * Keeps an adapter's post list in step with changes made elsewhere: new or deleted comments,
 * collect state and like count, and an author's follow state. Each method scans the adapter's data
 * for PostInfo entries by id, edits the matching post in place, and calls notifyDataSetChanged so
 * the list redraws. Entries of other types are passed over.
 */
package com.valrabex.bt.adapter.post;

import com.androidex.adapter.AdapterBase;
import com.androidex.util.CollectionUtil;
import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class PostBaseAdapter<T extends PostBaseType> extends AdapterBase<T> {

    //添加评论
    public void addComment(Comments comment) {
        // A null comment or an empty list returns at once without notifying.
        if (comment == null || CollectionUtil.isEmpty(getData())) {
            return;
        }
        boolean needNotify = false;
        final List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof PostInfo) {
                PostInfo postInfo = (PostInfo) datas.get(i);
                // Only the first post whose id matches the comment's local target id is updated;
                // the loop breaks after it.
                if (postInfo.getId().equals(comment.getLocalTargetId())) {
                    if (postInfo.getComments() == null) {
                        List<Comments> commentsList = new ArrayList<>();
                        commentsList.add(comment);
                        postInfo.setComments(commentsList);
                    } else {
                        // New comments go to the front, so the newest appears first.
                        postInfo.getComments().add(0, comment);
                    }
                    // The argument is 1 here and -1 in removeComment, whatever the list's length.
                    postInfo.setCommentsNum(1);

                    needNotify = true;
                    break;
                }
            }
        }
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    //删除评论
    public void removeComment(Comments comment) {
        if (comment == null || CollectionUtil.isEmpty(getData())) {
            return;
        }
        boolean needNotify = false;
        final List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof PostInfo) {
                PostInfo postInfo = (PostInfo) datas.get(i);
                if (postInfo.getId().equals(comment.getLocalTargetId())) {
                    List<Comments> commentsList = postInfo.getComments();
                    if (commentsList != null) {
                        for (int j = 0; j < commentsList.size(); j++) {
                            // Comments are matched by id, and only the first match is removed. The
                            // post's count is touched only when a comment is removed.
                            if (commentsList.get(j).getId().equals(comment.getId())) {
                                commentsList.remove(j);
                                postInfo.setCommentsNum(-1);
                                break;
                            }
                        }
                    }
                    // Notification happens once the target post is found, whether or not a comment
                    // was removed from it.
                    needNotify = true;
                    break;
                }
            }
        }
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    //更新收藏状态及喜欢数
    public void updateCollect(PostInfo changedPost) {
        if (changedPost == null || CollectionUtil.isEmpty(getData())) {
            return;
        }
        final List<T> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof PostInfo) {
                PostInfo postInfo = (PostInfo) datas.get(i);
                if (postInfo.getId().equals(changedPost.getId())) {
                    // A post without a Dynamic gets a fresh one so the collect flag has somewhere
                    // to go.
                    if (postInfo.getDynamic() == null) {
                        postInfo.setDynamic(new Dynamic());
                    }
                    postInfo.getDynamic().setIs_collect(changedPost.getDynamic().is_collect());
                    // The like count follows the new collect state: collecting adds one and
                    // uncollecting subtracts one, so a post at 5 goes to 6 or 4.
                    if (changedPost.getDynamic().is_collect()) {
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
        // Every post by the author is updated, not just the first, and the adapter is notified
        // even when nothing matched.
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
