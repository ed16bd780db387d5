// Stand-in for the interactive-video SDK's FormSubmitLoader: remembers which form events were submitted.
package com.renvatro.nativeivview.resourcesloader;

import android.content.Context;
import android.content.SharedPreferences;

public class FormSubmitLoader {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("iv_form_submit", Context.MODE_PRIVATE);
    }

    public static boolean isSubmit(Context context, String eventId) {
        return prefs(context).getBoolean(eventId, false);
    }

    public static void submit(Context context, String eventId) {
        prefs(context).edit().putBoolean(eventId, true).apply();
    }
}
