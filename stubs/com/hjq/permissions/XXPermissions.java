/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks the activity for
 * runtime permissions and reports the answer. Permissions already granted are reported at once;
 * the others are requested through a headless fragment with an ActivityResult launcher
 * (RequestMultiplePermissions), and the callback gets the granted and denied lists. On Android 11
 * and later WRITE_EXTERNAL_STORAGE grants nothing any more (apps write through MediaStore), so it
 * counts as granted there.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the permissions from the activity. Throws IllegalStateException when the context
     * holds no FragmentActivity.
     */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("No permission to request");
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        // Only a FragmentActivity can host the request here, and any other context throws. The
        // library's own request fragment works from any Activity.
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalStateException("Permissions can only be requested from a FragmentActivity");
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = new ArrayList<>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.TAG + System.identityHashCode(fragment))
                .commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            if (context instanceof Activity) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that launches the system request and reports its result once. */
    public static final class PermissionFragment extends Fragment {
        static final String TAG = "XXPermissions.PermissionFragment";

        List<String> requested = Collections.emptyList();
        List<String> missing = Collections.emptyList();
        OnPermissionCallback callback;
        private boolean launched;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated after process death with nobody to answer: go away.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!launched && callback != null) {
                launched = true;
                // Every missing permission goes to the runtime permission dialog, so special
                // permissions such as MANAGE_EXTERNAL_STORAGE or SYSTEM_ALERT_WINDOW come back
                // denied here. The library opens their settings pages instead.
                launcher.launch(missing.toArray(new String[0]));
            }
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : requested) {
                Boolean answer = result.get(permission);
                if (answer != null ? answer : isGranted(requireContext(), permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            OnPermissionCallback target = callback;
            callback = null;
            if (target != null) {
                if (!granted.isEmpty()) {
                    target.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    boolean doNotAskAgain = false;
                    for (String permission : denied) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                            doNotAskAgain = true;
                            break;
                        }
                    }
                    target.onDenied(denied, doNotAskAgain);
                }
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
