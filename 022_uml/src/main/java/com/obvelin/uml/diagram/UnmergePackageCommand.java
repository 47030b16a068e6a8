/*
 * Splits a merged package shape on a class diagram back into one package shape per contained
 * package, as an undoable command. execute creates a synced edit model for each package, places it
 * below the merged shape and records it in packageModels. It then collects the merged package's
 * dependencies that match its wires, removes the merged shape and has a PackageDependencyManager
 * reconnect those dependencies. undo re-adds the merged shape, moves wires back to it and removes
 * the package shapes, relying on diagramModel, wireLinker and packageModels set by execute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.DependencyIdentifier;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;

public class UnmergePackageCommand extends CommandBase {

	private PackageEditModel sourceModel;
	private DiagramEditModel diagramModel;
	/**
	 * Maps each UML package of the merged package to the edit model created for it; read by
	 * dependency wire creation and by undo.
	 */
	private final Map packageModels = new HashMap();
	private PackageDependencyManager wireLinker;
	private List dependencyWires;
	/**
	 * When true, the new package models and the ends of the merged model's wires are passed on for
	 * dependency reconnection; when false, that list stays empty.
	 */
	private boolean includeWires;

	/**
	 * Constructor for UnmergePackageCommand.
	 * 
	 * @param model
	 * @param includeWires
	 */
	public UnmergePackageCommand(PackageEditModel model, boolean includeWires) {
		super(ClassDiagramMessages.UnmergedAction_Label);
		this.sourceModel = model;
		this.includeWires = includeWires;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		diagramModel = (DiagramEditModel) sourceModel.getOwner();
		wireLinker = new PackageDependencyManager(diagramModel);

		List projectElements = new ArrayList();
		EditContext context = diagramModel.getController();

		// getCopy keeps the merged model's own location unchanged while the copy is moved down for
		// each package in turn.
		Point location = sourceModel.getLocation2().getCopy();
		int verticalOffset = 0;
		Iterator packs = ((MergedPackage) sourceModel.getSourceObject()).getPackages().iterator();
		while (packs.hasNext()) {
			org.eclipse.uml2.uml.Package sourcePackage = (org.eclipse.uml2.uml.Package) packs.next();
			PackageEditModel packageModel = createPackageModel(context, sourcePackage);
			if (includeWires) {
				projectElements.add(packageModel);
			}
			verticalOffset += 30;
			packageModel.setLocation(location.translate(0, verticalOffset));
			diagramModel.addChild(packageModel);
			packageModels.put(sourcePackage, packageModel);
		}
		int wireVisibilityLevel = ((ClassDiagramOptions) diagramModel.getOptions()).getVisibilityLevel();
		// Dependency edit models between the new packages are built only when the diagram's wire
		// visibility level includes dependencies.
		if (WireShowOption.includesDependance(wireVisibilityLevel)) {
			dependencyWires = wireLinker.createDependencyEditModels(packageModels);
		}
		// Dependencies are read from the merged model's wires while it is still a child of the
		// diagram, before removeChild below.
		List dependencies = collectDependencies();
		if (includeWires) {
			for (WireEditModel wire : (List<WireEditModel>) sourceModel.getAllWires()) {
				projectElements.add(wire.getSource());
				projectElements.add(wire.getTarget());
			}
		}
		diagramModel.removeChild(sourceModel);
		wireLinker.connectDependencies(projectElements, dependencies);
		diagramModel.dispose();
	}

	/**
	 * Collects the dependencies of the merged package that match the wires
	 * connected to the source model.
	 * 
	 * @return List
	 */
	private List collectDependencies() {
		// Maps each out-wire and in-wire of the merged model to indexed dependencies. The merged
		// package is the client for out-wires and the supplier for in-wires. The result is not
		// deduplicated.
		List result = new ArrayList();
		MergedPackage mergedPackage = (MergedPackage) sourceModel.getSourceObject();
		Map dependencyIndex = new HashMap();
		indexDependencies(dependencyIndex, mergedPackage);

		Iterator iter = sourceModel.getOutWires().iterator();
		while (iter.hasNext()) {
			WireEditModel wire = (WireEditModel) iter.next();
			Collection identifiers = DependencyIdentifier.createIdentifier(mergedPackage,
					(Dependency) wire.getSourceObject(),
					(org.eclipse.uml2.uml.Package) ((SchemaEditModel) wire.getTarget()).getSourceObject());
			Iterator idIter = identifiers.iterator();
			while (idIter.hasNext()) {
				String id = (String) idIter.next();
				// Each wire can yield several identifiers; only those present in the index
				// contribute, and the rest are skipped.
				if (dependencyIndex.containsKey(id)) {
					result.add(dependencyIndex.get(id));
				}
			}
		}
		iter = sourceModel.getInWires().iterator();
		while (iter.hasNext()) {
			WireEditModel wire = (WireEditModel) iter.next();
			Dependency dependency = (Dependency) wire.getSourceObject();
			Collection identifiers = DependencyIdentifier.createIdentifier(
					(org.eclipse.uml2.uml.Package) ((SchemaEditModel) wire.getSource()).getSourceObject(), dependency,
					mergedPackage);
			Iterator idIter = identifiers.iterator();
			while (idIter.hasNext()) {
				String id = (String) idIter.next();
				if (dependencyIndex.containsKey(id)) {
					result.add(dependencyIndex.get(id));
				}
			}
		}
		return result;
	}

	/**
	 * Fills the map from dependency identifier to Dependency, starting from the merged package's
	 * own client dependencies. For each in-wire, the source package's client dependencies (its
	 * actual ones when it is itself merged) are added once for every one of them whose first
	 * supplier is among the merged packages. For example, a source with three dependencies, two of
	 * them into the merge, adds its three twice; the map keeps one entry per identifier, and the
	 * last put wins.
	 */
	private void indexDependencies(Map dependencyIndex, MergedPackage mergedPackage) {
		EList actualDepencencies = mergedPackage.getActualClientDependencies();
		List allDependencies = new ArrayList(actualDepencencies);
		Iterator inWires = sourceModel.getInWires().iterator();
		while (inWires.hasNext()) {
			WireEditModel inWire = (WireEditModel) inWires.next();
			SchemaEditModel inwireSource = (SchemaEditModel) inWire.getSource();
			List clientDependencies = new ArrayList();
			org.eclipse.uml2.uml.Package sourcePackage = (org.eclipse.uml2.uml.Package) inwireSource.getSourceObject();
			if (sourcePackage instanceof MergedPackage) {
				clientDependencies.addAll(((MergedPackage) sourcePackage).getActualClientDependencies());
			} else {
				clientDependencies.addAll(sourcePackage.getClientDependencies());
			}

			Iterator dependencies = clientDependencies.iterator();
			while (dependencies.hasNext()) {
				Dependency outDepencency = (Dependency) dependencies.next();
				NamedElement supplier = outDepencency.getSuppliers().get(0);
				if (mergedPackage.getPackages().contains(supplier)) {
					allDependencies.addAll(clientDependencies);
				}
			}
			clientDependencies.clear();
		}

		Iterator allIter = allDependencies.iterator();
		while (allIter.hasNext()) {
			Dependency outDepencency = (Dependency) allIter.next();
			dependencyIndex.put(DependencyIdentifier.createIdentifier(outDepencency), outDepencency);
		}
	}

	/**
	 * Creates the edit model for one of the merged packages.
	 * 
	 * @param context
	 * @param packageObject
	 * @return PackageEditModel
	 */
	private PackageEditModel createPackageModel(EditContext context, org.eclipse.uml2.uml.Package packageObject) {
		// The factory supplies an empty package model; the sync command ties it to the UML package
		// and the diagram's project, and is handed to addElementTo with the diagram.
		PackageEditModel packageModel = context.getEditModelFactory().createPackage();
		PackageSyncCommand command = new PackageSyncCommand(packageModel, packageObject, diagramModel.getProject(),
				context);
		packageModel.addElementTo(command, diagramModel);
		return packageModel;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		// A null diagram means execute has not run, so there is nothing to undo.
		if (diagramModel == null) {
			return;
		}
		diagramModel.addChild(sourceModel);
		Collection collection = packageModels.values();
		List projectElements = new ArrayList();
		Iterator iter = collection.iterator();
		while (iter.hasNext()) {
			PackageEditModel packageEditModel = (PackageEditModel) iter.next();
			// The unmerged package models are matched to each other by qualified name.
			// find the same package.
			Iterator iter2 = collection.iterator();
			while (iter2.hasNext()) {
				PackageEditModel inpackage = (PackageEditModel) iter2.next();
				if (inpackage.getQualifiedName().equals(packageEditModel.getQualifiedName())) {
					projectElements.add(inpackage);
				}
			}
		}
		wireLinker.mergeWires(sourceModel, projectElements);
		Iterator it = projectElements.iterator();
		while (it.hasNext()) {
			diagramModel.removeChild((PackageEditModel) it.next());
		}
		diagramModel.dispose();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	@Override
	public boolean canUndo() {
		// Undo is offered only after execute has set diagramModel.
		if (diagramModel == null || sourceModel == null) {
			return false;
		}
		return true;
	}
}
