package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as AddJava
 * Class/Interface/Enumeration features.
 * 
 */
public interface IModelClassifier extends IModelObject
{

}
