/*
 * Provides Retrofit request body converters for the two kinds of argument: simple values are sent
 * as their plain text, and every other object is serialized to JSON with a Gson type adapter. Both
 * produce UTF-8 bodies with the matching media type.
 */
package com.example.sportstest.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import retrofit2.Converter;

/**
 * 请求体转化：基础类型按文本，其余按 json
 */
public class RequestBodyConverterPro {

    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain; charset=UTF-8");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    static final class BaseResponseBodyConverter implements Converter<Object, RequestBody> {
        static final BaseResponseBodyConverter INSTANCE = new BaseResponseBodyConverter();

        @Override
        public RequestBody convert(Object value) throws IOException {
            // String.valueOf turns the value into text, so 5 becomes "5" and a null argument
            // becomes "null".
            return RequestBody.create(MEDIA_TYPE_TEXT, String.valueOf(value));
        }
    }

    static final class GsonResponseBodyConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // JSON is written through a UTF-8 writer into an in-memory buffer.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter, so the buffer holds the full
            // JSON before readByteString takes it.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
        }
    }
}
