package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateDocObject extends ITemplateObject {
    /**
     * Annotation and doc text are plain Strings, each set independently.
     */
    String getAnnotation();
    void setAnnotation(String annotation);
    String getDoc();
    void setDoc(String doc);
}
