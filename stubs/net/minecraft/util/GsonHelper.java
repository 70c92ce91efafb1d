// Stand-in for Minecraft's GsonHelper.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {

    private GsonHelper() {}

    public static String m_13906_(JsonObject json, String member) {
        if (json.has(member) && json.get(member).isJsonPrimitive()) {
            return json.get(member).getAsString();
        }
        throw new JsonSyntaxException("Missing string " + member);
    }
}
