/*
 * Stand-in for the AWS WAF mobile SDK's
 * com.amazonaws.waf.mobilesdk.serialization.SerializationAdapter, which no registry serves: the Gson
 * TypeAdapterFactory TokenManager registers, handing out the SDK's own adapters for its model types.
 */
package com.amazonaws.waf.mobilesdk.serialization;

import com.amazonaws.waf.mobilesdk.challenge.ChallengeRequest;
import com.amazonaws.waf.mobilesdk.challenge.ChallengeRequestAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.ChallengeAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.ContentEntry;
import com.amazonaws.waf.mobilesdk.publicmodel.ContentEntryAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.SerializedRecord;
import com.amazonaws.waf.mobilesdk.publicmodel.SerializedRecordAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.ValuePair;
import com.amazonaws.waf.mobilesdk.publicmodel.ValuePairAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFConfiguration;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SerializationAdapter implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw == ChallengeRequest.class) {
            return (TypeAdapter<T>) new ChallengeRequestAdapter(gson);
        }
        if (raw == WAFConfiguration.class) {
            return (TypeAdapter<T>) new ChallengeAdapter();
        }
        if (raw == ContentEntry.class) {
            return (TypeAdapter<T>) new ContentEntryAdapter();
        }
        if (raw == SerializedRecord.class) {
            return (TypeAdapter<T>) new SerializedRecordAdapter(gson);
        }
        if (raw == ValuePair.class) {
            return (TypeAdapter<T>) new ValuePairAdapter();
        }
        return null;
    }
}
