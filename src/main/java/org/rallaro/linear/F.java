/*
 * Holds a static table of class-name pairs, decoded when the class is first initialized, and uses
 * it to look up a mapped name, to recognize activities whose runtime class is one of the mapped
 * values, and to build lifecycle handlers by reflection. The static block writes the table once;
 * getClassName and isOA afterwards only read it. getProxy accepts any class name, for example one
 * returned by getClassName.
 */
package org.rallaro.linear;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.xmiles.step_xmiles.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;

public class F implements Serializable {
    /**
     * Written only by the static initializer below, then only read, so no shown code needs to
     * synchronize on it.
     */
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        // Each key and value passes through StringDecoder.resolve at class initialization; if two
        // decoded keys are equal, the later put replaces the earlier value.
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));
        classNameMap.put(StringDecoder.resolve(""), StringDecoder.resolve(""));

    }

    /**
     * Returns null when s was never put as a key, so callers must handle a missing mapping.
     */
    public static String getClassName(String s) {
        return classNameMap.get(s);
    }

    /**
     * Matches the activity's fully qualified runtime class name against the values, not the keys,
     * which scans the whole map; a null activity throws NullPointerException.
     */
    public static boolean isOA(Activity activity) {
        return classNameMap.containsValue(activity.getClass().getName());
    }

    /**
     * Loads the class by name, then calls its accessible no-argument constructor. It returns null
     * when the class is missing, inaccessible or cannot be instantiated, so callers must
     * null-check. A class that does not implement IActivityLifecycle throws an uncaught
     * ClassCastException instead.
     */
    public static IActivityLifecycle getProxy(String className) {
        IActivityLifecycle iActivityLifecycle = null;
        try {
            Class<?> proxyClass = Class.forName(className);
            iActivityLifecycle = (IActivityLifecycle) proxyClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return iActivityLifecycle;
    }
}
