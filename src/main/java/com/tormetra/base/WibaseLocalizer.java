/*
 * Finds the device's Language once per public call. For each object it then reads the object's id
 * through a reflective getter that the definition names, selects the matching ResourceLangitem
 * row, and writes that row's label back through a reflective setter. The public methods change the
 * given object or list in place and return that same reference. When no Language matches, nothing
 * is touched. A ReflectiveOperationException is logged for that object only, so a list loop
 * carries on with the next element.
 */
package com.tormetra.base;

import com.tormetra.android.common.poji.Identifiable;
import com.tormetra.android.common.util.StringUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.pojo.Language;
import com.tormetra.base.pojo.ResourceLangitem;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * Replaces the label of master data (e.g. a stocktype's description) by its translation into the
 * device language: the ResourceLangitem of the object's id, the definition's attribute and the
 * Language whose abbreviation is the device language. Without a translation the label stays.
 */
public class WibaseLocalizer {

    private static final String LOGTAG = WibaseLocalizer.class.getName();

    public <T extends Identifiable> T localizeLabel(WiSQLiteOpenHelper sqlHelper, T pojo, LangResourceDefinition langResourceDefinition) {
        if (pojo != null) {
            Language language = getLanguage(sqlHelper);
            if (language != null) {
                localizeLabel(sqlHelper, pojo, langResourceDefinition, language);
            }
        }
        return pojo;
    }

    /**
     * The language is resolved once before the loop, so a list costs one Language select plus one
     * ResourceLangitem select per element. Null elements are skipped by the private overload.
     */
    public <T extends Identifiable> List<T> localizeLabel(WiSQLiteOpenHelper sqlHelper, List<T> pojos, LangResourceDefinition langResourceDefinition) {
        if (pojos != null && !pojos.isEmpty()) {
            Language language = getLanguage(sqlHelper);
            if (language != null) {
                for (T pojo : pojos) {
                    localizeLabel(sqlHelper, pojo, langResourceDefinition, language);
                }
            }
        }
        return pojos;
    }

    private Language getLanguage(WiSQLiteOpenHelper sqlHelper) {
        List<Language> languages = sqlHelper.select(Language.class);
        if (languages != null) {
            // The device locale's language code is compared ignoring case. For example, locale
            // de_DE gives "de", which matches an abbreviation "DE". A null result from select, or
            // no match, gives null.
            String abbreviation = Locale.getDefault().getLanguage();
            for (Language language : languages) {
                if (abbreviation.equalsIgnoreCase(language.getAbbreviation())) {
                    return language;
                }
            }
        }
        return null;
    }

    private void localizeLabel(WiSQLiteOpenHelper sqlHelper, Identifiable pojo, LangResourceDefinition langResourceDefinition, Language language) {
        if (pojo == null) {
            return;
        }
        try {
            Class<?> pojoClass = pojo.getClass();
            // The getter name is "get" plus the definition's id field name with its first letter
            // upper-cased, e.g. field "id" gives getId(). getMethod finds only public methods, so
            // a missing getter throws NoSuchMethodException, which the catch logs.
            Method idGetter = pojoClass.getMethod("get" + StringUtils.firstLetterToUpperCase(langResourceDefinition.getObjectIdFieldname()));
            Object objectId = idGetter.invoke(pojo);
            // All three query values are bound as strings. When several rows match, only the first
            // row returned is used.
            List<ResourceLangitem> items = sqlHelper.select(ResourceLangitem.class, "item = ? AND attribute_id = ? AND language_id = ?",
                    new String[]{String.valueOf(objectId), String.valueOf(langResourceDefinition.getId()), String.valueOf(language.getId())});
            // A row with a null label leaves the current label in place. The setter is looked up
            // only once a usable label exists, so a class without that setter fails only when a
            // translation is found.
            if (items != null && !items.isEmpty() && items.get(0).getLabel() != null) {
                Method labelSetter = pojoClass.getMethod("set" + StringUtils.firstLetterToUpperCase(langResourceDefinition.getObjectLabelFieldname()), String.class);
                labelSetter.invoke(pojo, items.get(0).getLabel());
            }
        } catch (ReflectiveOperationException e) {
            WiLog.e(LOGTAG, "localizeLabel " + pojo.getClass().getName(), e);
        }
    }
}
