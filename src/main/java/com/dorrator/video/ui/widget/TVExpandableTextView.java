/*
 * TextView that cuts its text to the line limit itself and ends it with a bold, coloured "...
 * more" marker whose colour follows focus. Text set from outside is saved as fullText and marks
 * the view dirty. The next onDraw, or a focus change while the text is cut, runs applyEllipsis.
 * applyEllipsis measures with StaticLayout, trims the text to fit, and sets the shortened text
 * under the updatingText guard so it is not taken as new full text. Listeners are told only when
 * the cut state flips.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TVExpandableTextView extends TextView {

    private final List<EllipsizeListener> listeners = new ArrayList<>();
    /**
     * Set by new text or a new line limit; cleared once applyEllipsis has run.
     */
    private boolean dirty;
    /**
     * Unset means no line limit (getMaxLines returns -1), so no ellipsis is applied. No initializer,
     * so a value set by the parent constructor is kept.
     */
    private int maxLines;
    private boolean maxLinesSet;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    /**
     * True while applyEllipsis sets the shortened text, so onTextChanged keeps the full text.
     */
    private boolean updatingText;
    private String fullText;
    /**
     * Last cut state sent to listeners; it also decides whether a focus change re-cuts the text.
     */
    private boolean ellipsized;

    private String unfocusedMoreColor = "#9B9B9B";
    private String focusedMoreColor = "#FFFFFF";
    /**
     * HTML for the marker; the fitting loop measures only its plain form "... more".
     */
    private String moreText = String.format("<b><font color='%s'>... more</font></b>", unfocusedMoreColor);
    private boolean focused = false;

    public TVExpandableTextView(Context context) {
        super(context);
    }

    public TVExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds an EllipsizeListener
     *
     * @param listener listener
     */
    public void addEllipsizeListener(EllipsizeListener listener) {
        // Null is rejected here, since the listener loop would otherwise fail later.
        if (listener == null) {
            throw new NullPointerException();
        }
        listeners.add(listener);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        this.maxLinesSet = true;
        this.dirty = true;
    }

    @Override
    public int getMaxLines() {
        return this.maxLinesSet ? this.maxLines : -1;
    }

    /**
     * Saved here because buildLayout must measure with the same spacing the view draws with.
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (!this.updatingText) {
            this.fullText = text.toString();
            this.dirty = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The built-in ellipsis is dropped first so TextView does not also cut the text.
        // setEllipsize in this class does nothing, so only the super call reaches it.
        if (this.dirty) {
            // Reselt the ellipsize -- we'll do it ourseles
            super.setEllipsize(null);
            applyEllipsis();
        }

        super.onDraw(canvas);
    }

    /**
     * Example: the limit is 2 and the text lays out in 4 lines, with the second line ending at
     * offset 80. The first cut is at 80 - (8 + 5) = 67. Words are then dropped from the end until
     * that text plus "... more" fits in 2 lines.
     */
    private void applyEllipsis() {
        final int maxLines = getMaxLines();
        String newText = this.fullText;
        boolean changed = false;

        if (maxLines != -1) {
            Layout layout = buildLayout(newText);

            if (layout.getLineCount() > maxLines) {
                // The 5 extra characters leave room for the marker. The index is kept at 0 or
                // above for very short lines.
                String workingText = this.fullText.substring(0, Math.max(0,
                        layout.getLineEnd(maxLines - 1) - (("... more".length()) + 5))).trim();

                while (buildLayout(workingText+"... more").getLineCount() > maxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    // A text with no space left is kept as it is, even if it still overflows.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                newText = workingText + this.moreText;
                changed = true;
            }
        }

        // Update the TextView, if required
        if (!newText.equals(getText())) {
            this.updatingText = true;

            try {
                // newText ends in the raw HTML marker. That marker is cut off by length and
                // replaced with the parsed, styled marker.
                setText(changed ? TextUtils.concat(newText.substring(0, newText.length() - this.moreText.length()),
                        Html.fromHtml(this.moreText)) : newText);
            } finally {
                this.updatingText = false;
            }
        }

        // Now we're up to date
        this.dirty = false;
        if (changed != this.ellipsized) {
            this.ellipsized = changed;
            for (EllipsizeListener listener : this.listeners) {
                listener.onEllipsizeChanged(changed);
            }
        }
    }

    /**
     * Measures against the text area, which is the view width minus left and right padding, using
     * the saved line spacing.
     */
    private Layout buildLayout(String workingText) {
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
    }

    /**
     * Set the ellipsize -- it's already done for us!
     *
     * @param where ignored
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }

    /**
     * The new colour only shows while the view is focused, and only after applyEllipsis runs
     * again.
     */
    public void setFocusedColor(String focusedColor) {
        this.focusedMoreColor = focusedColor;
        updateMoreText();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        this.focused = gainFocus;

        updateMoreText();

        // The text is re-cut only while it is ellipsized, which swaps in the marker with the new
        // colour; unshortened text has no marker to restyle.
        if (this.ellipsized) {
            applyEllipsis();
        }
    }

    private void updateMoreText() {
        if (this.focused) {
            this.moreText = String.format("<b><font color='%s'>... more</font></b>", this.focusedMoreColor);
        } else {
            this.moreText = String.format("<b><font color='%s'>... more</font></b>", this.unfocusedMoreColor);
        }
    }

    /**
     * The interface Ellipsize listener.
     */
    public interface EllipsizeListener {

        /**
         * Method invoked when the ellipsized state of the TextView changes.
         *
         * @param ellipsized True if ellipsized, false if got un-ellipsized.
         */
        void onEllipsizeChanged(boolean ellipsized);
    }
}
