package api.internal;

import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zak;

public final
class ResultDispatcher implements Runnable {
    public final zact owner;
    public final zak result;

    public ResultDispatcher(zact signInClient, zak signInResult) {
        this.owner = signInClient;
        this.result = signInResult;
    }

    @Override
    public final void run() {
        // Hands the sign-in result to the client on whatever thread posts this runnable.
        // (The library's static dispatcher on zact is package-private; zab posts the same result
        // to the client's handler, which then dispatches it.)
        this.owner.zab(this.result);
    }
}
