package com.dorrator.video;

import android.app.Application;
import android.content.Context;

import com.dorrator.data.db.IVDatabase;
import com.dorrator.video.di.component.AppComponent;
import com.dorrator.video.di.component.DaggerAppComponent;
import com.dorrator.video.di.module.AppModule;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The application: opens the database and builds the Dagger graph once, and hands the instance
 * and its component to the classes the system creates.
 */
public class IVApplication extends Application
{
  /**
   * Reentrant: a thread that already holds the lock may lock it again, but it must unlock once for
   * every lock.
   */
  private static final ReentrantLock AUTH_TOKEN_LOCK = new ReentrantLock();

  private static IVApplication instance;

  private AppComponent component;

  public static IVApplication getInstance()
  {
    return instance;
  }

  public static IVApplication get(Context context)
  {
    // Casts the application context, so this works from any Context of this app.
    return (IVApplication) context.getApplicationContext();
  }

  /**
   * Lets one request at a time fetch or refresh the auth token; the others wait here and then
   * find the fresh token. Every call must be matched by endAuthTokenRequest on the same thread.
   */
  public static void beginAuthTokenRequest()
  {
    // Blocks until the thread holding the lock releases it.
    AUTH_TOKEN_LOCK.lock();
  }

  public static void endAuthTokenRequest()
  {
    AUTH_TOKEN_LOCK.unlock();
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    // Set before the database and component are built. getInstance returns null until this point.
    instance = this;
    // Initialised before the Dagger component, so nothing the component creates runs against an
    // uninitialised database.
    FlowManager.init(this, IVDatabase::new);
    component = DaggerAppComponent.builder()
        .setAppModule(new AppModule(this))
        .build();
  }

  public AppComponent getComponent()
  {
    return component;
  }
}
