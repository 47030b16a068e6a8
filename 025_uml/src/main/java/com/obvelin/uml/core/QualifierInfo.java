/*
 * Holds the key and value names and types of a qualifier taken from a MergedUsage, with the
 * defaults "key", "value" and CollectionMethodRegistry.DEFAULT_TYPE filling any part the usage
 * leaves null.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IQualifier;

public class QualifierInfo extends AbstractJreObject implements IQualifier {
    public String keyName;
    public String keyType;
    public String valueName;
    public String valueType;

    /**
     * Copies all four parts and then fills in defaults, so each field ends up as either the
     * usage's value or its default.
     */
    public QualifierInfo(MergedUsage u) {
        keyName = u.getKeyName();
        keyType = u.getKeyType();
        valueName = u.getValueName();
        valueType = u.getValueType();
        if (keyName == null) {
            keyName = "key";
        }
        if (keyType == null) {
            keyType = CollectionMethodRegistry.DEFAULT_TYPE;
        }
        if (valueName == null) {
            valueName = "value";
        }
        if (valueType == null) {
            valueType = CollectionMethodRegistry.DEFAULT_TYPE;
        }
    }

    /**
     * Merges a further usage: only its non-null parts overwrite, so a later usage without a key
     * name keeps the name set before.
     */
    public void updateFrom(MergedUsage code) {
        if (code.getKeyName() != null) {
            keyName = code.getKeyName();
        }
        if (code.getKeyType() != null) {
            keyType = code.getKeyType();
        }
        if (code.getValueName() != null) {
            valueName = code.getValueName();
        }
        if (code.getValueType() != null) {
            valueType = code.getValueType();
        }
        // The fields are public and can be set to null directly, so the defaults are applied again
        // after merging.
        if (keyName == null) {
            keyName = "key";
        }
        if (keyType == null) {
            keyType = CollectionMethodRegistry.DEFAULT_TYPE;
        }
        if (valueName == null) {
            valueName = "value";
        }
        if (valueType == null) {
            valueType = CollectionMethodRegistry.DEFAULT_TYPE;
        }
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getValueName() {
        return valueName;
    }

    public String getValueType() {
        return valueType;
    }
}
