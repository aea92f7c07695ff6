/*
 * Declares an empty abstract base type with no members.
 */
package com.brivetia.creatortool.util;

public abstract class UtilBase {

}
