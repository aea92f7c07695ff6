/*
 * Holds integer identifiers for colors as public static int fields, read through the class name.
 * Every value has the upper half 0x7f06, and the lower halves rise in the same order as the sorted
 * field names, with gaps between runs. The fields are not final, so they are not compile-time
 * constants: each reference loads the field at run time, none can be used as a switch case label,
 * and any code may assign a new value that every later reader then sees.
 */
package app.ids;

/**
 * Declared abstract with only static members, so the class itself cannot be instantiated and acts
 * as a namespace; static fields belong to the class, not to any instance or subclass instance.
 */
public abstract class ColorIds {

	public static int bg = 0x7f060028;
	public static int bg1 = 0x7f060029;
	public static int bg2 = 0x7f06002a;
	public static int black = 0x7f06002b;
	public static int black_gradient_end = 0x7f060038;
	public static int black_gradient_start = 0x7f060039;
	public static int blue = 0x7f06003a;
	public static int brand_blue = 0x7f06003b;
	public static int brown_gradient_end = 0x7f060042;
	public static int brown_gradient_start = 0x7f060043;
	/**
	 * From here to c_ffff4c4c the eight hex digits are only part of each field's name and do not
	 * equal its value; for example, c_ff191d25 holds 0x7f06004c.
	 */
	public static int c_b25f342a = 0x7f060046;
	public static int c_background = 0x7f060047;
	public static int c_black = 0x7f060048;
	public static int c_brand_blue = 0x7f060049;
	public static int c_crop_mask = 0x7f06004a;
	public static int c_e5393847 = 0x7f06004b;
	public static int c_ff191d25 = 0x7f06004c;
	public static int c_ff5f342a = 0x7f06004d;
	public static int c_ff9b99e3 = 0x7f06004e;
	public static int c_ffb4b4b4 = 0x7f06004f;
	public static int c_ffc3cbc5 = 0x7f060050;
	public static int c_ffd9d9d9 = 0x7f060051;
	public static int c_fffcfcfc = 0x7f060052;
	public static int c_ffff4c4c = 0x7f060053;
	public static int c_gradient_blue_end = 0x7f060054;
	public static int c_gradient_blue_start = 0x7f060055;
	public static int c_label_blue = 0x7f060056;
	public static int c_label_blue_opacity20 = 0x7f060057;
	public static int c_transparent = 0x7f06005b;
	public static int c_vip_bg = 0x7f06005c;
	public static int c_vip_fg = 0x7f06005d;
	public static int c_vip_fg2 = 0x7f06005e;
	public static int c_white = 0x7f06005f;
	public static int c_white_opaqueness10 = 0x7f060060;
	public static int c_white_opaqueness20 = 0x7f060061;
	public static int c_white_opaqueness30 = 0x7f060062;
	public static int c_white_opaqueness50 = 0x7f060063;
	public static int c_white_opaqueness70 = 0x7f060064;
	public static int c_white_opaqueness90 = 0x7f060065;
	public static int gradient1_end = 0x7f0600b9;
	public static int gradient1_start = 0x7f0600ba;
	public static int gradient_end = 0x7f0600bb;
	public static int gradient_start = 0x7f0600bc;
	public static int grey1e = 0x7f0600bd;
	public static int grey80 = 0x7f0600be;
	public static int greyD9 = 0x7f0600bf;
	public static int greyD9Trans30 = 0x7f0600c0;
	public static int greyFC = 0x7f0600c1;
	public static int greyFCTrans50 = 0x7f0600c2;
	public static int purple_200 = 0x7f06038c;
	public static int purple_500 = 0x7f06038d;
	public static int purple_700 = 0x7f06038e;
	public static int tab_text_selector = 0x7f06039f;
	public static int teal_200 = 0x7f0603a0;
	public static int teal_700 = 0x7f0603a1;
	/**
	 * The trans fields sort by name as strings, not by number, so trans5 (0x7f0603ad) sits between
	 * trans40Black and trans50, and trans8 sits between trans70Black and trans80.
	 */
	public static int trans = 0x7f0603a5;
	public static int trans10 = 0x7f0603a6;
	public static int trans20 = 0x7f0603a7;
	public static int trans20Black = 0x7f0603a8;
	public static int trans30 = 0x7f0603a9;
	public static int trans30Black = 0x7f0603aa;
	public static int trans40 = 0x7f0603ab;
	public static int trans40Black = 0x7f0603ac;
	public static int trans5 = 0x7f0603ad;
	public static int trans50 = 0x7f0603ae;
	public static int trans50Black = 0x7f0603af;
	public static int trans60 = 0x7f0603b0;
	public static int trans60Black = 0x7f0603b1;
	public static int trans70 = 0x7f0603b2;
	public static int trans70Black = 0x7f0603b3;
	public static int trans8 = 0x7f0603b4;
	public static int trans80 = 0x7f0603b5;
	public static int trans80Black = 0x7f0603b6;
	public static int trans90 = 0x7f0603b7;
	public static int trans90Black = 0x7f0603b8;
	public static int u_bg_light = 0x7f0603b9;
	public static int u_pb_bg = 0x7f0603ba;
	public static int u_pb_end_color = 0x7f0603bb;
	public static int u_pb_start_color = 0x7f0603bc;
	public static int white = 0x7f0603d9;
}
