/*
 * Turns a string, two nullable integers and two flags into a Uri; DefaultImpls fills defaulted
 * arguments, then delegates.
 */
package com.dalnolix.app;

import android.net.Uri;

public interface UriTransformer {
    Uri transform(String str, Integer num, Integer num2, boolean z, boolean z2);

    public static abstract class DefaultImpls {
        // Applies the default values for the arguments flagged in the mask.
        public static Uri transform$default(UriTransformer uriTransformer, String str, Integer num, Integer num2, boolean z, boolean z2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transform");
            }
            // Mask 12 (bits 4 and 8) nulls num2 and forces z false, while str, num and z2 pass
            // through; bits 1 and 2 are never checked.
            if ((i & 4) != 0) {
                num2 = null;
            }
            return uriTransformer.transform(str, num, num2, (i & 8) != 0 ? false : z, (i & 16) != 0 ? false : z2);
        }
    }
}
