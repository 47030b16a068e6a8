package com.obvelin.uml.usecase;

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

/**
 * Parser for labels based upon a single feature.
 * 
 */
public class FeatureParser extends AbstractParser {
	/**
	 * Default message format.
	 */
	public static final MessageFormat DEFAULT_FORMAT = new MessageFormat("{0}"); //$NON-NLS-1$

	/**
	 * The single feature of interest.
	 */
	private EStructuralFeature feature;

	/**
	 * Creates a parser on the specified feature.
	 * 
	 * @param feature
	 *            a feature
	 */
	public FeatureParser(EStructuralFeature feature) {
		this.feature = feature;
	}

	/*
	 * Falls back to the default format when none is set.
	 */
	public MessageFormat getLabelFormat() {
		MessageFormat result = super.getLabelFormat();

		// DEFAULT_FORMAT shows the value unchanged; for example, the value Order formats as
		// "Order".
		return result == null ? DEFAULT_FORMAT : result;
	}

	/*
	 * Falls back to the default format when none is set.
	 */
	public MessageFormat getEditFormat() {
		MessageFormat result = super.getEditFormat();

		return result == null ? DEFAULT_FORMAT : result;
	}

	/**
	 * The feature of interest are assumed to be on the element represented by
	 * the specified <code>element</code>, but subclasses may override this
	 * protocol to do more computation on the element.
	 * 
	 * @param element
	 *            the element yielded by the host <code>IAdaptable</code>
	 * @return the element holding the feature
	 */
	public EObject resolveElement(EObject element) {
		return element;
	}

	/**
	 * Retrieves the value of the feature on the element and formats it as a
	 * <code>String</code>.
	 */
	public String getLabel(IAdaptable element, int flags,
			String labelFormatPattern, MessageFormat labelFormat) {

		// If the adapter yields no EObject, object is null, and formatFeatureValue then formats a
		// null value instead of throwing.
		EObject object = resolveElement((EObject) element
				.getAdapter(EObject.class));

		return formatFeatureValue(object, feature, labelFormat);
	}

	/**
	 * Formats a feature as a label in <tt>object</tt>.
	 * 
	 * @param object
	 *            an element an the feature of interest is assumed to be a
	 *            feature on the element.
	 * @param feature
	 *            the feature
	 * @param labelFormat
	 *            the format
	 * 
	 * @return the formatted label
	 */
	public String formatFeatureValue(EObject object,
			EStructuralFeature feature, MessageFormat labelFormat) {
		// A null object skips eGet, so the display value is computed from null.
		Object value = getDisplayValue(feature, object == null ? null : object.eGet(feature));
		StringBuffer result = new StringBuffer();

		return labelFormat.format(new Object[] { value }, result,
				new FieldPosition(0)).toString();
	}

	public IParserEditStatus validateEditValues(Object[] values) {
		// Only a single value can be edited. An empty array is validated as a null value.
		if (values.length > 1) {
			return ParserEditStatus.UNEDITABLE_STATUS;
		}

		Object value = values.length == 1 ? values[0] : null;
		Object converted = convertValue(feature, value);

		// A failed conversion becomes an error status with code 1, and its text is the
		// InvalidValue's string.
		if (converted instanceof InvalidValue) {
			return new ParserEditStatus("org.obvelin.uml.usecase", //$NON-NLS-1$
					1, converted.toString());
		}

		return ParserEditStatus.EDITABLE_STATUS;
	}

	/**
	 * Sets the value of the feature on the element to the specified value(s).
	 * 
	 * @param element
	 *            the host element
	 * @param values
	 *            the value to set, which must conform to the type of the
	 *            feature
	 */
	public ICommand getEditCommand(IAdaptable element, Object[] values) {
		EObject object = resolveElement((EObject) element
				.getAdapter(EObject.class));

		// Without a resolved element or an editing domain, the edit cannot execute.
		if (object == null) {
			return UnexecutableCommand.INSTANCE;
		}

		TransactionalEditingDomain domain = TransactionUtil
				.getEditingDomain(object);

		if (domain == null) {
			return UnexecutableCommand.INSTANCE;
		}

		// Anything but exactly one value sets the feature to null.
		Object value = values.length == 1 ? values[0] : null;
		ICommand result = getModificationCommand(object, feature, value);

		// Wrapped so the change runs as a transaction in the element's own editing domain.
		return new CompositeTransactionalCommand(domain, result.getLabel(),
				Collections.singletonList(result));
	}

	/**
	 * Simply matches the specified event against the feature.
	 */
	public boolean isAffectingEvent(Object event, int eventType) {
		// Only EMF notifications are checked; any other event is treated as not affecting the
		// label.
		if (event instanceof Notification) {
			return matchesFeature(((Notification) event).getFeature());
		}

		return false;
	}

	/**
	 * Matches an arbitrary feature against my feature.
	 * 
	 * @param feature
	 *            a feature
	 * 
	 * @return whether the specified <tt>feature</tt> is my feature
	 */
	public boolean matchesFeature(Object feature) {
		// Compares identity, not equals, so only this exact feature instance matches.
		return this.feature == feature;
	}
}
