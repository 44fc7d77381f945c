/*
 * Moves values between an object's @BindData fields and a Bundle by reflection: bind writes each
 * field from the bundle entry named by its annotation, save writes each non-null field back, and
 * mergeBundle builds one bundle from up to three sources. Both bind and save walk the class and
 * its superclasses up to Object, and act only on the first BindData annotation they meet on a
 * field. Values are stored as Serializable or Parcelable, so on save a value that is neither is
 * logged and not stored.
 */
package com.gk.xgsport.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.Log;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class DataBinder {

    /**
     * bind data
     */
    public static void bind(Object object, Bundle data) {
        // A null bundle leaves every field at its current value, such as its initializer.
        if (data == null)
            return;

        // Fields declared by superclasses are bound too, so a subclass keeps its parent's @BindData.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
        Field[] fields = c.getDeclaredFields();

        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];

            Annotation[] annotations = field.getDeclaredAnnotations();
            for (int j = 0; j < annotations.length; ++j) {
                if (annotations[j].annotationType() != BindData.class)
                    continue;

                BindData data_tag = (BindData) annotations[j];
                // Bundle.get returns null both for a missing key and for a stored null, so either
                // case leaves the field unchanged.
                Object o = data.get(data_tag.value());

                try {
                    if (o != null) {
                        Log.i("", "binder bind:" + data_tag.value());
                        field.setAccessible(true);
                        // The bundle value must be assignable to the field's type; for a primitive
                        // field such as boolean, Field.set unboxes a stored Boolean.
                        field.set(object, o);
                        // Restores the access flag, so access checks are lifted only for the
                        // assignment.
                        field.setAccessible(false);
                    } else {
                        Log.i("", "binder bind error ,no value in key " + data_tag.value());
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Stops after the field's first BindData annotation; the outer loop then moves on
                // to the next field.
                break;
            }
        }
        }
    }

    private static void saveInternal(Bundle data, String key, Object object) {
        if (object == null)
            return;

        // Serializable is checked first, so a value implementing both interfaces is stored with
        // putSerializable; Strings and boxed primitives take this branch.
        if (object instanceof Serializable) {
            data.putSerializable(key, (Serializable) object);
        } else if (object instanceof Parcelable) {
            data.putParcelable(key, (Parcelable) object);
        } else {
            Log.e("",
                    "DataBinder: the " + object.getClass().getSimpleName() + " should implement Serializable or Parcelable");
        }
    }

    /**
     * save the value even if it isn't you need
     * but you need value type implement "Serializable" or "Parcelable"
     */
    public static void save(Object object, Bundle data) {
        if (data == null) {
            return;
        }

        // Fields declared by superclasses are bound too, so a subclass keeps its parent's @BindData.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
        Field[] fields = c.getDeclaredFields();

        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];

            Annotation[] annotations = field.getDeclaredAnnotations();
            for (int j = 0; j < annotations.length; ++j) {
                if (annotations[j].annotationType() != BindData.class)
                    continue;

                BindData data_tag = (BindData) annotations[j];
                try {
                    field.setAccessible(true);
                    // Primitive fields come back boxed, so a boolean field is never null here and
                    // is always saved.
                    Object o = field.get(object);
                    if (o != null) {
                        saveInternal(data, data_tag.value(), o);
                        Log.e("", "binder save:" + data_tag.value() + " success");
                    } else {
                        Log.e("", "binder save:" + data_tag.value() + " failed");
                    }
                    field.setAccessible(false);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
        }
    }

    /**
     * Later putAll calls overwrite earlier keys, so for a shared key the persistable bundle wins
     * over origin, and origin wins over savedInstanceState; with all three null the result is an
     * empty, non-null Bundle.
     */
    public static Bundle mergeBundle(Bundle origin, Bundle savedInstanceState, PersistableBundle persistableBundle) {
        Bundle b = new Bundle();
        if (savedInstanceState != null) {
            b.putAll(savedInstanceState);
        }

        if (origin != null) {
            b.putAll(origin);
        }

        // PersistableBundle and Bundle.putAll(PersistableBundle) are both available only from API
        // 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && persistableBundle != null) {
            b.putAll(persistableBundle);
        }

        return b;
    }
}
