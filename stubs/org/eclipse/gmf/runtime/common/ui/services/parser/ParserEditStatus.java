/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.Status;

/**
 * Whether an edited text can be parsed, with the message telling why not.
 */
public class ParserEditStatus extends Status implements IParserEditStatus {

	public static final IParserEditStatus EDITABLE_STATUS = new ParserEditStatus(
			"org.eclipse.gmf.runtime.common.ui.services", EDITABLE, ""); //$NON-NLS-1$ //$NON-NLS-2$

	public static final IParserEditStatus UNEDITABLE_STATUS = new ParserEditStatus(
			"org.eclipse.gmf.runtime.common.ui.services", UNEDITABLE, ""); //$NON-NLS-1$ //$NON-NLS-2$

	public ParserEditStatus(String pluginId, int code, String message) {
		super(code == EDITABLE ? OK : ERROR, pluginId, code, message, null);
	}
}
