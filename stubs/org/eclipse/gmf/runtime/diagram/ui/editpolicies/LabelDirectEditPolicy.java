/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/**
 * Turns the text edited in place on a text-aware edit part into the command of its parser.
 */
public class LabelDirectEditPolicy extends DirectEditPolicy {

	protected Command getDirectEditCommand(DirectEditRequest request) {
		ITextAwareEditPart part = (ITextAwareEditPart) getHost();
		IParser parser = part.getParser();
		Object value = request.getCellEditor().getValue();
		if (parser == null || value == null || part.resolveSemanticElement() == null) {
			return null;
		}
		EObjectAdapter element = new EObjectAdapter(part.resolveSemanticElement());
		if (!parser.isValidEditString(element, value.toString()).isOK()) {
			return null;
		}
		ICommand command = parser.getParseCommand(element, value.toString(), part.getParserOptions().intValue());
		return command == null ? null : new ICommandProxy(command);
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
		Object value = request.getCellEditor().getValue();
		((ITextAwareEditPart) getHost()).setLabelText(value == null ? "" : value.toString()); //$NON-NLS-1$
	}
}
