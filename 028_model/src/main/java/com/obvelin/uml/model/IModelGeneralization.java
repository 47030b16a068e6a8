package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java
 * Generalization feature.
 * 
 */
public interface IModelGeneralization extends IModelLink
{

}
