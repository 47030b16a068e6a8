/*
 * Folds dependency wires that run from one edit model to the same target into a single wire
 * carrying a MergedDependency, or splits such wires back into one new wire per contained
 * dependency. Merging swaps a wire's dependency through its DependencyWireAdapter layout.
 * Splitting builds wires through the edit model factory of the model's EditContext.
 * mergeDependency folds one dependency into an existing wire without duplicates, and
 * mergeSchemaDependency starts a new wire that already holds a MergedDependency.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.model.MergedDependency;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Dependency;

/**
 * Implements the mechanism for merging dependencies.
 */

public class DependencyMerger {

	/**
	 * Merges the dependency wires of the model that share a target, or, when
	 * merging is switched off, splits merged dependencies into single wires.
	 */
	public static void mergeDependencies(GraphicalEditModel model) {
		if (UMLPreferences.isDependencyOption9()) {
			// Maps each target to the first dependency wire seen for it, and entries are never
			// replaced. For wires A and B to T1 and C to T2, A and C are stored and only B is
			// folded into A.
			Map lastTarget = new HashMap();
			// Iterates over a copy of the out-wires, so wires added or removed while merging cannot
			// break the iterator.
			for (Iterator iterator = new ArrayList(model.getOutWires()).iterator(); iterator.hasNext();) {
				WireEditModel link = (WireEditModel) iterator.next();
				if (link instanceof DependencyEditModel) {
					Dependency newDependency = (Dependency) link.getSourceObject();
					GraphicalEditModel target = link.getTarget();
					// Only DependencyEditModels are ever put in the map, so this cast holds.
					DependencyEditModel lastWire = (DependencyEditModel) lastTarget.get(target);
					if (lastWire == null) {
						lastTarget.put(target, link);
						continue;
					}
					Dependency lastDependency = (Dependency) lastWire.getSourceObject();
					// An existing merge just gains the new dependency; otherwise a
					// MergedDependency holding both is built and bound to the first wire's layout.
					if (lastDependency instanceof MergedDependency) {
						MergedDependency mergedDependency = (MergedDependency) lastDependency;
						mergedDependency.addDependency(newDependency);
					} else {
						MergedDependency mergedDependency = new MergedDependency();
						mergedDependency.addDependency(lastDependency);
						mergedDependency.addDependency(newDependency);
						applyMergedDependency(lastWire, mergedDependency);
					}
					// Recolors the wire whose dependency was just folded in.
					link.updateColors();
				}
			}
		} else {
			// For each wire holding a MergedDependency, a new wire from model to the same target
			// is built for every dependency inside it, then the merged list is cleared and the
			// wire recolored; wires with a plain Dependency are left alone.
			EditContext commandTarget = model.getController();
			for (Iterator iterator = new ArrayList(model.getOutWires()).iterator(); iterator.hasNext();) {
				WireEditModel link = (WireEditModel) iterator.next();
				GraphicalEditModel target = link.getTarget();
				if (link instanceof DependencyEditModel) {
					Dependency newDependency = (Dependency) link.getSourceObject();
					if (newDependency instanceof MergedDependency) {
						MergedDependency mergedDependency = (MergedDependency) newDependency;
						List deployment = mergedDependency.getDependencies();
						for (Iterator iterator2 = deployment.iterator(); iterator2.hasNext();) {
							Dependency o = (Dependency) iterator2.next();
							createDependencyEditModel(link.getProject(), model, target, o, commandTarget);
						}
						deployment.clear();
						link.updateColors();
					}
				}
			}
		}
	}

	private static void applyMergedDependency(DependencyEditModel lastWire, MergedDependency mergedDependency) {
		DependencyWireAdapter layout = (DependencyWireAdapter) lastWire.getLayout();
		layout.bindElement(mergedDependency);
	}

	public static DependencyEditModel mergeDependency(DependencyEditModel destWire, Dependency newDependency) {
		Object obj = destWire.getSourceObject();
		// A wire without a source object is returned untouched.
		if (obj == null)
			return destWire;

		// A plain dependency is wrapped and bound first, because the add below casts the source
		// object to MergedDependency and would throw ClassCastException on a plain one.
		if (!(obj instanceof MergedDependency)) {
			MergedDependency mergedDependency = new MergedDependency((Dependency) obj);
			applyMergedDependency(destWire, mergedDependency);
		}
		return addDependencyIfAbsent(destWire, newDependency);
	}

	private static DependencyEditModel addDependencyIfAbsent(DependencyEditModel destWire, Dependency newDependency) {
		MergedDependency mergedDependency = ((MergedDependency) destWire.getSourceObject());
		// The contains check keeps a dependency from being listed twice, and the relayout runs
		// only when something was added.
		if (!mergedDependency.contains(newDependency)) {
			mergedDependency.addDependency(newDependency);
			destWire.layoutChildren();
		}
		return destWire;
	}

	/**
	 * Creates a dependency wire between two schemas that holds the given
	 * dependency as a merged dependency.
	 */
	public static DependencyEditModel mergeSchemaDependency(SchemaEditModel source, SchemaEditModel target, Dependency element) {
		EditContext context = source.getController();
		// Wrapping even a single dependency gives the new wire a MergedDependency from the start.
		MergedDependency mergedDependency = new MergedDependency(element);
		return createDependencyEditModel(source.getProject(), source, target, mergedDependency, context);
	}

	private static DependencyEditModel createDependencyEditModel(IProject project, GraphicalEditModel source, GraphicalEditModel target, Dependency o, EditContext context) {
		EditModelFactory2 factory = context.getEditModelFactory();
		DependencyEditModel depModel = factory.createDependency();
		depModel.setSource(source);
		depModel.setTarget(target);
		// The part is built from the wire, the dependency, the project and the context; detach,
		// layoutChildren and deactivate then run in this order.
		depModel.addElementTo(new DependencyEditPart(depModel, o, project, context), null);
		depModel.detach();
		depModel.layoutChildren();
		depModel.deactivate();
		return depModel;
	}
}
