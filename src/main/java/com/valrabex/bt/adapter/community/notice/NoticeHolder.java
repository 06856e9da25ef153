/*
 * Binds one notice message to a row view: initView looks up the views once and wires the click
 * listeners, then invalidateConvertView fetches the item at the holder's position and fills the
 * avatar, content, link, time and picture. The content and link lines can carry clickable spans.
 * Their listeners read this holder's adapter, position and text views only when tapped, so they
 * always report the row that is bound now. Content wording and icon visibility depend on the
 * message's type id. Types 12 and 13 also rewrite the link text into a fixed review sentence.
 */
package com.valrabex.bt.adapter.community.notice;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.adapter.AdapterViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.TextUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.message.NoticeMsg;

final class NoticeHolder extends AdapterViewHolderBase
{
    /**
     * Read by the span and view listeners to forward clicks back to the list.
     */
    final NoticeAdapter adapter;

    private AsyncImageView avatar;
    private AsyncImageView picture;
    private ImageView iconView;
    /**
     * Package-private so TitleSpanListener can pass it to the adapter as the clicked view.
     */
    TextView contentText;
    /**
     * Package-private so ActionSpanListener can pass it to the adapter as the clicked view.
     */
    TextView linkText;
    private TextView timeText;

    NoticeHolder(NoticeAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * 高亮姓名
     *
     * @param userName 姓名
     * @param afterName 姓名后续内容
     * @return CharSequence
     */
    private CharSequence highlightName(String userName, String afterName)
    {
        // Only the name part is styled: for the name Ann followed by " 回复了你！", the coloured and
        // clickable range is indices 0 to 3 and the rest stays plain.
        String content = userName + afterName;

        SpannableString spannableString = new SpannableString(content);
        // 姓名高亮，通知点击
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span has the same range as the colour span, so only the name reacts to taps.
        // contentText has LinkMovementMethod set in initView, which lets the span receive them.
        spannableString.setSpan(new TitleSpanListener(this, content), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 通知消息内容展示
     */
    private void bindContent(NoticeMsg notice)
    {
        String msg_type = notice.getType_id();
        // Type ids are compared as strings with the literal first, so a null id falls to the plain
        // text branch instead of throwing.
        if ("1".equals(msg_type))
        {
            // Type 1 shows the icon and the sender text as plain text, with no clickable name.
            ViewUtil.showView(iconView);
            contentText.setText(notice.getSrc_user_name());
        }
        // 收到关注
        else if ("2".equals(msg_type))
        {
            // Types 2, 3, 4 and 6 hide the icon and build their sentence with highlightName, so
            // the sender name is clickable.
            ViewUtil.hideView(iconView);
            contentText.setText(highlightName(notice.getSrc_user_name(), " 开始关注你了，快去认识一下吧！"));
        }
        // 收到回复
        else if ("3".equals(msg_type) || "10".equals(msg_type) || "11".equals(msg_type))
        {
            // Types 3, 10 and 11 share one reply sentence.
            ViewUtil.hideView(iconView);
            contentText.setText(highlightName(notice.getSrc_user_name(), " 回复了你！"));
        }
        // 收到评论
        else if ("4".equals(msg_type))
        {
            ViewUtil.hideView(iconView);
            contentText.setText(highlightName(notice.getSrc_user_name(), " 评论了你！"));
        }
        // 点赞通知
        else if ("6".equals(msg_type))
        {
            ViewUtil.hideView(iconView);
            contentText.setText(highlightName(notice.getSrc_user_name(), " 喜欢了你分享的好物，快去看看吧！"));
        }
        // 好物上精选
        else if ("8".equals(msg_type))
        {
            ViewUtil.showView(iconView);
            // Type 8 appends its sentence as plain text, so unlike the highlighted types its name
            // is not clickable.
            contentText.setText(notice.getSrc_user_name() + " 你分享的好物上精选了哦！");
        }
        else if ("9".equals(msg_type))
        {
            ViewUtil.showView(iconView);
            contentText.setText(notice.getSrc_user_name());
        }
        // 文章审核通过
        else if ("12".equals(msg_type))
        {
            ViewUtil.showView(iconView);
            contentText.setText(notice.getSrc_user_name());
        }
        // 文章审核不通过
        else if ("13".equals(msg_type))
        {
            ViewUtil.showView(iconView);
            contentText.setText(notice.getSrc_user_name());
        }
        // 其他类型按纯文本展示，不留上一条的内容
        else
        {
            ViewUtil.showView(iconView);
            contentText.setText(notice.getSrc_user_name());
        }
    }

    private void bindPicture(String msg_pic)
    {
        if (TextUtil.isEmpty(msg_pic))
        {
            // Cleared as well as hidden, so a recycled row keeps no image from an earlier notice.
            picture.clearImage(true);
            ViewUtil.goneView(picture);
        }
        else
        {
            picture.loadImage(msg_pic);
            ViewUtil.showView(picture);
        }
    }

    /**
     * 文章标题和立即查看链接
     */
    private void bindLink(String type_id, String content_title, String msg_url)
    {
        // 审核通过
        if ("12".equals(type_id))
        {
            // A non-empty title is wrapped in 《》, so Tea becomes 《Tea》 before it goes into the
            // fixed sentence. After either rewrite the text is non-empty, so these two types
            // always reach the visible branch below.
            content_title = TextUtil.isEmpty(content_title) ? content_title : "《" + content_title + "》";
            content_title = "你发布的文章" + content_title + "审核通过咯，请在「发现－全部原创文章」中查看，感谢你的参与，么么哒。";
        }
        // 审核不通过
        else if ("13".equals(type_id))
        {
            content_title = TextUtil.isEmpty(content_title) ? content_title : "《" + content_title + "》";
            content_title = "很遗憾，你发布的文章" + content_title + "由于不符合原创文章规范，未通过审核，继续加油喔。";
        }

        if (TextUtil.isEmpty(content_title))
        {
            // The text is cleared as well as hidden, so a recycled row keeps no earlier link.
            ViewUtil.goneView(linkText);
            linkText.setText("");
        }
        else
        {
            // Without a URL the title is shown with no action suffix.
            if (TextUtil.isEmpty(msg_url))
            {
                linkText.setText(content_title);
            }
            else
            {
                // Lets the ActionSpanListener span in the appended suffix receive taps.
                linkText.setMovementMethod(LinkMovementMethod.getInstance());
                linkText.setText(highlightLink(content_title));
            }
            ViewUtil.showView(linkText);
        }
    }

    /**
     * 立即查看
     */
    private CharSequence highlightLink(String content)
    {
        // The suffix " 立即查看 >>" is 8 characters long. A 10-character content therefore gets the
        // colour and click spans over indices 10 to 18.
        String newContent = content + " 立即查看 >>";

        SpannableString spannableString = new SpannableString(newContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), content.length(), newContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ActionSpanListener(this, newContent), content.length(), newContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_notice_msg;
    }

    @Override
    public void initView(View contentView)
    {
        // The whole row reports its clicks through ItemClickListener, passing the row view.
        contentView.setOnClickListener(new ItemClickListener(this));

        avatar = (AsyncImageView) contentView.findViewById(ViewIds.aiv_avatar);
        avatar.setCircleEnabled(true);
        avatar.setOnClickListener(new AvatarClickListener(this));

        iconView = (ImageView) contentView.findViewById(ViewIds.iv_notice_icon);
        contentText = (TextView) contentView.findViewById(ViewIds.tv_notice_content);
        // Needed so the name spans set by highlightName receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        linkText = (TextView) contentView.findViewById(ViewIds.tv_notice_link);

        timeText = (TextView) contentView.findViewById(ViewIds.tv_notice_time);
        picture = (AsyncImageView) contentView.findViewById(ViewIds.aiv_notice_pic);
    }

    @Override
    public void invalidateConvertView()
    {
        NoticeMsg notice = adapter.getItem(position);

        // Loads the sender avatar, with ic_avatar_default as its default drawable.
        avatar.loadImageWithDefault(notice.getSrc_user_avatar(), DrawableIds.ic_avatar_default);

        bindContent(notice);
        // bindLink gets the raw type id, title and URL, and may rewrite the title for types 12 and
        // 13.
        bindLink(notice.getType_id(), notice.getMsg_content(), notice.getMsg_url());

        timeText.setText(notice.getDatestr());

        bindPicture(notice.getMsg_pic());
    }

}
