package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateAttribute extends ITemplateDocObject {
    ITemplateType getType();
    void setType(ITemplateType type);
    /**
     * The initializer is held as a String, not as a typed value.
     */
    String getInitializer();
    void setInitializer(String initializer);
}
