/*
 * Builds the parameter map the upload tasks send. A caller may give a starting map through
 * withParams. build then merges in what DeviceInfoCollector.collect returns for the stored Context
 * and turns every null value into an empty string. The map passed to withParams is the one filled
 * and returned, so the caller's map is changed in place.
 */
package com.calsalia.donttouchmyphone;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class ParamBuilder {
    private Context context;
    private Map params;

    private ParamBuilder(Context context) {
        this.context = context;
    }

    /**
     * The tag argument is ignored. Every caller shown here passes null.
     */
    ParamBuilder(Context context, ConstructorTag tag) {
        this(context);
    }

    static ParamBuilder withParams(ParamBuilder pb, Map params) {
        return pb.setParams(params);
    }

    private ParamBuilder setParams(Map params) {
        this.params = params;
        return this;
    }

    private Map buildParams() {
        // Without a starting map, a new LinkedHashMap is created, which keeps entries in the order
        // they are added.
        if (this.params == null) {
            this.params = new LinkedHashMap();
        }

        // Collected entries overwrite any caller entry with the same key, because this putAll runs
        // after setParams.
        this.params.putAll(DeviceInfoCollector.collect(this.context));

        // Null values are replaced with empty strings
        for (String key : (Set<String>) this.params.keySet()) {
            if (this.params.get(key) == null) {
                this.params.put(key, "");
            }
        }

        return this.params;
    }

    static Map build(ParamBuilder pb) {
        return pb.buildParams();
    }
}
