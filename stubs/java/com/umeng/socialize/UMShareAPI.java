// Stand-in for UMeng share 6.x (com.umeng.socialize), not served by the registry: the entry point
// that share clients answer through. No share client is installed here, so no share is ever
// waiting for an activity result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands a share client's activity result on; with no client installed there is none to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
