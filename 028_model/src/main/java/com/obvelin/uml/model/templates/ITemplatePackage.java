package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplatePackage extends ITemplateDocObject {

}
