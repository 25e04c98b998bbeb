/*
 * Holds a payment service provider record whose settings field is raw JSON, and turns that JSON
 * into a PaymentserviceproviderSetting on demand. parseSettings builds a Gson instance with a
 * deserializer that flattens a JSON object into a string map. isSettingJsonValid and
 * getParsedSettings each parse afresh and then apply the key check for the provider type, so a
 * change to settings or to the type id takes effect on the next call without any cache.
 */
package com.tormetra.base.pojo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tormetra.android.synclog.pojo.SyncBase;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Configuration of a payment service provider.
 */
public class Paymentserviceprovider extends SyncBase {
	
	private String description;
	private long paymentserviceprovidertype_id; // refers to the type of payment service
	private long principal_id;
	private String settings; // JSON data with provider specific settings
	private String activefrom;
	private String activetill;
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public long getPaymentserviceprovidertype_id() {
		return paymentserviceprovidertype_id;
	}
	
	public void setPaymentserviceprovidertype_id(long paymentserviceprovidertype_id) {
		this.paymentserviceprovidertype_id = paymentserviceprovidertype_id;
	}
	
	public long getPrincipal_id() {
		return principal_id;
	}
	
	public void setPrincipal_id(long principal_id) {
		this.principal_id = principal_id;
	}
	
	public String getSettings() {
		return settings;
	}

	public void setSettings(final String settings) {
		this.settings = settings;
	}
	
	public String getActivefrom() {
		return activefrom;
	}
	
	public void setActivefrom(String activefrom) {
		this.activefrom = activefrom;
	}
	
	public String getActivetill() {
		return activetill;
	}
	
	public void setActivetill(String activetill) {
		this.activetill = activetill;
	}

	private PaymentserviceproviderSetting parseSettings() {
		final PaymentserviceproviderSetting paymentserviceproviderSetting = new PaymentserviceproviderSetting();
		// Null or empty JSON yields a setting with no map, which hasRequiredKeysForProvider
		// accepts only for type 4. For example, settings "" with type 3 makes isSettingJsonValid
		// return false.
		if (settings == null || settings.isEmpty()) {
			return paymentserviceproviderSetting;
		}
		try {
			final Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
			// Registering the deserializer for exactly Map<String, String> makes Gson route this
			// fromJson call through SettingsDeserializer, which builds a HashMap, so the cast
			// below holds.
			final Gson gson = new GsonBuilder().registerTypeAdapter(stringStringMap, new SettingsDeserializer()).create();
			paymentserviceproviderSetting.setKeys((HashMap<String, String>)gson.fromJson(settings, stringStringMap));
			return paymentserviceproviderSetting;
		}
		catch (Exception e) {
			// Any parse or conversion error, such as malformed JSON or a nested object as a value,
			// ends as null rather than as an exception.
			return null;
		}
	}

	public boolean isSettingJsonValid() {
		final PaymentserviceproviderSetting paymentserviceproviderSetting = parseSettings();
		return paymentserviceproviderSetting != null && paymentserviceproviderSetting.hasRequiredKeysForProvider(this.getPaymentserviceprovidertype_id());
	}

	public PaymentserviceproviderSetting getParsedSettings() {
		final PaymentserviceproviderSetting settings = parseSettings();
		// The result is non-null only when parsing succeeded and the keys pass the check for this
		// provider's type.
		return settings != null && settings.hasRequiredKeysForProvider(this.getPaymentserviceprovidertype_id()) ? settings : null;
	}

	/* Reads a flat JSON object into a map of strings */
	private static class SettingsDeserializer implements JsonDeserializer<Map<String, String>> {
		@Override
		public Map<String, String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {
			// A top-level value that is not a JSON object, such as an array, throws here, and
			// parseSettings turns that into null.
			final JsonObject jo = json.getAsJsonObject();
			final Set<Map.Entry<String,JsonElement>> set = jo.entrySet();
			final HashMap<String, String> hashMap = new HashMap<>();
			for (Map.Entry<String, JsonElement> entry : set) {
				String t = entry.getKey();
				// getAsString turns numbers and booleans into text, so 12 becomes "12", but it
				// throws on a nested object or a JSON null, which fails the whole parse.
				hashMap.put(entry.getKey(), entry.getValue().getAsString());
			}
			return hashMap;
		}
	}

}
