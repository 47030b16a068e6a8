/*
 * Returns UML types for element-type names within a project, which can throw CoreException. It
 * also holds a current Java host type and a templateable element, which are set directly or
 * through push and pop, and it exposes a stereotype helper.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

public interface ITypeFinder {

    public IProject getProject();

    public Type internType(String elementType) throws CoreException;

    public void push(IType javaType, TemplateableElement templateableElement);

    public void pop();

    public IType getJavaHost();

    public void setJavaHost(IType javaType);

    public TemplateableElement getTemplateableElement();

    public void setTemplateableElement(TemplateableElement templateableElement);

    public IStereotypeHelper getStereotypeHelper();
}
