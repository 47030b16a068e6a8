package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public class ActivityDiagramModel extends AbstractEditModel implements
		ActivityDiagramEditModel {

	/**
	 * NewActivityDiagramWizard passes this same key "f" to EditorRegistry.findEditor, so the two
	 * must change together.
	 */
	public String getDiagramName() {
		return "f"; //$NON-NLS-1$
	}

	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.eINSTANCE
				.createActivityDiagramOptions();
	}

	/**
	 * Selects the ActivityEditModel entries from getChildEditModels(), keyed by display name. Entries
	 * that share a display name overwrite each other, so only the last one iterated is kept.
	 */
	public Map getActivityNodes() {
		Map map = new HashMap();
		Collection holders = getChildEditModels();
		for (Iterator iterator = holders.iterator(); iterator.hasNext();) {
			// Every element of getChildEditModels() must be a GraphicalEditModel, or this cast throws
			// ClassCastException.
			GraphicalEditModel gem = (GraphicalEditModel) iterator.next();
			if (gem instanceof ActivityEditModel) {
				map.put(gem.getDisplayName(), gem);
			}
		}
		return map;
	}

	/**
	 * Selects the SignalOutEditModel entries from getChildEditModels(), keyed by display name. The
	 * last entry wins when names repeat.
	 */
	public Map getTransitions() {
		Map map = new HashMap();
		Collection holders = getChildEditModels();
		for (Iterator iterator = holders.iterator(); iterator.hasNext();) {
			GraphicalEditModel gem = (GraphicalEditModel) iterator.next();
			if (gem instanceof SignalOutEditModel) {
				map.put(gem.getDisplayName(), gem);
			}
		}
		return map;
	}

	/**
	 * Selects the DecisionEditModel entries from getChildEditModels(), keyed by display name. The last
	 * entry wins when names repeat.
	 */
	public Map getObjectNodes() {
		Map map = new HashMap();
		Collection holders = getChildEditModels();
		for (Iterator iterator = holders.iterator(); iterator.hasNext();) {
			GraphicalEditModel gem = (GraphicalEditModel) iterator.next();
			if (gem instanceof DecisionEditModel) {
				map.put(gem.getDisplayName(), gem);
			}
		}
		return map;
	}

	/**
	 * Selects the StartEditModel entries from getChildEditModels(), keyed by display name. The last
	 * entry wins when names repeat.
	 */
	public Map getDecisions() {
		Map map = new HashMap();
		Collection holders = getChildEditModels();
		for (Iterator iterator = holders.iterator(); iterator.hasNext();) {
			GraphicalEditModel gem = (GraphicalEditModel) iterator.next();
			if (gem instanceof StartEditModel) {
				map.put(gem.getDisplayName(), gem);
			}
		}
		return map;
	}

	/**
	 * Selects the EndEditModel entries from getChildEditModels(), keyed by display name. The last
	 * entry wins when names repeat.
	 */
	public Map getSynchronizations() {
		Map map = new HashMap();
		Collection holders = getChildEditModels();
		for (Iterator iterator = holders.iterator(); iterator.hasNext();) {
			GraphicalEditModel gem = (GraphicalEditModel) iterator.next();
			if (gem instanceof EndEditModel) {
				map.put(gem.getDisplayName(), gem);
			}
		}
		return map;
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ACTIVITY_DIAGRAM_EDIT_MODEL;
	}

}
