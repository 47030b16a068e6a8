/*
 * Builds draw2d connection figures for diagram edit models, sending known model types to their own
 * figure builders and falling back to a dashed connection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;

/**
 * This factory is used to create connection figures.
 *
 */
public class ConnectionFactory {
	/**
	 * Types are checked in the order generalization, dependency, indication, association; the
	 * first match wins, and a null or unmatched element gets a plain DashedConnection.
	 */
	public static PolylineConnection create(Object element,
			AbstractModelEditPart source, CreateConnectionRequest request) {
		if (element instanceof GeneralizationEditModel) {
			return  GeneralizationEditPart2.createConnectionFigure(request, source);
		} else if (element instanceof DependencyEditModel) {
			return  DependencyCreateConnectionPolicy
					.createConnection(request, source);
		} else if (element instanceof IndicationEditModel) {
			return IndicationEditPart.createConnectionFigure(request,source);
		} else if (element instanceof AssociationEditModel) {
			return AssociationConnectionFactory.createConnection(
					request, source);
		}
		return new DashedConnection();
	}

	public static PolylineConnection createPlain(WireEditModel element) {
		return new DashedConnection();
	}

	/**
	 * With a null element both ends stay undecorated; otherwise each end gets an inverted triangle
	 * tip scaled 5 by 2.5.
	 */
	public static PolylineConnection createDecorated(WireEditModel element) {
		PolylineConnection connection = new DashedConnection();
		PolygonDecoration decoration = element == null ? null
				: new PolygonDecoration();
		if (decoration != null) {
			decoration.setTemplate(PolygonDecoration.INVERTED_TRIANGLE_TIP);
			decoration.setScale(5.0, 2.5);
		}
		connection.setSourceDecoration(decoration);
		// A fresh decoration is built for the target because a draw2d figure can have only one
		// parent, so the source's instance cannot be reused.
		decoration = element == null ? null : new PolygonDecoration();
		if (decoration != null) {
			decoration.setTemplate(PolygonDecoration.INVERTED_TRIANGLE_TIP);
			decoration.setScale(5.0, 2.5);
		}
		connection.setTargetDecoration(decoration);
		return connection;
	}

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ConnectionFactory() {
	}
}
