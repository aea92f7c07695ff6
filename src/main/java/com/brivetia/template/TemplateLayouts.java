/*
 * Holds the layout resource ids that the template bindings inflate.
 */
package com.brivetia.template;

public abstract class TemplateLayouts {
  public static int fragment_template_list = 0x7f0d008b;

  public static int fragment_template_root = 0x7f0d008c;

  public static int item_template = 0x7f0d00ae;
}
