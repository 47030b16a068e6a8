/*
 * Stand-in for org.eclipse.gmf.runtime.emf.ui.services.parser.ParserHintAdapter of the GMF runtime, which no registry
 * serves: only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.ui.services.parser;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/**
 * Adapts to the model object and to the parser hint (a String) that picks the parser for it.
 */
public class ParserHintAdapter extends EObjectAdapter {

	private final String hint;

	public ParserHintAdapter(EObject element, String hint) {
		super(element);
		this.hint = hint;
	}

	public Object getAdapter(Class adapter) {
		if (adapter == String.class) {
			return hint;
		}
		return super.getAdapter(adapter);
	}
}
