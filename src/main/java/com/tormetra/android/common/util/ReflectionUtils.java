package com.tormetra.android.common.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * All fields declared by the class and its superclasses, of every visibility, the topmost
     * superclass's first.
     */
    public static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            fields.addAll(0, Arrays.asList(c.getDeclaredFields()));
        }
        return fields;
    }

    public static String getClassNameWithoutPackage(Class<?> clazz) {
        return getClassNameWithoutPackage(clazz.getName());
    }

    /**
     * The part after the last '.', e.g. "com.example.SaleItem" gives "SaleItem".
     */
    public static String getClassNameWithoutPackage(String className) {
        if (className == null) {
            return null;
        }
        return className.substring(className.lastIndexOf('.') + 1);
    }

}
