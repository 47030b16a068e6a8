/*
 * Adds generalization wires to a profile diagram for stereotype generalizations that the diagram
 * does not yet show. execute first maps the diagram's stereotype models by display name. Then, for
 * each generalization of each stereotype, it looks up the general stereotype by name. A wire is
 * built when that target is on the diagram and no generalization wire from the same source already
 * reaches it. New wires are kept in createdGeneralizations, and undo does nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Handle generalization between stereotypes.
 */
public class ProfileGeneralizationCommand extends CommandBase {
	private ProfileDiagramEditModel diagram;
	private List createdGeneralizations = new ArrayList();

	/**
	 * Initializes this command with the diagram model specified.
	 * 
	 * @param diagram a diagram
	 */
	public ProfileGeneralizationCommand(ProfileDiagramEditModel diagram) {
		this.diagram = diagram;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute() {
		Map stereotypeMap = new HashMap();
		EditContext context = diagram.getController();

		// collect the stereotype models for profile
		for (Iterator models = diagram.getChildEditModels().iterator(); models.hasNext();) {
			GraphicalEditModel profileModel = (GraphicalEditModel) models.next();
			if (profileModel instanceof ProfileStereotypeEditModel) {
				// Because the key is the display name, two stereotypes with the same name leave
				// only the later one in the map.
				stereotypeMap.put(profileModel.getDisplayName(), profileModel);
			}
		}

		// check generalization
		for (Iterator models = stereotypeMap.values().iterator(); models.hasNext();) {
			SchemaEditModel stereotypeModel = (SchemaEditModel) models.next();
			// The casts assume that each stereotype model is a SchemaEditModel whose source object
			// is a UML Stereotype.
			Stereotype stereotpe = (Stereotype) stereotypeModel.getSourceObject();

			for (Iterator generalizations = stereotpe.getGeneralizations().iterator(); generalizations.hasNext();) {
				Generalization generalization = (Generalization) generalizations.next();
				// The general's UML name is matched against display names. A general not on this
				// diagram gives null, and canCreateGeneralization then refuses it.
				GraphicalEditModel targetModel = (GraphicalEditModel) stereotypeMap.get(generalization.getGeneral().getName());
				if (canCreateGeneralization(stereotypeModel, targetModel)) {
					createGeneralizationModel(stereotypeModel, targetModel, generalization, context);
				}
			}
		}
	}

	@Override
	public void undo() {
	}

	private boolean canCreateGeneralization(GraphicalEditModel source, GraphicalEditModel target) {
		if (target == null) {
			return false;
		}
		for (Iterator iter = target.getInWires().iterator(); iter.hasNext();) {
			WireEditModel wiredModel = (WireEditModel) iter.next();
			// Only an existing generalization wire from this same source blocks creation, so
			// running execute again adds no duplicate. Other kinds of wire between the same pair
			// are ignored.
			if (wiredModel.getSource().equals(source) && wiredModel instanceof GeneralizationEditModel) {
				return false;
			}
		}
		return true;
	}

	private void createGeneralizationModel(GraphicalEditModel from, GraphicalEditModel to, Generalization generalization, EditContext context) {
		GeneralizationEditModel generalizationModel = context.getEditModelFactory().createGeneralization();
		generalizationModel.setDirty(true);
		generalizationModel.setSource(from);
		generalizationModel.setSourceEnd(ProfileFactory.instance.createProfileEndEditModel());
		generalizationModel.setTarget(to);
		generalizationModel.setTargetEnd(ProfileFactory.instance.createProfileEndEditModel());

		// Both ends are attached before the edit policy is installed and the wire is laid out,
		// reconnected, refreshed and deactivated.
		generalizationModel.attachSource();
		generalizationModel.attachTarget();
		// install GeneralizationWireEditPolicy
		generalizationModel.addElementTo(new GeneralizationWireEditPolicy(generalizationModel, generalization, diagram.getProject(), context), null);
		generalizationModel.layoutChildren();
		generalizationModel.reconnect();
		generalizationModel.refresh();
		generalizationModel.deactivate();
		createdGeneralizations.add(generalizationModel);
	}
}
