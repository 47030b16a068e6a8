package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

/**
 * Provider of connector locator.
 */
public interface ConnectorLocatorProvider {
	/**
	 * @return the locator.
	 */
	public ConnectorLocator getLocator();

	/**
	 * Set locator of ConnectorLocator.
	 * 
	 * @param locator
	 *            ConnectorLocator.
	 */
	public void setLocator(ConnectorLocator locator);
}
