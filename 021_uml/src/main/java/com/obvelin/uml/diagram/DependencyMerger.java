/*
 * Keeps dependency wires on a diagram either merged or split, following the merge-dependencies
 * preference. When merging, mergeDependencies walks an edit model's children and folds every later
 * dependency wire to an already seen target into the first wire's MergedDependency, then removes
 * it. When splitting, it replaces each merged wire with one new wire per contained dependency.
 * mergeInto and createMergedEdge add to or create merged wires one dependency at a time, and
 * createDependencyEditModel builds each new wire through the diagram context's edit model factory.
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

public class DependencyMerger {

	/**
	 * Depending on the preference, merges all dependencies from the input to
	 * the same target into one merged dependency, or splits merged
	 * dependencies back into single ones.
	 */
	public static void mergeDependencies(GraphicalEditModel input) {
		if (UMLPreferences.isMergeDependencies()) {
			Map<GraphicalEditModel, DependencyEditModel> pairsFlags = new HashMap<GraphicalEditModel, DependencyEditModel>();
			// Iterating over a copy means wire.remove() calls inside the loop leave the indexed
			// list untouched; the children are read as WireEditModel, so the loop expects only
			// wires.
			List<? extends WireEditModel> elementList = new ArrayList(input
					.getChildEditModels());
			for (int i = 0; i < elementList.size(); i++) {
				WireEditModel wire = elementList.get(i);
				if (wire instanceof DependencyEditModel) {
					Dependency dependency = (Dependency) wire.getModelElement();
					GraphicalEditModel targetClass = wire.getTarget();

					// The map is keyed by target only, so the first dependency wire to each target
					// is kept and later ones fold into it. Example with wires d1, d2, d3 to target
					// T: d1 is stored. d2 wraps d1's dependency and its own in a new
					// MergedDependency set on d1's edit part, and d2 is removed. d3 is appended to
					// that merge once d1's model element reports it, and d3 is removed.
					DependencyEditModel en = pairsFlags.get(targetClass);
					if (en == null) {
						pairsFlags.put(targetClass, (DependencyEditModel) wire);
						continue;
					}

					Dependency mdToAdd = (Dependency) en.getModelElement();
					if (mdToAdd instanceof MergedDependency) {
						((MergedDependency) mdToAdd).addDependency(dependency);
					} else {
						MergedDependency mergedDepen = new MergedDependency();
						mergedDepen.addDependency(mdToAdd);
						mergedDepen.addDependency(dependency);

						setMergedDependency(en, mergedDepen);
					}

					wire.remove();
				}
			}
			// Returning here keeps the split pass below from undoing the merge just done.
			return;
		}

		EditContext diagramContext = input.getDiagramContext();
		List<? extends WireEditModel> elementList = new ArrayList(input.getChildEditModels());

		// Split merged dependencies back into one edit model per dependency
		for (int i = 0; i < elementList.size(); i++) {
			WireEditModel wire = elementList.get(i);
			// gsource is the wire's target; it becomes the target of each split-out wire, with
			// input as the source.
			GraphicalEditModel gsource = wire.getTarget();
			if (wire instanceof DependencyEditModel) {
				Dependency dependency = (Dependency) wire.getModelElement();
				if (dependency instanceof MergedDependency) {
					MergedDependency md = (MergedDependency) dependency;
					List<Dependency> toMove = md.getDependencies();
					Iterator<Dependency> iter = toMove.iterator();
					while (iter.hasNext()) {
						Dependency dep = iter.next();
						createDependencyEditModel(wire.getProject(), input,
								gsource, dep, diagramContext);
					}
					// Once a new wire exists for each contained dependency, the merged wire's list
					// is cleared and the wire is removed.
					toMove.clear();
					wire.remove();
				}
			}
		}
	}

	private static void setMergedDependency(DependencyEditModel editModel,
			MergedDependency md) {
		// The edit part must be an DependencyWireAdapter, or the cast throws ClassCastException.
		DependencyWireAdapter part = (DependencyWireAdapter) editModel
				.getEditPart();
		// Swaps the dependency behind the wire's edit part; this is how mergeDependencies and
		// mergeInto turn a single-dependency wire into a merged one.
		part.setDependency(md);
	}

	/**
	 * Add a dependency to this edit model, turning its dependency into a
	 * merged one first if needed.
	 * 
	 * @param dependency
	 *            the dependency to add
	 */
	public static DependencyEditModel mergeInto(DependencyEditModel editModel,
			Dependency dependency) {
		Object origDepen = editModel.getModelElement();
		// A wire with no model element is returned as is, and the dependency is not added.
		if (origDepen == null) {
			return editModel;
		}
		if (!(origDepen instanceof MergedDependency)) {
			// Wrapping first matters because addDependency2 casts the model element to
			// MergedDependency.
			MergedDependency md = new MergedDependency((Dependency) origDepen);
			setMergedDependency(editModel, md);
		}

		return addDependency2(editModel, dependency);
	}

	/**
	 * Add a dependency to this edit model.
	 * 
	 * @param dependency
	 *            the dependency to add
	 */
	private static DependencyEditModel addDependency2(
			DependencyEditModel editModel, Dependency dependency) {
		MergedDependency md = (MergedDependency) editModel.getModelElement();
		// Duplicates are skipped, and refresh runs only when the merge actually grew.
		if (!md.contains(dependency)) {
			md.addDependency(dependency);
			editModel.refresh();
		}
		return editModel;
	}

	public static DependencyEditModel createMergedEdge(
			SchemaEditModel sourceEM, SchemaEditModel targetEM,
			Dependency dependency) {
		EditContext diagramContext = sourceEM.getDiagramContext();
		// Even a single dependency is wrapped, so later mergeInto calls on this wire append to it
		// instead of wrapping it.
		MergedDependency mergedDependency = new MergedDependency(dependency);

		return createDependencyEditModel(sourceEM.getProject(), sourceEM,
				targetEM, mergedDependency, diagramContext);
	}

	private static DependencyEditModel createDependencyEditModel(
			IProject project, GraphicalEditModel sourceEM,
			GraphicalEditModel targetEM, Dependency dependency,
			EditContext diagramContext) {
		DependencyEditModel editModel = diagramContext
				.getEditModelFactory().createDependencyEditModel();
		editModel.setSource(sourceEM);
		editModel.setTarget(targetEM);
		editModel.setModelAdapter(new DependencyModelAdapter(editModel,
				dependency, project, diagramContext), null);
		// The new wire gets its source, target and adapter first, then is initialized and
		// refreshed before attach is called.
		editModel.initialize();
		editModel.refresh();

		editModel.attach();
		return editModel;
	}

}
