/*
 * Gives wire preferences an anchor type and a router type, each readable and settable through a
 * getter and setter pair.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;

public interface DiagramWirePreference extends DiagramElementPreference {
	AnchorType getAnchorType();

	void setAnchorType(AnchorType value);

	RouterType getRouterType();

	void setRouterType(RouterType value);
}
