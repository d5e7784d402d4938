/*
 * Cuts text to the set maximum number of lines at a word boundary and appends a bold "... more"
 * suffix, telling listeners when the cut state flips. Text changes record the full text and mark
 * an update pending, as does setMaxLines; the next onDraw does the cut in updateText. Candidate
 * texts are measured with StaticLayout built from the current paint, inner width and line spacing.
 * The isSettingText flag keeps the view's own setText from overwriting the stored full text with
 * the cut version.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTextView extends TextView {

    /**
     * Listeners hear only transitions between cut and uncut, not every redraw.
     */
    private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
    /**
     * getMaxLines returns -1 while no limit is set, so the text is never shortened.
     */
    private int maxLines;
    private boolean hasMaxLines;
    /**
     * Line spacing is mirrored here so measuring layouts break lines the same way the displayed
     * text does.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private boolean pendingUpdate;
    private boolean isEllipsized;
    private boolean isSettingText;
    private String fullText;

    public ExpandableTextView(final Context context) {
        super(context);
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMaxLines(final int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        this.hasMaxLines = true;
        // Truncation is deferred to the next draw, when the width used for measuring is known.
        this.pendingUpdate = true;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public int getMaxLines() {
        return this.hasMaxLines ? this.maxLines : -1;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Only outside changes update fullText; the cut text set by updateText is ignored here.
        if (!this.isSettingText) {
            this.fullText = text.toString();
            this.pendingUpdate = true;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (this.pendingUpdate) {
            // The framework's own ellipsis is cleared so only updateText decides where text ends.
            super.setEllipsize(null);
            updateText();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setEllipsize(final TextUtils.TruncateAt where) {
    }

    // Cuts the text at a word boundary so that it fits maxLines together with the "more" suffix
    private void updateText() {
        final int maxLines = getMaxLines();
        boolean isEllipsized = false;
        String workingText = this.fullText;
        String suffix = "";
        if (maxLines != -1) {
            Layout layout = buildLayout(workingText);
            if (layout.getLineCount() > maxLines) {
                // Example: with maxLines 3 and the third line ending at character 120, the cut
                // starts at 120 minus the 15 characters of the suffix markup, so 105; Math.max
                // keeps short texts from going negative.
                workingText = this.fullText.substring(0, Math.max(0, layout.getLineEnd(maxLines - 1) - "<b>... more</b>".length())).trim();
                // Whole trailing words are removed until text plus suffix fits; a text with no
                // space left is kept as is.
                while (buildLayout(workingText + "<b>... more</b>").getLineCount() > maxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }
                suffix = "<b>... more</b>";
                isEllipsized = true;
            }
        }
        if (!workingText.equals(getText())) {
            this.isSettingText = true;
            try {
                // The text is HTML-escaped and newlines become <br>, so only the suffix markup
                // renders as bold.
                setText(Html.fromHtml(TextUtils.htmlEncode(workingText).replace("\n", "<br>") + suffix));
            } finally {
                this.isSettingText = false;
            }
        }
        this.pendingUpdate = false;
        // Listeners are called only when the state differs from the last draw.
        if (isEllipsized != this.isEllipsized) {
            this.isEllipsized = isEllipsized;
            for (EllipsizeListener listener : this.listeners) {
                listener.onEllipsizeChanged(isEllipsized);
            }
        }
    }

    /**
     * Width excludes horizontal padding so lines wrap as the visible text does.
     */
    private Layout buildLayout(final String workingText) {
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
    }

    public interface EllipsizeListener {
        void onEllipsizeChanged(boolean ellipsized);
    }
}
