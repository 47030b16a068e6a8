package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java Enum
 * feature.
 * 
 */
public interface IModelEnumeration extends IModelClassifier
{

}
