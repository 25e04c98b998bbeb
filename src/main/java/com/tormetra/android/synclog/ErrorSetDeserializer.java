/*
 * Turns a service response into an ErrorSet. The "type" and "status" members come first, and
 * "type" decides two things: the key under which the error objects sit and the class each object
 * is mapped to by addToErrorSet. Next, an optional "referenceError" object is read, and its
 * "referenceErrorList" is turned into ReferenceError entries. An array and a lone object are both
 * accepted in each place, so a single entry needs no array around it.
 */
package com.tormetra.android.synclog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tormetra.android.common.util.ReflectionUtils;
import com.tormetra.android.common.util.StringUtils;
import com.tormetra.android.json.JsonMapper;
import com.tormetra.android.json.JsonMappingException;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.poji.Syncable;
import com.tormetra.android.synclog.util.ReferenceError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to deserialize a service response to an
 * error set Object
 *
 */
public class ErrorSetDeserializer
        implements JsonDeserializer<ErrorSet> {

    @Override
    public ErrorSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Gson gson = new Gson();
        JsonObject jsonObject = json.getAsJsonObject();
        ErrorSet errorSet = new ErrorSet();
        // Both members are read unchecked, so a missing "type" or "status" makes get return null
        // and the call throws.
        errorSet.setType(jsonObject.get("type").getAsString());
        errorSet.setStatus(jsonObject.get("status").getAsString());

        // The key is the type's class name without its package and with its first letter lowered,
        // e.g. "com.example.Order" gives "order". A missing key leaves innerList null, and the
        // next call throws.
        JsonElement innerList = jsonObject.get(StringUtils.firstLetterToLowerCase(ReflectionUtils.getClassNameWithoutPackage(errorSet.getType())));
        // Any other element kind, such as a primitive or JSON null, adds no errors and is not
        // reported.
        if (innerList.isJsonArray()) {
            JsonArray errorList = innerList.getAsJsonArray();
            for (JsonElement error : errorList) {
                addToErrorSet(errorSet, error.getAsJsonObject());
            }
        } else if (innerList.isJsonObject()) {
            addToErrorSet(errorSet, innerList.getAsJsonObject());
        }

        // getAsJsonObject returns null when "referenceError" is absent; in that case the reference
        // error list of the set is never assigned.
        JsonObject referenceErrorJsonObject = jsonObject.getAsJsonObject("referenceError");
        if (referenceErrorJsonObject != null) {
            List<ReferenceError> referenceErrorList = new ArrayList<>();
            JsonElement referenceErrorListJsonElement = referenceErrorJsonObject.get("referenceErrorList");
            WiLog.d(ErrorSetDeserializer.class.getCanonicalName(), referenceErrorListJsonElement.toString());
            if (referenceErrorListJsonElement.isJsonArray()) {
                // The TypeToken keeps the generic element type, so Gson builds ReferenceError
                // objects rather than maps. The parsed list replaces the empty one.
                referenceErrorList = gson.fromJson(referenceErrorListJsonElement, new TypeToken<List<ReferenceError>>(){}.getType());
                WiLog.d(ErrorSetDeserializer.class.getCanonicalName(), referenceErrorList.size() + " Array");
            } else if (referenceErrorListJsonElement.isJsonObject()) {
                // A lone object is wrapped into the list, so callers always get a list.
                ReferenceError referenceError = gson.fromJson(referenceErrorListJsonElement, ReferenceError.class);
                referenceErrorList.add(referenceError);
                WiLog.d(ErrorSetDeserializer.class.getCanonicalName(), referenceErrorList.size() + " Object");
            }
            // If the element is neither an array nor an object, the list stays empty but is still
            // set.
            errorSet.setReferenceErrorList(referenceErrorList);
        }
        return errorSet;
    }

    /**
     * Maps one JSON object to the class named by the set's type and adds it as a Syncable. A
     * mapping failure is rethrown as JsonParseException, so Gson's caller sees a parse error. A
     * null mapping result is skipped.
     */
    private void addToErrorSet(ErrorSet errorSet, JsonObject jsonObject) {
        Syncable syncableFromClass = null;
        try {
            syncableFromClass = (Syncable) JsonMapper.toObject(jsonObject.toString(), errorSet.getType());
        } catch (JsonMappingException e) {
            e.printStackTrace();
            throw new JsonParseException("JsonMappingException");
        }
        if (syncableFromClass != null) {
            errorSet.add(syncableFromClass);
        }
    }

}
