/*
 * Holds two non-final static view identifiers, toolbar and webView, read by name.
 */
package app.ids;

public abstract class ViewIds {

	public static int toolbar = 0x7f0a0476;
	public static int webView = 0x7f0a057f;
}
