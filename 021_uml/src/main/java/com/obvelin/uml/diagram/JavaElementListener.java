package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * Callbacks that keep a diagram in step with changes to Java elements.
 */
public abstract interface JavaElementListener {

	/**
	 * Clear all added elements in diagram
	 */
	public abstract void clearAll();

	/**
	 * add IJavaElement to current diagram and relink
	 * 
	 * @param element
	 *            IJavaElement
	 */
	public abstract void addElement(IJavaElement element);

	/**
	 * move IJavaElement to edit model and change to new IJavaElement of
	 * edit model
	 * 
	 * @param type
	 *            IJavaElement
	 * @param newNode
	 *            IJavaElement
	 */
	public abstract void moveElement(IJavaElement type, IJavaElement newNode);
	
	/**
	 * Adds newJavaElement ahead of sibling.
	 */
	public abstract void addElementBefore(IJavaElement newJavaElement, IJavaElement sibling);

	/**
	 * Remove IType
	 * 
	 * @param element
	 *            IType
	 */
	public abstract void removeType(IType element);

	/**
	 * Removes any Java element, while removeType handles types only.
	 */
	public abstract void removeElement(IJavaElement element);

	/**
	 * Select IJavaElement
	 * 
	 * @param element
	 *            IJavaElement
	 */
	public abstract void selectElement(IJavaElement element);

	public abstract void updateElement(IJavaElement element, boolean refresh);

	/**
	 * Replace IJavaElement with IJavaElement
	 * 
	 * @param type
	 *            IJavaElement
	 * @param newNode
	 *            IJavaElement
	 */
	public abstract void replaceElement(IJavaElement type, IJavaElement newNode);

	/**
	 * Copies element into newNode.
	 */
	public abstract void copyElement(IJavaElement element, IJavaElement newNode);

	public abstract void addType(IType newType, boolean isTry);

	public abstract void refreshElement(IJavaElement javaElement);

	public abstract void runWithProgress(IProgressMonitor monitor);

}
