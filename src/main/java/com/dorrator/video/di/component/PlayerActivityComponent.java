/*
 * Declares the one injection entry point for PlayerActivity, which DaggerPlayerActivityComponent
 * implements.
 */
package com.dorrator.video.di.component;

import com.dorrator.video.ui.mobile.activity.PlayerActivity;

public interface PlayerActivityComponent {
    PlayerActivity injectPlayerActivity(PlayerActivity playerActivity);
}
