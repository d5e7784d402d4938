package com.dorrator.video.ui.mobile.activity;

import android.content.Intent;
import android.os.Bundle;

import com.championship.video.R;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.MVPActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.service.DeleteLegacyDownloadsService;
import com.dorrator.video.ui.mobile.presenter.SplashPresenter;

import javax.inject.Inject;

/**
 * Mobile launcher: shows the splash layout while SplashPresenter waits, then the presenter opens
 * the login screen or the main screen. Login results are handed back to the presenter. On the
 * first run it has the legacy downloads deleted.
 */
public class SplashActivity extends MVPActivity<SplashPresenter>
{

  @Inject
  SplashPresenter presenter;
  @Inject
  UserManager userManager;
  @Inject
  EventLogManager eventLogManager;
  @Inject
  SharedPreferencesManager sharedPreferencesManager;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // sharedPreferencesManager is only set by injectSplashActivity in initView, which must have
    // run before this line. The flag is set right after the service is started, so the cleanup is
    // requested once while the stored flag lasts, even if the service later fails.
    if (!sharedPreferencesManager.hasRunOnce())
    {
      // Runs alongside the splash; nothing here waits for it to finish.
      startService(new Intent(this, DeleteLegacyDownloadsService.class));
      sharedPreferencesManager.markRunOnce();
    }
  }

  @Override
  protected void initView()
  {
    IVApplication.get(this).getComponent().injectSplashActivity(this);
  }

  @Override
  public SplashPresenter getPresenter()
  {
    return presenter;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded whatever its request code; the presenter decides which ones it
    // handles.
    getPresenter().onActivityResult(requestCode, resultCode, data);
  }
}
