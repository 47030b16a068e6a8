package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java Enum
 * Literal feature.
 * 
 */
public interface IModelEnumerationLiteral extends IModelObject
{

}
