/*
 * Checks that PlayerCtrlAction.toJson writes the action's fields as JSON under their own names,
 * parsed back with Gson's JsonParser.
 */
package com.renvatro.comment.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player-control action as JSON. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCtrlActionTest {

    @Test
    public void toJsonGivesPublicFieldsByName() {
        PlayerCtrlAction action = new PlayerCtrlAction();
        action.act_type = PlayerCtrlAction.ACT_SEEKBAR;
        action.start_point = "12.5";
        action.end_point = "30";

        JsonObject json = JsonParser.parseString(action.toJson()).getAsJsonObject();

        // Exactly three keys, so no field beyond these three appears in the output.
        assertEquals(3, json.size());
        // ACT_SEEKBAR is expected to be written as the number 10, not as a string.
        assertEquals(10, json.get("act_type").getAsInt());
        assertEquals("12.5", json.get("start_point").getAsString());
        assertEquals("30", json.get("end_point").getAsString());
    }
}
