/*
 * Names a StateUpdatedListener for install-state updates and adds no members.
 */
package update.install;

import com.google.android.play.core.listener.StateUpdatedListener;

public interface InstallStateListener extends StateUpdatedListener {}
