/*
 * Stand-in for androidx.core's ContextCompat, which Maven Central does not serve: only the member
 * that the project calls, handed on to the platform.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
