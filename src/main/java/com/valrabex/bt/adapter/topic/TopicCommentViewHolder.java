/*
 * Renders one comment row: avatar, nickname, date and content, where the content is a
 * SpannableString with clickable spans. A reply gets a prefix naming the replied-to user, split
 * into a coloured, clickable user part and a clickable message part. A plain comment becomes a
 * single clickable span. Every click, whether from the row, avatar, nickname or a span, ends in
 * the adapter's callItemViewClick with the holder's position. The spans first set a tag on the
 * clicked view and pass contentText.
 */
package com.valrabex.bt.adapter.topic;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.ExViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicComment;

final class TopicCommentViewHolder extends ExViewHolderBase implements View.OnClickListener {

    private AsyncImageView   avatar;
    private TextView         nickname;
    private TextView         dateText;
    TextView                 contentText;

    private View             actionView;

    final TopicCommentAdapter   adapter;

    TopicCommentViewHolder(TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemTopicComment;
    }

    @Override
    public void initView(View view) {
        view.setOnClickListener(new CommentClickListener(this));

        avatar = (AsyncImageView) view.findViewById(ViewIds.aivAvatar);
        avatar.setCircleEnabled(true);

        nickname = (TextView) view.findViewById(ViewIds.tvNickname);
        dateText = (TextView) view.findViewById(ViewIds.tvDate);
        contentText = (TextView) view.findViewById(ViewIds.tvContent);

        actionView = view.findViewById(ViewIds.vAction);

        avatar.setOnClickListener(this);
        nickname.setOnClickListener(this);
        // Replaces the CommentClickListener set above, so row clicks go through this holder's
        // onClick, which makes the same callback.
        view.setOnClickListener(this);
    }

    @Override
    public void invalidateConvertView() {
        TopicComment comment = adapter.getItem(position);
        // For a null comment only the avatar and nickname are reset; the date and content keep
        // what the view showed before.
        if (comment == null) {
            avatar.loadImageWithDefault(null, DrawableIds.icAvatarDefault);
            nickname.setText("");
        } else {
            avatar.loadImageWithDefault(comment.getAvatar(), DrawableIds.icAvatarDefault);
            nickname.setText(comment.getNickname());
            dateText.setText(comment.getDatestr());
            if (comment.isReplyComment()) {
                // For nickname abc the prefix is "回复 @abc：", 8 characters long, with the "@" at
                // index 3.
                String prefix="回复 @" + comment.getAt_user().getNickname() + "：";
                String entire = prefix + comment.getConent();
                SpannableString string = new SpannableString(entire);
                // Spans start at the "@" that follows the reply prefix.
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 3, prefix.length() - 1,
                                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour covers 3 to 7 ("@abc") and leaves out the colon, while this user link
                // covers 3 to 8 and includes the colon.
                string.setSpan(new ReplyUserLinkSpan(this,entire), 3, prefix.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Everything after the prefix, which is the comment text, is clickable as reply
                // text.
                string.setSpan(new ReplyTextLinkSpan(this,entire), prefix.length(), entire.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod lets the spans in this TextView receive taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setText(string);
            }else
            {
                SpannableString string = new SpannableString(comment.getConent());
                string.setSpan(new ContentLinkSpan(this, comment.getConent()), 0, comment.getConent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setText(string);
            }
        }

    }

    @Override
    public void onClick(View view) {

          adapter.callItemViewClick(position, view);
    }

}
