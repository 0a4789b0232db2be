/*
 * Keeps one app-wide stack of activities so they can be looked up, removed or finished together,
 * for example when a mandatory update is refused. The single ActivityManager and its stack are
 * both created lazily on first use, and every caller shares them through Companion.getInstance().
 */
package com.evdarex.ebayfinance.utils;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Activity;

import java.util.Stack;

public final class ActivityManager {
    public static final Companion Companion = new Companion();
    private static final Lazy<ActivityManager> instanceLazy = LazyKt.lazy(() -> new ActivityManager());
    /**
     * Static fields initialise from top to bottom, so instanceLazy must stay above this line or
     * getInstance() would read null here.
     */
    public static final ActivityManager instance = Companion.getInstance();

    public static ActivityManager getInstance() { return Companion.getInstance(); }
    private final Lazy<Stack<Activity>> mActivityStackLazy = LazyKt.lazy(() -> new Stack<Activity>());

    private final Stack<Activity> getActivityStack() {
        return this.mActivityStackLazy.getValue();
    }

    public final void addActivity(Activity activity) {
        getActivityStack().push(activity);
    }

    public final void clear() {
        getActivityStack().clear();
    }

    /**
     * Only calls finish(); the entries stay in the stack until removeActivity or clear drops them.
     */
    public final void finishAll() {
        for (Activity activity : getActivityStack()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public final Activity getActivity(int i) {
        return getActivityStack().get(i);
    }

    public final int getCount() {
        return getActivityStack().size();
    }

    /**
     * Pops the most recently added activity; on an empty stack Stack.pop throws
     * EmptyStackException.
     */
    public final void removeActivity() {
        getActivityStack().pop();
    }

    public final void removeActivity(Activity activity) {
        getActivityStack().remove(activity);
    }

    private ActivityManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final ActivityManager getInstance() {
            return ActivityManager.instanceLazy.getValue();
        }
    }
}
