package update.install;

import listener.StateListener;

/**
 * Adds no methods; exists only as a distinct subtype of StateListener.
 */
public interface InstallStateListener extends StateListener {}
