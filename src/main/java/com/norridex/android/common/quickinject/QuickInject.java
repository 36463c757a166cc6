/*
 * Reflection helpers that read class annotations (page title, layout id, event keys) and fill
 * annotated fields of an object or Activity. Field creation looks up the field type's public
 * constructor taking a single Object and calls it with either the owner or a supplied context.
 * injectExtra reads values from the Activity's Intent, either as a raw Bundle value or through a
 * getter chosen by the field's declared class. Each failure is printed and logged rather than
 * thrown, so a field that cannot be filled keeps its previous value and the caller moves on.
 */
package com.norridex.android.common.quickinject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class QuickInject {
    public static String getPageTitle(Object object) {
        PageTitle annotation;
        String value = "";
        Class<?> userActivityClass = object.getClass();
        annotation = userActivityClass.getAnnotation(PageTitle.class);
        if (annotation != null) {
            value = annotation.value();
        }
        return value;
    }

    public static int getLayoutId(Object object) {
        int layoutId = -1;
        LayoutId annotation;
        Class<?> userActivityClass;
        userActivityClass = object.getClass();
        annotation = userActivityClass.getAnnotation(LayoutId.class);
        if (annotation != null) {
            layoutId = annotation.value();
        }
        return layoutId;
    }

    public static String[] getEventNames(Object object) {
        Class<?> userActivityClass = object.getClass();
        Events annotation = userActivityClass.getAnnotation(Events.class);
        if (annotation != null) {
            return annotation.values();
        }
        return null;
    }

    /**
     * AutoCreate的注解变量初始化
     */
    public static void autoCreateField(Object element, Field field) {
        // Only acts on @AutoCreate fields. getConstructor needs a public constructor declared with
        // exactly one Object parameter; a constructor typed as Activity or Context does not match,
        // so NoSuchMethodException is logged and the field is left as it was.
        AutoCreate autoCreate = field.getAnnotation(AutoCreate.class);
        if (autoCreate != null) {
            // Allows private fields to be written.
            field.setAccessible(true);
            try {
                field.set(element, field.getType().getConstructor(Object.class).newInstance(element));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            } catch (InstantiationException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            }
        }
    }

    /**
     * DeferredCreate的注解变量初始化
     */
    public static void deferCreateField(Object element, Field field) {
        // Same steps as autoCreateField but keyed on @DeferredCreate; the instance is built at
        // call time with element as its argument.
        DeferredCreate deferredCreate = field.getAnnotation(DeferredCreate.class);
        if (deferredCreate != null) {
            field.setAccessible(true);
            try {
                field.set(element, field.getType().getConstructor(Object.class).newInstance(element));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            } catch (InstantiationException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                LogUtils.e(field.getName() + " 初始化错误");
            }
        }
    }

    /**
     * 用 context 构造 element 中 AutoCreate 注解的变量
     */
    public static void autoCreateFields(Object element, Object context) {
        // getDeclaredFields covers only the fields of element's own class, so annotated fields
        // inherited from a superclass are not filled.
        Field[] declaredFields = element.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            AutoCreate autoCreate = field.getAnnotation(AutoCreate.class);
            if (autoCreate != null) {
                field.setAccessible(true);
                try {
                    // Unlike autoCreateField, the constructor receives context rather than
                    // element, so one object's fields can be built around another object.
                    field.set(element, field.getType().getConstructor(Object.class).newInstance(context));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    LogUtils.e(field.getName() + " 初始化错误");
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    LogUtils.e(field.getName() + " 初始化错误");
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    LogUtils.e(field.getName() + " 初始化错误");
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    LogUtils.e(field.getName() + " 初始化错误");
                }
            }
        }
    }

    public static void injectExtraNoop(Activity element, Field field) {
    }

    public static void injectExtra(Activity element, Field field) {
        // The key is the annotation's name, or the field name when name is left empty. Example:
        // @ExtraParam on a field named orderId, with no name, reads the extra "orderId".
        ExtraParam extraParam = field.getAnnotation(ExtraParam.class);
        if (extraParam != null) {
            String name = "";
            field.setAccessible(true);
            name = extraParam.name();
            name = name.equals("") ? field.getName() : name;
            try {
                // BUNDLE path: the raw Bundle value is stored as it is, so its runtime type must
                // fit the field or field.set throws. Enum fields are detected by their direct
                // superclass being Enum and are looked up by constant name.
                if (extraParam.source() == ParamType.BUNDLE) {
                    if (field.getType().getSuperclass() == Enum.class) {
                        // When the string is null or names no constant, Enum.valueOf throws; the
                        // catch below handles it and the field is left untouched.
                        field.set(element, Enum.valueOf((Class<Enum>) field.getType(), getExtraString(element, name)));
                    } else {
                        field.set(element, getExtraValue(element, name));
                    }
                } else {
                    // INTENT path: enums come only from getStringExtra, and every other field from
                    // getExtraTyped.
                    if (field.getType().getSuperclass() == Enum.class) {
                        field.set(element, Enum.valueOf((Class<Enum>) field.getType(), getIntentString(element, name)));
                    } else {
                        // getExtraTyped returns null for types it does not list; setting null into
                        // a primitive field throws and is caught below.
                        field.set(element, getExtraTyped(element, name, field.getType()));
                    }
                }
            } catch (Exception e) {
                // Missing extras, type mismatches and bad enum names all end here and are only
                // printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Unchecked cast: a wrong X shows up as a ClassCastException where the caller uses the value,
     * not here.
     */
    static <X> X getExtraValue(Activity element, String key) {
        return (X) getBundleExtra(element, key);
    }

    /**
     * String concatenation turns any stored value into text, so an enum passed as a Serializable
     * extra becomes its toString, which is its name unless overridden.
     */
    static String getExtraString(Activity element, String key) {
        Object obj = getBundleExtra(element, key);
        if (obj != null) {
            return "" + obj;
        }
        return null;
    }

    /**
     * Null when the Intent is null, or the key is absent or not a String.
     */
    static String getIntentString(Activity element, String key) {
        String result = null;
        Intent intent;
        intent = element.getIntent();
        if (ObjTool.isNotNull(intent)) {
            result = intent.getStringExtra(key);
        }
        return result;
    }

    /**
     * Picks a getter by exact class match. Numeric types default to -1 when the key is missing, so
     * a real -1 cannot be told apart from an absent value. Example: type int.class with no "page"
     * extra yields Integer -1. Types not listed fall through to null.
     */
    static Object getExtraTyped(Activity element, String key, Class<?> type) {
        Object result = null;
        Intent i;
        i = element.getIntent();
        if (ObjTool.isNotNull(i)) {
            if (type == String.class) {
                return i.getStringExtra(key);
            } else if (type == Integer.class || type == int.class) {
                return i.getIntExtra(key, -1);
            } else if (type == Float.class || type == float.class) {
                return i.getFloatExtra(key, -1);
            } else if (type == Double.class || type == double.class) {
                return i.getDoubleExtra(key, -1);
            } else if (type == Long.class || type == long.class) {
                return i.getLongExtra(key, -1);
            } else if (type == Serializable.class) {
                return i.getSerializableExtra(key);
            }
        }
        return result;
    }

    /**
     * Generic lookup through Bundle.get; null when the Intent, its extras or the key is missing.
     */
    static Object getBundleExtra(Activity element, String key) {
        Object result = null;
        Intent i;
        i = element.getIntent();
        if (ObjTool.isNotNull(i)) {
            Bundle bundle = i.getExtras();
            if (ObjTool.isNotNull(bundle)) {
                result = bundle.get(key);
            }
        }
        return result;
    }

}
