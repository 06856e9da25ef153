/*
 * Header view of the article editor, holding the cover picture and the title field. Cover taps go
 * out through ActivityWidget's notifyWidgetViewClick. Title text changes and focus changes go to
 * optional listeners the host sets. The host fills the header through setCoverPath and
 * setTitleText and reads the title back with getTitleText.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.widget.ActivityWidget;
import com.valrabex.bt.R;

/**
 * The article's cover and title, shown above its blocks. A tap on the cover goes to the widget
 * view listener; title edits and focus go to their own listeners.
 */
public class ArticleCoverHeaderWidget extends ActivityWidget implements View.OnClickListener,
        View.OnFocusChangeListener, TextWatcher {

    private AsyncImageView coverImage;
    private EditText titleEdit;
    private OnTitleChangeListener titleChangeListener;
    private OnTitleFocusChangeListener titleFocusChangeListener;
    private OnCoverWidgetListener coverWidgetListener;

    public ArticleCoverHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.widget_article_cover_header, null);
        coverImage = (AsyncImageView) view.findViewById(R.id.cover_image);
        coverImage.setOnClickListener(this);
        titleEdit = (EditText) view.findViewById(R.id.article_title);
        // Both title hooks are attached once here; the outer listeners can be set or replaced
        // later, because each callback checks for null when it fires.
        titleEdit.addTextChangedListener(this);
        titleEdit.setOnFocusChangeListener(this);
        return view;
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        titleChangeListener = listener;
    }

    public void setOnTitleFocusChangeListener(OnTitleFocusChangeListener listener) {
        titleFocusChangeListener = listener;
    }

    public void setOnCoverWidgetListener(OnCoverWidgetListener listener) {
        coverWidgetListener = listener;
    }

    /** Shows the picture at the local path as the cover. */
    public void setCoverPath(String path) {
        coverImage.loadImage(path);
    }

    public void setTitleText(String title) {
        // Setting text this way also fires afterTextChanged, so a title change listener sees
        // titles set here too.
        titleEdit.setText(title);
    }

    public String getTitleText() {
        // Returned as typed, without trimming.
        return titleEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // v is always the cover image, the only view given this click listener.
        notifyWidgetViewClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (titleFocusChangeListener != null) {
            titleFocusChangeListener.onTitleFocusChanged(v, hasFocus);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the text after each edit is passed on; beforeTextChanged and onTextChanged do
        // nothing.
        if (titleChangeListener != null) {
            titleChangeListener.onTitleChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
