package com.obvelin.uml.wizard;

import com.obvelin.uml.obf.Messages;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Page for picking the Java element of a class dependency diagram. Only package roots, packages
 * and compilation units complete it.
 */
public class ClassSelectionPage extends ElementSelectionPage {

	public ClassSelectionPage() {
		super(new Class[] { IJavaElement.class });
		setTitle(Messages.getMessage(1454));
	}

	@Override
	public ElementFilter getElementFilter() {
		return new ElementFilter() {
			@Override
			public boolean select(IJavaElement ele) {
				return ele.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT
						|| ele.getElementType() == IJavaElement.PACKAGE_FRAGMENT
						|| ele.getElementType() == IJavaElement.COMPILATION_UNIT;
			}
		};
	}
}
