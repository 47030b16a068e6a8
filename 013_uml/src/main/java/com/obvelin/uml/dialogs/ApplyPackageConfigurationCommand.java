/*
 * Swaps the package-merge configuration of a class diagram and rebuilds its package boxes to
 * match. When a configuration has been set, execute first snapshots package positions and all
 * connections, then stores the new configuration in the diagram options. It then passes every
 * merged package to MergePackageCommand and merges each configured group that resolves to two or
 * more models. Optionally, it first adds schema models for packages that share a group with a
 * shown package. Merges and relayouts run as compound edit commands executed at once. undo
 * re-merges recorded groups, recreates or drops dependencies, restores positions, removes created
 * schemas and puts the previous configuration back.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Dependency;

/**
 * Change the cached MetaPackageConfiguration in the ClassDiagramEditModel. Then
 * judge whether the MetaPackages is null or not. Is Null then unmerge the
 * UMLPackages, or else relay the PackageEditModels and merge them.
 */
public class ApplyPackageConfigurationCommand extends CommandBase {

	private ClassDiagramEditModel diagram;

	/**
	 * When true and the diagram already had a configuration, packages grouped with a shown package
	 * but missing from the diagram are added as schema models.
	 */
	private boolean expandSchemas;

	// cache created
	private final List createdModels = new ArrayList();

	// snapshot of diagram config
	private MetaPackageConfiguration originalConfiguration;

	/**
	 * Stays null until setConfiguration is called. canExecute compares it to the original by
	 * identity.
	 */
	private MetaPackageConfiguration newConfiguration;

	/**
	 * Chooses the execute path. Only a configuration passed to setConfiguration is snapshotted,
	 * stored in the options and reverted on undo.
	 */
	private boolean configurationChanged;

	// names that are never added as schemas
	private List excludedNames;

	/**
	 * Configuration put back by undo. It is the one captured at construction when a new one was
	 * applied, and null otherwise.
	 */
	private MetaPackageConfiguration previousConfiguration;

	// cache original positions
	private final Map savedPositions = new HashMap();

	// cache original wires
	private final List savedWires = new ArrayList();

	public ApplyPackageConfigurationCommand(ClassDiagramEditModel model, boolean expandSchemas) {
		super(ClassDiagramMessages.ApplyPackageConfiguration_label);
		diagram = model;
		this.expandSchemas = expandSchemas;
		// Captured once here, so canExecute, buildPackageMap and undo all see the configuration
		// that was active when the command was built.
		originalConfiguration = model.getPackageOptions().getConfiguration();
	}

	public void setConfiguration(MetaPackageConfiguration configuration) {
		configurationChanged = true;
		newConfiguration = configuration;
	}

	@Override
	public boolean canExecute() {
		// unmerge
		if (diagram != null && originalConfiguration != null) {
			// Identity, not equality, is compared. Example: original A and new null gives true
			// (unmerge); original A and new A gives false. An equal but distinct object still
			// counts as a change.
			return originalConfiguration != newConfiguration;
		}
		// merge and expand
		return newConfiguration != null;
	}

	@Override
	public boolean canUndo() {
		// Undo only needs a diagram, even when execute took no snapshot.
		if (diagram != null) {
			return true;
		}
		return false;
	}

	@Override
	public void execute() {
		if (configurationChanged) {
			// The snapshot must be taken before any merge changes the children, because it records
			// the models and connections as they stand now.
			saveState();
			previousConfiguration = originalConfiguration;
			diagram.getPackageOptions().setConfiguration(newConfiguration);
			applyConfiguration(newConfiguration);
		} else {
			// Without a set configuration, the current one is re-applied with no snapshot, so undo
			// has no positions or wires to restore.
			previousConfiguration = null;
			applyConfiguration(originalConfiguration);
		}
	}

	private void saveState() {
		for (Iterator it = diagram.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			// Only package positions are kept, but the connections of every child are saved.
			if (model instanceof PackageEditModel) savedPositions.put(model, model.getLocation());
			savedWires.addAll(model.getConnections());
		}
	}

	private void applyConfiguration(MetaPackageConfiguration config) {
		// Both paths first pass every merged package on the diagram to MergePackageCommand with
		// true. Only a non-null configuration then builds new merge groups.
		if (config == null) {
			// unmerged
			toggleMergedPackages(true);
		} else {
			toggleMergedPackages(true);
			applyConfigurationGroups(config);
		}
	}

	private void applyConfigurationGroups(MetaPackageConfiguration config) {
		// Names are resolved against the children present after the toggle step, so packages that
		// were inside old merges can be regrouped.
		Map packageMaps = buildPackageMap();
		List groups = new ArrayList();
		// create lists of packages for merging
		for (Iterator itPackages = config.getPackages().iterator(); itPackages.hasNext();) {
			MetaPackage group = (MetaPackage) itPackages.next();
			List modelGroup = new ArrayList();
			for (Iterator itPack = group.getElements().iterator(); itPack.hasNext();) {
				MetaPackageElement elem = (MetaPackageElement) itPack.next();
				// Names with no model on the diagram are dropped. Example: group {a.b, a.c} with
				// only a.b shown yields a one-element list, which applyGroups skips.
				Object model = packageMaps.get(elem.getName());
				if (model != null) modelGroup.add(model);
			}
			groups.add(modelGroup);
		}
		applyGroups(groups);
	}

	private void applyGroups(List mergeGroups) {
		CompoundEditCommand mergeCommand = new CompoundEditCommand();
		for (Iterator itGroups = mergeGroups.iterator(); itGroups.hasNext();) {
			List modelGroup = (List) itGroups.next();
			// Groups of zero or one model need no merge.
			if (modelGroup.size() > 1) {
				mergeCommand.add(new MergePackagesCommand(modelGroup));
			}
		}
		// A recording layout is added only when at least one merge is queued. It is added last, so
		// it runs after the merges.
		if (mergeCommand.getChildren().length != 0) {
			// original positions are lost by merging
			ClassDiagramLayoutCommand layoutCommand = new ClassDiagramLayoutCommand(diagram);
			layoutCommand.setPositionRecording(true);
			mergeCommand.add(layoutCommand);
		}
		// execute
		mergeCommand.execute();
	}

	/**
	 * Queues one MergePackageCommand per merged package model with the given flag, plus a
	 * recording layout if anything was queued, and runs them together.
	 */
	private void toggleMergedPackages(boolean merge) {
		CompoundEditCommand mergeCommand = new CompoundEditCommand();
		for (Iterator itPack = getMergedPackageModels().iterator(); itPack.hasNext();) {
			mergeCommand.add(new MergePackageCommand((PackageEditModel) itPack.next(), merge));
		}
		if (mergeCommand.getChildren().length != 0) {
			// original positions are lost
			ClassDiagramLayoutCommand layoutCommand = new ClassDiagramLayoutCommand(diagram);
			layoutCommand.setPositionRecording(true);
			mergeCommand.add(layoutCommand);
		}
		// execute
		mergeCommand.execute();
	}

	/**
	 * Package children whose element is a MergedPackage are collected; all other child kinds are
	 * skipped.
	 */
	private List getMergedPackageModels() {
		List packages = new ArrayList();
		for (Iterator it = diagram.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel aModel = (GraphicalEditModel) it.next();
			if (!(aModel instanceof PackageEditModel)) continue;
			PackageEditModel model = (PackageEditModel) aModel;
			if (model.getModelElement() instanceof MergedPackage) packages.add(model);
		}
		return packages;
	}

	/**
	 * Keys are display names, so when two package children share a name, only the later one stays
	 * in the map.
	 */
	private Map buildPackageMap() {
		// key: name, value: packageModel
		Map packages = new HashMap();
		for (Iterator itModels = diagram.getChildren().iterator(); itModels.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) itModels.next();
			if (model instanceof PackageEditModel) {
				packages.put(model.getName(), model);
			}
		}
		// Schema expansion is skipped without an original configuration, because owning sets are
		// looked up in it.
		if (expandSchemas && originalConfiguration != null) {
			addSchemaModels(packages);
		}
		return packages;
	}

	private void addSchemaModels(Map packageMaps) {
		IProject project = diagram.getProject();
		// Iterates over a copy of the keys, because addSchemas puts new entries into this same
		// map. Iterating the live key set would throw ConcurrentModificationException.
		for (Iterator itPacks = new ArrayList(packageMaps.keySet()).iterator(); itPacks.hasNext();) {
			String fullName = (String) itPacks.next();
			Collection merged = ProjectPackages.findOwningSet(fullName, originalConfiguration, project);
			// A package that is in no group of the original configuration adds nothing.
			if (merged.isEmpty()) continue;
			addSchemas(merged, packageMaps);
		}
	}

	/**
	 * add all new schemas in toggle list.
	 */
	private void addSchemas(Collection packageNames, Map packageMaps) {
		SchemaEditModelFactory schemaFactory = diagram.getFactoryRegistry().getSchemaFactory();
		IProject project = diagram.getProject();
		// add a schema model for each name not yet on the diagram
		for (Iterator itMembers = packageNames.iterator(); itMembers.hasNext();) {
			String fullName = (String) itMembers.next();
			// Names that are excluded or already used by a child get no new model.
			if (isNewSchema(fullName)) {
				SchemaEditModel schemaEditModel = schemaFactory.createModel(project, ProjectModelFacade.findElementByName(
						project, fullName), diagram);
				diagram.addChild(schemaEditModel);
				// Created models are recorded so undo can remove them. They are also mapped by
				// full name so the grouping step finds them.
				createdModels.add(schemaEditModel);
				packageMaps.put(fullName, schemaEditModel);
			}
		}
	}

	/**
	 * Returns false for excluded names and for any child name, package or not, that equals
	 * fullName.
	 */
	private boolean isNewSchema(String fullName) {
		// excluded names
		if (excludedNames != null && excludedNames.contains(fullName)) return false;
		for (Iterator itSchemas = diagram.getChildren().iterator(); itSchemas.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) itSchemas.next();
			// new if not contained
			if (fullName.equals(model.getName())) return false;
		}
		return true;
	}

	@Override
	public void undo() {
		// merged packages (composite models)
		toggleMergedPackages(false);
		// check for broken up merges
		List mergedPacks = collectMergedGroups();
		// Groups that existed before execute are merged again before dependencies and positions
		// are restored.
		if (!mergedPacks.isEmpty()) applyGroups(mergedPacks);
		// restore dependencies
		for (Iterator itWires = savedWires.iterator(); itWires.hasNext();) {
			Object wire = itWires.next();
			if (wire instanceof DependencyEditModel) {
				// Only dependency wires are restored; other saved connections are ignored.
				restoreDependency((DependencyEditModel) wire);
			}
		}
		// restore positions (merged and new schemas)
		for (Iterator itSaves = savedPositions.keySet().iterator(); itSaves.hasNext();) {
			PackageEditModel origModel = (PackageEditModel) itSaves.next();
			Point pos = (Point) savedPositions.get(origModel);
			// A saved model may have left the diagram during merging. resolvePackage maps it to
			// the current child with the same package name, or falls back to the saved model.
			PackageEditModel model = resolvePackage(origModel);
			if (model != null && pos != null) model.setLocation(pos);
		}
		// Clearing the snapshot lets a later execute start fresh.
		savedPositions.clear();
		savedWires.clear();
		// delete created models, harmless if empty
		for (Iterator itCreated = createdModels.iterator(); itCreated.hasNext();) {
			GraphicalEditModel createdModel = (GraphicalEditModel) itCreated.next();
			diagram.removeChild(createdModel);
		}
		// The options are reset only when execute stored a new configuration.
		if (configurationChanged) diagram.getPackageOptions().setConfiguration(previousConfiguration);
	}

	/**
	 * For each saved model that stood for a merged package, finds the current children for its
	 * member packages. Only groups with two or more found members are returned. Example: merged
	 * {p, q, r} with only p and q present yields group [p, q].
	 */
	private List collectMergedGroups() {
		List mergedPacks = new ArrayList();
		for (Iterator itSaves = savedPositions.keySet().iterator(); itSaves.hasNext();) {
			PackageEditModel origModel = (PackageEditModel) itSaves.next();
			List packGroup = new ArrayList();
			Object modelObj = origModel.getModelElement();
			if (modelObj instanceof MergedPackage) {
				MergedPackage merged = (MergedPackage) modelObj;
				for (Iterator itPacks = merged.getPackages().iterator(); itPacks.hasNext();) {
					org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) itPacks.next();
					PackageEditModel model = findPackageModel(pack);
					if (model != null) {
						packGroup.add(model);
					}
				}
			}
			if (packGroup.size() > 1) mergedPacks.add(packGroup);
		}
		return mergedPacks;
	}

	private void restoreDependency(DependencyEditModel wire) {
		Dependency dependency = (Dependency) wire.getModelElement();
		// If the resolved source already has a wire to the resolved target, the dependency is
		// handed to DependencyRemover. Otherwise the source's edit handler, cast to
		// DependencyCreator, recreates it with the diagram's show scope.
		if (isInternalDependency(wire)) {
			DependencyRemover.remove(wire, dependency);
		} else {
			DependencyCreator dependencyCreator = (DependencyCreator) resolvePackage(
					(PackageEditModel) wire.getSource()).getEditHandler();
			dependencyCreator.createDependency(dependency, null, diagram.getOptions().getShowScope());
		}
	}

	private PackageEditModel resolvePackage(PackageEditModel model) {
		// The model element is cast to a UML package, so model must wrap one.
		PackageEditModel target = findPackageModel((org.eclipse.uml2.uml.Package) model.getModelElement());
		return target == null ? model : target;
	}

	private PackageEditModel findPackageModel(org.eclipse.uml2.uml.Package pack) {
		for (Iterator itModels = diagram.getChildren().iterator(); itModels.hasNext();) {
			// Matches on the package's simple name; the first package child with that name wins.
			GraphicalEditModel anySchema = (GraphicalEditModel) itModels.next();
			if (anySchema instanceof PackageEditModel && anySchema.getName().equals(pack.getName())) {
				return (PackageEditModel) anySchema;
			}
		}
		return null;
	}

	/**
	 * True when the resolved source has any outgoing wire, of any kind, to the resolved target.
	 */
	private boolean isInternalDependency(DependencyEditModel wire) {
		GraphicalEditModel source = (PackageEditModel) wire.getSource();
		source = resolvePackage((PackageEditModel) source);
		Object targetComposite = wire.getTarget();
		targetComposite = resolvePackage((PackageEditModel) targetComposite);
		for (Iterator itWires = source.getSourceConnections().iterator(); itWires.hasNext();) {
			WireEditModel wireModel = (WireEditModel) itWires.next();
			if (wireModel.getTarget() == targetComposite) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Names given here never become new schema models. Null turns the check off.
	 */
	public void setExcludedNames(List excludedNames) {
		this.excludedNames = excludedNames;
	}
}
