package com.appnext.sdk.moment.models;

import android.support.annotation.Nullable;

/**
 * Holds a connection's type name and an optional subtype, where a null subtype means none was set.
 */
public class ConnectionType {
    String type;
    @Nullable
    String subType;
    public String getType() {
        return type;
    }
    @Nullable
    public String getSubType() {
        return subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(@Nullable String subType) {
        this.subType = subType;
    }

    public boolean isSubTypeAvailable() {
        return subType != null;
    }

}
