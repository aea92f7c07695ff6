/*
 * Holds one non-final static layout identifier, 0x7f0d002d, read by name.
 */
package app.ids;

public abstract class LayoutIds {

	public static int activity_external_link_webview = 0x7f0d002d;
}
