/*
 * Reads the first signing certificate of the running package and caches its bytes, then compares
 * other byte arrays with it element by element. getSignature queries the PackageManager only while
 * no signature is cached. matchesSignature relies on it and returns false whenever either side is
 * missing.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SignatureVerifier {

    private final Context context;
    private byte[] signature;

    public SignatureVerifier(Context mContext) {
        this.context = mContext;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public byte[] getSignature() {
        // The cache is filled only on success, so a failed or empty lookup is retried on the next
        // call.
        if (signature == null) {
            PackageInfo packageInfo = null;
            try {
                // GET_SIGNATURES fills packageInfo.signatures; only entry 0 is used.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                    signature = packageInfo.signatures[0].toByteArray();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return signature;
    }

    /**
     * True only when both arrays are non-null, the same length and equal at every index. For
     * example, [1,2] against [1,2,3] fails on length alone.
     */
    public boolean matchesSignature(byte[] otherSignature) {
        byte[] mySignature = getSignature();
        if (otherSignature != null && mySignature != null) {
            if (mySignature.length != otherSignature.length) {
                return false;
            }
            for (int i = 0; i < mySignature.length; ++i) {
                if (mySignature[i] != otherSignature[i]) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
