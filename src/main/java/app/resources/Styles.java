/*
 * Ids for two style resources, held in non-final static int fields.
 */
package app.resources;

public abstract class Styles {
    public static int DialogAnimation = 2132082991;
    public static int ModelSelectionDialog = 2132083049;
}
