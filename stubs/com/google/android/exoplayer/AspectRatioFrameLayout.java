// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer); not the real library.
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that resizes itself to match a width-to-height ratio.
 */
public final class AspectRatioFrameLayout extends FrameLayout
{

  /**
   * Ratios within 1% of the requested one are left as measured.
   */
  private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

  private float videoAspectRatio;

  public AspectRatioFrameLayout(Context context)
  {
    super(context);
  }

  public AspectRatioFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * A ratio of 0 or less keeps the plain FrameLayout measurement.
   */
  public void setAspectRatio(float widthHeightRatio)
  {
    if (this.videoAspectRatio != widthHeightRatio)
    {
      this.videoAspectRatio = widthHeightRatio;
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (videoAspectRatio <= 0)
    {
      return;
    }

    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    if (width == 0 || height == 0)
    {
      return;
    }
    float viewAspectRatio = (float) width / height;
    float aspectDeformation = videoAspectRatio / viewAspectRatio - 1;
    if (Math.abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION)
    {
      return;
    }

    if (aspectDeformation > 0)
    {
      height = (int) (width / videoAspectRatio);
    }
    else
    {
      width = (int) (height * videoAspectRatio);
    }
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
