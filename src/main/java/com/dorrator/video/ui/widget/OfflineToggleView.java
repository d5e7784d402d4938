/*
 * A clickable row that shows whether an item is kept offline and how its download is progressing,
 * using a cloud icon, a donut progress ring and an indeterminate spinner. Construction reads
 * colors from styled attributes, inflates the child layout, binds the child views with
 * ButterKnife, tints the icon and registers the row as its own click listener. Four state fields
 * are set through individual setters or all at once from an OfflineStatus, and every setter ends
 * in refresh, which re-tints the icon and chooses which indicator is visible. A click only
 * notifies the listener; the view never flips its own state.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrator.data.model.OfflineStatus;
import com.dorrator.video.R;
import com.dorrator.video.utils.ThemeUtils;

public class OfflineToggleView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = OfflineToggleView.class.getSimpleName();

    /**
     * State read by refresh: offline selects the active icon tint, loading hides the icon,
     * indeterminate picks the spinner over the ring, and progress feeds the ring.
     */
    private boolean offline = false;
    private boolean loading = false;
    private boolean indeterminate = false;
    private int progress = 0;

    /**
     * inactiveColor tints the icon while not offline; activeColor tints it while offline and also
     * colors both progress indicators.
     */
    private int inactiveColor;
    private int activeColor;
    /**
     * A single mutated icon instance that is re-tinted in place on each refresh.
     */
    private Drawable iconDrawable;
    @BindView(R.id.icon_view) protected ImageView mIconView;
    @BindView(R.id.progress_view) protected DonutProgressView mProgressView;
    @BindView(R.id.indeterminate_progress_view) protected ProgressBar mIndeterminateProgressView;

    @BindView(R.id.text_view) protected TextView mTextView;

    private OnOfflineToggleChangedListener toggleListener;

    public OfflineToggleView(Context context) {
        this(context, null);
    }

    public OfflineToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.OfflineToggleView, defStyle, 0);
        readColors(a);
        // The TypedArray is recycled as soon as the colors are read. setupViews must run before
        // setupIcon, because setupIcon uses mIconView, which is bound in setupViews.
        a.recycle();
        setupViews();
        setupIcon();
        bindClickListener();
    }

    private void readColors(TypedArray a) {
        // Falls back to black when the attribute is absent; the active color always comes from the
        // app color resource, not from the attribute set.
        inactiveColor = a.getColor(0, getResources().getColor(android.R.color.black));
        activeColor = getResources().getColor(com.championship.video.R.color.colorPrimary);
    }

    private void setupViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(com.championship.video.R.layout.view_offline_toggle, this);
        // Fills the @BindView fields; every later method that touches a child view depends on this
        // having run.
        ButterKnife.bind(this);

        mProgressView.setFinishedStrokeColor(activeColor);
        mProgressView.setUnfinishedStrokeColor(activeColor);
        ThemeUtils.tintDrawable(mIndeterminateProgressView.getIndeterminateDrawable(), activeColor);
    }

    private void setupIcon() {
        iconDrawable = VectorDrawableCompat.create(getResources(), com.championship.video.R.drawable.ic_cloud_download, null);
        // mutate gives this drawable its own state, so tinting it does not recolor other drawables
        // loaded from the same resource.
        iconDrawable.mutate();
        ThemeUtils.tintDrawable(iconDrawable, inactiveColor);
        mIconView.setImageDrawable(iconDrawable);
    }

    private void bindClickListener() {
        setOnClickListener(this);
    }

    /**
     * Recolors the ring and the spinner right away; the icon picks up the new colors in the
     * refresh call at the end.
     */
    public void setColors(int inactive, int active) {
        inactiveColor = inactive;
        activeColor = active;
        mProgressView.setUnfinishedStrokeColor(activeColor);
        mProgressView.setFinishedStrokeColor(activeColor);
        mIndeterminateProgressView.getIndeterminateDrawable().setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
        refresh();
    }

    public void setIsOffline(boolean offline) {
        this.offline = offline;
        refresh();
    }

    public void setLoading(boolean loading, boolean indeterminate) {
        this.loading = loading;
        this.indeterminate = indeterminate;
        refresh();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        refresh();
    }

    /**
     * In every non-null case progress is set first and then the state is chosen. Downloaded takes
     * priority over loading, so a status reporting both shows the active icon with no indicator. A
     * null status resets to not offline and not loading and leaves the last progress value
     * untouched.
     */
    public void setOfflineStatus(OfflineStatus status) {
        if(status != null) {
            setProgress(status.getDownloadPercentage());
            if(status.isDownloaded()) {
                setIsOffline(true);
                setLoading(false, false);
            } else if(status.isLoading()) {
                setIsOffline(false);
                // An unknown total size shows the indeterminate spinner
                setLoading(true, status.bytesTotal == -1);
            } else {
                setIsOffline(false);
                setLoading(false, false);
            }
        } else {
            setIsOffline(false);
            setLoading(false, false);
        }
    }

    public void setOnToggleChangeListener(OnOfflineToggleChangedListener listener) {
        this.toggleListener = listener;
    }

    /**
     * Progress is pushed to the ring even while the ring is hidden, so it is already current when
     * loading begins.
     */
    private void refresh() {
        mProgressView.setProgress(progress);

        if (offline) {
            ThemeUtils.tintDrawable(iconDrawable, activeColor);
        } else {
            ThemeUtils.tintDrawable(iconDrawable, inactiveColor);
        }
        mIconView.setImageDrawable(iconDrawable);
        mIconView.invalidate();

        // Not loading shows only the icon; loading and indeterminate shows only the spinner; any
        // other loading state shows only the ring. For example, setLoading(true, false) with
        // progress 40 hides the icon and shows the ring at 40.
        if(loading) {
            mIconView.setVisibility(View.GONE);
            if(indeterminate) {
                mProgressView.setVisibility(View.GONE);
                mIndeterminateProgressView.setVisibility(View.VISIBLE);
            } else {
                mProgressView.setVisibility(View.VISIBLE);
                mIndeterminateProgressView.setVisibility(View.GONE);
            }
        } else {
            mIconView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            mIndeterminateProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, clicks are ignored.
        if(toggleListener != null) {
            toggleListener.onToggle();
        }
    }

    /**
     * The callback carries no state, so the receiver decides what a toggle means.
     */
    public interface OnOfflineToggleChangedListener {
        void onToggle();
    }
}
