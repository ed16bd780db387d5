/*
 * Keeps one EventBus per Activity in a WeakHashMap that is read and written only under the class
 * lock. getDefault builds a bus on a miss. On the first call that sees a non-null Application, it
 * also registers lifecycle callbacks whose onActivityDestroyed deletes that activity's entry. The
 * weak keys let an entry vanish as well once its activity is garbage collected.
 */
package com.valrolor.libraryeventbus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One EventBus per activity. The bus is made on first use and dropped when its activity is
 * destroyed, so subscribers on one activity never receive events posted to another.
 */
public class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new WeakHashMap<>();
    /**
     * Once this is true, watch returns at once, so the callbacks are registered at most one time.
     */
    private static boolean sWatching;

    public static synchronized EventBus getDefault(Activity activity) {
        EventBus bus = BUSES.get(activity);
        if (bus == null) {
            watch(activity.getApplication());
            // When an event is posted with no subscriber, this bus neither logs it nor posts a
            // NoSubscriberEvent.
            bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
            BUSES.put(activity, bus);
        }
        return bus;
    }

    private static void watch(Application application) {
        if (sWatching || application == null) {
            return;
        }
        sWatching = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Takes the same class lock as the synchronized getDefault, because WeakHashMap is
                // not thread safe.
                synchronized (EventBusActivityScope.class) {
                    BUSES.remove(activity);
                }
            }
        });
    }
}
