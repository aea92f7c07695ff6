/*
 * Decides whether an installed package's signing certificate matches the accepted signature
 * constants. getInstance creates one shared instance under a class lock and initializes the
 * constants first. isGoogleSigned chooses either the whole allowed list or only its first entry,
 * and findMatchingSignature compares that choice against the package's single signature.
 */
package app.signing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.common.internal.Preconditions;

public class PackageVerifier {
    public static PackageVerifier instance;

    public final Context appContext;

    public PackageVerifier(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static PackageVerifier getInstance(Context context) {
        Preconditions.checkNotNull(context);
        synchronized (PackageVerifier.class) {
            if (instance == null) {
                SignatureConstants.initialize(context);
                instance = new PackageVerifier(context);
            }
        }
        return instance;
    }

    public static final boolean isGoogleSigned(PackageInfo app, boolean isInstant) {
        if (isInstant && app != null) {
            // Play Store and Play services only match the full list when installed as system apps
            if ("com.android.vending".equals(app.packageName) ||
                    "com.google.android.gms".equals(app.packageName)) {
                ApplicationInfo applicationInfo = app.applicationInfo;
                // A missing applicationInfo also narrows the check to the first entry.
                isInstant = applicationInfo != null &&
                        (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
            }
        }
        // A null package or null signatures array yields false; with isInstant true the whole list
        // is tried, otherwise only the first constant.
        return app != null && app.signatures != null &&
                (isInstant ? findMatchingSignature(app, AllowedSignatures.allowedSignatures)
                        : findMatchingSignature(app, AllowedSignatures.allowedSignatures[0])) != null;
    }

    public static final ByteArrayWrapper findMatchingSignature(PackageInfo app, ByteArrayWrapper... cert) {
        Signature[] signatures = app.signatures;
        // Packages with zero or several signatures never match.
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        ByteArrayWrapper firstSignature = new SignatureWrapper(app.signatures[0].toByteArray());
        for (int i = 0; i < cert.length; i++) {
            // Returns the allowed constant itself, not the wrapper built from the package, so
            // callers can see which entry matched.
            if (cert[i].equals(firstSignature)) {
                return cert[i];
            }
        }
        return null;
    }
}
