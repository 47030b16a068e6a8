package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java Class
 * feature.
 * 
 */
public interface IModelClass extends IModelClassifier
{

}
