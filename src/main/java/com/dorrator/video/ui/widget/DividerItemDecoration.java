/*
 * Draws the given drawable as a divider directly under each child the RecyclerView currently has
 * attached, stretched across the parent's width between its left and right padding.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = { android.R.attr.listDivider };

	private Drawable divider;

	/**
	 * The int is a drawable resource id, resolved once here; the same drawable instance is
	 * re-bounded and drawn for every child.
	 */
	public DividerItemDecoration(Context context, int drawable) {
		this.divider = ContextCompat.getDrawable(context, drawable);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// Starting below the child's bottom margin keeps the line outside the item's margin
			// area; its thickness is the drawable's intrinsic height.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
