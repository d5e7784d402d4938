// Stand-in for the video platform's HTTP API (the v3 app API and the v2 event log); not the real service.
package com.dorrator.stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves every endpoint of ApiService and V2ApiService on 127.0.0.1 from the data file api-data.json: merchants with
 * their config, users with their accounts, subscriptions and purchases, products, media and categories. Answers are
 * computed from the request and the data; oauth/token issues tokens that the user endpoints require, and a valid
 * token limits the catalogue to its account. Keys starting with "_" in the data are the server's own and never sent;
 * "{base}" in a value becomes the server's base URL. It also serves the files, images and pages those URLs name.
 */
public class ApiServer
{

  private static final String DATA_FILE = "api-data.json";
  private static final String DATA_PATH = "stubs/com/dorrator/stub/api/" + DATA_FILE;
  private static final long TOKEN_LIFETIME_SECONDS = 7200;
  private static final int DEFAULT_PER_PAGE = 20;
  private static final long DAY_SECONDS = 24 * 60 * 60;

  private static final Pattern PRODUCT = Pattern.compile("api/apps/v3/products/(\\d+)");
  private static final Pattern PRODUCT_RELATED = Pattern.compile("api/apps/v3/products/(\\d+)/related");
  private static final Pattern MEDIA = Pattern.compile("api/apps/v3/media/(\\d+)");
  private static final Pattern MEDIA_RELATED = Pattern.compile("api/apps/v3/media/(\\d+)/related");
  private static final Pattern LIST = Pattern.compile("api/apps/v3/lists/(popular|recent|featured)");
  private static final Pattern CATEGORIES = Pattern.compile("api/apps/v3/categories/?");
  private static final Pattern CATEGORY = Pattern.compile("api/apps/v3/categories/(\\d+)");
  private static final Pattern SEARCH = Pattern.compile("api/apps/v3/search(/media|/products)?");

  private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  private final SecureRandom random = new SecureRandom();
  private final long loadedAt = System.currentTimeMillis() / 1000;

  private final Map<Integer, JsonObject> merchants = new LinkedHashMap<>();
  private final List<JsonObject> users = new ArrayList<>();
  private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
  private final Map<Integer, JsonObject> media = new LinkedHashMap<>();
  private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
  private final Map<Integer, Integer> mediaAccounts = new HashMap<>();
  private final Map<String, Long> fileSizes = new TreeMap<>();

  private final Map<String, Token> accessTokens = new HashMap<>();
  private final Map<String, Token> refreshTokens = new HashMap<>();
  private final List<JsonObject> eventRequests = new ArrayList<>();

  private HttpServer server;
  private ExecutorService executor;
  private String baseUrl;

  /**
   * Loads api-data.json from the class path beside this class, else from stubs/ under the working folder.
   */
  public ApiServer() throws IOException
  {
    InputStream in = ApiServer.class.getResourceAsStream(DATA_FILE);
    if (in == null)
    {
      in = new FileInputStream(new File(DATA_PATH));
    }
    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
    {
      load(new JsonParser().parse(reader).getAsJsonObject());
    }
  }

  public static void main(String[] args) throws IOException
  {
    ApiServer apiServer = new ApiServer();
    System.out.println(apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
  }

  /**
   * Starts listening on 127.0.0.1 (port 0 = any free port) and returns the base URL, http://127.0.0.1:port/.
   */
  public synchronized String start(int port) throws IOException
  {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    executor = Executors.newFixedThreadPool(4, runnable ->
    {
      Thread thread = new Thread(runnable, "api-server");
      thread.setDaemon(true);
      return thread;
    });
    server.setExecutor(executor);
    server.createContext("/", this::handle);
    server.start();
    baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    return baseUrl;
  }

  public synchronized void stop()
  {
    if (server != null)
    {
      server.stop(0);
      executor.shutdownNow();
      server = null;
    }
  }

  public String getBaseUrl()
  {
    return baseUrl;
  }

  /**
   * Every event received by v2/events, in order of arrival (the items of each body's "events").
   */
  public List<JsonObject> getEvents()
  {
    List<JsonObject> events = new ArrayList<>();
    synchronized (eventRequests)
    {
      for (JsonObject request : eventRequests)
      {
        for (JsonElement event : request.getAsJsonArray("events"))
        {
          events.add(event.getAsJsonObject());
        }
      }
    }
    return events;
  }

  /**
   * Every body received by v2/events, in order of arrival.
   */
  public List<JsonObject> getEventRequests()
  {
    synchronized (eventRequests)
    {
      return new ArrayList<>(eventRequests);
    }
  }

  private void load(JsonObject data)
  {
    for (JsonElement element : data.getAsJsonArray("merchants"))
    {
      merchants.put(element.getAsJsonObject().get("id").getAsInt(), element.getAsJsonObject());
    }
    for (JsonElement element : data.getAsJsonArray("users"))
    {
      users.add(element.getAsJsonObject());
    }
    for (JsonElement element : data.getAsJsonArray("media"))
    {
      JsonObject item = element.getAsJsonObject();
      item.addProperty("created_at", loadedAt - item.get("_age_days").getAsLong() * DAY_SECONDS);
      media.put(item.get("resource_id").getAsInt(), item);
      for (JsonElement instance : item.getAsJsonArray("instances"))
      {
        String url = instance.getAsJsonObject().get("url").getAsString();
        fileSizes.put(url.replace("{base}", ""), instance.getAsJsonObject().get("size").getAsLong());
      }
    }
    for (JsonElement element : data.getAsJsonArray("products"))
    {
      JsonObject product = element.getAsJsonObject();
      int accountId = product.get("account_id").getAsInt();
      int duration = 0;
      for (JsonElement id : product.getAsJsonArray("_media"))
      {
        JsonObject item = media.get(id.getAsInt());
        duration += item.has("duration") && !item.get("duration").isJsonNull() ? item.get("duration").getAsInt() : 0;
        mediaAccounts.putIfAbsent(id.getAsInt(), accountId);
      }
      product.addProperty("company", merchants.get(accountId).get("name").getAsString());
      product.addProperty("created_at", loadedAt - product.get("_age_days").getAsLong() * DAY_SECONDS);
      product.addProperty("media_count", product.getAsJsonArray("_media").size());
      product.addProperty("media_duration", duration);
      products.put(product.get("product_id").getAsInt(), product);
    }
    for (JsonElement element : data.getAsJsonArray("categories"))
    {
      JsonObject category = element.getAsJsonObject();
      categories.put(category.get("id").getAsInt(), category);
      for (JsonElement item : category.getAsJsonArray("_items"))
      {
        if (item.getAsJsonObject().has("resource_id"))
        {
          mediaAccounts.putIfAbsent(item.getAsJsonObject().get("resource_id").getAsInt(),
              category.get("_account_id").getAsInt());
        }
      }
    }
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    try
    {
      String path = exchange.getRequestURI().getPath().substring(1);
      if (path.startsWith("files/") || path.startsWith("images/") || path.startsWith("pages/"))
      {
        serveContent(exchange, path);
        return;
      }
      send(exchange, 200, route(exchange, path));
    }
    catch (ApiError e)
    {
      JsonObject error = new JsonObject();
      error.addProperty("error", e.error);
      error.addProperty("error_description", e.getMessage());
      send(exchange, e.status, error);
    }
    catch (RuntimeException e)
    {
      JsonObject error = new JsonObject();
      error.addProperty("error", "server_error");
      error.addProperty("error_description", String.valueOf(e));
      send(exchange, 500, error);
    }
    finally
    {
      exchange.close();
    }
  }

  private JsonElement route(HttpExchange exchange, String path) throws IOException
  {
    String method = exchange.getRequestMethod();
    Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
    Matcher m;
    if (path.equals("oauth/token"))
    {
      requireMethod(method, "POST");
      return token(parseForm(readBody(exchange)));
    }
    if (path.equals("v2/events"))
    {
      requireMethod(method, "POST");
      return logEvents(exchange);
    }
    if (path.equals("api/apps/v3/password"))
    {
      requireMethod(method, "POST");
      return resetPassword(readBody(exchange));
    }
    requireMethod(method, "GET");
    if (path.equals("api/apps/v3/accounts"))
    {
      return merchantAccounts(query.get("email"));
    }
    if (path.equals("api/apps/v3/user"))
    {
      return userDetails(requireToken(exchange), query.get("timestamp"));
    }
    Integer account = optionalAccount(exchange);
    if ((m = PRODUCT.matcher(path)).matches())
    {
      return product(account, Integer.parseInt(m.group(1)), query);
    }
    if ((m = PRODUCT_RELATED.matcher(path)).matches())
    {
      return relatedProducts(account, Integer.parseInt(m.group(1)), query);
    }
    if ((m = MEDIA.matcher(path)).matches())
    {
      return publicCopy(findMedia(account, Integer.parseInt(m.group(1))));
    }
    if ((m = MEDIA_RELATED.matcher(path)).matches())
    {
      return relatedMedia(account, Integer.parseInt(m.group(1)), query);
    }
    if ((m = LIST.matcher(path)).matches())
    {
      return list(account, m.group(1), query);
    }
    if (CATEGORIES.matcher(path).matches())
    {
      return topCategories(account);
    }
    if ((m = CATEGORY.matcher(path)).matches())
    {
      return category(account, Integer.parseInt(m.group(1)), query);
    }
    if ((m = SEARCH.matcher(path)).matches())
    {
      return search(account, m.group(1), query);
    }
    throw new ApiError(404, "not_found", "No endpoint " + path);
  }

  private JsonElement token(Map<String, String> form)
  {
    String grantType = form.get("grant_type");
    Token token;
    if ("password".equals(grantType))
    {
      String email = required(form, "email");
      int accountId = parseInt(required(form, "account_id"), "account_id");
      JsonObject user = findUser(email);
      JsonObject membership = user == null ? null : findMembership(user, accountId);
      boolean valid;
      if (form.containsKey("pin"))
      {
        valid = membership != null && matches(user, "pin", form.get("pin"));
      }
      else
      {
        valid = membership != null && matches(user, "password", required(form, "password"));
      }
      if (!valid)
      {
        throw new ApiError(401, "invalid_grant", "The e-mail, account or credentials are not valid");
      }
      token = issue(user.get("email").getAsString(), accountId);
    }
    else if ("refresh_token".equals(grantType))
    {
      synchronized (accessTokens)
      {
        Token old = refreshTokens.remove(required(form, "refresh_token"));
        if (old == null || old.stale)
        {
          throw new ApiError(401, "invalid_grant", "The refresh token is not valid");
        }
        old.stale = true;
        token = issue(old.email, old.accountId);
      }
    }
    else
    {
      throw new ApiError(400, "unsupported_grant_type", "Unsupported grant_type " + grantType);
    }
    JsonObject response = new JsonObject();
    response.addProperty("access_token", token.accessToken);
    response.addProperty("token_type", "bearer");
    response.addProperty("refresh_token", token.refreshToken);
    response.addProperty("created_at", token.createdAt);
    response.addProperty("expires_in", token.expiresIn);
    return response;
  }

  private Token issue(String email, int accountId)
  {
    Token token = new Token();
    token.email = email;
    token.accountId = accountId;
    token.accessToken = randomToken();
    token.refreshToken = randomToken();
    token.createdAt = System.currentTimeMillis() / 1000;
    token.expiresIn = TOKEN_LIFETIME_SECONDS;
    synchronized (accessTokens)
    {
      accessTokens.put(token.accessToken, token);
      refreshTokens.put(token.refreshToken, token);
    }
    return token;
  }

  private String randomToken()
  {
    byte[] bytes = new byte[24];
    random.nextBytes(bytes);
    StringBuilder builder = new StringBuilder();
    for (byte b : bytes)
    {
      builder.append(String.format(Locale.ROOT, "%02x", b));
    }
    return builder.toString();
  }

  /**
   * The token of the request's "Authorization: Bearer" header; 401 when it is missing, unknown, replaced or expired.
   */
  private Token requireToken(HttpExchange exchange)
  {
    String header = exchange.getRequestHeaders().getFirst("Authorization");
    if (header == null || !header.startsWith("Bearer "))
    {
      throw new ApiError(401, "invalid_token", "Missing bearer token");
    }
    Token token;
    synchronized (accessTokens)
    {
      token = accessTokens.get(header.substring("Bearer ".length()).trim());
    }
    if (token == null || token.stale || System.currentTimeMillis() / 1000 >= token.createdAt + token.expiresIn)
    {
      throw new ApiError(401, "invalid_token", "The access token is not valid");
    }
    return token;
  }

  /**
   * The account a catalogue request is limited to: none without an Authorization header, the token's account with a
   * valid one; an invalid one is refused.
   */
  private Integer optionalAccount(HttpExchange exchange)
  {
    if (exchange.getRequestHeaders().getFirst("Authorization") == null)
    {
      return null;
    }
    return requireToken(exchange).accountId;
  }

  private JsonObject findUser(String email)
  {
    for (JsonObject user : users)
    {
      if (user.get("email").getAsString().equalsIgnoreCase(email.trim()))
      {
        return user;
      }
    }
    return null;
  }

  private static JsonObject findMembership(JsonObject user, int accountId)
  {
    for (JsonElement membership : user.getAsJsonArray("memberships"))
    {
      if (membership.getAsJsonObject().get("account_id").getAsInt() == accountId)
      {
        return membership.getAsJsonObject();
      }
    }
    return null;
  }

  private static boolean matches(JsonObject user, String key, String value)
  {
    return user.has(key) && !user.get(key).isJsonNull() && user.get(key).getAsString().equals(value);
  }

  private JsonElement merchantAccounts(String email)
  {
    if (email == null || email.trim().isEmpty())
    {
      throw new ApiError(422, "invalid_request", "email is required");
    }
    JsonArray accounts = new JsonArray();
    JsonObject user = findUser(email);
    if (user != null)
    {
      for (JsonElement membership : user.getAsJsonArray("memberships"))
      {
        JsonObject merchant = merchants.get(membership.getAsJsonObject().get("account_id").getAsInt());
        JsonObject account = new JsonObject();
        account.add("id", merchant.get("id"));
        account.add("name", merchant.get("name"));
        account.add("logo", merchant.get("logo"));
        accounts.add(account);
      }
    }
    JsonObject response = new JsonObject();
    response.add("accounts", accounts);
    return response;
  }

  private JsonElement resetPassword(String body)
  {
    JsonObject user;
    String email;
    int merchantId;
    try
    {
      user = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("user");
      email = user.get("email").getAsString();
      merchantId = user.get("merchant_id").getAsInt();
    }
    catch (RuntimeException e)
    {
      throw new ApiError(422, "invalid_request", "Expected {\"user\":{\"email\":…,\"merchant_id\":…}}");
    }
    JsonObject known = findUser(email);
    if (known == null || findMembership(known, merchantId) == null)
    {
      throw new ApiError(404, "not_found", "No user " + email + " in account " + merchantId);
    }
    JsonObject response = new JsonObject();
    response.addProperty("message", "Password reset instructions were sent to " + email);
    return response;
  }

  private JsonElement userDetails(Token token, String timestamp)
  {
    JsonObject user = findUser(token.email);
    JsonObject membership = findMembership(user, token.accountId);
    JsonObject merchant = merchants.get(token.accountId);
    JsonObject details = new JsonObject();
    details.add("user_id", membership.get("user_id"));
    details.add("first_name", user.get("first_name"));
    details.add("last_name", user.get("last_name"));
    details.add("email", user.get("email"));
    details.add("company", merchant.get("name"));
    details.addProperty("account_id", token.accountId);
    for (String flag : new String[] {"disabled", "disable_streaming", "disable_downloads"})
    {
      details.addProperty(flag, membership.has(flag) && membership.get(flag).getAsBoolean());
    }
    JsonArray purchased = new JsonArray();
    for (JsonElement purchase : membership.getAsJsonArray("purchases"))
    {
      JsonObject product = publicCopy(products.get(purchase.getAsJsonObject().get("product_id").getAsInt()));
      product.add("date_purchased", purchase.getAsJsonObject().get("date_purchased"));
      purchased.add(product);
    }
    JsonObject response = new JsonObject();
    response.add("user", details);
    response.add("config", merchant.get("config"));
    response.addProperty("drift_offset",
        timestamp == null ? 0 : System.currentTimeMillis() / 1000 - parseLong(timestamp, "timestamp"));
    response.add("products", purchased);
    response.add("subscriptions", membership.get("subscriptions"));
    return response;
  }

  private JsonElement logEvents(HttpExchange exchange) throws IOException
  {
    optionalAccount(exchange);
    JsonObject body;
    try
    {
      body = new JsonParser().parse(readBody(exchange)).getAsJsonObject();
      body.getAsJsonArray("events").size();
    }
    catch (RuntimeException e)
    {
      throw new ApiError(422, "invalid_request", "Expected an event log with an \"events\" array");
    }
    synchronized (eventRequests)
    {
      eventRequests.add(body);
    }
    JsonObject response = new JsonObject();
    response.addProperty("received", body.getAsJsonArray("events").size());
    return response;
  }

  private JsonObject findProduct(Integer account, int productId)
  {
    JsonObject product = products.get(productId);
    if (product == null || (account != null && product.get("account_id").getAsInt() != account))
    {
      throw new ApiError(404, "not_found", "No product " + productId);
    }
    return product;
  }

  private JsonObject findMedia(Integer account, int resourceId)
  {
    JsonObject item = media.get(resourceId);
    if (item == null || (account != null && !account.equals(mediaAccounts.get(resourceId))))
    {
      throw new ApiError(404, "not_found", "No media " + resourceId);
    }
    return item;
  }

  private JsonElement product(Integer account, int productId, Map<String, String> query)
  {
    JsonObject product = findProduct(account, productId);
    List<JsonObject> items = new ArrayList<>();
    for (JsonElement id : product.getAsJsonArray("_media"))
    {
      items.add(media.get(id.getAsInt()));
    }
    JsonObject response = new JsonObject();
    response.add("product", publicCopy(product));
    response.add("media", page(items, query, "objects"));
    return response;
  }

  private JsonElement relatedProducts(Integer account, int productId, Map<String, String> query)
  {
    findProduct(account, productId);
    Set<Integer> related = new LinkedHashSet<>();
    for (JsonObject category : categories.values())
    {
      if (categoryHolds(category, "product_id", productId))
      {
        for (JsonElement item : category.getAsJsonArray("_items"))
        {
          if (item.getAsJsonObject().has("product_id"))
          {
            related.add(item.getAsJsonObject().get("product_id").getAsInt());
          }
        }
      }
    }
    related.remove(productId);
    List<JsonObject> items = new ArrayList<>();
    for (int id : related)
    {
      items.add(products.get(id));
    }
    return page(items, query, "products");
  }

  private JsonElement relatedMedia(Integer account, int resourceId, Map<String, String> query)
  {
    findMedia(account, resourceId);
    Set<Integer> related = new LinkedHashSet<>();
    for (JsonObject product : products.values())
    {
      if (holds(product.getAsJsonArray("_media"), resourceId))
      {
        for (JsonElement id : product.getAsJsonArray("_media"))
        {
          related.add(id.getAsInt());
        }
      }
    }
    for (JsonObject category : categories.values())
    {
      if (categoryHolds(category, "resource_id", resourceId))
      {
        for (JsonElement item : category.getAsJsonArray("_items"))
        {
          if (item.getAsJsonObject().has("resource_id"))
          {
            related.add(item.getAsJsonObject().get("resource_id").getAsInt());
          }
        }
      }
    }
    related.remove(resourceId);
    List<JsonObject> items = new ArrayList<>();
    for (int id : related)
    {
      items.add(media.get(id));
    }
    return page(items, query, "media");
  }

  private static boolean holds(JsonArray ids, int id)
  {
    for (JsonElement element : ids)
    {
      if (element.getAsInt() == id)
      {
        return true;
      }
    }
    return false;
  }

  private static boolean categoryHolds(JsonObject category, String key, int id)
  {
    for (JsonElement item : category.getAsJsonArray("_items"))
    {
      if (item.getAsJsonObject().has(key) && item.getAsJsonObject().get(key).getAsInt() == id)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * popular: by "_views", most first; recent: by created_at, newest first; featured: those with "_featured", in data
   * order.
   */
  private JsonElement list(Integer account, String kind, Map<String, String> query)
  {
    String contentType = query.get("content_type");
    List<JsonObject> items;
    String key;
    if ("media".equals(contentType))
    {
      items = new ArrayList<>();
      for (Map.Entry<Integer, JsonObject> entry : media.entrySet())
      {
        if (account == null || account.equals(mediaAccounts.get(entry.getKey())))
        {
          items.add(entry.getValue());
        }
      }
      key = "media";
    }
    else if ("product".equals(contentType))
    {
      items = accountProducts(account);
      key = "products";
    }
    else
    {
      throw new ApiError(400, "invalid_request", "content_type must be media or product");
    }
    if (kind.equals("popular"))
    {
      items.sort(Comparator.comparingLong((JsonObject item) -> item.get("_views").getAsLong()).reversed());
    }
    else if (kind.equals("recent"))
    {
      items.sort(Comparator.comparingLong((JsonObject item) -> item.get("created_at").getAsLong()).reversed());
    }
    else
    {
      items.removeIf(item -> !item.get("_featured").getAsBoolean());
    }
    return page(items, query, key);
  }

  private List<JsonObject> accountProducts(Integer account)
  {
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject product : products.values())
    {
      if (account == null || product.get("account_id").getAsInt() == account)
      {
        items.add(product);
      }
    }
    return items;
  }

  private JsonElement topCategories(Integer account)
  {
    JsonArray list = new JsonArray();
    for (JsonObject category : categories.values())
    {
      if (category.get("_parent").isJsonNull() && inAccount(category, account))
      {
        list.add(categoryHeader(category));
      }
    }
    JsonObject response = new JsonObject();
    response.add("categories", list);
    return response;
  }

  private JsonElement category(Integer account, int categoryId, Map<String, String> query)
  {
    JsonObject category = categories.get(categoryId);
    if (category == null || !inAccount(category, account))
    {
      throw new ApiError(404, "not_found", "No category " + categoryId);
    }
    JsonArray children = new JsonArray();
    for (JsonObject child : categories.values())
    {
      if (!child.get("_parent").isJsonNull() && child.get("_parent").getAsInt() == categoryId)
      {
        children.add(categoryHeader(child));
      }
    }
    List<JsonObject> items = new ArrayList<>();
    for (JsonElement item : category.getAsJsonArray("_items"))
    {
      JsonObject ref = item.getAsJsonObject();
      items.add(ref.has("resource_id") ? media.get(ref.get("resource_id").getAsInt())
          : products.get(ref.get("product_id").getAsInt()));
    }
    JsonObject response = categoryHeader(category);
    response.add("categories", children);
    response.add("categorized", page(items, query, "items"));
    return response;
  }

  private static boolean inAccount(JsonObject category, Integer account)
  {
    return account == null || category.get("_account_id").getAsInt() == account;
  }

  /**
   * id, name, path (the names from the top category down, as lower-case slugs joined by "/") and resource_url.
   */
  private JsonObject categoryHeader(JsonObject category)
  {
    String path = "";
    for (JsonObject at = category; at != null;
        at = at.get("_parent").isJsonNull() ? null : categories.get(at.get("_parent").getAsInt()))
    {
      String slug = at.get("name").getAsString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
      path = path.isEmpty() ? slug : slug + "/" + path;
    }
    JsonObject header = new JsonObject();
    header.add("id", category.get("id"));
    header.add("name", category.get("name"));
    header.addProperty("path", path);
    header.addProperty("resource_url", "{base}api/apps/v3/categories/" + category.get("id").getAsInt());
    return header;
  }

  /**
   * search: products and media; search/media: media only; search/products: products only. An item matches when its
   * title or description contains search_query, ignoring case.
   */
  private JsonElement search(Integer account, String kind, Map<String, String> query)
  {
    String text = query.get("search_query");
    if (text == null)
    {
      throw new ApiError(422, "invalid_request", "search_query is required");
    }
    JsonObject response = new JsonObject();
    if (!"/media".equals(kind))
    {
      List<JsonObject> found = new ArrayList<>();
      for (JsonObject product : accountProducts(account))
      {
        if (containsText(product, text))
        {
          found.add(product);
        }
      }
      response.add("products", page(found, query, "products"));
    }
    if (!"/products".equals(kind))
    {
      List<JsonObject> found = new ArrayList<>();
      for (Map.Entry<Integer, JsonObject> entry : media.entrySet())
      {
        if ((account == null || account.equals(mediaAccounts.get(entry.getKey()))) && containsText(entry.getValue(), text))
        {
          found.add(entry.getValue());
        }
      }
      response.add("media", page(found, query, "media"));
    }
    return response;
  }

  private static boolean containsText(JsonObject item, String text)
  {
    String wanted = text.trim().toLowerCase(Locale.ROOT);
    for (String key : new String[] {"title", "description"})
    {
      if (item.has(key) && !item.get(key).isJsonNull()
          && item.get(key).getAsString().toLowerCase(Locale.ROOT).contains(wanted))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * One page of items as {key: [...], "page_info": {"last_page", "next_page", "total_items"}}, from page_number
   * (1 first) and per_page.
   */
  private JsonObject page(List<JsonObject> items, Map<String, String> query, String key)
  {
    int pageNumber = query.containsKey("page_number") ? parseInt(query.get("page_number"), "page_number") : 1;
    int perPage = query.containsKey("per_page") ? parseInt(query.get("per_page"), "per_page") : DEFAULT_PER_PAGE;
    if (pageNumber < 1 || perPage < 1)
    {
      throw new ApiError(400, "invalid_request", "page_number and per_page must be positive");
    }
    JsonArray list = new JsonArray();
    long from = (long) (pageNumber - 1) * perPage;
    for (long i = from; i < Math.min(items.size(), from + perPage); i++)
    {
      list.add(publicCopy(items.get((int) i)));
    }
    boolean lastPage = from + perPage >= items.size();
    JsonObject pageInfo = new JsonObject();
    pageInfo.addProperty("last_page", lastPage);
    pageInfo.addProperty("next_page", lastPage ? null : pageNumber + 1);
    pageInfo.addProperty("total_items", items.size());
    JsonObject response = new JsonObject();
    response.add(key, list);
    response.add("page_info", pageInfo);
    return response;
  }

  private static JsonObject publicCopy(JsonObject item)
  {
    JsonObject copy = new JsonObject();
    for (Map.Entry<String, JsonElement> entry : item.entrySet())
    {
      if (!entry.getKey().startsWith("_"))
      {
        copy.add(entry.getKey(), entry.getValue());
      }
    }
    return copy;
  }

  private void serveContent(HttpExchange exchange, String path) throws IOException
  {
    if (!exchange.getRequestMethod().equals("GET"))
    {
      throw new ApiError(405, "method_not_allowed", "Only GET");
    }
    byte[] body;
    String type;
    if (path.startsWith("images/") && path.endsWith(".png"))
    {
      BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
      Color color = new Color(path.hashCode() & 0xffffff);
      for (int x = 0; x < image.getWidth(); x++)
      {
        for (int y = 0; y < image.getHeight(); y++)
        {
          image.setRGB(x, y, color.getRGB());
        }
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(image, "png", out);
      body = out.toByteArray();
      type = "image/png";
    }
    else if (path.startsWith("pages/"))
    {
      String title = path.endsWith("privacy") ? "Privacy Policy" : path.endsWith("terms") ? "Terms of Service" : path;
      body = ("<html><body><h1>" + title + "</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
      type = "text/html; charset=utf-8";
    }
    else if (fileSizes.containsKey(path) && path.endsWith(".m3u8"))
    {
      StringBuilder playlist = new StringBuilder("#EXTM3U\n");
      String folder = path.substring(0, path.lastIndexOf('/') + 1);
      for (String file : fileSizes.keySet())
      {
        if (file.startsWith(folder) && file.endsWith(".mp4"))
        {
          playlist.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(fileSizes.get(file) * 8)
              .append('\n').append(file.substring(folder.length())).append('\n');
        }
      }
      body = playlist.toString().getBytes(StandardCharsets.UTF_8);
      type = "application/vnd.apple.mpegurl";
    }
    else if (fileSizes.containsKey(path))
    {
      body = new byte[(int) (long) fileSizes.get(path)];
      for (int i = 0; i < body.length; i++)
      {
        body[i] = (byte) (i % 251);
      }
      type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }
    else
    {
      throw new ApiError(404, "not_found", "No file " + path);
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody())
    {
      out.write(body);
    }
  }

  private void send(HttpExchange exchange, int status, JsonElement json) throws IOException
  {
    byte[] body = gson.toJson(json).replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody())
    {
      out.write(body);
    }
  }

  private static void requireMethod(String method, String expected)
  {
    if (!method.equals(expected))
    {
      throw new ApiError(405, "method_not_allowed", "Use " + expected);
    }
  }

  private static String readBody(HttpExchange exchange) throws IOException
  {
    try (InputStream in = exchange.getRequestBody())
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, read);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
  }

  private static Map<String, String> parseForm(String encoded) throws IOException
  {
    Map<String, String> values = new LinkedHashMap<>();
    if (encoded == null || encoded.isEmpty())
    {
      return values;
    }
    for (String pair : encoded.split("&"))
    {
      int equals = pair.indexOf('=');
      String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
      values.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
    }
    return values;
  }

  private static String required(Map<String, String> form, String name)
  {
    String value = form.get(name);
    if (value == null || value.isEmpty())
    {
      throw new ApiError(400, "invalid_request", name + " is required");
    }
    return value;
  }

  private static int parseInt(String value, String name)
  {
    try
    {
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      throw new ApiError(400, "invalid_request", name + " must be a number");
    }
  }

  private static long parseLong(String value, String name)
  {
    try
    {
      return Long.parseLong(value.trim());
    }
    catch (NumberFormatException e)
    {
      throw new ApiError(400, "invalid_request", name + " must be a number");
    }
  }

  /**
   * An issued access token with its refresh token; stale once refreshed.
   */
  private static class Token
  {

    String email;
    int accountId;
    String accessToken;
    String refreshToken;
    long createdAt;
    long expiresIn;
    boolean stale;
  }

  /**
   * An error answer: HTTP status, OAuth-style error code and description.
   */
  private static class ApiError extends RuntimeException
  {

    final int status;
    final String error;

    ApiError(int status, String error, String description)
    {
      super(description);
      this.status = status;
      this.error = error;
    }
  }
}
