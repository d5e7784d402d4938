package com.dorrator.video.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Contains a listener to communicate when IVPlayer is bound/unbound.
 */
public class IVPlayerServiceConnection implements ServiceConnection {

    /**
     * Receives the connection events and must not be null.
     */
    private ServiceConnectionListener listener;

    /**
     * Standard constructor
     */
    public IVPlayerServiceConnection(ServiceConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Cast the IBinder and get the IVPlayerService instance
        IVPlayerService.IVPlayerBinder binder = (IVPlayerService.IVPlayerBinder) service;
        IVPlayerService ivplayerService = binder.getService();

        listener.onConnected(ivplayerService);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Called only when the service process dies unexpectedly, not on a normal unbind.
        listener.onDisconnected();
    }

    /**
     * Listens to {@link IVPlayerService} connection status.
     */
    public interface ServiceConnectionListener {

        void onConnected(IVPlayerService playerService);

        void onDisconnected();
    }
}
