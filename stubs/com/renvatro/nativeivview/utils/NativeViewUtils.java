// Stand-in for the interactive-video SDK's NativeViewUtils: channel-number lists (copy, compare, change) and show conditions.
package com.renvatro.nativeivview.utils;

import com.renvatro.nativeivview.model.VideoProtocolInfo.EventNumval;
import com.renvatro.nativeivview.model.VideoProtocolInfo.EventOptionNumvalInfluence;
import com.renvatro.nativeivview.model.VideoProtocolInfo.EventOptionNumvalShower;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NativeViewUtils {

    private static EventNumval find(List<EventNumval> list, String channelId) {
        if(list != null) {
            for (EventNumval numval : list) {
                if(numval.channel_id != null && numval.channel_id.equals(channelId)) {
                    return numval;
                }
            }
        }
        return null;
    }

    /**
     * All conditions must hold; a channel missing from the list fails its condition.
     */
    public static boolean meetConditionsShow(List<EventOptionNumvalShower> showers, List<EventNumval> numvalList) {
        if(showers == null) {
            return true;
        }
        for (EventOptionNumvalShower shower : showers) {
            EventNumval numval = find(numvalList, shower.channel_id);
            if(numval == null) {
                return false;
            }
            int v = numval.value;
            boolean meet;
            switch (String.valueOf(shower.operate)) {
                case "eq": meet = v == shower.value; break;
                case "ne": meet = v != shower.value; break;
                case "gt": meet = v > shower.value; break;
                case "ge": meet = v >= shower.value; break;
                case "lt": meet = v < shower.value; break;
                case "le": meet = v <= shower.value; break;
                default: meet = false;
            }
            if(!meet) {
                return false;
            }
        }
        return true;
    }

    public static void copyList(ArrayList<EventNumval> target, List<EventNumval> source) {
        if(source == null) {
            return;
        }
        for (EventNumval numval : source) {
            EventNumval copy = new EventNumval();
            copy.channel_id = numval.channel_id;
            copy.value = numval.value;
            target.add(copy);
        }
    }

    /**
     * Applies the influence to its channel in the list; channels not in the list are left alone.
     */
    public static void changeNumval(EventOptionNumvalInfluence influence, List<EventNumval> numvalList) {
        EventNumval numval = find(numvalList, influence.channel_id);
        if(numval == null) {
            return;
        }
        if("add".equals(influence.operate)) {
            numval.value += influence.value;
        } else if("subtract".equals(influence.operate)) {
            numval.value -= influence.value;
        } else if("set".equals(influence.operate)) {
            numval.value = influence.value;
        }
    }

    /**
     * Same channels with the same values in the same order; null counts as empty.
     */
    public static boolean equal(List<EventNumval> a, List<EventNumval> b) {
        int sizeA = a == null ? 0 : a.size();
        int sizeB = b == null ? 0 : b.size();
        if(sizeA != sizeB) {
            return false;
        }
        for (int i = 0; i < sizeA; i++) {
            EventNumval x = a.get(i);
            EventNumval y = b.get(i);
            if(x.value != y.value || !Objects.equals(x.channel_id, y.channel_id)) {
                return false;
            }
        }
        return true;
    }
}
