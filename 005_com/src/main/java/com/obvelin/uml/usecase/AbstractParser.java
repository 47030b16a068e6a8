package com.obvelin.uml.usecase;

import java.text.MessageFormat;
import java.text.ParsePosition;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/**
 * Base of the label parsers: a label is shown through the label format and edited through the edit
 * format, whose parsed values the subclass checks and turns into a command.
 */
public abstract class AbstractParser implements IParser {

	/**
	 * A value that cannot be converted to the type of its feature, with the reason.
	 */
	public static final class InvalidValue {

		private final String message;

		public InvalidValue(String message) {
			this.message = message;
		}

		public String toString() {
			return message;
		}
	}

	/**
	 * No format of its own; subclasses supply theirs.
	 */
	public MessageFormat getLabelFormat() {
		return null;
	}

	/**
	 * No format of its own; subclasses supply theirs.
	 */
	public MessageFormat getEditFormat() {
		return null;
	}

	public abstract String getLabel(IAdaptable element, int flags,
			String labelFormatPattern, MessageFormat labelFormat);

	public abstract IParserEditStatus validateEditValues(Object[] values);

	public abstract ICommand getEditCommand(IAdaptable element, Object[] values);

	public String getPrintString(IAdaptable element, int flags) {
		return getLabel(element, flags, null, getLabelFormat());
	}

	public String getEditString(IAdaptable element, int flags) {
		return getLabel(element, flags, null, getEditFormat());
	}

	/**
	 * Text that the edit format cannot read cannot be edited; values it reads are left to
	 * validateEditValues.
	 */
	public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
		Object[] values = getEditFormat().parse(editString, new ParsePosition(0));
		if (values == null) {
			return ParserEditStatus.UNEDITABLE_STATUS;
		}
		return validateEditValues(values);
	}

	public ICommand getParseCommand(IAdaptable element, String newString, int flags) {
		Object[] values = getEditFormat().parse(newString, new ParsePosition(0));
		if (values == null) {
			return UnexecutableCommand.INSTANCE;
		}
		return getEditCommand(element, values);
	}

	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return null;
	}

	/**
	 * The value as a label shows it: nothing for no value, the literal of an enumeration value.
	 */
	public Object getDisplayValue(EStructuralFeature feature, Object value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (value instanceof Enumerator) {
			return ((Enumerator) value).getLiteral();
		}
		return value;
	}

	/**
	 * The value converted to the data type of the feature: an empty text clears a feature that is
	 * not a string, text the data type cannot read gives an InvalidValue. Values of other features
	 * are kept as they are.
	 */
	public Object convertValue(EStructuralFeature feature, Object value) {
		EClassifier type = feature.getEType();
		if (!(type instanceof EDataType) || !(value instanceof String)
				|| String.class.equals(type.getInstanceClass())) {
			return value;
		}
		String text = (String) value;
		if (text.length() == 0) {
			return null;
		}
		try {
			return EcoreUtil.createFromString((EDataType) type, text);
		} catch (RuntimeException e) {
			return new InvalidValue("Value of type " + type.getName() + " is expected"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Sets the converted value on the element; a value that does not convert gives a command that
	 * cannot execute.
	 */
	public ICommand getModificationCommand(EObject element, EStructuralFeature feature, Object value) {
		Object converted = convertValue(feature, value);
		if (converted instanceof InvalidValue) {
			return UnexecutableCommand.INSTANCE;
		}
		return new SetValueCommand(new SetRequest(element, feature, converted));
	}
}
