package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * This is just a simple horizontal bar view that can be used to indicate the progress
 * in a view. You just have to set the progress percent and the bar will load the progress
 * accordingly
 *
 */
public class SimpleHorizontalProgressBarView extends View {

    private int progressColor = Color.BLACK;
    /**
     * A fraction of the width, not a value out of 100. The default draws half filled.
     */
    private float percent = 0.5f;
    private Paint paint = new Paint();

    public SimpleHorizontalProgressBarView(Context context) {
        super(context);
    }

    public SimpleHorizontalProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleHorizontalProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Colours the filled part only; the unfilled part is left undrawn.
     */
    public void setProgressColor(final int color) {
        progressColor = color;
        paint.setColor(progressColor);
        invalidate();
    }

    /**
     * Sets the progress percent of the bar
     * @param percent The percent with this view needs to be filled with progress color
     */
    public void setPercent(final float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Just fill up the amount of view width with the percent we have set
        final int filledWidth = (int) (getWidth() * percent);
        // Fills from the left edge at full height. For example, a width of 200 px at 0.25 gives 50
        // px.
        canvas.drawRect(new Rect(0, 0, filledWidth, getHeight()), paint);
    }
}
