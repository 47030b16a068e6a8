/*
 * Prints and parses one EMF structural feature of a model element for in-place label editing.
 * Printing reads the feature from the element adapted from the hint, normalizes it and fills the
 * print format, by default "{0}". An edit is validated by converting the single entered value. It
 * is applied as a set command wrapped in a transactional command on the element's editing domain.
 * isAffectingEvent reports only notifications about this same feature.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Collections;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;

public class ProjectsStructuralFeatureParser extends ProjectsAbstractParser {

	/**
	 * Shared by every instance and used whenever the inherited edit or print format is null.
	 */
	private static final MessageFormat defaultFormat = new MessageFormat("{0}");//$NON-NLS-1$

	private EStructuralFeature feature;

	public ProjectsStructuralFeatureParser(EStructuralFeature feature) {
		super();
		this.feature = feature;
	}

	@Override
	public MessageFormat getEditFormat() {
		MessageFormat editFormat = super.getEditFormat();
		return editFormat == null ? defaultFormat : editFormat;
	}

	@Override
	public MessageFormat getPrintFormat() {
		MessageFormat displayFormat = super.getPrintFormat();
		return displayFormat == null ? defaultFormat : displayFormat;
	}

	@Override
	public String formatString(IAdaptable elementAdapter, int flags,
			String string, MessageFormat messageFormat) {
		EObject element = (EObject) elementAdapter.getAdapter(EObject.class);
		Object featureValue = element.eGet(feature);
		Object displayObject = normalizeValue(feature, featureValue);
		// The normalized value fills argument {0}, so with the default format the label is just
		// that value's string form.
		return messageFormat.format(new Object[] { displayObject },
				new StringBuffer(), new FieldPosition(0)).toString();
	}

	public IParserEditStatus validateParsed(Object[] values) {
		// Two or more values are refused outright; an empty array is checked as a null value.
		if (values.length > 1) {
			return ParserEditStatus.UNEDITABLE_STATUS; // only single values are
			// supported
		}
		Object value = values.length == 1 ? values[0] : null;
		// this resolver might not know how to validate value
		// if validate is not successful, return object should indicate that
		Object valid = convertValue(feature, value);
		// convertValue signals failure by returning an InvalidValue rather than throwing; its text
		// becomes the status message, with code 1.
		if (valid instanceof InvalidValue) {
			InvalidValue invalid = (InvalidValue) valid;
			IParserEditStatus status = new ParserEditStatus(
					"com.obvelin.project.diagram",
					1, invalid.toString());
			return status;
		}
		return ParserEditStatus.EDITABLE_STATUS;
	}

	@Override
	public ICommand createParseCommand(IAdaptable elementAdapter,
			Object[] values) {
		EObject element = (EObject) elementAdapter.getAdapter(EObject.class);
		if (element == null) {
			return UnexecutableCommand.INSTANCE;
		}
		TransactionalEditingDomain domain = TransactionUtil
				.getEditingDomain(element);
		if (domain == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// An array of any length other than one sets the feature to null.
		Object value = values.length == 1 ? values[0] : null;
		ICommand parseCommand = createSetCommand(element, feature, value);
		// Wrapping runs the set command as a transaction on the element's domain, under the inner
		// command's label.
		return new CompositeTransactionalCommand(domain,
				parseCommand.getLabel(), Collections.singletonList(parseCommand));
	}

	public boolean isAffectingEvent(Object event, int flags) {
		if (event instanceof Notification) {
			Object notificationFeature = ((Notification) event).getFeature();
			// Compared by identity with the edited feature, so changes to other features are not
			// reported as affecting this label.
			return feature == notificationFeature;
		}
		return false;
	}

}
