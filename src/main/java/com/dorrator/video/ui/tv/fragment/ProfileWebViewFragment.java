/*
 * Shows a title from the arguments and fills the description with the text of the page at the
 * given URL, fetched with OkHttp off the main thread. loadPage starts the request, the callback
 * turns the HTML into text, and showPage hands the result to the main thread, where it is shown
 * only while the view exists. onDestroyView cancels the call and drops pending posts.
 */
package com.dorrator.video.ui.tv.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Profile panel with a title and the text of a web page (terms, privacy policy, contact). The page
 * is fetched and shown as plain text, which a D-pad can scroll.
 */
public class ProfileWebViewFragment extends Fragment {
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_URL = "arg_url";

    @BindView(R.id.text_title)
    TextView mTitleText;
    @BindView(R.id.text_description)
    TextView mDescriptionText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    /**
     * Title and URL travel in the arguments, so they are still there when the fragment is
     * recreated.
     */
    public static ProfileWebViewFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        ProfileWebViewFragment fragment = new ProfileWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_fragment_profile_web_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String title = args != null ? args.getString(ARG_TITLE) : null;
        String url = args != null ? args.getString(ARG_URL) : null;

        mTitleText.setText(title);
        // An empty or missing URL leaves the description blank and makes no request.
        if (TextUtils.isEmpty(url)) {
            mDescriptionText.setText(null);
        } else {
            mDescriptionText.setText(R.string.text_page_loading);
            loadPage(url);
        }
    }

    private void loadPage(final String url) {
        Request request;
        try {
            // OkHttp's builder throws IllegalArgumentException for a URL it cannot parse; that
            // shows the error text right away instead of crashing.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            showPage(null, url);
            return;
        }
        // A new client is made for each load; the call is kept so onDestroyView can cancel it.
        call = new OkHttpClient().newCall(request);
        // OkHttp runs these callbacks on a background thread, so they never touch views directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showPage(null, url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = null;
                try {
                    if (response.isSuccessful()) {
                        // A non-success status leaves text null, which shows the error message.
                        text = toText(response.body().string());
                    }
                } finally {
                    // Closes the response even when reading or converting the body throws.
                    response.close();
                }
                showPage(text, url);
            }
        });
    }

    /**
     * Keeps the readable text of an HTML page; head, script and style content is dropped.
     */
    private static String toText(String body) {
        // (?is) makes the match case-insensitive and lets dot cross line breaks; \1 requires the
        // closing tag to match the opening one. Example: "<style>p{}</style><p>Hi</p>" loses the
        // style block and the result is "Hi".
        String html = body.replaceAll("(?is)<(head|script|style)\\b[^>]*>.*?</\\1\\s*>", "");
        return Html.fromHtml(html).toString().trim();
    }

    private void showPage(final String text, final String url) {
        // Moves the view update from the OkHttp thread to the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A response that arrives after onDestroyView finds the view field null and is
                // ignored.
                if (mDescriptionText == null || !isAdded()) {
                    return;
                }
                if (text != null) {
                    mDescriptionText.setText(text);
                } else {
                    mDescriptionText.setText(getString(R.string.text_page_load_error, url));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        // Drops posts that were queued but have not run yet.
        handler.removeCallbacksAndMessages(null);
        mTitleText = null;
        mDescriptionText = null;
        super.onDestroyView();
    }
}
