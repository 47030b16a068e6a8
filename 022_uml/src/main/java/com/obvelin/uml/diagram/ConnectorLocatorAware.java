package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;

/**
 * Anchor whose end point is placed by a ConnectorLocator.
 */
public interface ConnectorLocatorAware {

	ConnectorLocator getConnectorLocator();

	void setConnectorLocator(ConnectorLocator locator);
}
