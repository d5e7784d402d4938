/*
 * Paints a filled triangle over the lower-right half of the view, from the top-right corner to the
 * bottom-left and bottom-right corners, in the flag color, then the favorite icon in the
 * lower-right quarter on top. The path and icon bounds are rebuilt on measure, on size change and
 * on color change from the current width and height, so onDraw only paints them.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.championship.video.R;

/**
 * Draws a triangular "favorite" flag over the bottom-right half of the view,
 * with the favorite icon on top of it.
 */
public class FavoriteCardFlagView extends FrameLayout {
	private static final String TAG = FavoriteCardFlagView.class.getSimpleName();

	private int flagColor;
	private Drawable flagDrawable;
	private Path path;
	private Paint paint;

	public FavoriteCardFlagView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public FavoriteCardFlagView(final Context context) {
		this(context, null);
	}

	public FavoriteCardFlagView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init() {
		// Red is the flag color until setBackgroundColor replaces it.
		this.flagColor = Color.parseColor("#FF0000");
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.path = new Path();
		this.flagDrawable = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_favorite, null);
		// SRC_IN keeps the icon's shape and alpha but paints all of it in one color, white by
		// default.
		this.flagDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
		this.paint.setColor(this.flagColor);
		// A layout without a background skips onDraw unless told otherwise.
		setWillNotDraw(false);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updatePath();
		updateDrawableBounds();
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updatePath();
		updateDrawableBounds();
	}

	@Override
	public void setBackgroundColor(final int color) {
		// Instead of setting a view background, the color goes to the triangle's paint.
		this.flagColor = color;
		this.paint.setColor(this.flagColor);
		updatePath();
		updateDrawableBounds();
		invalidate();
	}

	/**
	 * Replaces the icon's tint with the given color, using the same SRC_IN mode as init.
	 */
	public void setDrawableColor(int color) {
		this.flagDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	private void updatePath() {
		this.path.reset();
		this.path.moveTo(getWidth(), 0);
		this.path.lineTo(0, getHeight());
		this.path.lineTo(getWidth(), getHeight());
		this.path.lineTo(getWidth(), 0);
		this.path.close();
	}

	/**
	 * Example: a 100x80 view with a 24x24 icon gives px and py of 6, so bounds are left 50, top
	 * 40, right 94, bottom 74, and the icon is scaled to fill that box.
	 */
	private void updateDrawableBounds() {
		int iw = this.flagDrawable.getIntrinsicWidth();
		int ih = this.flagDrawable.getIntrinsicHeight();
		int px = iw / 4;
		int py = ih / 4;
		Rect bounds = new Rect();
		bounds.top = getHeight() / 2;
		bounds.left = getWidth() / 2;
		bounds.right = getWidth() - px;
		bounds.bottom = getHeight() - py;
		this.flagDrawable.setBounds(bounds);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// The triangle is painted before the icon so the icon stays visible on it.
		canvas.drawPath(this.path, this.paint);
		this.flagDrawable.draw(canvas);
	}
}
