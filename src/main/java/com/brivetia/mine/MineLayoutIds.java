/*
 * Holds integer layout resource IDs as static fields, read by the mine bindings when they inflate
 * their layouts.
 */
package com.brivetia.mine;

/**
 * Abstract with only static members, so it is read through the class name rather than
 * instantiated.
 */
public abstract class MineLayoutIds {

   public static int fragment_mine = 2131558524;

   public static int fragment_mine_root = 2131558525;

   public static int fragment_mine_task_category = 2131558526;

   public static int fragment_mine_task_list = 2131558527;

   public static int item_mine_task_creating = 2131558564;

   public static int item_mine_task_failed = 2131558565;

   public static int item_mine_task_image_with_tag = 2131558566;

   public static int item_mine_task_in_queue = 2131558567;

   public static int item_mine_task_list = 2131558568;

   public static int item_mine_task_list_skeleton = 2131558569;

   public static int layout_mine_task_list_skeleton = 2131558594;

   public static int layout_mine_view_empty = 2131558595;

   public static int layout_mine_view_error = 2131558596;
}
