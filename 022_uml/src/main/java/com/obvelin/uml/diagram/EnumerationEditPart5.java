/*
 * Edit part behaviour for an enumeration shape that keeps the rows of its first compartment in
 * step with the literals its bound UML enumeration owns, creating row models through the
 * controller's edit factory. Rows and literals are matched by the literal name plus "%", and only
 * rows whose literal is mapped in the project count. setCompartment and addAdapter move the row
 * list to and from a ServiceHolder's primary toggle state by source object. When the model is
 * suppressed, the superclass also populates, synchronizes and builds the holder. Creating a new
 * enumeration runs a wizard, then binds and places the part later on the UI thread.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Namespace;

public class EnumerationEditPart5 extends ClassifierEditSynchronizer implements
		ShapeCommandTarget {

	public EnumerationEditPart5(EnumerationEditModel model, String projName,
			IProject project, EditContext context) {
		super(model, projName, project, context);
	}
	
	public EnumerationEditPart5(EnumerationEditModel model, Enumeration e,
			IProject project, EditContext context) {
		super(model, e, project, context);
	}
	
	public String getDefaultDescription() {
		return "enumeration";
	}
	
	/**
	 * Kind values 0 to 3 select child 0 to 3. When that child is missing and create is false the
	 * result is null; otherwise setLineWidth gets the kind value plus one before the child is
	 * read. Example: value 2 with create true calls setLineWidth(3) if there are fewer than three
	 * children, then returns child 2. Any other value throws IllegalStateException.
	 */
	public CompartmentEditModel createCompartmentModel(CompartmentKind modelPart, boolean create) {
		ClassifierEditModel hostModel = (ClassifierEditModel) model;
		List childModels = hostModel.getChildEditModels();
		switch (modelPart.getValue()) {
		case 0:
			if(childModels.size() < 1) {
				if (!create) {
					return null;
				}
				hostModel.setLineWidth(1);
			}
			return (CompartmentEditModel) childModels.get(0);
		case 1:
			if(childModels.size() < 2) {
				if (!create) {
					return null;
				}
				hostModel.setLineWidth(2);
			}
			return (CompartmentEditModel) childModels.get(1);
		case 2:
			if(childModels.size() < 3) {
				if (!create) {
					return null;
				}
				hostModel.setLineWidth(3);
			}
			return (CompartmentEditModel) childModels.get(2);
		case 3:
			if(childModels.size() < 4) {
				if (!create) {
					return null;
				}
				hostModel.setLineWidth(4);
			}
			return (CompartmentEditModel) childModels.get(3);
		}
		throw new IllegalStateException();
	}

	public boolean accepts(GraphicalEditModel newChild) {
		// The new child must be a SchemaEditModel whose layout is a DependencyWireAdapter, which
		// gives the package the wizard starts in.
		final SchemaEditModel nc = (SchemaEditModel) newChild;
		
		final ElementCreationWizard dialog = ElementCreationWizard.createEnumWizard(
			UMLPlugin.getShell(),
			PackageSelectionUtil.findPackageSelection(nc, ((DependencyWireAdapter) nc.getLayout()).findPackageFragment()),
			nc.getProject(),
			(Namespace) nc.getSourceObject()
		);

		dialog.create();
		// A classifier model whose model object is a type presets that type as the enclosing type,
		// with the enclosing option selected.
		if (nc instanceof ClassifierEditModel) {
			IType description = (IType) nc.getModelObject();
			if (description != null) {
				dialog.setEnclosingType(description, false);
				dialog.setEnclosingTypeSelection(true, false);
			}
		}

		// Cancelling leaves the diagram untouched and reports the child as not accepted.
		if (dialog.open() != Window.OK) {
			return false;
		}
		
		// The result is applied later on the display thread, so true is returned before the
		// enumeration is bound or added.
		Display.getDefault().asyncExec(new Runnable() {
		
			public void run() {
				applyDialogResult(nc, dialog);
			}
			
		});
				
		return true;
	}

	/**
	 * Binds this part to the enumeration found for the chosen type, refreshes its names and adds
	 * it under nc, then applies a show scope. Inheritance takes precedence over dependance when the level
	 * includes both.
	 */
	public void applyDialogResult(SchemaEditModel nc, ElementCreationWizard dialog) {
		IType type = dialog.getType();
		bindElement((Enumeration) ProjectModelFacade.findClassifier(getProject(), type));
		refreshNames(nc);
		nc.addChild(model);
		// The options come from the diagram that owns nc, and only class diagram options carry a
		// visibility level, so any other diagram gets no show scope.
		DiagramOptions options = ((DiagramEditModel) nc.getOwner()).getOptions();

		if (options instanceof ClassDiagramOptions) {
			int vl = ((ClassDiagramOptions) options).getVisibilityLevel();
			if (WireShowOption.includesInheritance(vl)) {
				setScope(new AddedModelsCollector(), ShowScope.inDiagram);
			}
			else if (WireShowOption.includesDependance(vl)) {
				showDependencies(new AddedModelsCollector(), ShowScope.inDiagram);
			}
		}
	}

	public void populateCompartments(GraphicalEditModel widget) {
		EnumerationEditModel hostModel = (EnumerationEditModel) model;
		IProject proj = getProject();
		List list = model.getChildEditModels();
		Enumeration e = (Enumeration) getElement();
		// The UML enumeration is refreshed from the project before its literals are compared with
		// the rows.
		ProjectModelFacade.refreshEnumeration(getProject(), e);
		EditModelFactory elementFactory = hostModel.getController().getEditFactory();
		{
			// Only the first child compartment is filled, and it must exist or get(0) throws.
			CompartmentEditModel compartmentEditModel = (CompartmentEditModel) list.get(0);
			HashSet localItems = new HashSet();
			for (Iterator i = compartmentEditModel.getChildEditModels().iterator(); i.hasNext();) {
				EnumerationLiteralEditModel el = (EnumerationLiteralEditModel) i.next();
				EnumerationLiteral o = (EnumerationLiteral) el.getSourceObject();
				// A row whose literal is not mapped does not count as present, so an owned literal
				// with that name gets a fresh row.
				if(!ProjectModelFacade.isNamedElementMapped(proj, o)) continue;
				localItems.add(o.getName() + "%");
			}
			for (Iterator i = e.getOwnedLiterals().iterator(); i.hasNext();) {
				EnumerationLiteral oel = (EnumerationLiteral) i.next();
				// Example: mapped rows for RED and GREEN give keys "RED%" and "GREEN%", so of
				// owned literals RED, GREEN and BLUE only BLUE gets a new row.
				if(localItems.contains(oel.getName() + "%")) continue;
				SchemaEditModel createdModel = elementFactory.createEditModel(proj, oel, compartmentEditModel);
				// The factory result is added only when it is a literal edit model; null or any
				// other type is skipped.
				if (createdModel instanceof EnumerationLiteralEditModel) {
					EnumerationLiteralEditModel nm = (EnumerationLiteralEditModel) createdModel;
					compartmentEditModel.addChild(nm);
				}
			}
		}
		if(hostModel.isSuppressed())
			super.populateCompartments(widget);
	}

	public ServiceHolder collectModelState() {
		// Either way the holder's primary items end up as the enumeration's owned literals.
		ServiceHolder compFigure = ((EnumerationEditModel) model).isSuppressed() ? super.collectModelState() :
																					   new ServiceHolder();
		Enumeration e = (Enumeration) getElement();
		ToggleState primary = compFigure.getPrimary();
		primary.setItems(e.getOwnedLiterals());
		return compFigure;
	}

	public void synchronizeCompartments() {
		CompartmentEditModel compartmentEditModel = (CompartmentEditModel) ((List) model.getChildEditModels()).get(0);
		EnumerationEditModel hostModel = (EnumerationEditModel)model;
		IProject proj = getProject();
		EditModelFactory elementFactory = hostModel.getController().getEditFactory();
		// Keys go straight into the set returned by getExpandedNodes, on top of the keys it
		// already held.
		HashSet all = hostModel.getExpandedNodes();
		for (Iterator i = compartmentEditModel.getChildEditModels().iterator(); i.hasNext();) {
			EnumerationLiteralEditModel el = (EnumerationLiteralEditModel) i.next();
			EnumerationLiteral o = (EnumerationLiteral) el.getSourceObject();
			if(!ProjectModelFacade.isNamedElementMapped(proj, o)) continue;
			all.add(o.getName() + "%");
		}
		
		// Records keys that were already known when met, so the second and later literals with
		// such a key are removed from the project.
		HashSet pusher = new HashSet();
		// Walks a Vector copy of the owned literals, so the loop runs over a fixed snapshot while
		// removeLiteral is called inside it.
		for (Iterator i = new Vector(((Enumeration) getElement()).getOwnedLiterals()).iterator(); i.hasNext();) {
			EnumerationLiteral oel = (EnumerationLiteral) i.next();
			String key = oel.getName() + "%";
			// Example: with "A%" known and literals A, A, B, the first A is only recorded, the
			// second A is removed, and B gets a new row and joins the known keys.
			if(all.contains(key)) {
				if(pusher.contains(key))
					ProjectModelFacade.removeLiteral(proj, oel);
				pusher.add(key);
				continue;
			}
			// Added before the row is built, so a later literal with the same name gets no second
			// row.
			all.add(key);
			SchemaEditModel createdModel = elementFactory.createEditModel(proj, oel, compartmentEditModel);
			if (createdModel instanceof EnumerationLiteralEditModel) {
				EnumerationLiteralEditModel nm = (EnumerationLiteralEditModel) createdModel;
				compartmentEditModel.addChild(nm);
			}
		}
		if(hostModel.isSuppressed())
			super.synchronizeCompartments();
	}

	/**
	 * Reconciles the rows of the enumeration compartment with the figure's primary items, matched
	 * by source object through Hashtable equality. New items get a row, and rows whose item is
	 * gone are passed to removeChild. Nothing happens when that compartment is absent.
	 */
	public void setCompartment(ServiceHolder figure) {
		super.setCompartment(figure);
		IProject proj = getProject();
		EditModelFactory em = model.getController().getEditFactory();
		ToggleState primary = figure.getPrimary();
		CompartmentEditModel tce = getCompartment(CompartmentKind.ENUMERATION);
		if(tce != null) {
			Hashtable oldValues = new Hashtable();
			for (Iterator i = tce.getChildEditModels().iterator(); i.hasNext();) {
				EnumerationLiteralEditModel emel = (EnumerationLiteralEditModel) i.next();
				// Keyed by source object, so each literal maps to its current row.
				oldValues.put(emel.getSourceObject(), emel);
			}
			for (Iterator i = primary.getItems().iterator(); i.hasNext();) {
				EnumerationLiteral o = (EnumerationLiteral) i.next();
				EnumerationLiteralEditModel em2;
				if(!oldValues.containsKey(o)) {
					em2 = (EnumerationLiteralEditModel) em.createEditModel(proj, o, tce);
					tce.addChild(em2);
				}
				else {
					// Dropping matched entries leaves only rows whose literal is no longer among
					// the items.
					oldValues.remove(o);
				}
			}
			for (Iterator i = oldValues.values().iterator(); i.hasNext();) {
				EnumerationLiteralEditModel dem = (EnumerationLiteralEditModel) i.next();
				tce.removeChild(dem);
			}
			tce.setRenderer(primary.getComparator());
		}
	}

	public void collectVisibleMembers() {
		super.collectVisibleMembers();
		ClassifierEditModel p = (ClassifierEditModel) getEditModel();
		// Every owned literal's name key is added to the expanded nodes, and the set is then
		// written back.
		HashSet all = p.getExpandedNodes();
		for (Iterator i = ((Enumeration) getElement()).getOwnedLiterals().iterator(); i.hasNext();) {
			EnumerationLiteral o = (EnumerationLiteral) i.next();
			all.add(o.getName() + "%");
		}
		p.setExpandedNodes(all);
	}

	public ServiceHolder addAdapter() {
		EnumerationEditModel enumModel = (EnumerationEditModel) model;
		// The primary state is made visible and is locked only for a suppressed model.
		ServiceHolder compFigure = enumModel.isSuppressed() ? super.addAdapter() :
																  new ServiceHolder();
		ToggleState primary = compFigure.getPrimary();
		primary.setVisible(true);
		primary.setLocked(enumModel.isSuppressed());
		BaseComparator comparator = null;
		Vector items = new Vector();
		CompartmentEditModel compartmentEditModel = getCompartment(CompartmentKind.ENUMERATION);
		// Without an enumeration compartment the primary gets an empty item list and a null
		// comparator.
		if (compartmentEditModel != null) {
			for (Iterator i = compartmentEditModel.getChildEditModels().iterator(); i.hasNext();) {
				SchemaEditModel el = (SchemaEditModel) i.next();
				// Items are the rows' source objects in row order, the reverse of what
				// setCompartment does.
				items.add(el.getSourceObject());
			}
			comparator = compartmentEditModel.getRenderer();
		}
		primary.setItems(items);
		primary.setComparator(comparator);
		return compFigure;
	}
	
}
