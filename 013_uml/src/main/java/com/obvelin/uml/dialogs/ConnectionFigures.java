/*
 * Static helpers that build connection figures. createConnection picks a figure by the model's
 * type, checking generalization, dependency, indication and association in that order and
 * otherwise returning a dashed line. createBlankConnection always gives a plain dashed line, and
 * createArrowConnection a dashed line with an inverted triangle at each end.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;

public class ConnectionFigures {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private ConnectionFigures() {
	}

	public static PolylineConnection createConnection(Object model,
			ModelEditPart editpart, CreateConnectionRequest requeset) {
		// The first matching instanceof wins, so order matters only for a model that is an
		// instance of several of these types.
		if (model instanceof GeneralizationEditModel) {
			return GeneralizationEditPart.createConnectionFigure(requeset, editpart);
		}
		if (model instanceof DependencyEditModel) {
			return DependencyEditPart.createConnectionFigure(requeset, editpart);
		}
		if (model instanceof IndicationEditModel) {
			return IndicationEditPart.createConnectionFigure(requeset, editpart);
		}
		if (model instanceof AssociationEditModel) {
			return AssociationEditPart.createConnectionFigure(requeset,
					editpart);
		}
		// Any other model, including null, fails every test and gets a bare dashed connection.
		return new DashedPolylineConnection();
	}

	public static PolylineConnection createBlankConnection(WireEditModel model) {
		// The model is not read; every call returns a new undecorated dashed line.
		return new DashedPolylineConnection();
	}

	public static PolylineConnection createArrowConnection(WireEditModel model) {
		PolylineConnection conn = new DashedPolylineConnection();
		PolygonDecoration decoration = null;
		// A null model leaves both decorations null, giving the same undecorated line as
		// createBlankConnection.
		if (model != null) {
			decoration = new PolygonDecoration();
			decoration.setTemplate(PolygonDecoration.INVERTED_TRIANGLE_TIP);
			// Scales the triangle template by 5 in x and 2.5 in y.
			decoration.setScale(5.0, 2.5D);
		}
		conn.setSourceDecoration(decoration);
		// Cleared so the target end gets its own new decoration object instead of reusing the
		// source's.
		decoration = null;
		if (model != null) {
			decoration = new PolygonDecoration();
			decoration.setTemplate(PolygonDecoration.INVERTED_TRIANGLE_TIP);
			decoration.setScale(5.0, 2.5D);
		}
		conn.setTargetDecoration(decoration);
		return conn;
	}

}
