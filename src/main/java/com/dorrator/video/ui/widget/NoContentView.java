/*
 * Shows a fixed empty-state layout: every constructor chains to the three-argument one, which
 * inflates view_no_content straight into this frame.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.championship.video.R;

public class NoContentView extends FrameLayout {

    public NoContentView(Context context) {
        this(context, null);
    }

    public NoContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent();
    }

    private void inflateContent() {
        // Passing this as the root attaches the inflated views as children of the frame itself.
        LayoutInflater.from(getContext()).inflate(R.layout.view_no_content, this);
    }
}
