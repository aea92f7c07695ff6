/*
 * Integer ids for data binding variables; 0 to 15 match the names in
 * DataBinderMapperImpl.BrNameMap, e.g. CREATION 3 and "creation".
 */
package com.brivetia.creatortool;

public abstract class BrConstants {
  public static final int ALL = 0;

  public static final int BEAN = 1;

  public static final int CHECKED = 2;

  public static final int CREATION = 3;

  public static final int PICK_IMG = 5;

  public static final int RESOLUTION = 6;

  public static final int SHARE_VM = 9;

  public static final int STATE = 10;

  public static final int TASK = 11;

  public static final int TYPE = 13;

  public static final int VIP = 14;

  public static final int VM = 15;

  /**
   * Ids 17, 18 and 19 have no entry in BrNameMap, so convertBrIdToString returns null for them.
   */
  public static final int BR_ID_17 = 17;

  public static final int BR_ID_18 = 18;

  public static final int BR_ID_19 = 19;

  public static final int SELECTED = 8;
}
