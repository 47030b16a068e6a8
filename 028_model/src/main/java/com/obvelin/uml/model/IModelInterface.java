package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java
 * Interface feature.
 * 
 */
public interface IModelInterface extends IModelClassifier
{

}
