/*
 * Hands the platform account manager the binder of an injected authenticator: onCreate fills the
 * authenticator field from the application component, and onBind returns that authenticator's
 * binder.
 */
package com.dorrator.video.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorrator.video.IVApplication;

import javax.inject.Inject;

/**
 * Hands the app's account authenticator to the platform account manager.
 */
public class AccountAuthenticatorService extends Service
{
  @Inject
  AccountAuthenticator authenticator;

  @Override
  public void onCreate()
  {
    super.onCreate();
    // This must run before onBind reads the field; the system calls onCreate before any bind.
    IVApplication.get(this).getComponent().injectAccountAuthenticatorService(this);
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return authenticator.getIBinder();
  }
}
