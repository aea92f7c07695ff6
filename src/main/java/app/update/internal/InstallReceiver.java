/*
 * Broadcast receiver that forwards each received intent, together with its context, to a
 * ListenerRegistry, which does all of the handling.
 */
package app.update.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class InstallReceiver extends BroadcastReceiver {
   public final ListenerRegistry listener;

   public InstallReceiver(ListenerRegistry listener, Token token) {
      this.listener = listener;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      this.listener.onReceive(context, intent);
   }
}
