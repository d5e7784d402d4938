/*
 * Offline notice frame that, during construction, injects its UserManager through the
 * application's Dagger component, inflates view_offline, and colors the button with the theme's
 * secondary color. Injection must come before the button coloring, because userManager stays null
 * until injectOfflineView runs. A button click opens UserSpecificListActivity.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.championship.video.R;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity;

import javax.inject.Inject;

public class OfflineView extends FrameLayout implements View.OnClickListener {

    @Inject UserManager userManager;
    /**
     * Found by id after inflation; this view is its click listener, so every button press starts
     * the list activity.
     */
    Button offlineButton;

    public OfflineView(Context context) {
        this(context, null);
    }

    public OfflineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        IVApplication.get(getContext()).getComponent().injectOfflineView(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_offline, this);
        offlineButton = (Button)findViewById(R.id.btn_offline);
        offlineButton.setOnClickListener(this);
        offlineButton.setBackgroundColor(userManager.getConfig().getTheme().getSecondaryColor());
    }

    @Override
    public void onClick(View v) {
        // Passes list type 0 under the extra_list_type key; the activity reads it on its side.
        Intent intent = new Intent(getContext(), UserSpecificListActivity.class);
        intent.putExtra("extra_list_type", 0);
        getContext().startActivity(intent);
    }
}
