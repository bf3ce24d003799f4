/*
 * Looks up a value by key anywhere in a JSON object tree and converts it to a requested type. It
 * also copies JSON values onto an object's declared fields by reflection. The string form of opt
 * parses the text and passes the result to the JSONObject form. That form runs matchJson to find
 * the raw value, then numberJsonValueFomatter to turn it into the requested Number subclass, and
 * returns FALSE for a missing Boolean. Every failure is swallowed, so callers get null or a
 * default instead of an exception.
 */
package com.dorvolio.enssilibrary.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonUtil {

	/**
	 * 在JSONObject（包括嵌套的JSONObject）中查找key对应的值，并按classType转换，解析失败时返回null
	 * 
	 * @param result
	 * @param various
	 * @return
	 */
	public static <T> T opt(String result, String various, Class<T> classType) {
		try {
			JSONObject json = new JSONObject(result);
			return opt(json, various, classType);
		} catch (Exception e) {
		}
		// Invalid JSON text ends up here, so malformed input and a missing key both give null.
		return null;
	}

	/**
	 * 在JSONObject（包括嵌套的JSONObject）中查找key对应的值，并按classType转换<br>
	 * Number类型找不到时为0，Boolean类型找不到时为false
	 * 
	 * @param json
	 * @param various
	 * @return
	 */
	public static <T> T opt(JSONObject json, String various, Class<T> classType) {
		try {

			T target = matchJson(json, various);

			// For any Number class this is non-null even when the key is missing, so a missing
			// Integer comes back as 0, not null. A value that NumberFormat cannot parse throws,
			// and the catch returns null.
			T numberTarget = numberJsonValueFomatter(target, classType);
			if (numberTarget != null) {
				return numberTarget;
			}

			// Reached only for non-Number types. Boolean gets FALSE when missing, and every other
			// type gets the raw value or null.
			if (target == null && classType.getName().equals(Boolean.class.getName())) {
				return (T) Boolean.FALSE;
			}

			// The raw value is returned as stored in the JSON, through an unchecked cast to T.
			return target;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 递归查找key对应的值，返回第一个找到的非null值
	 * 
	 * @param json
	 * @param various
	 * @return
	 * @throws Exception
	 */
	private static <T> T matchJson(JSONObject json, String various) throws Exception {
		if (json == null) {
			return null;
		}
		T result = null;
		Iterator<String> iterator = json.keys();
		// Stops at the first non-null result. Keys are visited in the JSONObject's iteration
		// order, so if the key exists at several depths, whichever is met first wins.
		while (iterator.hasNext() && result == null) {
			String nextKey = iterator.next();
			// A nested object under a different key is searched recursively. Any other key,
			// including the searched key itself, triggers a direct lookup of the searched key at
			// this level. Example: for {"a":{"id":5}} and "id", key "a" recurses and finds 5.
			if (json.opt(nextKey) instanceof JSONObject && !nextKey.equals(various)) {
				result = matchJson(json.optJSONObject(nextKey), various);
			} else {
				// This looks up various, not nextKey, so a single non-object key is enough to
				// check the whole current level.
				result = (T) json.opt(various);
			}
		}
		return result;
	}

	/**
	 * 当JSONObject中没有该字段时，Number类型数据处理后，NumberFormat.getInstance().parse不为null，默认为0，其他类型数据则需要自己判断，default为null
	 * 
	 * @param classType
	 * @throws Exception
	 */
	private static <T> T numberJsonValueFomatter(T target, Class<T> classType) throws Exception {
		// Example: target "12.7" with Integer gives a US-locale parse of 12.7 as a Double, and
		// intValue then gives 12. A missing target parses "0", which gives 0.
		if (Number.class.isAssignableFrom(classType)) {
			Number result = null;
			if (target == null) {
				result = NumberFormat.getInstance().parse("0");
			} else {
				// Locale.US fixes the decimal separator as a point, so "3.5" is not misread under
				// locales that use a comma.
				result = NumberFormat.getInstance(Locale.US).parse(String.valueOf(target));
			}
			if (classType.getName().equals(Integer.class.getName())) {
				return (T) new Integer(result.intValue());
			} else if (classType.getName().equals(Short.class.getName())) {
				return (T) new Short(result.shortValue());
			} else if (classType.getName().equals(Byte.class.getName())) {
				return (T) new Byte(result.byteValue());
			} else if (classType.getName().equals(Float.class.getName())) {
				return (T) new Float(result.floatValue());
			} else if (classType.getName().equals(Long.class.getName())) {
				return (T) Long.valueOf(result.longValue());
			} else if (classType.getName().equals(Double.class.getName())) {
				return (T) Double.valueOf(result.doubleValue());
			} else {
				// Other Number subclasses get the parser's own Long or Double.
				return (T) result;
			}
		}
		return null;
	}

	/**
	 * 根据json对类实例字段赋值
	 */
	public static void newInstaceFromJson(JSONObject json, Object clazz) {
		try {
			// Only fields declared on the object's own class are visited, not inherited ones.
			// Fields of types other than the five handled below are skipped.
			Field[] fields = clazz.getClass().getDeclaredFields();
			for (Field f : fields) {
				if (f.getType() == String.class) {
					try {
						// The opt getters return defaults when the key is absent: "", 0, 0L,
						// false, or NaN for double. A missing key therefore overwrites the field
						// with that default rather than leaving it unchanged.
						String tar = json.optString(f.getName());
						f.setAccessible(true);
						f.set(clazz, tar);
					} catch (Exception e) {
						// A failing set, such as on a final field, is logged with the field name
						// and the loop moves on to the next field.
						Log.e("JSON", "no " + f.getName());
						continue;
					}
				} else if (f.getType() == int.class) {
					try {
						int tar = json.optInt(f.getName());
						f.setAccessible(true);
						f.set(clazz, tar);
					} catch (Exception e) {
						Log.e("JSON", "no " + f.getName());
						continue;
					}
				} else if (f.getType() == long.class) {
					try {
						long tar = json.optLong(f.getName());
						f.setAccessible(true);
						f.set(clazz, tar);
					} catch (Exception e) {
						Log.e("JSON", "no " + f.getName());
						continue;
					}
				} else if (f.getType() == boolean.class) {
					try {
						boolean tar = json.optBoolean(f.getName());
						f.setAccessible(true);
						f.set(clazz, tar);
					} catch (Exception e) {
						Log.e("JSON", "no " + f.getName());
						continue;
					}
				} else if (f.getType() == double.class) {
					try {
						double tar = json.optDouble(f.getName());
						f.setAccessible(true);
						f.set(clazz, tar);
					} catch (Exception e) {
						Log.e("JSON", "no " + f.getName());
						continue;
					}
				}
			}
		} catch (Exception e) {
			Log.e("JSON", e.getLocalizedMessage());
		}
	}
}
