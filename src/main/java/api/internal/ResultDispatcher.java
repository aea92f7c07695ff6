package api.internal;

import com.google.android.gms.signin.internal.zak;

public final
class ResultDispatcher implements Runnable {
    public final SignInClient owner;
    public final zak result;

    public ResultDispatcher(SignInClient signInClient, zak signInResult) {
        this.owner = signInClient;
        this.result = signInResult;
    }

    @Override
    public final void run() {
        // Hands the sign-in result to the client on whatever thread posts this runnable.
        SignInClient.dispatch(this.owner, this.result);
    }
}
