package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java
 * Class/Enum features with JDK 5.0.
 * 
 */
public interface IModelPrimitiveType extends IModelClassifier
{

}
