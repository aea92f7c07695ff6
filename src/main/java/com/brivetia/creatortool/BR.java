/*
 * Integer ids for the data binding variables of this module, used as keys when a binding variable
 * is set by id. Each name has its own number from 1 up, while _all and all share 0, which stands
 * for all variables.
 */
package com.brivetia.creatortool;

/**
 * Binding variable ids of this module's layouts, as data binding generates them; the values are
 * the keys of DataBinderMapperImpl.BrNameMap (0 stands for every variable).
 */
public class BR {
  public static final int _all = 0;

  public static final int all = 0;

  public static final int bean = 1;

  public static final int checked = 2;

  public static final int creation = 3;

  public static final int onUpgradeMembershipListener = 4;

  public static final int pickImg = 5;

  public static final int resolution = 6;

  public static final int sampleCount = 7;

  public static final int selected = 8;

  public static final int shareVM = 9;

  public static final int state = 10;

  public static final int task = 11;

  public static final int timeLeft = 12;

  public static final int type = 13;

  public static final int vip = 14;

  public static final int vm = 15;
}
