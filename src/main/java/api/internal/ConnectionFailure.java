package api.internal;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A failed connection result together with an error code.
 */
public final class ConnectionFailure {
    public final ConnectionResult result;
    public final int errorCode;

    public ConnectionFailure(ConnectionResult result, int errorCode) {
        // A null result fails here rather than later when it is read.
        Preconditions.checkNotNull(result);
        this.result = result;
        this.errorCode = errorCode;
    }

    /**
     * Gets an int denoting the manner in which a connection failed.
     */
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * @return the result from the failed connection.
     */
    public final ConnectionResult getResult() {
        return result;
    }
}
