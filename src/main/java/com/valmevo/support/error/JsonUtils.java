/*
 * Thin fastjson wrapper; parse takes a TypeReference so that generic targets such as
 * Result<Page<Category>> keep their type arguments.
 */
package com.valmevo.support.error;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * JSON 解析与序列化
 */
public class JsonUtils {

    public static <T> T parse(String json, TypeReference<T> typeReference) {
        return JSON.parseObject(json, typeReference);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }
}
