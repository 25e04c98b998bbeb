package com.tormetra.android.json;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Maps beans to JSON and back by their getters and setters (Jackson), honouring @JsonIgnore.
 * Properties of the JSON that the class does not have are skipped.
 */
public final class JsonMapper {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonMapper() {
    }

    public static String toJsonString(Object object) throws JsonMappingException {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (Exception e) {
            throw new JsonMappingException("toJsonString " + (object != null ? object.getClass().getName() : null), e);
        }
    }

    public static Object toObject(String json, String className) throws JsonMappingException {
        try {
            return toObject(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new JsonMappingException("toObject " + className, e);
        }
    }

    public static Object toObject(String json, Class<?> cls) throws JsonMappingException {
        try {
            return MAPPER.readValue(json, cls);
        } catch (Exception e) {
            throw new JsonMappingException("toObject " + cls.getName(), e);
        }
    }
}
