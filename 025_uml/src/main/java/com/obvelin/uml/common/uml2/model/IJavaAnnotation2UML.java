/*
 * Declares a run step with no arguments and a transfer of a model annotation onto a UML element.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import org.eclipse.uml2.uml.Element;

public interface IJavaAnnotation2UML {
    public void run();

    public void java2UMLModel(IModelAnnotation modelAnnotation, Element modelElement);
}
