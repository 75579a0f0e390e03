package com.xmiles.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the maker's title bar view, which can't be had: a bar that shows its title.
 */
public class CommonTitleBar extends TextView {

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setBarTitle(String title) {
        setText(title);
    }
}
