/*
 * Wraps one ClientSession so that ClientSession.handleConnectedTask can be run for it later by
 * whatever executes this Runnable.
 */
package api.internal;

public final class ClientRunnable implements Runnable{
	
	public final ClientSession client;

    public ClientRunnable(ClientSession client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ClientSession.handleConnectedTask(this.client);
    }
}
