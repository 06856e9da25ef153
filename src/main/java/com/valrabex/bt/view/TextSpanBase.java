package com.valrabex.bt.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable stretch of text, drawn without the link underline; subclasses handle onClick.
 */
public abstract class TextSpanBase extends ClickableSpan {

    protected final String text;

    public TextSpanBase(String text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
