/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IStatus;

/**
 * Whether an edited text can be parsed.
 */
public interface IParserEditStatus extends IStatus {

	int EDITABLE = 0;

	int UNEDITABLE = 1;
}
