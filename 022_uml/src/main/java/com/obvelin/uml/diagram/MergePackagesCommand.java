/*
 * Replaces a set of package models on a diagram with one new package model that wraps their UML
 * packages in a MergedPackage, and can put them back. execute needs a non-empty list whose first
 * element's previous sibling is the diagram model. It records the dependencies of every wire
 * touching the selection, lets PackageDependencyManager.mergeWires handle the wires for the merged
 * model, and removes the originals. undo re-adds the removed models, drops the merged one and asks
 * the same manager to reconnect the recorded dependencies.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Dependency;

public class MergePackagesCommand extends CommandBase {

	private final List addedModels = new ArrayList();
	private final List dependencies = new ArrayList();
	private List models;
	private PackageEditModel mergedModel;
	private DiagramEditModel diagramModel;
	private PackageDependencyManager mergeHelper;

	public MergePackagesCommand(List models) {
		super(ClassDiagramMessages.MergedAction_Label);
		this.models = models;
	}

	@Override
	public void execute() {
		// The merged model takes the first selected model's location, and that model's previous
		// sibling serves as the diagram.
		final PackageEditModel model = (PackageEditModel) models.get(0);
		Point point = model.getLocation2();
		diagramModel = (DiagramEditModel) model.getPreviousSibling();
		mergeHelper = new PackageDependencyManager(diagramModel);
		EditContext context = diagramModel.getController();
		mergedModel = context.getEditModelFactory().createPackage();
		PackageSyncCommand packageEditPart = new PackageSyncCommand(mergedModel, createMergedPackage(), model.getProject(), context);
		mergedModel.addElementTo(packageEditPart, diagramModel);
		mergedModel.setLocation(point);
		diagramModel.addChild(mergedModel);
		collectWires();
		// Wires are collected above while the selected models are still children of the diagram;
		// only then are the models removed and kept in addedModels for undo.
		Iterator selectedIter = getSelectedModels().iterator();
		while (selectedIter.hasNext()) {
			PackageEditModel selectedModel = (PackageEditModel) selectedIter.next();
			diagramModel.removeChild(selectedModel);
			addedModels.add(selectedModel);
		}
		diagramModel.dispose();
		diagramModel.reset();
		diagramModel.enable();
	}

	private void collectWires() {
		List outWires = new ArrayList();
		List inWires = new ArrayList();
		Iterator selectedIter = getSelectedModels().iterator();
		while (selectedIter.hasNext()) {
			GraphicalEditModel selectedModel = (GraphicalEditModel) selectedIter.next();
			inWires.addAll(selectedModel.getInWires());
			outWires.addAll(selectedModel.getOutWires());
		}
		Iterator iter = outWires.iterator();
		while (iter.hasNext()) {
			WireEditModel model = (WireEditModel) iter.next();
			// Each wire's model element must be a Dependency, or the cast fails. Outgoing wires
			// are recorded first, then incoming ones.
			dependencies.add((Dependency) model.getSourceObject());
		}
		iter = inWires.iterator();
		while (iter.hasNext()) {
			WireEditModel model = (WireEditModel) iter.next();
			dependencies.add((Dependency) model.getSourceObject());
		}
		mergeHelper.mergeWires(mergedModel, getSelectedModels());
	}

	private org.eclipse.uml2.uml.Package createMergedPackage() {
		MergedPackage mp = new MergedPackage();
		Iterator iter = getSelectedModels().iterator();
		while (iter.hasNext()) {
			PackageEditModel model = (PackageEditModel) iter.next();
			mp.addPackage((org.eclipse.uml2.uml.Package) model.getSourceObject());
		}
		return mp;
	}

	/**
	 * Returns a fresh copy on each call and casts every element, so a non-package element fails
	 * with a ClassCastException.
	 */
	private List getSelectedModels() {
		List list = new ArrayList();
		Iterator iter = models.iterator();
		while (iter.hasNext()) {
			PackageEditModel model = (PackageEditModel) iter.next();
			list.add(model);
		}
		return list;
	}

	@Override
	public void undo() {
		if (diagramModel != null) {
			Iterator iter;
			iter = addedModels.iterator();
			while (iter.hasNext()) {
				GraphicalEditModel model = (GraphicalEditModel) iter.next();
				diagramModel.addChild(model);
			}
			List endpoints = new ArrayList();
			endpoints.addAll(addedModels);
			// Every wire of the merged model is treated as a WireEditModel. Both ends of each
			// wire join the endpoints, so an endpoint may appear more than once.
			iter = mergedModel.getAllWires().iterator();
			while (iter.hasNext()) {
				WireEditModel wire = (WireEditModel) iter.next();
				endpoints.add(wire.getSource());
				endpoints.add(wire.getTarget());
			}
			diagramModel.removeChild(mergedModel);
			mergeHelper.connectDependencies(endpoints, dependencies);
			diagramModel.dispose();
		}
	}

	@Override
	public boolean canUndo() {
		if (diagramModel != null) {
			return true;
		}
		return false;
	}

}
