/*
 * Holds the account, scopes, package names and connection options that a client connects with,
 * built directly or through the nested Builder. The constructor replaces null inputs with empty
 * defaults, exposes the requested scopes through an unmodifiable view and derives allowedScopes as
 * an unmodifiable copy of them. clientSessionId is the only field that can change after
 * construction, through its setter.
 */
package activity.validation;

import android.accounts.Account;
import android.view.View;

import androidx.collection.ArraySet;

import app.client.ConnectionOptions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {
    /**
     * An unmodifiable view over a HashSet copied at construction, so later changes to the caller's
     * set never reach it.
     */
    public final Set allowedScopes;
    public final Account account;
    public final Set requestedScopes;
    public final Map optionalApis;
    public final View popupView;
    public final int popupGravity;
    public final String packageName;
    public final String realClientPackageName;
    public final ConnectionOptions options;
    public Integer clientSessionId;

    public ClientSettings(Account account, Set set, Map m, int n, View view2, String string, String string2, ConnectionOptions connectionOptions, boolean bl) {
        this.account = account;
        // This is a view, not a copy: if the caller changes the passed set after construction, the
        // change shows through requestedScopes.
        this.requestedScopes = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        Map map = m == null ? Collections.EMPTY_MAP : m;
        this.optionalApis = map;
        this.popupView = view2;
        this.popupGravity = n;
        this.packageName = string;
        this.realClientPackageName = string2;
        // Null options fall back to ConnectionOptions.EMPTY, so getOptions never returns null.
        this.options = connectionOptions == null ? ConnectionOptions.EMPTY : connectionOptions;
        // With an empty map, allowedScopes ends up holding exactly the requested scopes.
        HashSet scopes = new HashSet(this.requestedScopes);
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            // any entry in the map ends construction with an exception
            iterator.next();
            throw null;
        }
        this.allowedScopes = Collections.unmodifiableSet(scopes);
    }

    public Account getAccount() {
        return this.account;
    }

    public Account getAccountOrDefault() {
        Account account = this.account;
        if (account != null) return account;
        // With no account set, each call builds a new placeholder Account of type com.google, so
        // callers get equal but not identical instances.
        return new Account("<<default account>>", "com.google");
    }

    public Set getAllowedScopes() {
        return this.allowedScopes;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Set getRequestedScopes() {
        return this.requestedScopes;
    }

    public final ConnectionOptions getOptions() {
        return this.options;
    }

    public final String getRealClientPackageName() {
        return this.realClientPackageName;
    }

    public final Integer getClientSessionId() {
        return this.clientSessionId;
    }

    /**
     * Accepts null, which clears the id.
     */
    public final void setClientSessionId(Integer n) {
        this.clientSessionId = n;
    }

    public static final class Builder {
        public Account account;
        public ArraySet scopes;
        public String packageName;
        public String realClientPackageName;
        public final ConnectionOptions options = ConnectionOptions.EMPTY;

        public ClientSettings build() {
            // Passes a null optional-API map, so the constructor's map check cannot throw on this
            // path. If addScopes was never called, the scope set passed is null and becomes the
            // empty set.
            return new ClientSettings(this.account, (Set)this.scopes, null, 0, null, this.packageName, this.realClientPackageName, this.options, false);
        }

        public final Builder addScopes(Collection serializable) {
            // The ArraySet is created on the first call, and duplicate scopes collapse because it
            // is a set.
            if (this.scopes == null) {
                this.scopes = new ArraySet();
            }
            this.scopes.addAll(serializable);
            return this;
        }

        public final Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public Builder setPackageName(String string) {
            this.packageName = string;
            return this;
        }

        public final Builder setRealClientPackageName(String string) {
            this.realClientPackageName = string;
            return this;
        }
    }
}
