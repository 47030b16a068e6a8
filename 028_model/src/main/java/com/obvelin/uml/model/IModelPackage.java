package com.obvelin.uml.model;

/**
 * The object that has no corresponding UML model object, such as Add Java Class
 * feature, we only know its package element(package name) and name.
 * 
 */
public interface IModelPackage extends IModelObject
{

}
