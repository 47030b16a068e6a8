package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as create empty
 * class diagram.
 * 
 */
public interface IModelClassDiagram extends IModelDiagram
{

}
