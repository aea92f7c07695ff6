/*
 * Holds seven non-final static style identifiers whose values rise with name order, with
 * capitalized names sorting before lowercase ones.
 */
package app.ids;

public abstract class StyleIds {

	public static int BottomSheetDialogBg = 0x7f15012a;
	public static int PrivacyDialog = 0x7f150181;
	public static int SemiBold = 0x7f150194;
	public static int Theme_vidu = 0x7f1502c0;
	public static int bottomSheetStyleWrapper = 0x7f1504b6;
	public static int myToolbarNavigationButtonStyle = 0x7f1504b8;
	public static int round_corner_style = 0x7f1504ba;
}
