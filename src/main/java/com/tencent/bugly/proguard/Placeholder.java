/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.bugly.proguard;

public final class Placeholder {
}
