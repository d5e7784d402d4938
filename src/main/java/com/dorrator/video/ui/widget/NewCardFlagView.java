/*
 * Draws a small badge: a rounded rectangle filled with one paint color, with white label text from
 * a string resource on top. Every constructor chains into setup, which reads the corner radius,
 * text size and padding from dimension resources. setBackgroundColor is redirected to recolor that
 * paint rather than the view background. onDraw paints the rectangle before the text, so the label
 * stays visible.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.championship.video.R;

public class NewCardFlagView extends TextView {

    private float cornerRadius;
    /**
     * Fill paint for the rounded rectangle; it starts black and changes only through
     * setBackgroundColor.
     */
    private Paint paint;

    public NewCardFlagView(Context context) {
        this(context, null);
    }

    public NewCardFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCardFlagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setup();
    }

    private void setup() {
        Resources resources = getContext().getResources();
        cornerRadius = resources.getDimension(R.dimen.view_new_flag_corner_radius);
        paint.setColor(Color.parseColor("#000000"));

        setText(getContext().getString(R.string.text_new));
        float textSize = resources.getDimension(R.dimen.view_new_flag_text_size);
        float density = resources.getDisplayMetrics().density;
        // getDimension returns pixels, so dividing by density gives a density-independent value
        // before it is applied as SP; for example, 24 px at density 2 becomes 12 sp, which the
        // user's font scale can then enlarge.
        textSize = textSize / density;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setTextColor(Color.WHITE);
        int padding =  resources.getDimensionPixelSize(R.dimen.view_new_flag_padding);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors the badge fill instead of setting a view background, then invalidates so onDraw
        // repaints with the new color.
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
        // The rectangle must be drawn before super.onDraw, otherwise it would cover the text.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
