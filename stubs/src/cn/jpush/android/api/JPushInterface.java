// Stand-in for the JPush client: no push service here, the device's tags and alias are kept in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> TAGS = new LinkedHashSet<>();
    private static String alias = "";

    /**
     * Context and sequence are ignored; unlike JPush, nothing reaches its server and no result
     * callback follows.
     */
    public static synchronized void addTags(Context context, int sequence, Set<String> tags) { TAGS.addAll(tags); }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        TAGS.clear();
        TAGS.addAll(tags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> tags) { TAGS.removeAll(tags); }

    public static synchronized void cleanTags(Context context, int sequence) { TAGS.clear(); }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) { alias = newAlias; }

    public static synchronized void deleteAlias(Context context, int sequence) { alias = ""; }
}
