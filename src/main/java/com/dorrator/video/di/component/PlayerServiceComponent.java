/*
 * Declares the one injection entry point for IVPlayerService, which DaggerPlayerServiceComponent
 * implements.
 */
package com.dorrator.video.di.component;

import com.dorrator.video.service.IVPlayerService;

public interface PlayerServiceComponent {
    public IVPlayerService injectIVPlayerService(IVPlayerService iVPlayerService);
}
