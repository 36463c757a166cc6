package com.galnefen.connectevent.sdk;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * Helpers of the SDK: values out of the JSON text an engine event carries, the name of an event
 * id (for the log), new call ids, and the checks on a number and a password.
 */
public class StringUtils {
    private static String lastip = "";

    /** The int under key in the JSON text, or -1 when it is absent or the text is no JSON. */
    public static int getIntValue(String key, String json) {
        try {
            // optInt also converts numeric text, e.g. {"a":"5"} gives 5 for "a". A stored -1 is
            // indistinguishable from a missing key.
            return new JSONObject(json).optInt(key, -1);
        } catch (Exception e) {
            // Any exception while parsing, null text included, ends here as -1.
            return -1;
        }
    }

    /** The text under key in the JSON text, or "" when it is absent or the text is no JSON. */
    public static String getStringValue(String key, String json) {
        try {
            // optString also returns non-string values as text, e.g. {"a":5} gives "5".
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The name CbEventIdDef gives an event id, or the id itself. */
    public static String getString(int eventId) {
        // getFields sees only public fields. If two int fields hold the same value, the first one
        // found wins.
        for (Field field : CbEventIdDef.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == eventId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An access failure stops the search, so the number itself is returned.
                break;
            }
        }
        return String.valueOf(eventId);
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /** A number to call: digits only. */
    public static boolean nubeCheck(String number) {
        // matches needs the whole string to fit and + needs at least one digit. So "" and "+123"
        // fail and "0123" passes.
        return number != null && number.matches("[0-9]+");
    }

    /** A password: not empty and without blanks. */
    public static boolean passwdCheck(String password) {
        // Any whitespace, such as a space or tab, rejects the password, e.g. "a b".
        return password != null && password.length() > 0 && !password.matches(".*\\s.*");
    }

    public static void setLastip(String ip) {
        lastip = ip;
    }

}
