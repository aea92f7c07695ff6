/*
 * Holds one shared instance, which getInstance returns typed as the Marker interface.
 */
package util.android;

public class MarkerInstance implements Marker {

    // Singleton
    public static final MarkerInstance INSTANCE = new MarkerInstance();

    public static Marker getInstance() {
        return INSTANCE;
    }
    
}
