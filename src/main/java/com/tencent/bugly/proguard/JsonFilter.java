/*
 * Declares one boolean check of a JSON result, which also receives its handler.
 */
package com.tencent.bugly.proguard;

import org.json.JSONObject;

public interface JsonFilter {

  boolean check(JSONObject jsonResult, JsonResultHandler jsonResultHandler);
}
