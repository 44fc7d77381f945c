/*
 * The owner adds permissions, with duplicates dropped, and then calls request. Only the ones not
 * yet granted are asked for, under one fixed request code. The answer arrives through
 * onRequestPermissionsResult, which sorts the results into allowed or denied. Whichever
 * constructor was used decides whether the Activity or the Fragment APIs are called. Only the
 * callback from the latest request is told.
 */
package com.gk.xgsport.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the added permissions that are not yet granted, from an Activity or a Fragment; the
 * owner forwards onRequestPermissionsResult here. With all of them granted the callback is told
 * at once.
 */
public class PermissionHelper {

    /**
     * Results carrying any other code are ignored, so the owner can forward every result here.
     */
    private static final int REQUEST_CODE = 0x30;

    private Activity mActivity;
    private Fragment mFragment;
    private List<String> mPermissions = new ArrayList<>();
    private Callback mCallback;

    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    public PermissionHelper(Fragment fragment) {
        this.mFragment = fragment;
    }

    public boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void add(String permission) {
        if (!mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
    }

    public void request(Callback callback) {
        mCallback = callback;
        // A Fragment that is not attached has no context, so request must come after attachment.
        Context context = mActivity != null ? mActivity : mFragment.getContext();
        List<String> needs = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!hasSelfPermissions(context, permission)) {
                needs.add(permission);
            }
        }
        // Nothing to ask: the callback is told synchronously, no system dialog appears and no
        // result comes back later.
        if (needs.isEmpty()) {
            callback.onPermissionAllow();
            return;
        }
        String[] array = needs.toArray(new String[needs.size()]);
        if (mActivity != null) {
            ActivityCompat.requestPermissions(mActivity, array, REQUEST_CODE);
        } else {
            mFragment.requestPermissions(array, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        // Bounded by both arrays; if both are empty, nothing counts as denied and the callback is
        // told allow.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // No rationale after a denial means the user chose "never ask again".
                if (!shouldShowRationale(permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        if (denied.isEmpty()) {
            mCallback.onPermissionAllow();
        } else {
            // neverAsk is true if any one denied permission is blocked for good; for example,
            // camera blocked and storage just denied gives true, with both in the list.
            mCallback.onPermissionDenied(neverAsk, denied);
        }
    }

    private boolean shouldShowRationale(String permission) {
        if (mActivity != null) {
            return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
        }
        return mFragment.shouldShowRequestPermissionRationale(permission);
    }

    public interface Callback {
        void onPermissionAllow();

        void onPermissionDenied(boolean neverAsk, List<String> deniedPermissions);
    }
}
