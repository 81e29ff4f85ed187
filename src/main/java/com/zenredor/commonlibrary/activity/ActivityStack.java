/*
 * Tracks the app's activities as a stack fed by lifecycle callbacks: creation pushes an activity,
 * resume marks it current, and destruction removes it. The finishing methods walk the stack and
 * call finish(). startActivity launches from the current or top activity, and falls back to the
 * Application with a new task when neither exists. Unless pushActivity is called directly, the
 * stack only fills while this instance is registered as the Application's lifecycle callbacks.
 */
package com.zenredor.commonlibrary.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenredor.commonlibrary.util.Logger2;

import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * Activity栈 作用:只是对activity的管理，弹出push进出站
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Ordered oldest to newest. finishAllActivities sets it to null, which is why methods check
     * for null or recreate it before use.
     */
    private Stack<Activity> activities;// Activity 栈
    /**
     * This can differ from the top of the stack: resume sets it to whichever activity resumed, and
     * a removal resets it to the new top.
     */
    private Activity currentActivity;//最近一个resumed位于栈顶的activity
    private Application application;

    @Inject
    public ActivityStack(Application application) {
        this.application = application;
        this.activities = new Stack<>();
    }

    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
        currentActivity = activity;
    }

    public Activity getTopActivity() {
        // lastElement is the most recently pushed activity. An empty or null stack gives null
        // rather than throwing.
        return activities == null || activities.isEmpty() ? null : activities.lastElement();
    }

    public Activity getCurrentActivity() {
        // Once the stack is empty this returns null even though the field may still hold the last
        // removed activity, because removeActivity leaves the field untouched when the stack
        // becomes empty.
        return activities == null || activities.isEmpty() ? null : currentActivity;
    }

    /*
    * 必须添加FLAG_ACTIVITY_NEW_TASK
    * */
    public void startActivity(Intent intent){
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        } else if (getTopActivity() != null) {
            getTopActivity().startActivity(intent);
        } else {// 当前app没有一个activity被展示，则再起一个task
            // setFlags replaces any flags already on the intent. The new-task flag is needed
            // because an Application context has no task of its own to start into.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    public void finishTopActivity() {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        // Finishes the activity as well as removing it; removeActivity calls finish() on an
        // activity that is not yet destroyed.
        removeActivity(activities.lastElement());
    }

    public void removeActivity(Activity activity) {
        if (activity == null || activities == null) {
            return;
        }
        // Skipping finish() for an already destroyed activity lets onActivityDestroyed reuse this
        // method just to drop the entry.
        if (!activity.isDestroyed()) {
            activity.finish();
        }
        activities.remove(activity);
        if (!activities.isEmpty()) {
            currentActivity = activities.lastElement();
        }
    }

    public void finishActivity(Class<?> cls) {
        if (activities == null) {
            return;
        }
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                removeActivity(activity);
                // Only the first instance of cls is finished. Leaving the loop right after the
                // removal keeps the iterator from advancing over the modified stack.
                break;
            }
        }
    }

    public void finishOthersActivities(Class<?> cls) {
        if (activities == null) {
            return;
        }
        for (Activity activity : activities) {
            if (!activity.getClass().equals(cls)) {
                Log.e("jc", "finishOthersActivity" + activity.getClass());
                // Only finish() is called here, and the stack is rebuilt below. When the later
                // destroy callbacks try to remove these activities, they are no longer on the
                // stack, so Stack.remove changes nothing.
                activity.finish();
            } else {
                currentActivity = activity;
            }
        }
        activities.clear();
        // The stack ends with a single entry, the last activity of type cls. If none matched, that
        // entry is whatever currentActivity held before.
        activities.add(currentActivity);
    }

    public void finishAllActivities() {
        if (activities == null) {
            return;
        }
        for (Activity activity : activities) {
            if (activity != currentActivity) {
                activity.finish();
            }
        }
        currentActivity.finish();
        currentActivity = null;
        activities.clear();
        // A null stack makes a later pushActivity build a fresh one, while the other null checks
        // turn most calls into no-ops.
        activities = null;
    }

    public void exit() {
        finishAllActivities();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on every resume, so after returning to an older activity it points below the top of
        // the stack.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only takes it off the stack: an activity destroyed for a configuration change is not
        // finished, so its recreated instance stays.
        removeActivity(activity);
    }

    public boolean isTopActivity(String topActivityName) {
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        // Requests only the front task and compares its top component's fully qualified class name
        // with the argument.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        if (null != runningTaskInfo && runningTaskInfo.size() > 0) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            Logger2.e("topActivity", topActivity.getClassName());
            return topActivityName.equals(topActivity.getClassName());
        }
        return false;
    }
}
