/*
 * Selection page that lets the tree show any IJavaElement the filter passes, and pairs it with
 * ClassSelectionListener.
 */
package com.obvelin.uml.obf;

import org.eclipse.jdt.core.IJavaElement;

public class ClassSelectionPage extends ElementSelectionPage {
	public ClassSelectionPage() {
		super(new Class[] { IJavaElement.class });
		this.setTitle(Resources.getString(1454));
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * com.obvelin.uml.obf.ElementSelectionPage#createSelectionListener() */
	@Override
	protected ElementSelectionListener createSelectionListener() {
		return new ClassSelectionListener(this);
	}

}
