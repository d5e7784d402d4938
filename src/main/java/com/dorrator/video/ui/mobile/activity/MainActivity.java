/*
 * Keeps one fragment per section, each under a tag derived from its menu id. All four are added
 * together and all but the selected one hidden, so switching sections only flips visibility.
 * sectionsUser records whose account the fragments belong to. showSectionsForCurrentUser compares
 * it with the current user and swaps every section in one commit when they differ. It is called
 * from onCreate, onResumeFragments, onUserChanged and showUserDetails. The selected id and
 * sectionsUser survive recreation through the saved state, so restored fragments are kept when the
 * user is unchanged.
 */
package com.dorrator.video.ui.mobile.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Theme;
import com.dorrator.data.model.User;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.MVPActivity;
import com.dorrator.video.events.ClearCategoriesEvent;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.fragment.CategoriesFragment;
import com.dorrator.video.ui.mobile.fragment.FavoritesFragment;
import com.dorrator.video.ui.mobile.fragment.HomeFragment;
import com.dorrator.video.ui.mobile.fragment.SearchFragment;
import com.dorrator.video.ui.mobile.presenter.MainPresenter;
import com.dorrator.video.ui.widget.UserHeaderView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main phone screen: a toolbar over the Home, Categories, Search and Favorites sections, chosen in
 * a navigation drawer whose header (UserHeaderView) switches and adds accounts. The sections are
 * built for the current user and rebuilt when another user becomes current.
 */
public class MainActivity extends MVPActivity<MainPresenter>
    implements NavigationView.OnNavigationItemSelectedListener
{

  /**
   * Bundle keys for the selected section and for sectionsUser, so a recreated screen can tell
   * whether its restored fragments are still current.
   */
  private static final String STATE_SECTION = "state_section";
  private static final String STATE_SECTIONS_USER = "state_sections_user";
  /**
   * Both the build loop and the select loop walk this order, and each id also yields its fragment
   * tag through getSectionTag.
   */
  private static final int[] SECTION_IDS = {
      R.id.main_nav_home, R.id.main_nav_categories, R.id.main_nav_search, R.id.main_nav_favorites};

  @Inject
  MainPresenter presenter;
  @Inject
  UserManager userManager;
  @Inject
  FavoritesManager favoritesManager;
  @Inject
  RecentlyViewedManager recentlyViewedManager;
  @Inject
  OfflineManager offlineManager;
  @Inject
  SharedPreferencesManager sharedPreferencesManager;
  @Inject
  EventBus eventBus;
  @Inject
  EventLogManager eventLogManager;
  @Inject
  Tracker tracker;

  private DrawerLayout drawerLayout;
  private NavigationView navigationView;
  private Toolbar toolbar;
  private ProgressBar progressBar;
  private UserHeaderView userHeaderView;
  private ActionBarDrawerToggle drawerToggle;

  /**
   * Home is shown until the user picks another section or saved state restores one.
   */
  private int sectionId = R.id.main_nav_home;
  /**
   * Account name of the user the section fragments were built for; null while none are built.
   */
  private String sectionsUser;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    drawerLayout = findViewById(R.id.drawer_layout);
    navigationView = findViewById(R.id.navigation_view);
    toolbar = findViewById(R.id.toolbar);
    progressBar = findViewById(R.id.progress_bar);

    setSupportActionBar(toolbar);
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
        R.string.main_drawer_open, R.string.main_drawer_close);
    // Registered as a drawer listener so the toolbar icon follows the drawer as it slides.
    drawerLayout.addDrawerListener(drawerToggle);

    // The header is created in code and kept in a field so applyTheme and populateUserHeader can
    // reach it.
    userHeaderView = new UserHeaderView(this);
    navigationView.addHeaderView(userHeaderView);
    navigationView.setNavigationItemSelectedListener(this);

    if (savedInstanceState != null)
    {
      // With sectionsUser restored, showSectionsForCurrentUser skips the rebuild when the restored
      // fragments already belong to the current user.
      sectionId = savedInstanceState.getInt(STATE_SECTION, R.id.main_nav_home);
      sectionsUser = savedInstanceState.getString(STATE_SECTIONS_USER);
    }
    // Without a user the presenter sends the screen to login in onStart, so no section is built.
    showSectionsForCurrentUser();
    // Runs after the build so the selected section exists; if none was built, selectSection
    // commits nothing.
    selectSection(sectionId);
  }

  @Override
  protected void initView()
  {
    // onCreate reads userManager and tracker, which stay null until this injection has run.
    IVApplication.get(this).getComponent().injectMainActivity(this);
  }

  @Override
  public MainPresenter getPresenter()
  {
    return presenter;
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    // Called after state is restored so the toggle's icon matches whether the drawer came back
    // open.
    drawerToggle.syncState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Subscribed only while resumed, so a ClearCategoriesEvent posted while paused never reaches
    // this screen.
    eventBus.register(this);
  }

  @Override
  protected void onResumeFragments()
  {
    super.onResumeFragments();
    // Catches up on a user change that arrived while the fragment state was saved.
    showSectionsForCurrentUser();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    eventBus.unregister(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_SECTION, sectionId);
    outState.putString(STATE_SECTIONS_USER, sectionsUser);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The presenter handles all results; this screen only forwards them.
    getPresenter().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed()
  {
    // Back closes an open drawer first and only leaves the screen when the drawer is already
    // closed.
    if (drawerLayout.isDrawerOpen(GravityCompat.START))
    {
      drawerLayout.closeDrawer(GravityCompat.START);
    }
    else
    {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item)
  {
    // Title, checked item and visible fragment all change before the drawer starts closing.
    selectSection(item.getItemId());
    drawerLayout.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  public void applyTheme(Theme theme)
  {
    super.applyTheme(theme);
    // A null theme still goes to the base class but leaves the toolbar, header and progress bar
    // colors as they were.
    if (theme != null)
    {
      toolbar.setBackgroundColor(theme.getPrimaryColor());
      toolbar.setTitleTextColor(theme.getPrimaryTextColor());
      drawerToggle.getDrawerArrowDrawable().setColor(theme.getPrimaryTextColor());
      userHeaderView.setBackgroundColor(theme.getPrimaryColor());
      // SRC_IN tints the spinner's drawable with the primary color while keeping its shape.
      progressBar.getIndeterminateDrawable().setColorFilter(theme.getPrimaryColor(),
          PorterDuff.Mode.SRC_IN);
    }
  }

  public void showProgress(boolean show)
  {
    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void onUserChanged(User user)
  {
    drawerLayout.closeDrawer(GravityCompat.START);
    if (user != null && user.getConfig() != null)
    {
      applyTheme(user.getConfig().getTheme());
    }
    // A fragment commit after the state is saved would throw, so the rebuild waits for
    // onResumeFragments.
    if (!getSupportFragmentManager().isStateSaved())
    {
      showSectionsForCurrentUser();
    }
  }

  public void prepareAddAccount()
  {
    drawerLayout.closeDrawer(GravityCompat.START);
  }

  public void showUserDetails(UserDetailsResponse response)
  {
    showProgress(false);
    // A finishing screen or a signed-out user only gets the spinner hidden.
    if (isFinishing() || userManager.getCurrentUser() == null)
    {
      return;
    }
    // The config sent with the response wins over the stored one; when both are null, applyTheme
    // receives null.
    Config config = response.getConfig() != null ? response.getConfig() : userManager.getConfig();
    applyTheme(config != null ? config.getTheme() : null);
    getPresenter().populateUserHeader(userHeaderView);
    // After an added account logs in it is the current user, so its sections replace the old ones.
    if (!getSupportFragmentManager().isStateSaved())
    {
      showSectionsForCurrentUser();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClearCategories(ClearCategoriesEvent event)
  {
    // A category card in Search resets the categories, which then open their selected category.
    selectSection(R.id.main_nav_categories);
  }

  /**
   * Replaces the section fragments when the current user is not the one they were built for.
   */
  private void showSectionsForCurrentUser()
  {
    User user = userManager.getCurrentUser();
    // With no user there is nothing to build, and a finishing screen gets no new fragments.
    if (user == null || isFinishing())
    {
      return;
    }
    // Visibility of Categories is refreshed on every call, even when the sections are kept. A
    // config is expected whenever a user exists.
    navigationView.getMenu().findItem(R.id.main_nav_categories)
        .setVisible(userManager.getConfig().getDisplayCategories());
    String accountName = user.getAccountName();
    // A null account name never matches, so such a user gets fresh sections on every call.
    if (accountName != null && accountName.equals(sectionsUser))
    {
      return;
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for (int id : SECTION_IDS)
    {
      // The old set is removed in the same transaction that adds the new set, so the container
      // never holds both.
      Fragment old = fragmentManager.findFragmentByTag(getSectionTag(id));
      if (old != null)
      {
        transaction.remove(old);
      }
    }
    for (int id : SECTION_IDS)
    {
      Fragment fragment = createSection(id);
      transaction.add(R.id.main_content_container, fragment, getSectionTag(id));
      // With sectionId set to search, Home, Categories and Favorites are added hidden, and Search
      // is added visible as the primary navigation fragment.
      if (id != sectionId)
      {
        transaction.hide(fragment);
      }
      else
      {
        transaction.setPrimaryNavigationFragment(fragment);
      }
    }
    // commitNow applies the change before returning, so sectionsUser is updated only once the new
    // fragments are in place.
    transaction.commitNow();
    sectionsUser = accountName;
  }

  /**
   * Shows one section and hides the others; hidden sections keep their state and add no menu.
   */
  private void selectSection(int id)
  {
    sectionId = id;
    navigationView.setCheckedItem(id);
    MenuItem item = navigationView.getMenu().findItem(id);
    // The toolbar title is taken from the menu item, so the menu is where section names come from.
    setTitle(item.getTitle());

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    boolean found = false;
    for (int otherId : SECTION_IDS)
    {
      Fragment fragment = fragmentManager.findFragmentByTag(getSectionTag(otherId));
      if (fragment != null)
      {
        found = true;
        if (otherId == id)
        {
          transaction.show(fragment);
          transaction.setPrimaryNavigationFragment(fragment);
        }
        else
        {
          transaction.hide(fragment);
        }
      }
    }
    // found stays false before any section is built, for example with no user; then nothing is
    // committed and no screen view is sent.
    if (found)
    {
      // Allowing state loss lets a selection that arrives after the state is saved still switch
      // what is visible instead of throwing.
      transaction.commitNowAllowingStateLoss();
      // The analytics screen name is the section's menu title.
      tracker.setScreenName(item.getTitle().toString());
      tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
  }

  private Fragment createSection(int id)
  {
    if (id == R.id.main_nav_categories)
    {
      return new CategoriesFragment();
    }
    else if (id == R.id.main_nav_search)
    {
      return new SearchFragment();
    }
    else if (id == R.id.main_nav_favorites)
    {
      return new FavoritesFragment();
    }
    // Any id not matched above, including main_nav_home, gets Home.
    return new HomeFragment();
  }

  private String getSectionTag(int id)
  {
    // For R.id.main_nav_search the entry name is main_nav_search, giving the tag
    // section_main_nav_search, which stays the same when the screen is recreated.
    return "section_" + getResources().getResourceEntryName(id);
  }
}
