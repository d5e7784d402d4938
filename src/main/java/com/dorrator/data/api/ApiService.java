/*
 * Declares the app's HTTP endpoints as a Retrofit interface; each method returns an unexecuted
 * Call that the caller runs with execute or enqueue, and each relative path resolves against the
 * base URL of the Retrofit instance that creates it. The list and search methods page results
 * through page_number and per_page query values. The content endpoints share the api/apps/v3
 * prefix, while login, PIN login and token refresh all post form fields to oauth/token and differ
 * in the fields they send, including grant_type. Two methods take an explicit Authorization header
 * instead of relying on anything attached to the client.
 */
package com.dorrator.data.api;

import com.google.gson.JsonObject;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.response.AuthenticationResponse;
import com.dorrator.data.model.response.CategoriesResponse;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.data.model.response.ForgotPasswordResponse;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.MerchantListResponse;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.data.model.response.ProductsListResponse;
import com.dorrator.data.model.response.SearchResponse;
import com.dorrator.data.model.response.UserDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Fetches one product with no paging values; getProductPaged and getProductAuthorized hit the
     * same path.
     */
    @GET("api/apps/v3/products/{productId}")
    Call<ProductResponse> getProduct(
            @Path("productId") int productId
    );

    @GET("api/apps/v3/lists/popular?content_type=media")
    Call<MediaListResponse> getPopularMedia(
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/lists/recent?content_type=media")
    Call<MediaListResponse> getRecentMedia(
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/lists/featured?content_type=media")
    Call<MediaListResponse> getFeaturedMedia(
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    /**
     * Besides paging, this sends a timestamp query value, so requests made at different times
     * produce different URLs.
     */
    @GET("api/apps/v3/categories/{categoryId}")
    Call<CategoryResponse> getCategory(
            @Path("categoryId") int categoryId,
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage,
            @Query("timestamp") long timestamp
    );

    @GET("api/apps/v3/categories/")
    Call<CategoriesResponse> getCategories();

    @GET("api/apps/v3/lists/popular?content_type=product")
    Call<ProductsListResponse> getPopularProducts(
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/lists/featured?content_type=product")
    Call<ProductsListResponse> getFeaturedProducts(
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/lists/recent?content_type=product")
    Call<ProductsListResponse> getRecentProducts(
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/search/media")
    Call<SearchResponse> searchMedia(
            @Query("search_query") String searchQuery,
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/search/products")
    Call<SearchResponse> searchProducts(
            @Query("search_query") String searchQuery,
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    /**
     * Sends a form-encoded body, and the username argument goes out under the field name email.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AuthenticationResponse> loginWithPassword(
            @Field("grant_type") String grantType,
            @Field("email") String username,
            @Field("password") String password,
            @Field("account_id") int accountId
    );

    /**
     * Same endpoint and email field as password login, but sends a pin field in place of password.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AuthenticationResponse> loginWithPin(
            @Field("grant_type") String grantType,
            @Field("email") String username,
            @Field("account_id") int accountId,
            @Field("pin") String pinCode
    );

    /**
     * The JsonObject is sent as the request body as it stands, so the caller chooses its keys.
     */
    @POST("api/apps/v3/password")
    Call<ForgotPasswordResponse> requestPasswordReset(@Body JsonObject body);

    @GET("api/apps/v3/accounts")
    Call<MerchantListResponse> getMerchantAccounts(
            @Query("email") String email
    );

    /**
     * The timestamp is boxed, and Retrofit leaves out a query parameter whose value is null, so
     * passing null requests api/apps/v3/user with no query string.
     */
    @GET("api/apps/v3/user")
    Call<UserDetailsResponse> getUserDetails(@Query("timestamp") Long timestamp);

    /**
     * Same path as getProduct, plus page_number and per_page.
     */
    @GET("api/apps/v3/products/{productId}")
    Call<ProductResponse> getProductPaged(
            @Path("productId") int productId,
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/products/{productId}/related")
    Call<ProductsListResponse> getRelatedProducts(
            @Path("productId") int productId
    );

    @GET("api/apps/v3/media/{mediaId}/related")
    Call<MediaListResponse> getRelatedMedia(
            @Path("mediaId") int mediaId,
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    /**
     * Unlike the other reads, this one converts the response straight into Media rather than into
     * a response wrapper.
     */
    @GET("api/apps/v3/media/{mediaId}")
    Call<Media> getMedia(
            @Path("mediaId") int mediaId
    );

    @GET("api/apps/v3/search")
    Call<SearchResponse> search(
            @Query("search_query") String searchQuery,
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    /**
     * The caller supplies the whole Authorization header value for this request only.
     */
    @GET("api/apps/v3/products/{productId}")
    Call<ProductResponse> getProductAuthorized(
            @Header("Authorization") String authorization,
            @Path("productId") int productId,
            @Query("page_number") int pageNumber,
            @Query("per_page") int perPage
    );

    @GET("api/apps/v3/user")
    Call<UserDetailsResponse> getUserDetailsAuthorized(@Header("Authorization") String authorization, @Query("timestamp") Long timestamp);

    /**
     * Same path as getRelatedMedia, but without paging values.
     */
    @GET("api/apps/v3/media/{mediaId}/related")
    Call<MediaListResponse> getRelatedMediaItems(
            @Path("mediaId") int mediaId
    );

    /**
     * Posts the refresh token together with the caller's grant_type to the same token endpoint as
     * the login calls.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AuthenticationResponse> refreshToken(
            @Field("grant_type") String grantType,
            @Field("refresh_token") String token);

}
