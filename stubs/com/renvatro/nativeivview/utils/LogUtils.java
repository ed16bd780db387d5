// Stand-in for the interactive-video SDK's LogUtils.
package com.renvatro.nativeivview.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
