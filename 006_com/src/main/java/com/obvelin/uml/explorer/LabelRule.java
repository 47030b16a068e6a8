package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Record label rule.
 */
public class LabelRule extends ItemCollection {

	/**
	 * There is no default; it stays null until setLabelProvider is called.
	 */
	private ILabelProvider labelProvider;

	/**
	 * Gets the label provider.
	 * 
	 * @return the label provider
	 */
	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	/**
	 * Null unless the contributing rule declares a resolver.
	 */
	private ElementResolver resolver;

	/**
	 * Gets the resolver.
	 * 
	 * @return the resolver
	 */
	public ElementResolver getResolver() {
		return resolver;
	}

	/**
	 * Sets the resolver.
	 * 
	 * @param resolver
	 *            the new resolver
	 */
	public void setResolver(ElementResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * Starts empty, but setType stores whatever it is given, including null for a missing
	 * attribute.
	 */
	private String type = ""; //$NON-NLS-1$

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 * 
	 * @param type
	 *            the new type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Sets the label provider.
	 * 
	 * @param labelProvider
	 *            the new label provider
	 */
	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

}
