/*
 * ImageView that paints two black-to-transparent linear gradients over its image: one running from
 * the bottom-left corner and one from the bottom-right corner. The shaders depend on the view's
 * size, so they are rebuilt in onSizeChanged and drawn over the image in onDraw.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GradientBackgroundImageView extends ImageView {

    /**
     * Both paints are created once in the constructor; only their shaders change when the size
     * changes.
     */
    private Paint verticalPaint;
    private Paint diagonalPaint;
    private LinearGradient verticalGradient;
    private LinearGradient diagonalGradient;

    public GradientBackgroundImageView(Context context) {
        this(context, null);
    }

    public GradientBackgroundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBackgroundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        diagonalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void updateShaders() {
        final int transparent = Color.parseColor("#00000000");
        final int black = Color.parseColor("#FF000000");
        // Runs from (0, height) to (width - 100, 200); on a 1920x1080 view that is (0, 1080) to
        // (1820, 200). CLAMP keeps points beyond either end solid black or fully transparent.
        verticalGradient = new LinearGradient(0, getHeight(),
                getWidth() - 100, 200, black, transparent, Shader.TileMode.CLAMP);
        // Fades from the bottom-right corner over 700 px on each axis; on 1920x1080 it runs from
        // (1920, 1080) to (1220, 380).
        diagonalGradient = new LinearGradient(getWidth(), getHeight(),
                getWidth() - 700, getHeight() - 700, black, transparent, Shader.TileMode.CLAMP);
        verticalPaint.setShader(verticalGradient);
        diagonalPaint.setShader(diagonalGradient);
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldw, int oldh) {
        super.onSizeChanged(newWidth, newHeight, oldw, oldh);
        updateShaders();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first and both overlays after it, so the gradients darken the
        // picture; both cover the full view rectangle.
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, this.verticalPaint);
        canvas.drawRect(0, 0, w, h, this.diagonalPaint);
    }
}
