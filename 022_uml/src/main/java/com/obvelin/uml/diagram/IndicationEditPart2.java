/*
 * Connection edit part for indication wires. Its figure is built and updated by the style renderer
 * from UMLPreferences. The context menu, value application and open action each go through a fresh
 * SelectableItem from the schema controller, bound to this part.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class IndicationEditPart2 extends com.obvelin.uml.diagram.WireEditPart2 {
	
	public  IFigure createFigure() {
		// No figure is created while the wire model is missing.
		if(getWireModel()==null)
			return null;
		return UMLPreferences.getStyleRenderer().createIndicationFigure((IndicationEditModel)getModel());
	}
	public static PolylineConnection createFeedbackConnection(
			CreateConnectionRequest createconnectionrequest,
			AbstractModelEditPart createConnectionEditPart) {
				// Creation feedback is a dashed line that uses the connection router of the source
				// part's edit model adapter.
				PolylineConnection feedback = new com.obvelin.uml.diagram.DashedPolylineConnection();
				feedback.setLineStyle(Graphics.LINE_DASH);
				feedback.setConnectionRouter(createConnectionEditPart
						.toEditModelAdapter().getConnectionRouter());
				return feedback;
			}
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installing null under this role drops whatever policy the superclass registered for it.
		this.installEditPolicy("Selection Feedback", null);
	}
	public void buildContextMenu(IMenuManager menumanager) {
		SelectableItem item = getSchemaController().createSelectableItem();
		item.setEditPart(this);
		item.fillContextMenu(menumanager);
	}
	public void applyValue(Object obj) {
		SelectableItem item = getSchemaController().createSelectableItem();
		item.setEditPart(this);
		item.setValue(obj);
		item.apply();
	}
	public void onOpen() {
		SelectableItem item = getSchemaController().createSelectableItem();
		item.setEditPart(this);
		// The item is opened before its result is applied.
		item.openItem();
		item.apply();
	}
	
	public void refreshVisuals() {
		super.refreshVisuals();
		IndicationEditModel model = (IndicationEditModel) getModel();
		UMLPreferences.getStyleRenderer().updateIndicationFigure(getFigure(), model);
	}
}
