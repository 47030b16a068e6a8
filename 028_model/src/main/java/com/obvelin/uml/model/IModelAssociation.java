package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java
 * Association feature.
 * 
 */
public interface IModelAssociation extends IModelLink
{

}
