package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java
 * Association/Dependency/Generalization/Realization feature.
 * 
 */
public interface IModelLink extends IModelObject
{

}
