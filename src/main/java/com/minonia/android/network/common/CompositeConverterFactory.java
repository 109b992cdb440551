/*
 * Routes Retrofit body conversion to Gson or Simple XML depending on annotations on the service
 * method. Retrofit asks each registered factory in turn for request and response converters. This
 * one scans the annotations it is given and passes the call to the JSON factory for
 * NetworkRuntimeMarker or to the XML factory for NetworkRuntimeQualifier.
 */
package com.minonia.android.network.common;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.minonia.android.network.annotations.NetworkRuntimeMarker;
import com.minonia.android.network.annotations.NetworkRuntimeQualifier;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class CompositeConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonFactory;
    private final SimpleXmlConverterFactory xmlFactory;

    public CompositeConverterFactory(GsonConverterFactory gsonFactory, SimpleXmlConverterFactory xmlFactory) {
        this.gsonFactory = gsonFactory;
        this.xmlFactory = xmlFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The first matching annotation in array order wins, so a method carrying both markers
        // uses whichever comes first. Only method annotations are checked; parameter annotations
        // are just passed through.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof NetworkRuntimeMarker) {
                return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            } else if (annotation instanceof NetworkRuntimeQualifier) {
                return xmlFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }
        }
        // Returning null tells Retrofit that this factory cannot handle the type, so Retrofit
        // moves on to the next registered factory.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof NetworkRuntimeMarker) {
                return gsonFactory.responseBodyConverter(type, annotations, retrofit);
            } else if (annotation instanceof NetworkRuntimeQualifier) {
                return xmlFactory.responseBodyConverter(type, annotations, retrofit);
            }
        }
        return null;
    }
}
