package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.templates.ITemplateQualifier;
import com.obvelin.uml.common.templates.ITemplateType;

public class TemplateQualifier implements ITemplateQualifier {

    /**
     * Both fields start null and change only through their setters.
     */
    protected ITemplateType key;

    protected ITemplateType value;

    /**
     * Returns key
     *
     * @return key
     */
    public ITemplateType getKey() {
        return key;
    }

    /**
     * set key
     *
     * @param aKey
     */
    public void setKey(ITemplateType aKey) {
        key = aKey;
    }

    /**
     * Returns value
     */
    public ITemplateType getValue() {
        return value;
    }

    /**
     * set value
     *
     * @param aValue
     */
    public void setValue(ITemplateType aValue) {
        value = aValue;
    }

}
