/*
 * Draws a ring centred in the padded area and sized by its smaller side. onDraw works out the
 * stroke width and ring bounds from the current size on every draw, so the setters only store a
 * colour or the percentage and call invalidate.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a percentage: the finished arc runs clockwise from the top over the unfinished
 * ring. The unfinished ring is drawn at a third of its colour's opacity, so one colour for both
 * still shows the progress.
 */
public class DonutProgressView extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private int progress = 0;

    public DonutProgressView(Context context) {
        this(context, null);
    }

    public DonutProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeCap(Paint.Cap.BUTT);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        // Both rings start white; the unfinished one then shows at a third of the alpha.
        setFinishedStrokeColor(Color.WHITE);
        setUnfinishedStrokeColor(Color.WHITE);
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        // setColor also sets the alpha, so it is divided afterwards: an opaque colour (255) ends
        // with alpha 85.
        unfinishedPaint.setAlpha(Color.alpha(color) / 3);
        invalidate();
    }

    /**
     * Takes a percentage; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        // A view with no room inside its padding draws nothing.
        if (diameter <= 0) {
            return;
        }
        // An eighth of the diameter, but never thinner than one dp: an 80 px ring gets a 10 px
        // stroke.
        float strokeWidth = Math.max(diameter / 8f, getResources().getDisplayMetrics().density);
        finishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setStrokeWidth(strokeWidth);

        // The bounds are inset by half the stroke, because a stroke is centred on its path; this
        // keeps the whole ring inside the diameter.
        float left = getPaddingLeft() + (width - diameter) / 2f + strokeWidth / 2f;
        float top = getPaddingTop() + (height - diameter) / 2f + strokeWidth / 2f;
        ringBounds.set(left, top, left + diameter - strokeWidth, top + diameter - strokeWidth);

        canvas.drawOval(ringBounds, unfinishedPaint);
        if (progress > 0) {
            // -90 degrees is the top in Android's angles; 3.6 degrees per percent, so 25 draws a
            // 90 degree arc.
            canvas.drawArc(ringBounds, -90f, progress * 3.6f, false, finishedPaint);
        }
    }
}
