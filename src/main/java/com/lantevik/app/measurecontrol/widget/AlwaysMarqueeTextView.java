/*
 * A text view that always reports itself as focused, so TextView's marquee ellipsizing, which runs
 * only for focused or selected views, keeps scrolling.
 */
package com.lantevik.app.measurecontrol.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysMarqueeTextView extends AppCompatTextView {
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
