/*
 * Process-wide registry of activities kept in the order they were added, so the last entry is
 * treated as the top of the stack. Activities enter and leave the list only through addActivity
 * and removeActivity, while exit and clearTopOf call finish() but leave the list untouched.
 */
package com.dorvolio.enssilibrary.controller;

import android.app.Activity;

import com.dorvolio.enssilibrary.log.LoggerUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 统一管理Activity
 *
 */
public class LXActivityManager {

	private List<Activity> activityList;

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance only once.
     */
    private static class LXActivityManagerHolder {
        private static LXActivityManager instance = new LXActivityManager();
    }

    private LXActivityManager() {
        activityList = new LinkedList<Activity>();
    }

    public static LXActivityManager getInstance() {
        return LXActivityManagerHolder.instance;
    }

    /**
     * Duplicates are not checked, so adding the same activity twice stores it twice.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
        LoggerUtil.d("ActivityStack", activity.getClass().getName() +" ---START---");
    }

	public void removeActivity(Activity activity) {
        activityList.remove(activity);
        LoggerUtil.d("ActivityStack", activity.getClass().getName() +" ---END---");
    }

	/**
	 * 退出应用程序
	 */
	public void exit() {
		try {
			for (Activity activity : activityList) {
				if (activity != null) {
					activity.finish();
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
        }
    }

	/**
	 * Compares against the fully qualified name from getClass().getName(), e.g.
	 * com.example.MainActivity, not the simple name.
	 */
	public boolean isActivityAlive(String className)
    {
        if(activityList == null || activityList.isEmpty())
        {
            return false;
        }

        String targetClassName = className;
        for(int i =0;i<activityList.size();i++)
        {
            Activity act = activityList.get(i);
            if(act.getClass().getName().equals(targetClassName))
            {
                return true;
            }
        }
        return false;
    }

    public Activity findActivityByClassName(String actName)
    {
        if(activityList == null || activityList.isEmpty())
        {
            return null;
        }

        for(int i =0;i<activityList.size();i++)
        {
            Activity act = activityList.get(i);
            if(act.getClass().getName().equals(actName))
            {
                return act;
            }
        }
        return null;
    }


    public Activity findActivityOnTop()
    {
        if(activityList == null || activityList.isEmpty())
        {
            return null;
        }

        try
        {
            return activityList.get(activityList.size()-1);
        }
        catch (Exception e)
        {
            return null;
        }
    }


    /**
     * Walks from the top down, finishing each activity above the topmost match and returning true
     * at that match. The loop stops before index 0, so with [A, B, C, D], clearTopOf(B) finishes D
     * and C and returns true, while clearTopOf(A) finishes D, C and B and returns false.
     */
    public boolean clearTopOf(String actName)
    {

        if(findActivityByClassName(actName) != null)
        {
            for(int i=activityList.size()-1;i>0;i--)
            {
                if(activityList.get(i).getClass().getName().equals(actName))
                {
                    return true;
                }
                activityList.get(i).finish();
            }
        }
        return false;
    }

}
