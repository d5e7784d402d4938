package com.dorrator.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.championship.video.R;

/**
 * Custom view for Section Header.
 *
 */
public class SectionHeaderView extends FrameLayout {

    /**
     * Custom listener for the more button click.
     */
    public interface OnMoreButtonClickedListener {
        /**
         * On more button clicked
         */
        public void onMoreButtonClicked(final SectionHeaderView view);
    }

    @BindView(R.id.section_header_title)
    TextView mTitleText;

    @BindView(R.id.section_header_more)
    TextView mMoreBtn;

    /** More button click listener */
    private OnMoreButtonClickedListener moreButtonClickListener;

    /**
     * Constructor for section header view.
     * @param context Context
     */
    public SectionHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Constructor for section header view.
     * @param context Context
     * @param attrs Attributes
     */
    public SectionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor for section header view.
     * @param context Context
     * @param attrs Attributes
     * @param defStyleAttr Style attribute
     */
    public SectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Sets up the UI components
     */
    private void setupViews() {
        // The binding also wires the more button's clicks to onMoreButtonClicked.
        LayoutInflater.from(getContext()).inflate(R.layout.view_section_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Set the text on the header view.
     * @param title Title of the header
     */
    public void setTitle(final String title) {
        mTitleText.setText(title);
    }

    /**
     * Sets the more button click listener to this header view.
     * @param onMoreButtonClickedListener Listener to be set for more button.
     */
    public void setMoreButtonClickListener(final OnMoreButtonClickedListener onMoreButtonClickedListener) {
        // Passing null stops click reporting.
        moreButtonClickListener = onMoreButtonClickedListener;
    }

    /**
     * Shows or hides the more button.
     * @param visible Whether the more button should be visible
     */
    public void setMoreButtonVisible(boolean visible) {
        // GONE frees the button's space for the title.
        if (visible) {
            mMoreBtn.setVisibility(VISIBLE);
        } else {
            mMoreBtn.setVisibility(GONE);
        }
    }

    /**
     * Once the user clicks on the more button.
     */
    @OnClick(R.id.section_header_more)
    protected void onMoreButtonClicked(final View view) {
        if (moreButtonClickListener != null) {
            // The header itself is passed, not the clicked button, so one listener can tell
            // sections apart.
            moreButtonClickListener.onMoreButtonClicked(SectionHeaderView.this);
        }
    }

}
