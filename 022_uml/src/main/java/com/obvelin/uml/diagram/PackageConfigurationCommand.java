/*
 * Undoable command that regroups a class diagram's package models according to a
 * MetaPackageConfiguration. After setNewConfiguration, execute saves package positions and every
 * child's wires, stores the new configuration in the diagram options, runs UnmergePackageCommand
 * with flag true on each package backed by a MergedPackage, then merges each configured group that
 * matches two or more package models by display name; without it, the current configuration is
 * re-applied and nothing is saved. undo runs the unmerge step with flag false, rebuilds the saved
 * merged groups, restores dependency wires and positions, and puts back the old configuration when
 * it was changed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.dialogs.CompoundEditCommand;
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
 * Command which applies a package configuration to a class diagram.
 */
public class PackageConfigurationCommand extends CommandBase {
	private ClassDiagramEditModel diagramModel;
	private boolean mergedPackagesEnabled;
	/**
	 * Package models this command added to the diagram for missing configured packages; undo moves
	 * each of them to the front.
	 */
	private final List createdModels = new ArrayList();
	private MetaPackageConfiguration oldConfiguration;
	private MetaPackageConfiguration newConfiguration;
	/**
	 * Set only by setNewConfiguration; chooses between applying the new configuration with saved
	 * state and re-applying the current one without it, and decides whether undo restores the
	 * configuration.
	 */
	private boolean configChanged;
	/**
	 * Optional; names listed here are never added by addGeneratedModels.
	 */
	private List excludedNames;

	private MetaPackageConfiguration savedConfiguration;
	/**
	 * Package model to its location before execute; undo also walks these keys to find merged
	 * packages to regroup.
	 */
	private final Map savedPositions = new HashMap();
	/**
	 * Wires of every diagram child at save time; undo restores the dependency wires among them.
	 */
	private final List savedWires = new ArrayList();

	/**
	 * Command, which applies some configuration to diagram.
	 * 
	 * @param diagramModel diagram to which configuration is set.
	 * @param mergedPackagesEnabled whether packages of the configuration that are missing from the diagram are added.
	 */
	public PackageConfigurationCommand(ClassDiagramEditModel diagramModel, boolean mergedPackagesEnabled) {
		super(ClassDiagramMessages.ApplyPackageConfiguration_label);
		this.diagramModel = diagramModel;
		this.mergedPackagesEnabled = mergedPackagesEnabled;
		oldConfiguration = diagramModel.getOptions2().getMetaPackageConfiguration();
	}

	public void setNewConfiguration(MetaPackageConfiguration newConfiguration) {
		configChanged = true;
		this.newConfiguration = newConfiguration;
	}
	
	@Override
	public boolean canExecute() {
		// Compared by reference: passing the very instance the diagram already holds leaves the
		// command disabled, while any other instance enables it.
		if (diagramModel != null && oldConfiguration != null) {
			return oldConfiguration != newConfiguration;
		}
		return newConfiguration != null;
	}
	
	@Override
	public boolean canUndo() {
		if (diagramModel != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void execute() {
		// Positions and wires are saved before the options change and before merging replaces
		// package models, so undo can map them back.
		if (configChanged) {
			saveLocations();
			savedConfiguration = oldConfiguration;
			diagramModel.getOptions2().setMetaPackageConfiguration(newConfiguration);
			applyConfiguration(newConfiguration);
		} else {
			savedConfiguration = null;
			applyConfiguration(oldConfiguration);
		}
	}

	private void saveLocations() {
		for (Iterator it = diagramModel.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			if (model instanceof PackageEditModel)
				savedPositions.put(model, model.getLocation2());
			savedWires.addAll(model.getAllWires());
		}
	}

	/**
	 * Both branches first run the unmerge step with flag true; only a non-null configuration then
	 * regroups packages.
	 */
	private void applyConfiguration(MetaPackageConfiguration configuration) {
		if (configuration == null) {
			setMergedPackagesEnabled(true);
		} else {
			setMergedPackagesEnabled(true);
			mapConfiguration(configuration);
		}
	}

	private void mapConfiguration(MetaPackageConfiguration configuration) {
		// Matching is a map lookup by exact display name against each element's pattern, and
		// patterns with no model are dropped. Example: patterns "a.b", "a.c" and "x" with no "x"
		// on the diagram give a group of two models, which groupElements merges.
		Map nameToModel = collectPackageModels();
		List elementGroups = new ArrayList();
		for (Iterator it = configuration.getElements().iterator(); it.hasNext();) {
			MetaPackage element = (MetaPackage) it.next();
			List sources = new ArrayList();
			for (Iterator eit = element.getElements().iterator(); eit.hasNext();) {
				MetaPackageElement packageElement = (MetaPackageElement) eit.next();
				Object model = nameToModel.get(packageElement.getPattern());
				if (model != null) {
					sources.add(model);
				}
			}
			elementGroups.add(sources);
		}
		groupElements(elementGroups);
	}

	private void groupElements(List elementGroups) {
		CompoundEditCommand compound = new CompoundEditCommand();
		for (Iterator git = elementGroups.iterator(); git.hasNext();) {
			List group = (List) git.next();
			if (group.size() > 1) {
				compound.add(new MergePackagesCommand(group));
			}
		} 
		// A layout step is appended only when at least one merge was queued, so a configuration
		// with no multi-model groups adds no layout.
		if (compound.getChildren().length != 0) {
			DiagramLayoutCommand layoutCommand = new DiagramLayoutCommand(diagramModel);
			layoutCommand.setRecording(true);
			compound.add(layoutCommand);
		}
		compound.execute();
	}

	private void setMergedPackagesEnabled(boolean enabled) {
		CompoundEditCommand compound = new CompoundEditCommand();
		for (Iterator it = findMergedPackages().iterator(); it.hasNext();) {
			PackageEditModel packageModel = (PackageEditModel) it.next();
			compound.add(new UnmergePackageCommand(packageModel, enabled));
		}
		if (compound.getChildren().length != 0) {
			DiagramLayoutCommand layoutCommand = new DiagramLayoutCommand(diagramModel);
			layoutCommand.setRecording(true);
			compound.add(layoutCommand);
		}
		compound.execute();
	}

	private List findMergedPackages() {
		List packageModels = new ArrayList();
		for (Iterator it = diagramModel.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			if (model instanceof PackageEditModel) {
				if (((PackageEditModel) model).getSourceObject() instanceof MergedPackage) {
					packageModels.add(model);
				}
			}
		}
		return packageModels;
	}

	private Map collectPackageModels() {
		Map nameToModel = new HashMap();
		for (Iterator it = diagramModel.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			if (model instanceof PackageEditModel) {
				nameToModel.put(model.getDisplayName(), model);
			}
		}
		// Missing packages are generated only when the flag given at construction is set and the
		// diagram already had a configuration.
		if (mergedPackagesEnabled && oldConfiguration != null) {
			addMissingPackages(nameToModel);
		}
		return nameToModel;
	}

	private void addMissingPackages(Map nameToModel) {
		IProject project = diagramModel.getProject();
		// Iterates a copy of the keys because addGeneratedModels puts into the same map, which
		// would make a live key-set iterator fail with ConcurrentModificationException.
		for (Iterator it = new ArrayList(nameToModel.keySet()).iterator(); it.hasNext();) {
			String name = (String) it.next();
			Collection valid = JavaProjectPackages.findMetaPackageContaining(name, oldConfiguration, project);
			if (!valid.isEmpty()) {
				addGeneratedModels(valid, nameToModel);
			}
		}
	}

	private void addGeneratedModels(Collection names, Map nameToModel) {
		EditModelFactory factory = diagramModel.getController().getEditFactory();
		IProject project = this.diagramModel.getProject();
		for (Iterator it = names.iterator(); it.hasNext();) {
			String name = (String) it.next();
			// Each created model becomes a child at once, so a name repeated in names, or already
			// shown on the diagram, never yields a second model.
			if (isNameAvailable(name)) {
				SchemaEditModel packageModel = factory.createEditModel(project, ProjectModelFacade.findElementByName(project, name), diagramModel);
				diagramModel.addChild(packageModel);
				createdModels.add(packageModel);
				nameToModel.put(name, packageModel);
			}
		}
	}

	private boolean isNameAvailable(String name) {
		if (excludedNames != null) {
			if (excludedNames.contains(name)) {
				return false;
			}
		}
		for (Iterator it = diagramModel.getChildren().iterator(); it.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) it.next();
			if (name.equals(model.getDisplayName())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void undo() {
		// Order matters: merges are undone first and the saved merged groups rebuilt, so the
		// dependency wires and positions restored below resolve to the package models now on the
		// diagram.
		setMergedPackagesEnabled(false);
		List mergedGroups = collectMergedGroups();
		if (!mergedGroups.isEmpty()) {
			groupElements(mergedGroups);
		}
		for (Iterator it = savedWires.iterator(); it.hasNext();) {
			WireEditModel wire = (WireEditModel) it.next();
			if (wire instanceof DependencyEditModel) {
				restoreDependency((DependencyEditModel) wire);
			}
		}
		for (Iterator it = savedPositions.keySet().iterator(); it.hasNext();) {
			PackageEditModel model = (PackageEditModel) it.next();
			Point location = (Point) savedPositions.get(model);
			model = resolvePackageModel(model);
			if (model != null && location != null) {
				model.setLocation(location);
			}
		}
		// Clearing lets a later execute record fresh state instead of adding to the old entries,
		// which would duplicate wires.
		savedPositions.clear();
		savedWires.clear();
		for (Iterator cit = createdModels.iterator(); cit.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) cit.next();
			diagramModel.moveChildToFront(model);
		}
		if (configChanged)
			diagramModel.getOptions2().setMetaPackageConfiguration(savedConfiguration);
	}

	/**
	 * Only saved package models backed by a MergedPackage form groups, made of current diagram
	 * packages whose names match its member packages; groups with fewer than two found members are
	 * dropped.
	 */
	private List collectMergedGroups() {
		List mergedGroups = new ArrayList();
		for (Iterator it = savedPositions.keySet().iterator(); it.hasNext();) {
			PackageEditModel model = (PackageEditModel) it.next();
			List group = new ArrayList();
			Object modelElement = model.getSourceObject();
			if (modelElement instanceof MergedPackage) {
				for (Iterator mit = ((MergedPackage) modelElement).getPackages().iterator(); mit.hasNext();) {
					org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) mit.next();
					PackageEditModel editModel = findPackageModel(pack);
					if (editModel != null) {
						group.add(editModel);
					}
				}
			}
			if (group.size() > 1) {
				mergedGroups.add(group);
			}
		}
		return mergedGroups;
	}

	private void restoreDependency(DependencyEditModel dependencyModel) {
		Dependency dependency = (Dependency) dependencyModel.getSourceObject();
		// If the resolved packages are already joined by a wire, the dependency is merged into it;
		// otherwise the resolved source package's layout, cast to PackageSyncCommand, shows the
		// dependency with the diagram's show scope.
		if (isConnectedBetween(dependencyModel)) {
			DependencyMerger.mergeDependency(dependencyModel, dependency);
		} else {
			PackageEditModel source = (PackageEditModel) dependencyModel.getSource();
			source = resolvePackageModel(source);
			PackageSyncCommand part = (PackageSyncCommand) source.getLayout();
			part.showDependency(dependency, null, diagramModel.getOptions().getShowScope());
		}
	}

	private PackageEditModel resolvePackageModel(PackageEditModel model) {
		PackageEditModel newModel = findPackageModel((org.eclipse.uml2.uml.Package) model.getSourceObject());
		// Falls back to the given model when no current child carries the package's name, so the
		// result is never null.
		return newModel == null ? model : newModel;
	}

	/**
	 * First package child whose display name equals the package name.
	 */
	private PackageEditModel findPackageModel(org.eclipse.uml2.uml.Package pack) {
		for (Iterator cit = diagramModel.getChildren().iterator(); cit.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) cit.next();
			if (model instanceof PackageEditModel && model.getDisplayName().equals(pack.getName())) {
				return (PackageEditModel) model;
			}
		}
		return null;
	}

	// Whether a wire already connects the resolved source and target packages
	private boolean isConnectedBetween(DependencyEditModel model) {
		GraphicalEditModel source = resolvePackageModel((PackageEditModel) model.getSource());
		PackageEditModel target = resolvePackageModel((PackageEditModel) model.getTarget());
		// Only outgoing wires of the source are checked, with targets compared by identity, so a
		// wire from target to source does not count.
		for (Iterator it = source.getOutWires().iterator(); it.hasNext();) {
			WireEditModel wire = (WireEditModel) it.next();
			if (wire.getTarget() == target) {
				return true;
			}
		}
		return false;
	}

	public void setExcludedNames(List excludedNames) {
		this.excludedNames = excludedNames;
	}

}
