/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.parser.ParserService of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.Providers;

/**
 * Finds the parser of a hint among the providers of the
 * <code>org.eclipse.gmf.runtime.common.ui.services.parserProviders</code> extensions.
 */
public class ParserService {

	private static final ParserService INSTANCE = new ParserService();

	private final Providers providers = new Providers(
			"org.eclipse.gmf.runtime.common.ui.services.parserProviders"); //$NON-NLS-1$

	public static ParserService getInstance() {
		return INSTANCE;
	}

	public IParser getParser(IAdaptable hint) {
		return (IParser) providers.execute(new GetParserOperation(hint));
	}
}
