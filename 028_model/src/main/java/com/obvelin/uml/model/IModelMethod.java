package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java
 * Operation feature.
 * 
 */
public interface IModelMethod extends IModelObject
{

}
