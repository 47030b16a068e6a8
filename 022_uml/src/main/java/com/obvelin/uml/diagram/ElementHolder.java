package com.obvelin.uml.diagram;

import org.eclipse.swt.widgets.Button;

/**
 * Container for data needed by <code>ClassifierPropertiesDialog</code> for
 * holding initial elements, source, and check button.
 */
public class ElementHolder {

	/**
	 * Filled in and read directly by ClassifierPropertiesDialog; no constructor sets them.
	 */
	public Object[] elements;

	public BaseComparator source;

	public Button checkButton;

	private ElementHolder() {
	}

	public ElementHolder(ElementHolder other) {
		this();
	}

}
