package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * {@link org.eclipse.jface.viewers.TreeViewer} that makes its children accessors public
 */
public class ExposedTreeViewer extends TreeViewer 
{
	/**
	 * Construct a new instance of this class given its parent and a style value describing its behavior and appearance. 
	 * The style value is either one of the style constants defined in class SWT which is applicable to instances of this class, or must be built by bitwise OR'ing together (that is, using the int "|" operator) two or more of those SWT style constants. The class description lists the style constants that are applicable to the class. Style bits are also inherited from superclasses. 
	 * @param parent - a composite control which will be the parent of the new instance (cannot be null)
	 * @param style - the style of control to construct
	 * @see Widget#getStyle()
	 * @see SWT#SINGLE
	 * @see SWT#MULTI
	 * @see SWT#CHECK
	 */
	public ExposedTreeViewer(Composite parent, int style) {
        super(parent, style);
    }

	/**
	 * @see org.eclipse.jface.viewers.StructuredViewer#getFilteredChildren
     */
	public Object[] getFilteredChildren(Object parentElement) {
		// This override only widens access to public. It returns children after the viewer's
		// filters are applied.
		return super.getFilteredChildren(parentElement);
	}
	
	/**
	 * Also public only for access. It returns children as the content provider gives them, before
	 * filtering and sorting.
	 */
	public Object[] getRawChildren(Object parent) {
		return super.getRawChildren(parent);
	}

}
