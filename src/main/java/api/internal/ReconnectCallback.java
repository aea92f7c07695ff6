/*
 * Action given to the client's signOut by disconnectAll; when executed it posts a
 * ReconnectRunnable to the manager's handler, so the follow-up work runs on that thread.
 */
package api.internal;

import activity.validation.ConnectionClient;

public final
class ReconnectCallback implements ConnectionClient.Action {
    public final ClientSession session;

    public ReconnectCallback(ClientSession session) {
        this.session = session;
    }

    @Override
    public final void execute() {
        GoogleApiManager.getHandler(this.session.manager).post(new ReconnectRunnable(this));
    }
};
