/*
 * Static helpers route EventBus calls to the bus scoped to a given Activity, obtained through
 * EventBusActivityScope.getDefault, and do nothing when the Activity is null. The delayed variants
 * start a CountDownTimer whose finish callback cancels the timer and then posts the event as
 * sticky. Because the post is sticky, a subscriber that registers after the delay still receives
 * it.
 */
package com.valrolor.libraryeventbus.util;

import android.app.Activity;
import android.os.CountDownTimer;

import com.valrolor.libraryeventbus.EventBusActivityScope;

public class EventBusUtil {
    /**
     * EventBus register
     *
     * @param activity
     * @param subscriber
     */
    public static void register(Activity activity, Object subscriber) {
        if (activity == null)
            return;
        EventBusActivityScope.getDefault(activity).register(subscriber);
    }

    /**
     * EventBus unregister
     *
     * @param activity
     * @param subscriber
     */
    public static void unregister(Activity activity, Object subscriber) {
        if (activity == null)
            return;
        EventBusActivityScope.getDefault(activity).unregister(subscriber);
    }

    /**
     * EventBus post event
     *
     * @param activity
     * @param event
     */
    public static void post(Activity activity,  IEvent event) {
        if (activity == null)
            return;
        EventBusActivityScope.getDefault(activity).post(event);
    }

    public static void postSticky(Activity activity,  IEvent event) {
        if (activity == null)
            return;
        EventBusActivityScope.getDefault(activity).postSticky(event);
    }

    public static void postDelayed(final Activity activity, final  IEvent event){

        // Interval equals duration, so onTick has nothing to do and only onFinish matters, giving
        // a fixed one-second delay.
        CountDownTimer timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                EventBusUtil.cancelTimer(this);
                EventBusUtil.postSticky(activity, event);

            }
        };
        timer.start();
    }

    public static void postDelayed(final Activity activity, final  IEvent event, long time){

        // The caller's time in milliseconds serves as both duration and interval. The Activity
        // null check happens only when the post runs, not when the timer starts.
        CountDownTimer timer = new CountDownTimer(time, time) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                EventBusUtil.cancelTimer(this);
                EventBusUtil.postSticky(activity, event);

            }
        };
        timer.start();
    }

    public  static  void  cancelTimer(CountDownTimer timer){
        if(timer != null){
            timer.cancel();
        }
    }



}
