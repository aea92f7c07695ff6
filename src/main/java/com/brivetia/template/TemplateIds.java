/*
 * Holds the integer view ids that the template binding classes pass to findChildViewById. The
 * fields are static but not final, so any code can reassign them, and the bindings read whatever
 * values they hold at lookup time.
 */
package com.brivetia.template;

public abstract class TemplateIds {
  public static int flTemplateContent = 0x7f0a01d5;

  public static int ivTemplateImage = 0x7f0a0269;

  public static int ivTemplateTag = 0x7f0a026a;

  public static int llTemplateRoot = 0x7f0a0294;

  public static int llTemplateTitle = 0x7f0a0295;

  public static int rootContainer = 0x7f0a038b;

  public static int rvTemplateList = 0x7f0a03a0;

  public static int shadowLayout = 0x7f0a03dc;

  public static int srlTemplateRefresh = 0x7f0a041c;

  public static int tbTemplateTobIndicator = 0x7f0a0452;

  public static int tvTemplateName = 0x7f0a0514;

  public static int tvTemplateTitle = 0x7f0a0515;

  public static int vp2Template = 0x7f0a057b;
}
