/*
 * Stand-in for org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser of the GMF runtime, which no registry
 * serves: only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.ui.services.parser;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;

/**
 * A parser whose text depends on other model objects than the one it is given.
 */
public interface ISemanticParser extends IParser {

	List getSemanticElementsBeingParsed(EObject element);

	boolean areSemanticElementsAffected(EObject listener, Object notification);
}
