/*
 * Base for GMF label parsers that render a model element as display text or edit text, and turn
 * edited text back into a command that sets a feature. The print pattern and the edit pattern are
 * each stored as a literal plus a MessageFormat built from it, and the setters keep the two in
 * step. setEditString must be called before isValidEditString or getParseCommand, since both read
 * the edit format without a null check. Edited text passes through the edit format's parse, then
 * validateParsed, then the subclass's createParseCommand. Subclasses also supply formatString.
 * createSetCommand converts a value to the feature's type with convertValue and returns an
 * unexecutable command if the conversion yields an InvalidValue.
 */
package com.obvelin.uml.project.projects.diagram.providers;

import java.text.MessageFormat;
import java.text.ParsePosition;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public abstract class ProjectsAbstractParser implements IParser {

	/**
	 * Literal print pattern. printFormat is always rebuilt from it by setPrintString, so the two
	 * are never set separately.
	 */
	private String printString;

	private MessageFormat printFormat;

	public String getPrintString2() {
		return printString;
	}

	protected MessageFormat getPrintFormat() {
		return printFormat;
	}

	/**
	 * A malformed pattern makes the MessageFormat constructor throw IllegalArgumentException. In
	 * that case printString already holds the new literal while printFormat keeps the old format.
	 */
	public void setPrintString(String literal) {
		printString = literal;
		printFormat = createPrintFormat(printString);
	}

	/**
	 * Hook that lets a subclass build the print format another way; the default compiles the
	 * literal as it is.
	 */
	protected MessageFormat createPrintFormat(String literal) {
		return new MessageFormat(literal);
	}

	private String editString;

	private MessageFormat editFormat;

	public String getEditString2() {
		return editString;
	}

	protected MessageFormat getEditFormat() {
		return editFormat;
	}

	public void setEditString(String literal) {
		editString = literal;
		editFormat = createEditFormat(editString);
	}

	protected MessageFormat createEditFormat(String literal) {
		return new MessageFormat(literal);
	}

	/**
	 * Print and edit rendering share formatString and differ only in which literal and format they
	 * pass.
	 */
	public String getPrintString(IAdaptable element, int flags) {
		return formatString(element, flags, getPrintString2(), getPrintFormat());
	}

	public String getEditString(IAdaptable element, int flags) {
		return formatString(element, flags, getEditString2(), getEditFormat());
	}

	protected abstract String formatString(IAdaptable element, int flags, String literal, MessageFormat format);

	/**
	 * Parsing starts at offset 0. MessageFormat.parse returns null on a mismatch and records the
	 * failing offset in pos, and that offset goes into the UNEDITABLE message. For example, with
	 * the pattern "{0} : {1}", the text "a-b" has no " : " separator, so it is reported as
	 * invalid.
	 */
	public IParserEditStatus isValidEditString(IAdaptable element, String editString) {
		ParsePosition pos = new ParsePosition(0);
		Object result[] = getEditFormat().parse(editString, pos);
		if (result == null) {
			return new ParserEditStatus(
					"com.obvelin.project.diagram", IParserEditStatus.UNEDITABLE, "Invalid input at " + pos.getErrorIndex()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return validateParsed(result);
	}

	/**
	 * The default accepts any successfully parsed argument array. Subclasses override this to
	 * reject values, and getParseCommand honours the result.
	 */
	protected IParserEditStatus validateParsed(Object parsed[]) {
		return ParserEditStatus.EDITABLE_STATUS;
	}

	/**
	 * The text is parsed again here instead of reusing isValidEditString's status. Only an
	 * EDITABLE status leads to a real command. Anything else yields UnexecutableCommand.INSTANCE,
	 * never null.
	 */
	public ICommand getParseCommand(IAdaptable element, String editString, int flags) {
		Object result[] = getEditFormat().parse(editString, new ParsePosition(0));
		if (result != null && validateParsed(result).getCode() == IParserEditStatus.EDITABLE) {
			return createParseCommand(element, result);
		}
		return UnexecutableCommand.INSTANCE;
	}

	protected abstract ICommand createParseCommand(IAdaptable element, Object parsed[]);

	public IContentAssistProcessor getCompletionProcessor(IAdaptable element) {
		return null;
	}

	/**
	 * The converted value replaces the argument before the request is built. A null from
	 * conversion, such as an empty string for a numeric feature, is passed through and set as
	 * null.
	 */
	protected ICommand createSetCommand(EObject objectToEdit, EStructuralFeature featureToSet, Object value) {
		value = convertValue(featureToSet, value);
		if (value instanceof InvalidValue) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setRequest = new SetRequest(objectToEdit, featureToSet,
				value);
		return new SetValueCommand(setRequest);
	}

	/**
	 * Replaces a null value of a String-typed feature with an empty string.
	 */
	protected Object normalizeValue(EStructuralFeature feature, Object value) {
		EClassifier type = feature.getEType();
		if (type instanceof EDataType) {
			Class instanceClass = type.getInstanceClass();
			// Only null is replaced, and only when the feature's data type has String as its
			// instance class. Every other value is returned unchanged.
			if (String.class.equals(instanceClass) && value == null) {
				value = ""; //$NON-NLS-1$
			}
		}
		return value;
	}

	/**
	 * Converts the value to the data type of the feature; returns an
	 * InvalidValue when the conversion is not possible.
	 */
	protected Object convertValue(EStructuralFeature feature, Object value) {
		EClassifier type = feature.getEType();
		// Only data-type features are converted. References and other non-data types fall to the
		// final return unchanged.
		if (type instanceof EDataType) {
			Class instanceClass = type.getInstanceClass();
			// The comparisons are against primitive classes such as boolean.class, so a feature
			// typed with a wrapper class like Integer.class matches none of these branches.
			if (boolean.class.equals(instanceClass)) {
				if (value instanceof Boolean) {
					return value;
				} else if (value instanceof String) {
					// Boolean.valueOf never fails. It gives true only for "true" in any letter
					// case, so "yes" becomes false rather than an InvalidValue.
					return Boolean.valueOf((String) value);
				} else {
					return new InvalidValue(this, "Value of type Boolean is expected"); //$NON-NLS-1$
				}
			} else if (char.class.equals(instanceClass)) {
				if (value instanceof Character) {
					return value;
				} else if (value instanceof String) {
					String s = (String) value;
					// For char features an empty string maps to null, and a longer string keeps
					// only its first character, so "xyz" becomes 'x'.
					if (s.length() == 0) {
						return null;
					} else {
						return new Character(s.charAt(0));
					}
				} else {
					return new InvalidValue(this, "Value of type Character is expected"); //$NON-NLS-1$
				}
			} else if (byte.class.equals(instanceClass)) {
				if (value instanceof Byte) {
					return value;
				} else if (value instanceof Number) {
					// byteValue narrows without a range check. An Integer 300 becomes 44, because
					// 300 - 256 = 44.
					return new Byte(((Number) value).byteValue());
				} else if (value instanceof String) {
					String s = (String) value;
					if (s.length() == 0) {
						return null;
					} else {
						// Byte.valueOf rejects out-of-range or non-integer text, for example "128"
						// or "1.5". The NumberFormatException is turned into an InvalidValue
						// instead of propagating.
						try {
							return Byte.valueOf(s);
						} catch (NumberFormatException e) {
							return new InvalidValue(this, "String value does not convert to Byte value"); //$NON-NLS-1$
						}
					}
				} else {
					return new InvalidValue(this, "Value of type Byte is expected"); //$NON-NLS-1$
				}
			} else if (short.class.equals(instanceClass)) {
				if (value instanceof Short) {
					return value;
				} else if (value instanceof Number) {
					return new Short(((Number) value).shortValue());
				} else if (value instanceof String) {
					String s = (String) value;
					if (s.length() == 0) {
						return null;
					} else {
						try {
							return Short.valueOf(s);
						} catch (NumberFormatException e) {
							return new InvalidValue(this, "String value does not convert to Short value"); //$NON-NLS-1$
						}
					}
				} else {
					return new InvalidValue(this, "Value of type Short is expected"); //$NON-NLS-1$
				}
			} else if (int.class.equals(instanceClass)) {
				if (value instanceof Integer) {
					return value;
				} else if (value instanceof Number) {
					// intValue truncates toward zero, so a Double 3.9 is stored as 3. The same
					// narrowing applies to the short, long and float branches.
					return new Integer(((Number) value).intValue());
				} else if (value instanceof String) {
					String s = (String) value;
					if (s.length() == 0) {
						return null;
					} else {
						try {
							return Integer.valueOf(s);
						} catch (NumberFormatException e) {
							return new InvalidValue(this, "String value does not convert to Integer value"); //$NON-NLS-1$
						}
					}
				} else {
					return new InvalidValue(this, "Value of type Integer is expected"); //$NON-NLS-1$
				}
			} else if (long.class.equals(instanceClass)) {
				if (value instanceof Long) {
					return value;
				} else if (value instanceof Number) {
					return new Long(((Number) value).longValue());
				} else if (value instanceof String) {
					String s = (String) value;
					if (s.length() == 0) {
						return null;
					} else {
						try {
							return Long.valueOf(s);
						} catch (NumberFormatException e) {
							return new InvalidValue(this, "String value does not convert to Long value"); //$NON-NLS-1$
						}
					}
				} else {
					return new InvalidValue(this, "Value of type Long is expected"); //$NON-NLS-1$
				}
			} else if (float.class.equals(instanceClass)) {
				if (value instanceof Float) {
					return value;
				} else if (value instanceof Number) {
					return new Float(((Number) value).floatValue());
				} else if (value instanceof String) {
					String s = (String) value;
					if (s.length() == 0) {
						return null;
					} else {
						try {
							return Float.valueOf(s);
						} catch (NumberFormatException e) {
							return new InvalidValue(this, "String value does not convert to Float value"); //$NON-NLS-1$
						}
					}
				} else {
					return new InvalidValue(this, "Value of type Float is expected"); //$NON-NLS-1$
				}
			} else if (double.class.equals(instanceClass)) {
				if (value instanceof Double) {
					return value;
				} else if (value instanceof Number) {
					return new Double(((Number) value).doubleValue());
				} else if (value instanceof String) {
					String s = (String) value;
					if (s.length() == 0) {
						return null;
					} else {
						try {
							return Double.valueOf(s);
						} catch (NumberFormatException e) {
							return new InvalidValue(this, "String value does not convert to Double value"); //$NON-NLS-1$
						}
					}
				} else {
					return new InvalidValue(this, "Value of type Double is expected"); //$NON-NLS-1$
				}
			}
			// An EEnum is reached only after none of the primitive branches returned. The string
			// must equal a literal of the enum exactly; a value that is not a String, even an enum
			// instance, yields an InvalidValue.
			if (type instanceof EEnum) {
				if (value instanceof String) {
					EEnumLiteral literal = ((EEnum) type).getEEnumLiteralByLiteral((String) value);
					if (literal == null) {
						return new InvalidValue(this, "Unknown literal: " + value); //$NON-NLS-1$
					} else {
						value = literal.getInstance();
					}
				} else {
					return new InvalidValue(this, "Value of type String is expected"); //$NON-NLS-1$
				}
			}
		}
		// Successfully converted enum values and every unconverted value leave through this
		// return.
		return value;
	}
}
