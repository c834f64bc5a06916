/*
 * Retrofit converter factory that gives String and every primitive or boxed primitive type fixed
 * singleton converters, and sends every other type through one shared Gson instance. create()
 * builds that Gson with a Double serializer, and create(Gson) takes the caller's instance; both
 * reach the private constructor, which rejects null. Retrofit then calls requestBodyConverter and
 * responseBodyConverter for each parameter or return type. Both compare the Type with ==, so only
 * the exact Class objects listed match, and generic types such as List<String> fall through to
 * Gson.
 */
package com.example.sportstest.http.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求转化器
 * 跟官方默认实现多了对基础类型解析
 */
public class ConverterFactoryPro extends Converter.Factory {

    public static ConverterFactoryPro create() {
        // Worked example for the serializer below: 3.0 equals its longValue 3, so it is written as
        // 3. 3.5 has longValue 3, which differs, so it stays 3.5.
        return create(new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                // 整数值的 Double 按 Long 输出，避免出现 ".0"
                if (src == src.longValue())
                    return new JsonPrimitive(src.longValue());
                return new JsonPrimitive(src);
            }

        }).create());
    }


    public static ConverterFactoryPro create(Gson paramGson) {
        return new ConverterFactoryPro(paramGson);
    }


    private ConverterFactoryPro(Gson gson) {
        // Fails fast, so no converter made later can hold a null Gson.
        if (gson == null) throw new NullPointerException("ConverterFactoryPro:gson == null");
        mGson = gson;
    }


    private final Gson mGson;


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // String and all eight primitive types, boxed or not, share one request converter
        // singleton instead of going through Gson.
        if (type == String.class
                || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class
                || type == char.class || type == Character.class
                || type == double.class || type == Double.class
                || type == float.class || type == Float.class
                || type == int.class || type == Integer.class
                || type == long.class || type == Long.class
                || type == short.class || type == Short.class
                ) {
            return RequestBodyConverterPro.BaseResponseBodyConverter.INSTANCE;
        }
        // Raw TypeAdapter: getAdapter resolves the adapter for the declared type, and Gson caches
        // it. The converter receives both the Gson instance and this adapter.
        TypeAdapter typeAdapter = mGson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverterPro.GsonResponseBodyConverter<>(mGson, typeAdapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Each scalar response type maps to its own singleton, and the boxed and primitive forms
        // share one, e.g. int and Integer both get IntegerResponseBodyConverter.
        if (type == String.class) {
            return ResponseBodyConverterPro.StringResponseBodyConverter.INSTANCE;
        } else if (type == Boolean.class || type == boolean.class) {
            return ResponseBodyConverterPro.BooleanResponseBodyConverter.INSTANCE;
        } else if (type == Byte.class || type == byte.class) {
            return ResponseBodyConverterPro.ByteResponseBodyConverter.INSTANCE;
        } else if (type == Character.class || type == char.class) {
            return ResponseBodyConverterPro.CharacterResponseBodyConverter.INSTANCE;
        } else if (type == Double.class || type == double.class) {
            return ResponseBodyConverterPro.DoubleResponseBodyConverter.INSTANCE;
        } else if (type == Float.class || type == float.class) {
            return ResponseBodyConverterPro.FloatResponseBodyConverter.INSTANCE;
        } else if (type == Integer.class || type == int.class) {
            return ResponseBodyConverterPro.IntegerResponseBodyConverter.INSTANCE;
        } else if (type == Long.class || type == long.class) {
            return ResponseBodyConverterPro.LongResponseBodyConverter.INSTANCE;
        } else if (type == Short.class || type == short.class) {
            return ResponseBodyConverterPro.ShortResponseBodyConverter.INSTANCE;
        }


        // Any type not matched above, including beans and generic collections, is read through the
        // shared Gson adapter for that type.
        TypeAdapter typeAdapter = mGson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverterPro.GsonResponseBodyConverter<>(mGson, typeAdapter);
    }


}
