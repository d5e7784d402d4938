/*
 * Wraps two Retrofit API services and the local DBFlow database behind one repository. Each
 * network method builds a Call, enqueues it, and turns the outcome into either the success or the
 * error method of a small callback interface made for that request. The query methods read users,
 * favorites, recently viewed and offline rows on the caller's thread. Some network paths store
 * what they receive before notifying the callback: user details with their config, single products
 * from two of the three fetchProduct overloads, and single media. Later local reads therefore see
 * the fresh data. Offline download status comes from a download manager cursor, read either
 * directly or through an AsyncTask that reports back when it finishes.
 */
package com.dorrator.data.model.repository;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrator.data.api.ApiService;
import com.dorrator.data.api.V2ApiService;
import com.dorrator.data.model.EventLog;
import com.dorrator.data.model.EventLogRequest;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Favorite_Table;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.OfflineStatus;
import com.dorrator.data.model.Offline_Table;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.RecentlyViewed_Table;
import com.dorrator.data.model.User;
import com.dorrator.data.model.User_Table;
import com.dorrator.data.model.response.AuthenticationResponse;
import com.dorrator.data.model.response.CategoriesResponse;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.data.model.response.EventLogResponse;
import com.dorrator.data.model.response.ForgotPasswordResponse;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.MerchantListResponse;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.data.model.response.ProductsListResponse;
import com.dorrator.data.model.response.SearchResponse;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.novoda.downloadmanager.lib.DownloadManager;
import com.novoda.downloadmanager.lib.Query;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state beyond the two injected services. Every network method returns right after
 * enqueueing, and its result arrives later through the callback. Only fetchCategory and doSearch
 * hand the enqueued Call back to the caller.
 */
public class IVDataRepository {

    private static final String TAG = IVDataRepository.class.getSimpleName();

    /**
     * Serves every network request in this class except event logging.
     */
    private ApiService mService;
    /**
     * Used only by logEvents.
     */
    private V2ApiService mV2ApiService;

    /**
     * Both services are stored as given, with no null check. A null service shows up only later,
     * as a NullPointerException in whichever method uses it.
     */
    public IVDataRepository(ApiService service, V2ApiService v2ApiService) {

        this.mService = service;
        mV2ApiService = v2ApiService;
    }


    // Merchants

    public void getMerchants(String accessToken, final MerchantListCallback callback) {

        // The access token is passed exactly as given, without the "Bearer " prefix that fetchUser
        // adds through getBearerToken.
        Call<MerchantListResponse> getMerchantsCall = mService.getMerchantAccounts(accessToken);

        getMerchantsCall.enqueue(new Callback<MerchantListResponse>() {

            @Override
            public void onResponse(Call<MerchantListResponse> call, Response<MerchantListResponse> response) {

                // Success needs both a 2xx status and a non-null body. A 2xx reply with an empty
                // body, such as a 204, goes to the error branch, so onMerchantListSuccess never
                // receives null. The same two-part test guards most of the network methods below.
                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onMerchantListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onMerchantListError();
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantListResponse> call, Throwable t) {
                // Retrofit calls onFailure instead of onResponse for network or conversion errors.
                // The stack trace is printed here, but the caller only gets onMerchantListError
                // and never sees the cause.
                t.printStackTrace();

                if (callback != null) {
                    callback.onMerchantListError();
                }

            }
        });
    }

    /**
     * Retrofit calls either onResponse or onFailure once per request, so with a non-null callback
     * exactly one of these two methods runs.
     */
    public interface MerchantListCallback {
        void onMerchantListSuccess(MerchantListResponse response);

        void onMerchantListError();
    }

    // Authentication

    public void authenticate(String email, String password, int merchantId, final UserLoginCallback callback) {

        // Rejected credentials come back as a non-2xx response and are reported through
        // onUserLoginError. A network failure is reported the same way, so a caller cannot tell
        // wrong credentials from a lost connection.
        Call<AuthenticationResponse> authenticationResponseCall = mService.loginWithPassword(
                "password", email, password, merchantId);

        authenticationResponseCall.enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onUserLoginSuccess(response.body());
                    }
                } else {

                    if (callback != null) {
                        callback.onUserLoginError();
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthenticationResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onUserLoginError();
                }
            }
        });
    }

    /**
     * PIN overload. Its parameters run (email, merchantId, pin), while the password overload takes
     * (email, password, merchantId). A call such as authenticate(email, "1234", 5, cb) compiles
     * against the password overload, so keep the argument order straight.
     */
    public void authenticate(String email, int merchantId, String pin, final UserLoginCallback callback) {

        // Passes the same "password" literal as the password login. Only the service method and
        // the pin argument differ.
        Call<AuthenticationResponse> authenticationResponseCall = mService.loginWithPin(
                "password", email, merchantId, pin);

        authenticationResponseCall.enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onUserLoginSuccess(response.body());
                    }
                } else {

                    if (callback != null) {
                        callback.onUserLoginError();
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthenticationResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onUserLoginError();
                }
            }
        });

    }

    /**
     * Shared by both authenticate overloads, so the callback cannot tell which login method
     * produced the response.
     */
    public interface UserLoginCallback {
        void onUserLoginSuccess(AuthenticationResponse response);

        void onUserLoginError();
    }

    // Forgot Password
    public void forgotPassword(String email, int merchantId, final ForgotPasswordCallback callback) {

        // Builds the body {"user": {"email": ..., "merchant_id": ...}}, with the email added as a
        // JSON string and the merchant id as a number.
        JsonObject userDetails = new JsonObject();
        userDetails.addProperty("email", email);
        userDetails.addProperty("merchant_id", merchantId);

        JsonObject user = new JsonObject();
        user.add("user", userDetails);

        Call<ForgotPasswordResponse> forgotPasswordCall = mService.requestPasswordReset(user);

        forgotPasswordCall.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                // Only the HTTP status is checked here and the body is ignored. The callback is
                // invoked with no null check in both branches and in onFailure, so this method
                // needs a non-null callback.
                if (response.isSuccessful()) {

                    callback.onForgotPasswordSuccess();
                } else {

                    callback.onForgotPasswordError();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                callback.onForgotPasswordError();

                t.printStackTrace();
            }
        });
    }

    public interface ForgotPasswordCallback {

        void onForgotPasswordSuccess();

        void onForgotPasswordError();
    }


    // User Details

    public void fetchUser(String accessToken, final UserDetailsCallback callback) {

        // getBearerToken turns "abc" into "Bearer abc". The second argument is the time in whole
        // seconds: integer division turns 1,234,567 ms into 1,234. Two calls within the same
        // second therefore pass the same value.
        Call<UserDetailsResponse> userDetailsCall = mService.getUserDetailsAuthorized(getBearerToken(accessToken), System.currentTimeMillis() / 1000);

        userDetailsCall.enqueue(new Callback<UserDetailsResponse>() {

            @Override
            public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body() != null) {

                        // The user is written to the database before the callback runs, so getUser
                        // or getAllUsers called from inside onUserDetailsSuccess already see it.
                        // If the save throws, the callback is not reached.
                        saveUserDetailsResponse(response.body());

                        if (callback != null) {
                            callback.onUserDetailsSuccess(response.body());
                        }
                    }

                } else {

                    if (callback != null) {
                        callback.onUserDetailsError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResponse> call, Throwable t) {
                t.printStackTrace();

                if (callback != null) {
                    callback.onUserDetailsError();
                }

            }
        });
    }

    /**
     * No token is passed to the service here. Otherwise this matches the token overload, including
     * the save before the callback, except that a failure's stack trace is not printed.
     */
    public void fetchUser(final UserDetailsCallback callback) {

        Call<UserDetailsResponse> userDetailsCall = mService.getUserDetails(System.currentTimeMillis() / 1000);

        userDetailsCall.enqueue(new Callback<UserDetailsResponse>() {

            @Override
            public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body() != null) {

                        saveUserDetailsResponse(response.body());

                        if (callback != null) {
                            callback.onUserDetailsSuccess(response.body());
                        }
                    }

                } else {

                    if (callback != null) {
                        callback.onUserDetailsError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResponse> call, Throwable t) {


                if (callback != null) {
                    callback.onUserDetailsError();
                }
            }
        });

    }

    /**
     * Requires response.getUser() and response.getConfig() to be non-null, because both are
     * dereferenced without checks. The user object from the response is changed in place and then
     * saved, so the caller's response.body() reflects these changes.
     */
    private void saveUserDetailsResponse(UserDetailsResponse response) {

        User user = response.getUser();
        user.generateAccountName();
        user.setConfig(response.getConfig());
        user.setDriftOffset(response.getDriftOffset());

        // Exactly one of the two flags ends up true. For example, a list of two subscriptions sets
        // svod=true and tvod=false, while a null or empty list sets tvod=true and svod=false.
        if (response.getSubscriptions() != null && response.getSubscriptions().size() > 0) {

            user.setTvod(false);
            user.setSvod(true);

        } else {

            user.setTvod(true);
            user.setSvod(false);
        }

        // The logo, only when present, and then the config are saved before the user that was just
        // given that config. The config itself is saved whatever the logo's state.
        if (response.getConfig().getLogo() != null) {
            response.getConfig().getLogo().save();
        }

        response.getConfig().save();

        user.save();
    }

    /**
     * Reads every stored user row, on the caller's thread.
     */
    public List<User> getAllUsers() {

        return SQLite.select().from(User.class).c();
    }

    public User getUser(String accountName) {

        // Matches on accountName exactly. If no row matches, querySingle yields null. If several
        // rows share the name, one of them comes back with no defined order.
        return SQLite.select().from(User.class).where(User_Table.accountName.eq(accountName)).querySingle();
    }

    public User getRandomUser() {

        // SQLite's RANDOM() shuffles the rows and querySingle keeps the first, so repeated calls
        // may return different users. An empty table gives null.
        return SQLite.select().from(User.class).orderBy(OrderBy.fromString("RANDOM()")).querySingle();
    }

    /**
     * For both fetchUser overloads, success is reported only after saveUserDetailsResponse has
     * stored the user and config.
     */
    public interface UserDetailsCallback {
        void onUserDetailsSuccess(UserDetailsResponse response);

        void onUserDetailsError();
    }

    // Products/Media

    public void fetchFeaturedProducts(int page, int size, final ProductsListCallback callback) {

        // page and size are forwarded without range checks, so any paging limits are enforced by
        // the server. The list is passed on and not stored locally.
        Call<ProductsListResponse> productsListCall = mService.getFeaturedProducts(page, size);

        productsListCall.enqueue(new Callback<ProductsListResponse>() {
            @Override
            public void onResponse(Call<ProductsListResponse> call, Response<ProductsListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onProductsListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onProductsListError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductsListResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onProductsListError();
                }
            }
        });
    }

    /**
     * Same flow as fetchFeaturedProducts but with the popular endpoint. The three list fetchers
     * share ProductsListCallback, so a callback used for more than one of them cannot tell from
     * the call alone which list arrived.
     */
    public void fetchPopularProducts(int page, int size, final ProductsListCallback callback) {

        Call<ProductsListResponse> productsListCall = mService.getPopularProducts(page, size);

        productsListCall.enqueue(new Callback<ProductsListResponse>() {
            @Override
            public void onResponse(Call<ProductsListResponse> call, Response<ProductsListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onProductsListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onProductsListError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductsListResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onProductsListError();
                }
            }
        });
    }

    /**
     * Same flow as the featured and popular fetchers, using the recent endpoint.
     */
    public void fetchRecentProducts(int page, int size, final ProductsListCallback callback) {


        Call<ProductsListResponse> productsListCall = mService.getRecentProducts(page, size);

        productsListCall.enqueue(new Callback<ProductsListResponse>() {
            @Override
            public void onResponse(Call<ProductsListResponse> call, Response<ProductsListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onProductsListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onProductsListError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductsListResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onProductsListError();
                }
            }
        });

    }

    /**
     * Stores the received product before notifying the callback. A successful response with no
     * product still reaches onProductSuccess, just without a save.
     */
    public void fetchProduct(int id, final ProductCallback callback) {

        Call<ProductResponse> getProductCall = mService.getProduct(id);

        getProductCall.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getProduct() != null) {

                        response.body().getProduct().save();
                    }

                    if (callback != null) {
                        callback.onProductSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onProductError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                t.printStackTrace();

                if (callback != null) {
                    callback.onProductError();
                }
            }
        });
    }

    /**
     * Paged variant with the same save-then-notify flow as fetchProduct(int).
     */
    public void fetchProduct(int merchantId, int productId, int page, final ProductCallback callback) {

        Call<ProductResponse> getProductCall = mService.getProductPaged(merchantId, productId, page);

        getProductCall.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getProduct() != null) {

                        response.body().getProduct().save();
                    }

                    if (callback != null) {
                        callback.onProductSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onProductError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                t.printStackTrace();

                if (callback != null) {
                    callback.onProductError();
                }
            }
        });

    }

    /**
     * Unlike the other two fetchProduct overloads, this one stores nothing locally. It also passes
     * accessToken as given, not through getBearerToken, so the caller must supply the token in
     * whatever form getProductAuthorized expects.
     */
    public void fetchProduct(String accessToken, int merchantId, int productId, int page, final ProductCallback callback) {

        Call<ProductResponse> getProductCall = mService.getProductAuthorized(accessToken, merchantId, productId, page);

        getProductCall.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onProductSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onProductError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                t.printStackTrace();

                if (callback != null) {
                    callback.onProductError();
                }
            }
        });

    }

    /**
     * Looks related products up by product id alone, with no merchant or page, and stores nothing.
     */
    public void fetchRelatedProducts(int productId, final ProductsListCallback callback) {

        Call<ProductsListResponse> productsListCall = mService.getRelatedProducts(productId);

        productsListCall.enqueue(new Callback<ProductsListResponse>() {
            @Override
            public void onResponse(Call<ProductsListResponse> call, Response<ProductsListResponse> response) {

                if (response.isSuccessful() && response.body() != null ) {

                    if (callback != null) {
                        callback.onProductsListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onProductsListError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductsListResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onProductsListError();
                }
            }
        });

    }

    /**
     * Media lists go straight to the callback without being stored. Among the media methods, only
     * fetchMedia saves.
     */
    public void fetchFeaturedMedia(int page, int size, final MediaListCallback callback) {

        Call<MediaListResponse> mediaListResponseCall = mService.getFeaturedMedia(page, size);

        mediaListResponseCall.enqueue(new Callback<MediaListResponse>() {
            @Override
            public void onResponse(Call<MediaListResponse> call, Response<MediaListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onMediaListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onMediaListError();
                    }
                }

            }

            @Override
            public void onFailure(Call<MediaListResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onMediaListError();
                }
            }
        });

    }

    /**
     * Same flow as fetchFeaturedMedia, using the popular endpoint.
     */
    public void fetchPopularMedia(int page, int size, final MediaListCallback callback) {

        Call<MediaListResponse> mediaListResponseCall = mService.getPopularMedia(page, size);

        mediaListResponseCall.enqueue(new Callback<MediaListResponse>() {
            @Override
            public void onResponse(Call<MediaListResponse> call, Response<MediaListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onMediaListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onMediaListError();
                    }
                }

            }

            @Override
            public void onFailure(Call<MediaListResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onMediaListError();
                }
            }
        });

    }

    /**
     * Same flow as fetchFeaturedMedia, using the recent endpoint.
     */
    public void fetchRecentMedia(int page, int size, final MediaListCallback callback) {

        Call<MediaListResponse> mediaListResponseCall = mService.getRecentMedia(page, size);

        mediaListResponseCall.enqueue(new Callback<MediaListResponse>() {
            @Override
            public void onResponse(Call<MediaListResponse> call, Response<MediaListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onMediaListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onMediaListError();
                    }
                }

            }

            @Override
            public void onFailure(Call<MediaListResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onMediaListError();
                }
            }
        });

    }

    /**
     * The Media body is saved before onMediaSuccess, and the callback receives that Media object
     * itself rather than a wrapper response. If the save throws, the callback is skipped.
     */
    public void fetchMedia(int id, final MediaCallback callback) {

        Call<Media> mediaCall = mService.getMedia(id);

        mediaCall.enqueue(new Callback<Media>() {
            @Override
            public void onResponse(Call<Media> call, Response<Media> response) {

                if (response.isSuccessful() && response.body() != null) {

                    response.body().save();

                    if (callback != null) {
                        callback.onMediaSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onMediaError();
                    }
                }
            }

            @Override
            public void onFailure(Call<Media> call, Throwable t) {

                t.printStackTrace();


                if (callback != null) {
                    callback.onMediaError();
                }
            }
        });

    }

    /**
     * Looks related media up by item id alone. The four-argument overload adds a merchant and a
     * page.
     */
    public void fetchRelatedMedia(int id, final MediaListCallback callback) {

        Call<MediaListResponse> mediaListResponseCall = mService.getRelatedMediaItems(id);

        mediaListResponseCall.enqueue(new Callback<MediaListResponse>() {
            @Override
            public void onResponse(Call<MediaListResponse> call, Response<MediaListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onMediaListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onMediaListError();
                    }
                }

            }

            @Override
            public void onFailure(Call<MediaListResponse> call, Throwable t) {

                t.printStackTrace();

                if (callback != null) {
                    callback.onMediaListError();
                }
            }
        });

    }

    /**
     * Paged, merchant-scoped form of the related-media lookup. Nothing is stored and the result
     * arrives through MediaListCallback.
     */
    public void fetchRelatedMedia(int merchantId, int id, int page, final MediaListCallback callback) {

        Call<MediaListResponse> mediaListResponseCall = mService.getRelatedMedia(merchantId, id, page);

        mediaListResponseCall.enqueue(new Callback<MediaListResponse>() {
            @Override
            public void onResponse(Call<MediaListResponse> call, Response<MediaListResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onMediaListSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onMediaListError();
                    }
                }

            }

            @Override
            public void onFailure(Call<MediaListResponse> call, Throwable t) {

                t.printStackTrace();

                if (callback != null) {
                    callback.onMediaListError();
                }
            }
        });

    }

    /**
     * Categories are not stored locally, so each call goes to the network.
     */
    public void fetchBaseCategories(final CategoriesCallback callback) {

        Call<CategoriesResponse> categoriesResponseCall = mService.getCategories();

        categoriesResponseCall.enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onCategoriesSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onCategoriesError();
                    }
                }

            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {

                t.printStackTrace();

                if (callback != null) {
                    callback.onCategoriesError();
                }
            }
        });
    }

    /**
     * Passes the time in milliseconds, unlike the seconds used by fetchUser, so 1,234,567 ms goes
     * through unchanged. The returned Call is already enqueued. Calling cancel() on it makes
     * Retrofit report onFailure, which maps to onCategoryError, so a cancelled request still
     * reaches a non-null callback.
     */
    public Call<CategoryResponse> fetchCategory(int merchantId, int id, int page, final CategoryCallback callback) {

        Call<CategoryResponse> categoryResponseCall = mService.getCategory(merchantId, id, page, System.currentTimeMillis());

        categoryResponseCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onCategorySuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onCategoryError();
                    }
                }

            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {

                t.printStackTrace();

                if (callback != null) {
                    callback.onCategoryError();
                }
            }
        });

        return categoryResponseCall;
    }


    /**
     * Returns the enqueued Call. As with fetchCategory, cancelling it ends in onSearchError for a
     * non-null callback.
     */
    public Call<SearchResponse> doSearch(String query, int merchantId, int page, final SearchCallback callback) {

        Call<SearchResponse> searchCall = mService.search(query, merchantId, page);

        searchCall.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onSearchSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onSearchError();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onSearchError();
                }

            }
        });

        return searchCall;

    }

    /**
     * Returns nothing. Otherwise it follows the doSearch flow against the product search endpoint
     * and shares SearchCallback with the other searches.
     */
    public void doSearchProducts(String query, int merchantId, int page, final SearchCallback callback) {

        Call<SearchResponse> searchCall = mService.searchProducts(query, merchantId, page);

        searchCall.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onSearchSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onSearchError();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onSearchError();
                }

            }
        });

    }

    /**
     * Same flow as doSearchProducts, using the media search endpoint.
     */
    public void doSearchMedia(String query, int merchantId, int page, final SearchCallback callback) {

        Call<SearchResponse> searchCall = mService.searchMedia(query, merchantId, page);

        searchCall.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (callback != null) {
                        callback.onSearchSuccess(response.body());
                    }

                } else {

                    if (callback != null) {
                        callback.onSearchError();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {

                if (callback != null) {
                    callback.onSearchError();
                }

            }
        });

    }


    public interface MediaListCallback {
        void onMediaListSuccess(MediaListResponse response);

        void onMediaListError();
    }

    /**
     * Receives the stored Media directly, not a list or response wrapper.
     */
    public interface MediaCallback {
        void onMediaSuccess(Media media);

        void onMediaError();
    }

    public interface ProductsListCallback {
        void onProductsListSuccess(ProductsListResponse response);

        void onProductsListError();
    }

    /**
     * Used by all three fetchProduct overloads; only the unauthorized two store the product before
     * calling it.
     */
    public interface ProductCallback {
        void onProductSuccess(ProductResponse response);

        void onProductError();
    }

    public interface CategoriesCallback {
        void onCategoriesSuccess(CategoriesResponse response);

        void onCategoriesError();
    }

    public interface CategoryCallback {
        void onCategorySuccess(CategoryResponse response);

        void onCategoryError();
    }

    public interface SearchCallback {
        void onSearchSuccess(SearchResponse response);

        void onSearchError();
    }


    // Event logging

    public void logEvents(User user
            , List<EventLog> events
            , String deviceId
            , String app
            , String appVersion
            , final EventLogCallback callback) {

        // Default label. Only the manufacturer and model checks below replace it.
        String operatingSystem = "Android";
        final String manufacturer = Build.MANUFACTURER;

        // Any other manufacturer keeps "Android". For a matching manufacturer, a model equal to
        // the first literal or starting with "KF" gets the first label, and a model starting with
        // "AFT" gets the second. For example, model "AFTxyz" fails the first test and passes the
        // second. A model matching neither stays "Android".
        if (manufacturer.equals("Amazon")) {

            if (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF")) {
                operatingSystem = "Amazon Kindle";
            }
            if (Build.MODEL.startsWith("AFT")) {
                operatingSystem = "Amazon Fire TV";
            }
        }

        final EventLogRequest eventLogRequest = new EventLogRequest();
        eventLogRequest.deviceId = deviceId;
        // Requires a non-null user. The drift offset is whatever was stored on that user, for
        // example by saveUserDetailsResponse after fetchUser.
        eventLogRequest.driftOffset = user.getDriftOffset();
        eventLogRequest.os = operatingSystem;
        // Build.VERSION.RELEASE is the user-visible version string, such as "11".
        eventLogRequest.osVersion = Build.VERSION.RELEASE;
        eventLogRequest.app = app;
        eventLogRequest.appVersion = appVersion;
        eventLogRequest.events = events;

        // Gson serialises the request here, and the result is parsed back into a JsonObject
        // because logEvent takes one. The events list is captured at this moment, so changes made
        // to the list after this call do not affect the request being sent.
        Gson gson = new Gson();
        String jsonString = gson.toJson(eventLogRequest);

        JsonParser parser = new JsonParser();
        JsonObject jsonInput = parser.parse(jsonString).getAsJsonObject();

        Call<EventLogResponse> eventLogResponseCall = mV2ApiService.logEvent(jsonInput);

        eventLogResponseCall.enqueue(new Callback<EventLogResponse>() {
            @Override
            public void onResponse(Call<EventLogResponse> call, Response<EventLogResponse> response) {

                // Only a 2xx status counts as logged; the body is not inspected.
                if (response.isSuccessful()) {

                    if (callback != null) {
                        callback.onEventsLogged();
                    }

                } else if (callback != null) {
                    callback.onEventsFailed();
                }
            }

            @Override
            public void onFailure(Call<EventLogResponse> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.onEventsFailed();
                }
            }
        });

    }

    /**
     * onEventsLogged follows a successful upload, onEventsFailed a refused or failed send.
     */
    public interface EventLogCallback {

        void onEventsLogged();

        void onEventsFailed();
    }


    // Database access

    // Favorites

    public FlowCursorList<Favorite> getAllFavorites(User user) {

        // Passing false to orderBy sorts by id descending, so the highest id comes first. The
        // result is a cursor-backed list, which the caller should close when done. Needs a
        // non-null user.
        return new FlowCursorList.Builder<>(Favorite.class).a(10).modelQueriable(new Select().from(Favorite.class)
                .where(Favorite_Table.user_userId.eq(user.getUserId()))
                .orderBy(Favorite_Table.id, false)).build();
    }

    public FlowCursorList<Favorite> getFavoritesWithLimit(User user, int limit) {

        // Same filter and order with a cap on rows. For example, a limit of 5 keeps the five
        // highest ids.
        return new Select().from(Favorite.class).where(Favorite_Table.user_userId.eq(user.getUserId()))
                .orderBy(Favorite_Table.id, false).a(limit).cursorList();
    }

    // Recently viewed

    public FlowCursorList<RecentlyViewed> getAllRecentlyViewed(User user) {

        // The newest timeViewed comes first. The user id is compared as an int through intValue(),
        // so a null id throws a NullPointerException.
        return new FlowCursorList.Builder<>(RecentlyViewed.class).a(10).modelQueriable(new Select().from(RecentlyViewed.class)
                .where(RecentlyViewed_Table.userId.eq(user.getUserId().intValue()))
                .orderBy(RecentlyViewed_Table.timeViewed, false)).build();
    }

    public FlowCursorList<RecentlyViewed> getRecentlyViewedWithLimit(User user, int limit) {

        // Any exception here is swallowed, including one from a null user or a null id, and null
        // is returned. Callers must therefore handle a null result as well as an empty list.
        try {

            return new Select().from(RecentlyViewed.class).where(RecentlyViewed_Table.userId.eq(user.getUserId().intValue()))
                    .orderBy(RecentlyViewed_Table.timeViewed, false).a(limit).cursorList();
        } catch (Exception ex) {
            return null;
        }
    }

    public List<RecentlyViewed> getRecentlyViewedListWithLimit(User user, int limit) {

        // Same query as getRecentlyViewedWithLimit but returned as a List and with no catch, so
        // errors reach the caller.
        return new Select().from(RecentlyViewed.class).where(RecentlyViewed_Table.userId.eq(user.getUserId().intValue()))
                .orderBy(RecentlyViewed_Table.timeViewed, false).a(limit).c();
    }

    // Offline

    public FlowCursorList<Offline> getAllOffline(User user) {

        // Offline rows for the user, highest id first, filtered by the user id as given without
        // any int conversion.
        return new FlowCursorList.Builder<>(Offline.class).a(10).modelQueriable(new Select().from(Offline.class)
                .where(Offline_Table.userId.eq(user.getUserId()))
                .orderBy(Offline_Table.id, false)).build();
    }

    /**
     * The class is non-static, so each task also holds a reference to the enclosing repository.
     * The callback is held only weakly. If nothing else keeps it alive, it can be collected before
     * onPostExecute, and the result is then dropped without notice.
     */
    public class QueryOfflineStatusTask extends AsyncTask<Void, Void, OfflineStatus> {

        private DownloadManager mManager;
        private long mId;
        private WeakReference<OfflineStatusCallback> mCallback;

        public QueryOfflineStatusTask(DownloadManager manager, long id, OfflineStatusCallback callback) {

            mManager = manager;
            mId = id;
            mCallback = new WeakReference<>(callback);
        }

        @Override
        protected OfflineStatus doInBackground(Void... params) {

            // Stays null when the download manager has no row for mId.
            OfflineStatus status = null;

            Query query = new Query().a(mId);
            Cursor cursor = mManager.a(query);
            try {

                // getCount guards moveToFirst against an empty cursor. If several rows match, only
                // the first is read.
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    status = OfflineStatus.fromCursor(cursor);
                }

            } finally {
                // Closing in finally releases the cursor even when fromCursor throws.
                cursor.close();
            }

            return status;
        }

        /**
         * AsyncTask runs this on the main thread after doInBackground. A null status, meaning no
         * matching row, is still delivered.
         */
        @Override
        protected void onPostExecute(OfflineStatus status) {
            super.onPostExecute(status);

            if (mCallback != null && mCallback.get() != null) {
                mCallback.get().onOfflineStatus(status);
            }
        }
    }

    /**
     * The task is not returned to the caller. Because the callback is held weakly, the caller must
     * keep its own reference to it until onOfflineStatus arrives. AsyncTask.execute() is meant to
     * be called from the main thread.
     */
    public void getOfflineStatus(DownloadManager manager, long id, final OfflineStatusCallback callback) {

        new QueryOfflineStatusTask(manager, id, callback).execute();
    }

    /**
     * Blocking twin of the async overload, with the same query and cursor handling. It reads the
     * cursor on the calling thread.
     */
    public OfflineStatus getOfflineStatus(DownloadManager manager, long id) {


        OfflineStatus status = null;

        Query query = new Query().a(id);
        Cursor cursor = manager.a(query);
        try {

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                status = OfflineStatus.fromCursor(cursor);
            }

        } finally {
            cursor.close();
        }

        return status;
    }

    /**
     * status is null when no download matches the requested id.
     */
    public interface OfflineStatusCallback {

        void onOfflineStatus(final OfflineStatus status);
    }


    // Helper

    // Not implemented; always returns null.
    public List<Product> getProductsForUser(User user) {

        return null;
    }

    /**
     * For example, "abc" becomes "Bearer abc". A null token gives "Bearer null", because Java
     * string concatenation turns null into the text null.
     */
    private String getBearerToken(String accessToken) {

        return "Bearer " + accessToken;
    }

    // Helper methods

    public void deleteAllUsers() {
        // Deletes every User row. This method issues no delete on any other table, so favorites,
        // recently viewed and offline rows remain.
        SQLite.delete().from(User.class).execute();
    }
}
