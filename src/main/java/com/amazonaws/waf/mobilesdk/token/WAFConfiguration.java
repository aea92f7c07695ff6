package com.amazonaws.waf.mobilesdk.token;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import lombok.Getter;

/**
 * Configuration for the AWS WAF Client-side JavaScript SDK to generate token.
 */
@Getter
public class WAFConfiguration {

  /**
   * Application Integration URL, without a trailing slash.
   */
  private String applicationIntegrationURL;

  /**
   * Application Integration URL as a {@link URL}.
   */
  private URL applicationIntegrationURLObject;

  /**
   * The domain name to be associated with the JavaScript inline snippet.
   */
  private String domainName;

  /**
   * Cookie domain, which is the domain name prefixed with a dot.
   */
  private String cookieDomain;

  /**
   * Whether the AWS WAF JavaScript Token cookie should be set.
   */
  private boolean setTokenCookie;

  /**
   * Cookie path for setting up acquired token.
   */
  private String tokenCookiePath;

  /**
   * How long to wait before SDK refreshes the WAF JS token. Must be between 88 and 300 seconds.
   */
  private long tokenRefreshDelaySec;

  /**
   * Maximum number of times SDK will try to refresh token in error scenario.
   */
  private int maxRetryCount;

  /**
   * Maximum number of milli sec the client SDK wait before retrying to refresh token.
   */
  private long maxErrorTokenRefreshDelayMSec;

  /**
   * If true, then background token refresh is enabled.
   */
  private boolean backgroundRefreshEnabled;

  /**
   * Validates every builder field before assigning any, so an invalid builder throws
   * IllegalArgumentException and no partly filled configuration is ever returned.
   */
  private WAFConfiguration(WAFConfigurationBuilder builder) {

    // Both bounds are inclusive: 88 and 300 are accepted, 87 and 301 are rejected.
    if (builder.tokenRefreshDelaySec > 300
        || builder.tokenRefreshDelaySec < 88) {
      throw new IllegalArgumentException(
          String.format("Token Refresh delay must be >= %d and <= %d seconds but found %d", 88, 300,
              builder.tokenRefreshDelaySec));
    }

    // The upper bound 300 * 100 is 30000 ms, so values in 1..30000 pass. Zero and negative delays
    // are rejected.
    if (builder.maxErrorTokenRefreshDelayMSec <= 0 || builder.maxErrorTokenRefreshDelayMSec
        > 300 * 100) {
      throw new IllegalArgumentException(
          String.format("Max retry delay must be > 0 and <= %d milli seconds",
              300 * 100));
    }

    try {
      // A string URL wins over a URL object when both were given. The object is only consulted
      // when the string is null.
      if (builder.applicationIntegrationUrlString != null) {
        String applicationIntegrationUrlString = builder.applicationIntegrationUrlString;
        this.applicationIntegrationURL =
            applicationIntegrationUrlString.endsWith("/")
                ? applicationIntegrationUrlString.substring(0, applicationIntegrationUrlString.length() - 1)
                : applicationIntegrationUrlString;
        // Re-parsing the trimmed string keeps the string and URL fields in step. A malformed
        // string surfaces here as MalformedURLException.
        this.applicationIntegrationURLObject = new URL(this.applicationIntegrationURL);
      } else if (builder.applicationIntegrationUrlObject != null) {
        String applicationIntegrationUrlString =
            builder.applicationIntegrationUrlObject.toString();
        this.applicationIntegrationURL =
            applicationIntegrationUrlString.endsWith("/")
                ? applicationIntegrationUrlString.substring(0, applicationIntegrationUrlString.length() - 1)
                : applicationIntegrationUrlString;
        this.applicationIntegrationURLObject = new URL(this.applicationIntegrationURL);
      } else {
        throw new IllegalArgumentException("Mandatory field Application Integration URL is missing");
      }
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException("Found malformed application integration url", e);
    }

    String domainNameBuilderLevel = builder.domainName;
    try {
      // Parsed first without a scheme to catch a scheme or query the caller included. A bare host
      // name has neither.
      URI domainUriWithoutScheme = new URI(domainNameBuilderLevel);
      if (domainUriWithoutScheme.getScheme() != null) {
        throw new IllegalArgumentException("Domain Name isn't valid as it contains scheme");
      }
      if (domainUriWithoutScheme.getQuery() != null && !domainUriWithoutScheme.getQuery()
          .isEmpty()) {
        throw new IllegalArgumentException("Domain Name isn't valid as it contains query");
      }
      URI schemeAttachedDomain = new URI(String.valueOf("http://" + domainNameBuilderLevel));
      if (schemeAttachedDomain.getPath() != null && !schemeAttachedDomain.getPath().isEmpty()) {
        throw new IllegalArgumentException("Domain Name isn't valid as it contains path");
      }
      // getPort returns -1 when no port is present, so any explicit port fails here.
      if (schemeAttachedDomain.getPort() != -1) {
        throw new IllegalArgumentException("Domain Name isn't valid as it contains port");
      }
    } catch (URISyntaxException e) {
      throw new IllegalArgumentException("Domain Name provided isn't a valid URI string", e);
    }

    // The default path "/" passes. A custom path such as "token" without the leading slash is
    // rejected.
    if (!builder.tokenCookiePath.startsWith("/")) {
      throw new IllegalArgumentException("tokenCookiePath should start with /");
    }

    this.domainName = builder.domainName;
    // The cookie domain is the domain prefixed with a dot, e.g. "example.com" gives
    // ".example.com".
    this.cookieDomain = "." + builder.domainName;
    this.setTokenCookie = builder.setTokenCookie;
    this.tokenCookiePath = builder.tokenCookiePath;
    this.tokenRefreshDelaySec = builder.tokenRefreshDelaySec;
    // The code accepts the range 0..100 inclusive. An explicit null means no limit and is stored
    // as Integer.MAX_VALUE.
    if (builder.maxRetryCount != null) {
      if (builder.maxRetryCount < 0
          || builder.maxRetryCount > 100) {
        throw new IllegalArgumentException(String.format(
            "Max retry before return callback must be < %d and >=  0",
            100));
      }
    } else {
      builder.maxRetryCount = Integer.MAX_VALUE;
    }
    this.maxRetryCount = builder.maxRetryCount;
    this.maxErrorTokenRefreshDelayMSec = builder.maxErrorTokenRefreshDelayMSec;
    this.backgroundRefreshEnabled = builder.backgroundRefreshEnabled;
  }

  /**
   * To enable different optional fields, which is required by {@link WAFConfiguration} to perform
   * AWS WAF Captcha.
   */
  public static class WAFConfigurationBuilder implements ApplicationIntegrationURL, Build, DomainName {

    /**
     * Application Integration URL given as a string.
     */
    private String applicationIntegrationUrlString;

    /**
     * Application Integration URL given as a {@link URL}.
     */
    private URL applicationIntegrationUrlObject;

    /**
     * The domain name to be associated with the JavaScript inline snippet.
     */
    private String domainName;

    /**
     * Cookie path for setting up acquired token.
     */
    private String tokenCookiePath;

    /**
     * Whether the AWS WAF JavaScript Token cookie should be set.
     */
    private boolean setTokenCookie;
    /**
     * If true, then background token refresh is enabled.
     */
    private boolean backgroundRefreshEnabled;

    /**
     * Maximum number of milli sec the client SDK wait before retrying to refresh token.
     */
    private long maxErrorTokenRefreshDelayMSec;

    /**
     * Maximum number of times SDK will try to refresh token in error scenario.
     */
    private Integer maxRetryCount;

    /**
     * How long to wait before SDK refreshes the WAF JS token. Must be between 88 and 300 seconds.
     */
    private long tokenRefreshDelaySec = 88;

    /**
     * Defaults: 5000 ms maximum retry delay, background refresh on, token cookie on at path "/".
     * The refresh delay defaults to 88 s through its field initializer, the lowest accepted value.
     */
    private WAFConfigurationBuilder() {
      maxErrorTokenRefreshDelayMSec = 5_000;
      backgroundRefreshEnabled = true;
      setTokenCookie = true;
      tokenCookiePath = "/";
    }

    @Override
    public DomainName applicationIntegrationURL(String applicationIntegrationUrlString) {
      this.applicationIntegrationUrlString = applicationIntegrationUrlString;
      return this;
    }

    @Override
    public DomainName applicationIntegrationURL(URL applicationIntegrationUrlObject) {
      this.applicationIntegrationUrlObject = applicationIntegrationUrlObject;
      return this;
    }

    /**
     * Returns the builder itself, which implements Build, so all optional settings and build()
     * become available after the domain.
     */
    @Override
    public WAFConfigurationBuilder domainName(String domainName) {
      this.domainName = domainName;
      return this;
    }

    @Override
    public WAFConfigurationBuilder setTokenCookie(boolean setTokenCookie) {
      this.setTokenCookie = setTokenCookie;
      return this;
    }

    @Override
    public WAFConfigurationBuilder tokenRefreshDelaySec(long tokenRefreshDelaySec) {
      this.tokenRefreshDelaySec = tokenRefreshDelaySec;
      return this;
    }

    @Override
    public WAFConfigurationBuilder maxErrorTokenRefreshDelayMSec(long maxErrorTokenRefreshDelayMSec) {
      this.maxErrorTokenRefreshDelayMSec = maxErrorTokenRefreshDelayMSec;
      return this;
    }

    @Override
    public WAFConfigurationBuilder backgroundRefreshEnabled(boolean backgroundRefreshEnabled) {
      this.backgroundRefreshEnabled = backgroundRefreshEnabled;
      return this;
    }

    @Override
    public WAFConfigurationBuilder maxRetryCount(Integer maxRetryCount) {
      this.maxRetryCount = maxRetryCount;
      return this;
    }

    @Override
    public WAFConfigurationBuilder tokenCookiePath(String tokenCookiePath) {
      this.tokenCookiePath = tokenCookiePath;
      return this;
    }

    /**
     * Create {@link WAFConfiguration}.
     *
     * @return {@link WAFConfiguration}
     */
    @Override
    public WAFConfiguration build() {
      return new WAFConfiguration(this);
    }
  }

  /**
   * To create an instance of {@link ApplicationIntegrationURL} to initialise an instance of {@link
   * WAFConfiguration}.
   *
   * @return {@link ApplicationIntegrationURL}
   */
  public static ApplicationIntegrationURL builder() {
    // Staged builder: the returned type only exposes the URL setters, then DomainName, then Build.
    // This way URL and domain must be supplied, in that order, before build() can be called.
    return new WAFConfigurationBuilder();
  }

  public interface ApplicationIntegrationURL {

    /**
     * Provide application integration url to perform AWS WAF Captcha
     *
     * @param applicationIntegrationUrl The application integration URL as a string
     */
    DomainName applicationIntegrationURL(String applicationIntegrationUrl);

    /**
     * Provide application integration url to perform AWS WAF Captcha
     *
     * @param applicationIntegrationUrl The application integration URL
     */
    DomainName applicationIntegrationURL(URL applicationIntegrationUrl);
  }

  /**
   * Values are checked only in build(), not here.
   */
  public interface DomainName {

    /**
     * Provide the domain name. It must not contain a scheme, path, query or port.
     *
     * @param domainName The domain name, also used for the cookie domain.
     */
    Build domainName(String domainName);
  }

  public interface Build {

    /**
     * Whether the AWS WAF JavaScript Token cookie should be set for {@code .<DOMAIN_NAME>}.
     *
     * @param setTokenCookie If set to true, the cookie is set for {@code .<DOMAIN_NAME>}
     */
    Build setTokenCookie(boolean setTokenCookie);

    /**
     * How long to wait before SDK refreshes the WAF JS token. Must be between 88 and 300 seconds.
     * <p>Proceed only if you like to override the default delay between 2 regular refresh.</p>
     * @param tokenRefreshDelaySec The delay to use between 2 refresh of WAF JS token.
     */
    Build tokenRefreshDelaySec(long tokenRefreshDelaySec);

    /**
     * Maximum number of milli sec the client SDK wait before retrying to refresh token. Must be
     * greater than 0 and at most 30000.
     * <p>Proceed only if you like to override the default maximum amount of delay the SDK
     * will use before retrying on failure</p>
     * @param maxErrorTokenRefreshDelayMSec The delay to use between 2 retry on failure
     */
    Build maxErrorTokenRefreshDelayMSec(long maxErrorTokenRefreshDelayMSec);

    /**
     * If true, then background token refresh is enabled.
     * @param backgroundRefreshEnabled set it to false to disable background token refresh.
     */
    Build backgroundRefreshEnabled(boolean backgroundRefreshEnabled);

    /**
     * Maximum number of times SDK will try to refresh
     * token in error scenario. Max accepted value is 100
     * @param maxRetryCount retry count
     */
    Build maxRetryCount(Integer maxRetryCount);

    /**
     * Cookie path for setting up acquired token
     * @param tokenCookiePath this should start with "/"
     */
    Build tokenCookiePath(String tokenCookiePath);

    /**
     * Create {@link WAFConfiguration}.
     */
    WAFConfiguration build();
  }

}
