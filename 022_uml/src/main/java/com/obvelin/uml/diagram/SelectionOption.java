package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * SelectionOption is a ValueOption whose value may be computed from the
 * current selection.
 */
public class SelectionOption extends ValueOption {

	/** The Constant NONE_CODE. */
	public static final int NONE_CODE = 0;

	/** The Constant NONE. */
	public static final SelectionOption NONE = new SelectionOption(NONE_CODE, "none");//$NON-NLS-1$

	/** The Constant PROJECT_CODE. */
	public static final int PROJECT_CODE = 1;

	/** The Constant PROJECT. */
	public static final SelectionOption PROJECT = new SelectionOption(PROJECT_CODE, Messages
			.getMessage(1258));

	/** The Constant JAVA_PROJECT_CODE. */
	public static final int JAVA_PROJECT_CODE = 2;

	/** The Constant JAVA_PROJECT; its value is the name of the selected element's project. */
	public static final SelectionOption JAVA_PROJECT = new SelectionOption(JAVA_PROJECT_CODE,
			Messages.getMessage(1299), "", true, false,//$NON-NLS-1$
			new ISelectionOptionValue() {
				// The first selected element that is a resource or a Java element decides the
				// result; other elements are skipped, and null is returned when none qualifies.
				public Object getValue(IStructuredSelection selection) {
					for (Iterator iter = selection.iterator(); iter.hasNext();) {
						Object element = iter.next();
						// Resources are checked before Java elements, so a resource gives its own
						// project's name directly.
						if (element instanceof IResource) {
							return ((IResource) element).getProject().getName();
						}
						if (element instanceof IJavaElement) {
							return ((IJavaElement) element).getJavaProject().getProject().getName();
						}
					}
					return null;
				}
			});

	/** The Constant PACKAGE_CODE. */
	public static final int PACKAGE_CODE = 3;

	/** The Constant PACKAGE. */
	public static final SelectionOption PACKAGE = new SelectionOption(PACKAGE_CODE, Messages
			.getMessage(1320));

	/** The Constant CLASS_CODE. */
	public static final int CLASS_CODE = 4;

	/** The Constant CLASS. */
	public static final SelectionOption CLASS = new SelectionOption(CLASS_CODE, Messages
			.getMessage(1259));

	/** The Constant METHOD_CODE. */
	public static final int METHOD_CODE = 5;

	/** The Constant METHOD. */
	public static final SelectionOption METHOD = new SelectionOption(METHOD_CODE, Messages
			.getMessage(1260));

	/**
	 * All options.
	 */
	private static final SelectionOption[] ALL_OPTIONS = new SelectionOption[] { NONE, PROJECT, JAVA_PROJECT,
			PACKAGE, CLASS, METHOD };

	/** The Constant OPTION_LIST. */
	public static final List OPTION_LIST = Collections.unmodifiableList(Arrays.asList(ALL_OPTIONS));

	/**
	 * Returns the SelectionOption denoted by the specified name.
	 * 
	 * @param name
	 *            the name
	 * 
	 * @return the selection option
	 */
	public static SelectionOption fromName(String name) {
		// Matches on toString(), the display name, which for most options comes from localized
		// messages; a null or unknown name returns null.
		for (int i = 0; i < ALL_OPTIONS.length; i++) {
			SelectionOption object = ALL_OPTIONS[i];
			String objectName = object.toString();
			if (objectName.equals(name)) {
				return object;
			}
		}
		return null;
	}

	/**
	 * Returns the SelectionOption denoted by the specified code.
	 * 
	 * @param code
	 *            the code
	 * 
	 * @return the selection option
	 */
	public static SelectionOption fromCode(int code) {
		// Any code other than the six defined returns null.
		switch (code) {
		case NONE_CODE:
			return NONE;
		case PROJECT_CODE:
			return PROJECT;
		case CLASS_CODE:
			return CLASS;
		case JAVA_PROJECT_CODE:
			return JAVA_PROJECT;
		case PACKAGE_CODE:
			return PACKAGE;
		case METHOD_CODE:
			return METHOD;
		}
		return null;
	}

	/**
	 * Instantiates a new selection option.
	 * 
	 * @param value
	 *            the value
	 * @param owner
	 *            the owner
	 */
	private SelectionOption(int value, String owner) {
		super(value, owner);
	}

	/**
	 * Instantiates a new selection option.
	 * 
	 * @param value
	 *            the value
	 * @param owner
	 *            the owner
	 * @param content
	 *            the content
	 * @param canDisable
	 *            the can disable
	 * @param constant
	 *            the constant
	 */
	public SelectionOption(int value, String owner, Object content, boolean canDisable, boolean constant) {
		super(value, owner, content, canDisable, constant);
	}

	/**
	 * Instantiates a new selection option.
	 * 
	 * @param value
	 *            the value
	 * @param owner
	 *            the owner
	 * @param content
	 *            the content
	 * @param canDisable
	 *            the can disable
	 * @param constant
	 *            the constant
	 * @param providerValue
	 *            the provider value
	 */
	public SelectionOption(int value, String owner, Object content, boolean canDisable, boolean constant,
			ISelectionOptionValue providerValue) {
		super(value, owner, content, canDisable, constant, providerValue);
	}
}
