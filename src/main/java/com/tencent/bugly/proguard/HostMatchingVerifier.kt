package com.tencent.bugly.proguard

import java.net.MalformedURLException
import java.net.URL

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

// Accepts only the configured report hosts, and only with a certificate valid for them.
class HostMatchingVerifier : HostnameVerifier {
  /**
   * Both conditions must hold; a matching hostname with a certificate the default verifier rejects
   * still fails.
   */
  override fun verify(hostname: String, session: SSLSession): Boolean {
    try {
      // The hosts are parsed on each call, so changed report URLs take effect immediately.
      val searchHost = URL(ReportUrls.searchUrl).host
      val defaultHost = URL(ReportUrls.defaultUrl).host
      return (hostname == searchHost || hostname == defaultHost) &&
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    } catch (e: MalformedURLException) {
      // An unparseable report URL rejects every host.
      return false
    }
  }
}
