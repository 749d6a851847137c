/*
 * Debug helpers over Android's log: hex dumps of byte arrays, debug and call tracing that run only
 * when debugEnabled is set, and error logging that always runs.
 */
package printer;

import android.util.Log;

public class DebugLog {
    public static boolean debugEnabled = false;
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two hex digits and a space, so {0x1B, 0x2F} gives "1B 2F " with a trailing
     * space.
     */
    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 3];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 3] = hexArray[v >>> 4];
            hexChars[j * 3 + 1] = hexArray[v & 0x0F];
            hexChars[j * 3 + 2] = ' ';
        }
        return new String(hexChars);
    }

    public static void logDebug(String text) {
        if (debugEnabled) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // The class and method of stack entry 3 form the tag and the message prefix.
            Log.d(trace[3].getClassName(), trace[3].getMethodName() + " --- " + text);
        }
    }

    public static void logCall() {
        if (debugEnabled) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            Log.d(trace[3].getClassName(), trace[3].getMethodName());
        }

    }

    public static void logError(String msg, Exception e) {
        String error;
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        error = trace[3].getMethodName() + " --- ";
        Log.d(trace[3].getClassName(), error +  e.toString());
        Log.e(error, msg, e);
    }
}
