/*
 * Declares no members, so subclasses inherit nothing but the type.
 */
package com.brivetia.utils;

public abstract class UtilsBase {

}
