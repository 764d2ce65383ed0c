package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush push service: there is no push server here, so setTags only keeps the
 * device's tags.
 */
public class JPushInterface {

    private static Set<String> tags = Collections.emptySet();

    public static void setTags(Context context, int sequence, Set<String> tagSet) {
        tags = new HashSet<>(tagSet);
    }

    public static Set<String> getTags() {
        return tags;
    }
}
