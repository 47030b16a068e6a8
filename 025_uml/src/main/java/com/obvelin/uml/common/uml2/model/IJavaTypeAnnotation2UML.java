package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.java.annotations.IAssociationAnnotation;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;

import java.util.List;

import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

/**
 * Member-level counterpart of IJavaAnnotation2UML: every method fills a UML element or list the
 * caller already holds and returns nothing. java2UMLNewAssociationEnd takes only the list to fill.
 * java2UMLAssociationEnd also takes the end Property to fill.
 */
public interface IJavaTypeAnnotation2UML extends IJavaAnnotation2UML {
    /**
     * Transfer java property annotation to a new UML model.
     * 
     * @param propertyAnnotation
     *            the java property annotation.
     * @param property
     *            the property to fill.
     */
    public void java2UMLAttribute(IPropertyAnnotation propertyAnnotation, Property property);

    /**
     * Transfer java method annotation to a new UML model.
     * 
     * @param methodAnnotation
     *            the java method annotation.
     * @param operation
     *            the operation to fill.
     */
    public void java2UMLMethod(IMethodAnnotation methodAnnotation, Operation operation);

    /**
     * Transfer java association end annotation to a new UML model.
     * 
     * @param assocEndAnnotation
     *            the java association end annotation.
     * @param assocEndModels
     *            the association end model collection to fill.
     */
    public void java2UMLNewAssociationEnd(IAssociationEndAnnotation assocEndAnnotation, List assocEndModels);

    /**
     * Transfer java association end annotation to a new UML model.
     * 
     * @param assocEndAnnotation
     *            the java association end annotation.
     * @param assocEndModels
     *            the association end model collection to fill.
     * @param endModel
     *            the association end model.
     */
    public void java2UMLAssociationEnd(IAssociationEndAnnotation assocEndAnnotation, List assocEndModels, Property endModel);

    /**
     * Transfer java association annotation to a new UML model.
     * 
     * @param assocAnnotation
     *            the java association annotation.
     * @param assocModel
     *            the java association model to fill.
     */
    public void java2UMLAssociation(IAssociationAnnotation assocAnnotation, Association assocModel);
}
