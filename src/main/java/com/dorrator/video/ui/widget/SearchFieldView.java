/*
 * Wraps a search EditText with a clear icon and reports queries through OnSearchListener. A query
 * is sent when Enter goes down or the keyboard's search action fires with non-empty text. Emptying
 * the field, including by tapping the clear icon, sends an empty query as a reset. The
 * skipNextTextChange flag makes onTextChanged drop the first change after construction or after
 * setText, and the listener is dropped on detach.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Theme;

/**
 * Custom view for search input
 *
 */
public class SearchFieldView extends FrameLayout implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Receives non-empty queries from the key and editor actions, and an empty string when the
     * field is cleared.
     */
    public interface OnSearchListener {

        /**
         * On search query action
         *
         * @param query
         *            Search query
         */
        public void onSearch(String query);
    }

    private static final String TAG = SearchFieldView.class.getSimpleName();

    @BindView(R.id.edit_text_search)
    EditText mSearchText;

    private OnSearchListener searchListener;

    /**
     * False means the next text change is ignored; onTextChanged flips it to true and setText sets
     * it back to false.
     */
    private boolean skipNextTextChange = false;

    /**
     * Constructor
     * @param context Context
     */
    public SearchFieldView(final Context context) {
        this(context, null);
    }

    /**
     * Constructor
     * @param context Context
     * @param attrs Attributes
     */
    public SearchFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context Context
     * @param attrs Attributes
     * @param defStyleAttr Style attribute
     */
    public SearchFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Setup UI components
     */
    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_field, this);
        ButterKnife.bind(this);

        // setCompoundDrawables draws the drawable at bounds it already has, so they are set first;
        // the touch handler also reads these bounds for the hit area.
        final Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_clear, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setColorFilter(getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_IN);
        mSearchText.setCompoundDrawables(null, null, drawable, null);

        mSearchText.setOnEditorActionListener(this);
        mSearchText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
                // Only the key-down event of Enter searches; the event is consumed even when the
                // text is empty, so Enter never reaches the EditText's own handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    final String searchText = mSearchText.getText().toString();
                    if (!TextUtils.isEmpty(searchText) && searchListener != null) {
                        searchListener.onSearch(searchText);
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A lift past the left edge of the clear icon counts as a tap on it: with a
                    // 600 px wide field and a 48 px icon, any x above 552 clears the text.
                    // Returning false still lets the EditText handle the touch.
                    if (event.getX() > view.getWidth() - drawable.getBounds().width()) {
                        ((EditText) view).setText("");
                    }
                }
                return false;
            }
        });
        mSearchText.addTextChangedListener(this);
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        final String searchText = v.getText().toString();
        boolean handled = false;
        // Only the search action with non-empty text and a listener is handled; any other action
        // re-applies the current text through setText and returns false, so the default action
        // still runs.
        if (EditorInfo.IME_ACTION_SEARCH == actionId && !TextUtils.isEmpty(searchText) && searchListener != null) {
            searchListener.onSearch(searchText);
            handled = true;
        } else {
            setText(searchText);
        }
        return handled;
    }

    /**
     * Sets the callback for the view
     * @param listener Search listener
     */
    public void setOnSearchListener(final OnSearchListener listener) {
        searchListener = listener;
    }

    /**
     * Sets the text to the search field
     * @param text Search text
     */
    public void setText(final String text) {
        // Resetting the flag makes onTextChanged swallow the change this setText causes, so
        // setting text from code does not send a reset query.
        skipNextTextChange = false;
        mSearchText.setText(text);
    }

    /***
     * Sets the theme
     *
     * @param theme Theme to be set
     */
    public void setTheme(final Theme theme) {
        final Drawable bg = mSearchText.getBackground();
        // mutate gives this field its own drawable state, so the tint does not spread to other
        // views sharing the same background.
        bg.mutate().setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Example: after setText("goal") the flag is false, so that change only sets it to true;
        // if the user then deletes every character, the final empty change sends onSearch with an
        // empty string.
        if (!skipNextTextChange) {
            skipNextTextChange = true;
            return;
        }

        // Empty search string indicates a reset action
        if (TextUtils.isEmpty(s) && searchListener != null) {
            searchListener.onSearch(s.toString());
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach stops callbacks into a host that has gone away.
        searchListener = null;
    }

}
