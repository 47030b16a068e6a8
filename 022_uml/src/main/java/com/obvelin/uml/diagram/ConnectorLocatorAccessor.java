/*
 * Gives read and write access to a ConnectorLocator held by the implementing object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

public interface ConnectorLocatorAccessor {

	public ConnectorLocator getConnectorLocator();

	public void setConnectorLocator(ConnectorLocator connectorLocator);
}
