package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.GraphicalConnectionRules;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;

/**
 * The wire edit part is a dummy edit part that is responsible solely for
 * validating connections made between editing parts. It performs no operations.
 */
public class WireConnectionOperation extends AbstractDatabaseObjectEditor implements GraphicalConnectionRules {

	/**
	 * Constructor for a dummy operation that does not wrap a database object.
	 * @param model
	 */
	public WireConnectionOperation(WireEditModel model, String objectName, IProject project, EditContext editorContext) {
		super(model, objectName, project, editorContext);
	}
	/**
	 * Constructor for a dummy operation that wraps a database object.
	 * @param model
	 */
	public WireConnectionOperation(WireEditModel model, DatabaseObject object, IProject project, EditContext editorContext) {
		super(model, object, project, editorContext);
	}

	/**
	 * A null argument falls back to the wire's current end at that side. Ends are compared by
	 * identity, so connecting a model to itself returns false.
	 */
	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		WireEditModel model = (WireEditModel)getEditModel();
		GraphicalEditModel currentSource = source == null ? model.getSource() : source;
		GraphicalEditModel currentTarget = target == null ? model.getTarget() : target;
		if (currentSource == currentTarget) return false;
		return true;
	}
	
	/**
	 * Every source and target pair is accepted.
	 */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		return true;
	}

	/**
	 * Instantaneous, so there are no execution options to be returned.
	 * @return
	 */
	protected boolean edit(GraphicalEditModel source, boolean executeImmediately) {
		// No dialog is shown. The result is true only when immediate execution was requested.
		return executeImmediately;
	}

	/**
	 * Delegates to the inherited attachment check.
	 * @return
	 */
	public boolean canCreateFrom(GraphicalEditModel source) {
		return accepts(source);
	}

	/**
	 * Nothing to reset for a dummy wire.
	 */
	public void reset() {
	}
}
