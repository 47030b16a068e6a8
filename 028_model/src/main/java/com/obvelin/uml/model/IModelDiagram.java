package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as create empty
 * diagram.
 * 
 */
public interface IModelDiagram extends IModelObject
{

}
