package com.obvelin.uml.ui.editors.editmodel;

import java.util.Map;

/**
 * UseCase Diagram Domain Model
 * @generated
 */
public interface UseCaseDiagramEditModel extends DiagramEditModel {
	public Map getElementMap();

	public Map getWireMap();

}
