/*
 * Resolves a color resource id to its color int against the application from PackageUtils, so
 * callers need no Context of their own.
 */
package com.brivetia.utils;

import androidx.core.content.ContextCompat;

public final class ColorResolver {

  public static final ColorResolver INSTANCE = new ColorResolver();

  /**
   * Обертка для {@link ContextCompat#getColor(android.content.Context, int)}
   */
  public static int getColor(int id) {
    return ContextCompat.getColor(
        PackageUtils.INSTANCE.getApplication(),
        id
    );
  }
}
