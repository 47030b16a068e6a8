package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java
 * Attribute feature.
 * 
 */
public interface IModelAttribute extends IModelObject
{

}
