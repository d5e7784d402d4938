/*
 * Runs IVDataRepository's remote calls against a local ApiServer and checks which callback each
 * call ends in and what it delivers. Every call gets a callback made by reply(), a dynamic proxy
 * that writes the invoked method's name and first argument into a Reply. await() then pumps the
 * Robolectric main looper until a Reply is filled. login and userDetails chain these steps to get
 * a token and a stored User for the later tests. The server is shared by the whole class, and its
 * URL is put in system properties before any test instance takes its component and repository.
 */
package com.dorrator.data.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.os.Looper;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.User;
import com.dorrator.data.model.response.AuthenticationResponse;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.data.model.response.ProductsListResponse;
import com.dorrator.data.model.response.SearchResponse;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.stub.api.ApiServer;
import com.dorrator.video.IVApplication;
import com.dorrator.video.account.AccountAuthenticator;
import com.dorrator.video.di.component.AppComponent;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote data jobs, through IVDataRepository, Retrofit and the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest
{
  /**
   * This server is shared by every test in the class. eventsStayStoredWhenTheUploadFails stops it
   * and starts it again on the same port.
   */
  static ApiServer server;

  /**
   * Instance fields are set for each test after startServer has run, so the component sees the
   * base-URL properties already set.
   */
  private final AppComponent component = IVApplication.getInstance().getComponent();
  private final IVDataRepository repository = component.getIVDataRepository();

  @BeforeClass
  public static void startServer() throws Exception
  {
    server = new ApiServer();
    // The server is started with port 0. The URL it returns is used as both API base URLs, so v1
    // and v2 requests reach the same server.
    String url = server.start(0);
    System.setProperty("api.base.url", url);
    System.setProperty("api.v2.base.url", url);
  }

  @AfterClass
  public static void stopServer()
  {
    server.stop();
  }

  /** Records the first callback made on a repository callback interface. */
  static class Reply
  {
    /**
     * Stays null until the proxy is invoked; await polls this field.
     */
    String method;
    Object value;
  }

  /**
   * Builds an implementation of any callback interface without writing a class for it. Each call
   * stores the method name and its first argument in the given Reply, and the handler returns
   * null.
   */
  static <T> T reply(Class<T> type, Reply reply)
  {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      reply.method = method.getName();
      // args is null for a method with no parameters, so value is left null in that case.
      reply.value = args == null ? null : args[0];
      return null;
    }));
  }

  /**
   * Repeats up to 1000 times: runs the tasks queued on the main looper, then sleeps 10 ms. This
   * lets callbacks posted from network threads run, and gives up after roughly ten seconds.
   */
  static Reply await(Reply reply) throws InterruptedException
  {
    for (int i = 0; i < 1000 && reply.method == null; i++)
    {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // Fails the test with "no callback" if no callback method was invoked before the loop ended.
    assertNotNull("no callback", reply.method);
    return reply;
  }

  /**
   * Signs in with a password and fails the test unless onUserLoginSuccess is called. The overload
   * used takes the account number after the password.
   */
  private AuthenticationResponse login(String email, String password, int account) throws Exception
  {
    Reply r = new Reply();
    repository.authenticate(email, password, account, reply(IVDataRepository.UserLoginCallback.class, r));
    assertEquals("onUserLoginSuccess", await(r).method);
    return (AuthenticationResponse) r.value;
  }

  /**
   * Fetches the user's details with the token and requires onUserDetailsSuccess. Later tests rely
   * on this call having saved the User into the repository.
   */
  private UserDetailsResponse userDetails(String token) throws Exception
  {
    Reply r = new Reply();
    repository.fetchUser(token, reply(IVDataRepository.UserDetailsCallback.class, r));
    assertEquals("onUserDetailsSuccess", await(r).method);
    return (UserDetailsResponse) r.value;
  }

  /**
   * Covers three sign-in paths. The PIN overload at 347 takes the account number before the PIN,
   * the reverse of the password overload. A wrong password must end in onUserLoginError and not in
   * a success.
   */
  @Test
  public void loginWithPasswordOrPinAndWrongPasswordRefused() throws Exception
  {
    Reply merchants = new Reply();
    repository.getMerchants("multi@example.com", reply(IVDataRepository.MerchantListCallback.class, merchants));
    assertEquals("onMerchantListSuccess", await(merchants).method);

    assertNotNull(login("svod@example.com", "svod-pass", 101).getAccessToken());

    Reply pin = new Reply();
    repository.authenticate("pin@example.com", 102, "4321", reply(IVDataRepository.UserLoginCallback.class, pin));
    assertEquals("onUserLoginSuccess", await(pin).method);

    Reply wrong = new Reply();
    repository.authenticate("svod@example.com", "nope", 101, reply(IVDataRepository.UserLoginCallback.class, wrong));
    assertEquals("onUserLoginError", await(wrong).method);
  }

  @Test
  public void merchantAccountsAreFoundByEmail() throws Exception
  {
    Reply r = new Reply();
    repository.getMerchants("multi@example.com", reply(IVDataRepository.MerchantListCallback.class, r));
    await(r);
    List<String> names = new ArrayList<>();
    // Each merchant is read only through toString, which the assertion below compares against a
    // studio name.
    for (Object merchant : ((com.dorrator.data.model.response.MerchantListResponse) r.value).getAccounts())
    {
      names.add(merchant.toString());
    }
    // The address must match exactly three accounts.
    assertEquals(3, names.size());
    assertTrue(names.contains("Harbor Light Studios"));
  }

  @Test
  public void userDetailsAreSavedWithTheSvodOrTvodDecision() throws Exception
  {
    // The same account number 101 is used for both users. Only the svod/tvod flags and the product
    // count tell them apart.
    UserDetailsResponse svod = userDetails(login("svod@example.com", "svod-pass", 101).getAccessToken());
    UserDetailsResponse tvod = userDetails(login("tvod@example.com", "tvod-pass", 101).getAccessToken());

    // getUser finds the users by account name without a network call, which shows that fetchUser
    // stored them.
    User savedSvod = repository.getUser(svod.getUser().getAccountName());
    User savedTvod = repository.getUser(tvod.getUser().getAccountName());
    assertTrue(savedSvod.isSvod());
    assertFalse(savedSvod.isTvod());
    assertTrue(savedTvod.isTvod());
    assertEquals(3, tvod.getProducts().size());
    assertNotNull(savedSvod.getConfig());
    // Expects exactly the two users saved by this test, so the user store must begin this test
    // empty.
    assertEquals(2, repository.getAllUsers().size());
  }

  @Test
  public void aStaleTokenIsRefreshedByTheAuthenticator() throws Exception
  {
    AuthenticationResponse auth = login("svod@example.com", "svod-pass", 101);
    String accountName = userDetails(auth.getAccessToken()).getUser().getAccountName();
    AccountManager accountManager = AccountManager.get(IVApplication.getInstance());
    UserAccountManager accounts = new UserAccountManager(accountManager, "com.championship.video", "com.championship.video");
    // Registers the account in AccountManager with the full token set from the login, as the app
    // would before any refresh.
    Account account = accounts.addOrUpdateAccount(accountName, auth.getAccessToken(), auth.getRefreshToken(), auth.getCreatedAt(), auth.getExpiresIn());
    // Invalidates the cached access token. The test then expects getAuthToken to return a token
    // different from that one.
    accountManager.invalidateAuthToken("com.championship.video", auth.getAccessToken());

    AccountAuthenticator authenticator = new AccountAuthenticator(IVApplication.getInstance(), accountManager, accounts, "com.championship.video", "com.championship.video");
    // Called directly with no response and no options; the returned Bundle carries the token under
    // KEY_AUTHTOKEN.
    Bundle result = authenticator.getAuthToken(null, account, "com.championship.video", null);

    String fresh = result.getString(AccountManager.KEY_AUTHTOKEN);
    assertNotNull(fresh);
    assertNotEquals(auth.getAccessToken(), fresh);
    // The fresh token must be accepted (userDetails asserts success), while the old one is then
    // refused with onUserDetailsError.
    userDetails(fresh);
    Reply stale = new Reply();
    repository.fetchUser(auth.getAccessToken(), reply(IVDataRepository.UserDetailsCallback.class, stale));
    assertEquals("onUserDetailsError", await(stale).method);
  }

  @Test
  public void passwordResetIsAskedForKnownUsersOnly() throws Exception
  {
    Reply known = new Reply();
    // Both requests use account 101; only the e-mail decides between success and error.
    repository.forgotPassword("tvod@example.com", 101, reply(IVDataRepository.ForgotPasswordCallback.class, known));
    assertEquals("onForgotPasswordSuccess", await(known).method);
    Reply unknown = new Reply();
    repository.forgotPassword("nobody@example.com", 101, reply(IVDataRepository.ForgotPasswordCallback.class, unknown));
    assertEquals("onForgotPasswordError", await(unknown).method);
  }

  @Test
  public void popularRecentAndFeaturedListsArePaged() throws Exception
  {
    Reply popular = new Reply();
    // Page 1 with 5 per page must return exactly 5 items and must not be the last page.
    repository.fetchPopularMedia(1, 5, reply(IVDataRepository.MediaListCallback.class, popular));
    MediaListResponse media = (MediaListResponse) await(popular).value;
    assertEquals(5, media.getMedia().size());
    assertFalse(media.getPageInfo().getLastPage());

    Reply recent = new Reply();
    repository.fetchRecentMedia(1, 5, reply(IVDataRepository.MediaListCallback.class, recent));
    assertEquals(5, ((MediaListResponse) await(recent).value).getMedia().size());

    Reply featured = new Reply();
    // With 50 per page, one page holds the whole featured list, so its page info reports the last
    // page.
    repository.fetchFeaturedMedia(1, 50, reply(IVDataRepository.MediaListCallback.class, featured));
    assertTrue(((MediaListResponse) await(featured).value).getPageInfo().getLastPage());

    // Runs the three product lists in turn, each with its own Reply, so one list's callback is
    // never read as another's.
    for (int kind = 0; kind < 3; kind++)
    {
      Reply products = new Reply();
      IVDataRepository.ProductsListCallback callback = reply(IVDataRepository.ProductsListCallback.class, products);
      if (kind == 0) repository.fetchPopularProducts(1, 3, callback);
      if (kind == 1) repository.fetchRecentProducts(1, 3, callback);
      if (kind == 2) repository.fetchFeaturedProducts(1, 3, callback);
      assertEquals("onProductsListSuccess", await(products).method);
      assertFalse(((ProductsListResponse) products.value).getProducts().isEmpty());
    }
  }

  @Test
  public void categoriesAndACategorysItemsPageByPage() throws Exception
  {
    Reply all = new Reply();
    repository.fetchBaseCategories(reply(IVDataRepository.CategoriesCallback.class, all));
    assertEquals("onCategoriesSuccess", await(all).method);

    Reply first = new Reply();
    // Category 3, page 1, 3 items per page. Its first item must be a Product while the first item
    // on page 2 is a Media, so a category's items mix both types.
    repository.fetchCategory(3, 1, 3, reply(IVDataRepository.CategoryCallback.class, first));
    CategoryResponse page1 = (CategoryResponse) await(first).value;
    assertEquals("Oceans", page1.getName());
    assertTrue(page1.getCategorized().getItems().get(0) instanceof Product);
    assertFalse(page1.getCategorized().getPageInfo().getLastPage());

    Reply second = new Reply();
    // The page number for the second request is taken from page 1's nextPage, not written as 2.
    repository.fetchCategory(3, page1.getCategorized().getPageInfo().getNextPage(), 3, reply(IVDataRepository.CategoryCallback.class, second));
    CategoryResponse page2 = (CategoryResponse) await(second).value;
    assertTrue(page2.getCategorized().getItems().get(0) instanceof Media);

    Reply missing = new Reply();
    // An unknown category id must end in onCategoryError rather than in an empty success.
    repository.fetchCategory(999, 1, 3, reply(IVDataRepository.CategoryCallback.class, missing));
    assertEquals("onCategoryError", await(missing).method);
  }

  @Test
  public void searchOverAllMediaAndProductsWithNoHitsHandled() throws Exception
  {
    Reply all = new Reply();
    repository.doSearch("lighthouse", 1, 10, reply(IVDataRepository.SearchCallback.class, all));
    SearchResponse found = (SearchResponse) await(all).value;
    assertFalse(found.getProducts().getProducts().isEmpty());
    assertFalse(found.getMedia().getMedia().isEmpty());

    Reply media = new Reply();
    repository.doSearchMedia("coastal archive", 2, 10, reply(IVDataRepository.SearchCallback.class, media));
    // Page 2 was requested, so nextPage is expected to be 3. Subtracting 1 gives 2, which checks
    // that the page asked for is the page returned.
    assertEquals(2, ((SearchResponse) await(media).value).getMedia().getPageInfo().getNextPage() - 1);

    Reply products = new Reply();
    repository.doSearchProducts("yoga", 1, 10, reply(IVDataRepository.SearchCallback.class, products));
    assertEquals(1, ((SearchResponse) await(products).value).getProducts().getProducts().size());

    Reply none = new Reply();
    // A query with no hits still ends in onSearchSuccess, with an empty product list rather than
    // an error.
    repository.doSearch("zzzz", 1, 10, reply(IVDataRepository.SearchCallback.class, none));
    assertEquals("onSearchSuccess", await(none).method);
    assertEquals(0, ((SearchResponse) none.value).getProducts().getProducts().size());
  }

  @Test
  public void aProductItsRelatedProductsAMediaAndItsRelatedMedia() throws Exception
  {
    Reply paged = new Reply();
    // Uses the overload without authorization; the arguments are product 2001, page 2, 10 per
    // page.
    repository.fetchProduct(2001, 2, 10, reply(IVDataRepository.ProductCallback.class, paged));
    ProductResponse product = (ProductResponse) await(paged).value;
    assertEquals("The Complete Coastal Archive", product.getProduct().getTitle());

    Reply authorized = new Reply();
    // The caller adds the "Bearer " prefix to the token itself. An invalid token after that prefix
    // must end in onProductError.
    repository.fetchProduct("Bearer " + login("svod@example.com", "svod-pass", 101).getAccessToken(), 2001, 1, 20, reply(IVDataRepository.ProductCallback.class, authorized));
    assertEquals("onProductSuccess", await(authorized).method);
    Reply refused = new Reply();
    repository.fetchProduct("Bearer stale", 2001, 1, 20, reply(IVDataRepository.ProductCallback.class, refused));
    assertEquals("onProductError", await(refused).method);

    Reply related = new Reply();
    repository.fetchRelatedProducts(2001, reply(IVDataRepository.ProductsListCallback.class, related));
    assertEquals("onProductsListSuccess", await(related).method);

    Reply single = new Reply();
    repository.fetchMedia(3001, reply(IVDataRepository.MediaCallback.class, single));
    // The delivered Media is cast and checked for its title and for a non-empty list of media
    // instances.
    assertEquals("Coastal Archive Part 1", ((Media) await(single).value).getTitle());
    assertFalse(((Media) single.value).getMediaInstances().isEmpty());

    Reply relatedMedia = new Reply();
    repository.fetchRelatedMedia(3001, reply(IVDataRepository.MediaListCallback.class, relatedMedia));
    assertEquals("onMediaListSuccess", await(relatedMedia).method);
  }

  @Test
  public void theEventLogIsUploadedOnceTenAreStored() throws Exception
  {
    // A signed-in stored User is needed because events are logged and counted per user.
    AuthenticationResponse auth = login("svod@example.com", "svod-pass", 101);
    User user = repository.getUser(userDetails(auth.getAccessToken()).getUser().getAccountName());
    EventLogManager events = component.getEventLogManager();
    for (int i = 0; i < 10; i++)
    {
      events.logLogin(user);
    }
    // Logged while the ten are on their way: it starts no second upload and is kept.
    events.logLogin(user);
    // Polls up to 500 rounds of about 10 ms and stops as soon as only one stored event is left.
    for (int i = 0; i < 500 && events.countEventLogs(user) > 1; i++)
    {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(1, events.countEventLogs(user));
    // Exactly ten events reached the server, so the eleventh, logged after the upload began, was
    // not sent with them.
    assertEquals(10, server.getEvents().size());
    assertEquals("login", server.getEvents().get(0).get("type").getAsString());
  }

  @Test
  public void eventsStayStoredWhenTheUploadFails() throws Exception
  {
    AuthenticationResponse auth = login("svod@example.com", "svod-pass", 101);
    User user = repository.getUser(userDetails(auth.getAccessToken()).getUser().getAccountName());
    // The port is read from the running server's base URL so the same address can be restored
    // afterwards.
    int port = java.net.URI.create(server.getBaseUrl()).getPort();
    server.stop();
    try
    {
      EventLogManager events = component.getEventLogManager();
      for (int i = 0; i < 10; i++)
      {
        events.logLogin(user);
      }
      // The real sleep gives the upload time to fail. The idle that follows then runs whatever
      // that failure posted to the main looper.
      Thread.sleep(300);
      shadowOf(Looper.getMainLooper()).idle();
      // All ten events must still be stored after the failed upload.
      assertEquals(10, events.countEventLogs(user));
    }
    finally
    {
      // Restarting on the same port keeps the base URLs set in startServer valid for the tests
      // that run after this one.
      server.start(port);
    }
  }

  @Test
  public void logoutRemovesTheUserAndRestoresAnotherSignedInOne() throws Exception
  {
    AccountManager accountManager = AccountManager.get(IVApplication.getInstance());
    UserAccountManager accounts = new UserAccountManager(accountManager, "com.championship.video", "com.championship.video");
    List<User> users = new ArrayList<>();
    for (String email : new String[]{"svod@example.com", "tvod@example.com"})
    {
      // The password is derived from the address: the first four characters plus "-pass", giving
      // "svod-pass" and "tvod-pass".
      AuthenticationResponse auth = login(email, email.substring(0, 4) + "-pass", 101);
      String accountName = userDetails(auth.getAccessToken()).getUser().getAccountName();
      accounts.addOrUpdateAccount(accountName, auth.getAccessToken(), auth.getRefreshToken(), auth.getCreatedAt(), auth.getExpiresIn());
      users.add(repository.getUser(accountName));
    }
    UserManager userManager = component.getUserManager();
    // The first user (svod) is made current, so logout must fall back to the other account still
    // signed in.
    userManager.setCurrentUser(users.get(0));

    userManager.logout();

    assertEquals("tvod@example.com", userManager.getCurrentUser().getEmail());
    // After logout the user is gone from the repository and from AccountManager.
    assertNull(repository.getUser(users.get(0).getAccountName()));
    assertFalse(accounts.hasAccount(users.get(0).getAccountName()));
  }
}
