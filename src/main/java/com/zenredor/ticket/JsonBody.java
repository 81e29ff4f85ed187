/*
 * Builds a JSON request body from two parallel arrays of keys and values. Mismatched lengths are
 * rejected, empty arrays give "{}", and a repeated key keeps its last value.
 */
package com.zenredor.ticket;

import java.util.HashMap;
import java.util.Map;

public class JsonBody {
	private Map<String, Object> params;

	public JsonBody(String[] keys, Object[] values) {
		if (keys.length != values.length) {
			throw new IllegalArgumentException("key和value不匹配");
		}
		params = new HashMap<>();
		if (keys.length > 0) {
			for (int i = 0; i < keys.length; i++) {
				params.put(keys[i], values[i]);
			}
		}
	}

	public okhttp3.RequestBody toRequestBody() {
		return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), new com.google.gson.Gson().toJson(params));
	}
}
