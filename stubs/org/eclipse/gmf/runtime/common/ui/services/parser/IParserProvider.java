/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/**
 * Gives the parser of a hint.
 */
public interface IParserProvider extends IProvider {

	IParser getParser(IAdaptable hint);
}
