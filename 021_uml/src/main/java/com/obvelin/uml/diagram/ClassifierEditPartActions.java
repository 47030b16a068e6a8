/*
 * Builds the right-click menu for a classifier node on a class diagram and runs the chosen entries
 * as GEF commands. buildContextMenu calls the fill methods in a fixed order. Each adds actions or
 * submenus to the menu manager, and most return early when the edit model is read-only or the host
 * model is locked. Each action's run method calls an operation of this class, which builds a
 * command (often chained or compound), hands it to executeCommand, and then calls afterAction. All
 * state is read through getEditPart, whose model must be a ClassifierEditModel holding a
 * ClassifierHolder2, since most methods cast to those types.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Also listed as a CommandListener; every operation here goes through the inherited executeCommand
 * instead of changing the model directly.
 */
public class ClassifierEditPartActions extends AbstractEditAction implements
		CommandListener {

	public ClassifierEditPartActions() {
	}

	/**
	 * Casts the edit part's model on every call, so a part whose model is not a
	 * ClassifierEditModel fails here with a ClassCastException.
	 */
	public ClassifierEditModel getEditModel() {
		return (ClassifierEditModel) getEditPart().getModel();
	}

	/**
	 * Almost every query and command below goes through this holder, so its cast must succeed for
	 * the whole class to work.
	 */
	public ClassifierHolder2 getClassifier() {
		return (ClassifierHolder2) getEditModel().getClassifierHolder();
	}

	/**
	 * Opens the superclass type dialog
	 */
	public void openSuperTypeDialog() {
		// The dialog is filtered by ElementFilter around the current type, allows several
		// selections, and gets its scope from the edit model's super-type scope after a
		// ClassifierResolver is set on that scope.
		ClassifierEditModel editModel = getEditModel();
		ScopeTarget scopeTarget = editModel.getSuperTypeScope();
		ClassifierHolder2 holder = (ClassifierHolder2) editModel.getClassifierHolder();

		JavaElementLabelProvider lp = new JavaElementLabelProvider();
		ElementFilter filter = new ElementFilter(holder.getType());
		CheckboxDialog dialog = new CheckboxDialog(UMLPlugin.getActiveShell(),
				Messages.get(497));
		dialog.setLabelProvider(lp);
		dialog.setFilter(filter);
		dialog.setSorter(new JavaElementSorter());
		dialog.setCurrentType(holder.getType());
		dialog.setAllowMultiple(true);
		scopeTarget.setResolver(new ClassifierResolver());
		dialog.setScopeTarget(scopeTarget);

		// Cancelling the dialog runs nothing. On OK, the layout command is added into the same
		// AddTypesCommand when the dialog's isSelected flag is on, so both run through one
		// executeCommand call.
		if (dialog.open() == Window.OK) {

			AddTypesCommand command = new AddTypesCommand(getDiagramPart(),
					getClassifier(), dialog.getSelectedTypes());

			if (dialog.isSelected()) {

				command.add(new ApplyLayoutCommand(getClassifier()));
			}
			executeCommand(command);
		}
	}

	/**
	 * Opens the interface type dialog
	 */
	public void openInterfaceDialog() {
		// Same steps as openSuperTypeDialog, but it uses the sub-type scope, a TypeFilter and an
		// AddSubTypesCommand.
		ClassifierEditModel editModel = getEditModel();
		ScopeTarget scopeTarget = editModel.getSubTypeScope();
		ClassifierHolder2 holder = (ClassifierHolder2) editModel.getClassifierHolder();

		JavaElementLabelProvider lp = new JavaElementLabelProvider();
		TypeFilter filter = new TypeFilter(holder.getType());
		CheckboxDialog dialog = new CheckboxDialog(UMLPlugin.getActiveShell(),
				Messages.get(505));
		dialog.setLabelProvider(lp);
		dialog.setFilter(filter);
		dialog.setSorter(new JavaElementSorter());
		dialog.setCurrentType(holder.getType());
		dialog.setAllowMultiple(true);
		scopeTarget.setResolver(new ClassifierResolver());
		dialog.setScopeTarget(scopeTarget);

		if (dialog.open() == Window.OK) {

			AddSubTypesCommand command = new AddSubTypesCommand(getDiagramPart(),
					getClassifier(), dialog.getSelectedTypes());

			if (dialog.isSelected()) {

				command.add(new ApplyLayoutCommand(getClassifier()));
			}
			executeCommand(command);
			((AbstractModelEditPart) getEditPart()).refreshSelection();
		}
	}

	/**
	 * Adds a named type to the type relations of the model
	 */
	public void addNamedType(String name) {

		// The name is the element key shown as a menu label in createTypeSubmenu, so the label
		// text itself is the data passed here.
		executeCommand(new AddNamedTypeCommand(getClassifier(), name));
		((AbstractModelEditPart) getEditPart()).refreshSelection();
	}

	/**
	 * Obtains the list of super types
	 * 
	 * @return list of type instance
	 */
	public org.eclipse.jdt.core.IType[] getSuperTypes() {
		return getClassifier().getSuperTypes();
	}

	/**
	 * Obtains the list of associations
	 * 
	 * @return list of association instance
	 */
	public Association[] getAssociations() {
		return getClassifier().getAssociations();
	}

	/*
	 * Associations whose end types are all this classifier or source elements.
	 */
	public Collection getRemovableAssociations() {
		// An association qualifies when every end type is either this classifier itself or a
		// NamedElement whose Java element counts as source. The first end that fails ends the
		// check for that association. Example: ends {this, A from source} is added; ends {this, B
		// from a binary} is not; an end that is not a NamedElement also rejects. An association
		// with no end types keeps allAdded true and is added.
		Collection removables = new HashSet();
		ClassifierEditModel editModel = getEditModel();
		Object classifier = editModel.getUmlElement();
		IProject project = editModel.getProject();
		Association[] associations = getClassifier().getAssociations();

		for (int i = 0; i < associations.length; i++) {

			Association association = associations[i];
			boolean allAdded = true;
			EList types = association.getEndTypes();
			Iterator it = types.iterator();

			while (it.hasNext()) {

				Object type = it.next();

				// Compares by identity with the edit model's UML element, so only that exact
				// object is skipped.
				if (type != classifier) {

					if (type instanceof NamedElement) {

						NamedElement types1 = (NamedElement) type;
						IJavaElement element = ResourceLoader.toJavaElement(project, types1);

						if (JavaModelUtil2.isSourceElement(element)) {

							continue;
						}
					}
					allAdded = false;
					break;
				}
			}

			if (allAdded) {

				removables.add(association);
			}
		}
		return removables;
	}

	/**
	 * Gathers association connection parts from both source and target connections. The HashSet
	 * keeps a self-association part that appears in both lists only once.
	 */
	public Collection getAssociationParts() {
		Collection parts = new HashSet();
		List sources = getEditPart().getSourceConnections();
		EditPart part;

		for (Iterator it = sources.iterator(); it.hasNext();) {

			part = (EditPart) it.next();
			if (part.getModel() instanceof AssociationEditModel) {

				parts.add(part);
			}
		}

		for (Iterator it = getEditPart().getTargetConnections().iterator(); it
				.hasNext();) {

			part = (EditPart) it.next();
			if (part.getModel() instanceof AssociationEditModel) {
				parts.add(part);
			}
		}
		return parts;
	}

	/**
	 * Only source connections count as outgoing; parts whose model is not a DependencyEditModel
	 * are skipped.
	 */
	public Collection getOutgoingDependencyParts() {
		Collection parts = new HashSet();
		EditPart part;

		for (Iterator it = getEditPart().getSourceConnections()
				.iterator(); it.hasNext();) {

			part = (EditPart) it.next();
			if (!(part.getModel() instanceof DependencyEditModel)) {
				continue;
			}
			parts.add(part);
		}
		return parts;
	}

	/**
	 * Mirror of getOutgoingDependencyParts over target connections.
	 */
	public Collection getIncomingDependencyParts() {
		Collection parts = new HashSet();
		EditPart part;

		for (Iterator it = getEditPart().getTargetConnections()
				.iterator(); it.hasNext();) {

			part = (EditPart) it.next();
			if (!(part.getModel() instanceof DependencyEditModel)) {
				continue;
			}
			parts.add(part);
		}
		return parts;
	}

	/**
	 * Obtains the list of dependencies
	 * 
	 * @return list of dependencies instances
	 */
	public Dependency[] getDependencies() {
		return getClassifier().getDependencies();
	}

	/**
	 * If modifiable?
	 * 
	 * @return Yes or no
	 */
	public boolean isModifiable() {
		return getClassifier().isModifiable();
	}

	/**
	 * Whether to modify the relation
	 * 
	 * @return Yes or no
	 */
	public boolean canModifyRelations() {
		return getClassifier().canModifyRelations();
	}

	/**
	 * The graphic of editpart
	 * 
	 * @return A shape object drawn by draw2d
	 */
	public IFigure getContentFigure() {
		return getEditPart().getFigure();
	}

	/**
	 * Adds an association
	 * 
	 * @param type
	 *            the association
	 * @param associationLocation
	 *            position of association lines
	 */
	public void addAssociationAt(Association type, Rectangle associationLocation) {
		// The rectangle is passed through unchanged; callers hand in a copy of the figure bounds
		// taken when the menu was built.
		executeCommand(new AssociationAddCommand(getClassifier(), type, associationLocation));
	}

	/**
	 * Adds a dependency
	 * 
	 * @param dependency
	 *            the dependency
	 * @param dependencyLocation
	 *            position of dependencies lines
	 */
	public void addDependencyAt(Dependency dependency,
			Rectangle dependencyLocation) {
		executeCommand(new CreateDependencyCommand(getClassifier(), dependency, dependencyLocation));
	}

	/**
	 * Refreshes the model
	 */
	public void refreshEditModel() {

		ClassifierEditModel editModel = getEditModel();

		editModel.refreshContents();
	}

	public void deleteElement() {

		// Runs an ApplyLayoutCommand on the classifier; this is what the inheritance menu entry
		// bound to deleteElement executes.
		executeCommand(new ApplyLayoutCommand(getClassifier()));
	}

	public void createOperation() {

		// Runs a LayoutCommand2 on the classifier; the association menu's createOperation entry
		// ends here.
		executeCommand(new LayoutCommand2(getClassifier()));
	}

	public void changeVisibility() {
		executeCommand(new ChangeVisibilityCommand(getClassifier()));
	}

	/**
	 * Obtains its own type of
	 * 
	 * @return the instance of own class
	 */
	public org.eclipse.jdt.core.IType getType() {
		return getClassifier().getType();
	}

	/**
	 * Obtains the package of class
	 * 
	 * @return package of the instance of IPackageFragment
	 */
	public IPackageFragment getPackage() {
		return getClassifier().getPackage();
	}

	public boolean isReadOnly() {
		return getEditModel().isReadOnly();
	}

	public void fillEditMenu(IMenuManager manager) {

		// A read-only model gets no open-diagram submenu at all, not even an empty one.
		if (isReadOnly()) {
			return;
		}

		// Reuses an open submenu that another contributor already added under that path; otherwise
		// creates one and places it after the "group.new" marker.
		IMenuManager menuManager = manager
				.findMenuUsingPath(IPopupMenuConstants.OPEN_MENU);

		if (menuManager == null) {
			menuManager = new MenuManager(Messages.get(167),
					IPopupMenuConstants.OPEN_MENU);
			manager.insertAfter("group.new", //$NON-NLS-1$
					menuManager);
		}

		ClassifierEditModel editModel = this.getEditModel();
		boolean canShowDiagrams = editModel.canShowDiagrams();
		// Diagram entries need three conditions: the model allows diagrams, it is not locked, and
		// it is not binary. If any fails, the submenu may be created but left empty.
		canShowDiagrams = canShowDiagrams && !editModel.isLocked()
				&& !editModel.isBinary();

		if (canShowDiagrams) {

			Action action = new Action(Messages.get(184)) {

				public void run() {
					openSequenceDiagram();
					afterAction();
				}
			};
			action.setToolTipText(Messages.get(185));
			action.setImageDescriptor(DiagramImages.CLASS_DIAGRAM);
			menuManager.add(action);

			action = new Action(Messages.get(186)) {

				public void run() {
					openCommunicationDiagram();
					afterAction();
				}
			};
			action.setToolTipText(Messages.get(187));
			action.setImageDescriptor(DiagramImages.SEQUENCE_DIAGRAM);
			menuManager.add(action);

			// Interface edit models get no entry that calls openInheritanceView.
			if (!(editModel instanceof InterfaceEditModel)) {
				action = new Action(Messages.get(483)) {

					public void run() {
						openInheritanceView();
						afterAction();
					}
				};
				action.setToolTipText(Messages.get(484));
				action.setImageDescriptor(DiagramImages.COMMUNICATION_DIAGRAM);
				menuManager.add(action);
			}

			action = new Action(Messages.get(188)) {

				public void run() {
					openNewDependencyWizard();
					afterAction();
				}
			};
			action.setToolTipText(Messages.get(189));
			action.setImageDescriptor(DiagramImages.NEW_DEPENDENCY);
			menuManager.add(action);
			// Is in Interface Object
			action.setEnabled(this.isInterfaceOwner());

			action = new Action(Messages.get(190)) {

				public void run() {
					openNewAssociationWizard();
					afterAction();
				}
			};
			action.setToolTipText(Messages.get(191));
			action.setImageDescriptor(DiagramImages.NEW_ASSOCIATION);
			menuManager.add(action);
			// canAddOperation always returns true here, so this entry is always enabled unless a
			// subclass overrides it.
			action.setEnabled(this.canAddOperation());

			// The generalization entry is added only when DiagramPermissions allows the project;
			// its enabled state comes from canAddProperty.
			if (DiagramPermissions.isAllowed(editModel.getProject())) {

				action = new Action(Messages.get(1328)) {

					public void run() {
						openNewGeneralizationWizard();
						afterAction();
					}
				};
				action.setToolTipText(Messages.get(1329));
				action.setImageDescriptor(DiagramImages.NEW_GENERALIZATION);
				menuManager.add(action);
				action.setEnabled(this.canAddProperty());
			}
		}
	}

	public void fillDeleteMenu(IMenuManager manager) {
		this.addDeleteActions(manager);
	}

	public void fillShowMenu(IMenuManager manager) {

		if (isReadOnly()) {
			return;
		}

		// Declared final so the anonymous actions below can capture it.
		final ClassifierEditModel editModel = this.getEditModel();
		Action action;

		action = new Action(Messages.get(194), null) {

			public void run() {
				Command command = new ShowSuperTypesCommand(editModel);
				executeCommand(command);
				afterAction();
			}
		};
		action.setToolTipText(Messages.get(195));
		// All three actions are inserted directly after the same "group.show" marker, so each new
		// one lands above the previous. The menu therefore shows the ShowHidden action first, then
		// Resize, then ShowSuperTypes.
		manager.insertAfter("group.show", action); //$NON-NLS-1$
		action.setEnabled(!this.getHostModel().isLocked());

		action = new Action(Messages.get(196), null) {

			public void run() {
				Command command = new ResizeClassifiersCommand(editModel);
				executeCommand(command);
				afterAction();
			}
		};
		action.setToolTipText(Messages.get(197));
		manager.insertAfter("group.show", action); //$NON-NLS-1$
		action.setEnabled(!this.getHostModel().isLocked());

		action = new Action(Messages.get(198), null) {

			public void run() {
				Command command = new ShowHiddenCommand(editModel);
				executeCommand(command);
				afterAction();
			}
		};
		action.setToolTipText(Messages.get(199));
		// The enabled state is set on the same Action object either before or after insertion, so
		// the order of these two calls has no effect.
		action.setEnabled(!this.getHostModel().isLocked());
		manager.insertAfter("group.show", action); //$NON-NLS-1$
	}

	public void fillModelMenu(IMenuManager manager) {
		Action action;

		// Unlike the other fill methods, this one has no read-only or locked guard, so the entry
		// appears for every model.
		action = new Action(Messages.get(215), null) {

			public void run() {
				openClassDiagram();
				afterAction();
			}
		};
		action.setToolTipText(Messages.get(216));
		manager.insertAfter("group-model", action); //$NON-NLS-1$
	}

	public MenuManager buildAssociationsMenu(Rectangle associationLocation) {
		Association[] associations = getAssociations();
		// An empty submenu is returned when there are no associations; the remove-all and add
		// entries are added by the caller regardless.
		MenuManager associationsMenu = new MenuManager(Messages.get(207));

		if (associations.length > 0) {

			Classifier classifier = (Classifier) getEditModel().getUmlElement();
			Association association;
			ObjectAction action;

			for (int i = 0; i < associations.length; i++) {

				association = associations[i];

				String name = association.getName();
				Type type = null;
				// Takes the first connection end whose type is not this classifier; if the first
				// end is this classifier, the second end is used. This needs at least two
				// connections. For a self-association, the second end is used, and its type is
				// this classifier.
				Iterator ite = HelperFactory.association.getConnections(association).iterator();
				Property property = (Property) ite.next();

				if (property.getType() != classifier) {

					type = property.getType();
				} else {
					property = (Property) ite.next();
					type = property.getType();
				}

				// The arrow reflects whether the chosen end is navigable. Example: the second
				// association, named "owns", whose other end is a navigable Order, is labelled "2
				// owns -> Order"; unnamed, it is "2 -> Order".
				String afterfix = property.isNavigable() ? " -> " : " <- ";
				String relativeLabel;

				if (name == null) {

					relativeLabel = new StringBuffer().append(i + 1).append(
							afterfix).append(type.getName()).toString();
				} else {

					relativeLabel = new StringBuffer().append(i + 1).append(
							" ").append(name).append(afterfix).append(
							type.getName()).toString();
				}

				action = new ObjectAction(relativeLabel, null, association) {

					public void run() {
						// Every single-association entry uses the location captured when the menu
						// was built, not the figure's bounds at run time.
						addAssociationAt((Association) getObject(),
								associationLocation);
						afterAction();
					}
				};
				action.setToolTipText(Messages.get(208));
				associationsMenu.add(action);
			}

			associationsMenu.add(new Separator());
			String label = Messages
					.get(1536);
			// The collection of removable associations is computed once while the menu is built
			// and stored as the action's object.
			associationsMenu.add(new ObjectAction(label, null,
					getRemovableAssociations()) {
				public void run() {
					Command command = new WireCommand(this, label);
					// Copies the bounds so the add commands do not share the figure's live
					// rectangle. All chained additions use this same location.
					Rectangle modelLocation = getContentFigure().getBounds()
							.getCopy();

					for (Iterator it = ((Collection) getObject()).iterator(); it
							.hasNext();) {

						Association ass = (Association) it.next();
						// Each chain call returns a new command that replaces the previous one, so
						// the whole set runs and undoes as one step. With no removable
						// associations, only the WireCommand runs.
						command = command.chain(new AssociationAddCommand(
								getClassifier(), ass, modelLocation));
					}
					executeCommand(command);
					afterAction();
				}
			});
		}
		return associationsMenu;
	}

	public void fillAssociationMenu(IMenuManager manager) {

		// A locked host model gets no entries in this submenu.
		if (getHostModel().isLocked()) {
			return;
		}

		MenuManager associationsMenu = buildAssociationsMenu(this
				.getContentFigure().getBounds().getCopy());
		manager.add(associationsMenu);

		Collection parts = this.getAssociationParts();
		// The remove-all entry is added only when at least one association connection part exists.
		if (!parts.isEmpty()) {
			String label = Messages.get(1558);
			ObjectAction removeAllAction = new ObjectAction(label, null, parts) {
				public void run() {
					executeDeleteCommands((Collection) getObject());
					afterAction();
				}
			};
			manager.add(removeAllAction);
		}

		manager.add(new Separator());

		Action action = new Action(Messages.get(212), null) {

			public void run() {
				createOperation();
				afterAction();
			}
		};
		manager.add(action);
		// createOperation, removeSubTypes and addCommonSubType are all enabled by isModifiable.
		action.setEnabled(this.isModifiable());

		action = new Action(Messages.get(660), null) {

			public void run() {
				removeSubTypes();
				afterAction();
			}
		};
		action.setEnabled(this.isModifiable());
		manager.add(action);

		action = new Action(Messages.get(661), null) {

			public void run() {
				addCommonSubType();
				afterAction();
			}
		};
		action.setEnabled(this.isModifiable());
		manager.add(action);
	}

	public void executeDeleteCommands(Collection parts) {

		// One REQ_DELETE request is shared by all parts, and parts that return null are left out.
		GroupRequest deleteRequest = new GroupRequest(RequestConstants.REQ_DELETE);
		EditPart part;
		Command command;
		CompoundCommand compoundCommand = new CompoundCommand(Messages.get(490));

		for (Iterator it = parts.iterator(); it.hasNext();) {

			part = (EditPart) it.next();
			command = part.getCommand(deleteRequest);

			if (command != null) {
				compoundCommand.add(command);
			}
		}

		// A GEF CompoundCommand with no children, or with any child that cannot execute, reports
		// false here, so in those cases nothing runs.
		if (compoundCommand.canExecute()) {
			executeCommand(compoundCommand);
		}
	}

	public void fillAssociationsGroup(IMenuManager manager) {

		if (isReadOnly()) {
			return;
		}

		MenuManager assMenu = new MenuManager(Messages.get(659), //$NON-NLS-1$
				"item-associations"); //$NON-NLS-1$
		this.fillAssociationMenu(assMenu);
		// fillAssociationsGroup, fillInheritanceGroup and fillDependencyGroup all insert after
		// "group-tools". Because buildContextMenu calls them in that order, the menu ends up
		// showing dependencies first, then inheritance, then associations.
		manager.insertAfter("group-tools", assMenu); //$NON-NLS-1$
	}

	/**
	 * Fills inheritance menu.填充继承菜单
	 * 
	 * @param manager
	 *            the menu manager
	 */
	public void fillInheritanceMenu(IMenuManager manager) {

		if (this.getHostModel().isLocked()) {
			return;
		}

		// Declared final so the anonymous actions below can capture it.
		final ClassifierEditModel editModel = getEditModel();
		// The super-type and interface dialog entries are always enabled. The refreshEditModel
		// entry depends on canAddSuperType, and the deleteElement, addSelectedToDiagram and
		// addCommonSuperType entries depend on canAddSubType.
		boolean addSuperType = editModel.canAddSuperType();
		boolean addSubType = editModel.canAddSubType();
		Action action;

		action = new Action(Messages.get(211), null) {

			public void run() {
				openSuperTypeDialog();
				afterAction();
			}
		};
		manager.add(action);

		action = new Action(Messages.get(508), null) {

			public void run() {
				refreshEditModel();
				afterAction();
			}
		};
		manager.add(action);
		action.setEnabled(addSuperType);

		action = new Action(Messages.get(340), null) {

			public void run() {
				deleteElement();
				afterAction();
			}
		};
		manager.add(action);
		action.setEnabled(addSubType);

		action = new Action(Messages.get(506), null) {

			public void run() {
				openInterfaceDialog();
				afterAction();
			}
		};
		action.setToolTipText(Messages.get(507));
		manager.add(action);

		MenuManager menuManager = createTypeSubmenu();
		manager.add(menuManager);

		action = new Action(Messages.get(663), null) {

			public void run() {
				addSelectedToDiagram();
				afterAction();
			}
		};
		action.setEnabled(addSubType);
		manager.add(action);

		action = new Action(Messages.get(664), null) {

			public void run() {
				addCommonSuperType();
				afterAction();
			}
		};
		action.setEnabled(addSubType);
		manager.add(action);
	}

	public MenuManager createTypeSubmenu() {

		MenuManager typesMenu = new MenuManager(Messages.get(213));
		// The super types are read once and captured by the add-all action, so running it later
		// adds the types as they were when the menu was built.
		final org.eclipse.jdt.core.IType[] types = getSuperTypes();

		if (types.length > 0) {

			IType type;

			for (int i = 0; i < types.length; i++) {

				type = types[i];

				// The label is the type's element key, and run passes getText back to
				// addNamedType, so the label must stay identical to that key.
				Action action = new Action(ResourceLoader.getElementKey(type),
						null) {

					public void run() {

						addNamedType(getText());
						afterAction();
					}
				};

				// If the model lookup throws a JavaModelException, the entry is left without an
				// icon and is still added.
				try {
					if (type.isClass()) {

						action.setImageDescriptor(DiagramImages.CLASS);
					} else {

						action.setImageDescriptor(DiagramImages.INTERFACE);
					}
				} catch (JavaModelException e) {

				}
				action.setToolTipText(Messages.get(214));
				typesMenu.add(action);
			}

			typesMenu.add(new Separator());
			final String label = Messages.get(1535);
			Action action = new Action(label) {
				public void run() {

					Command command = new TypeCommandGroup(this, label);

					for (int i = 0; i < types.length; i++) {
						String name = ResourceLoader
								.getElementKey(types[i]);
						// Chains one AddNamedTypeCommand per super type, so all additions execute
						// and undo together. When there are no super types, no entries are
						// created, including this one.
						command = command.chain(new AddNamedTypeCommand(
								getClassifier(), name));
					}

					executeCommand(command);
					afterAction();
				}
			};

			typesMenu.add(action);
		}
		return typesMenu;
	}

	public void fillInheritanceGroup(IMenuManager manager) {

		if (isReadOnly()) {
			return;
		}

		MenuManager inherMenu = new MenuManager(Messages.get(662), //$NON-NLS-1$
				"item-inheritance"); //$NON-NLS-1$
		this.fillInheritanceMenu(inherMenu);
		manager.insertAfter("group-tools", inherMenu); //$NON-NLS-1$
	}

	public MenuManager buildDependenciesMenu(Rectangle dependencyLocation) {

		// Groups dependencies by the name of their first supplier. Dependencies with no supplier
		// get no individual entry, though the add-all action below still considers them.
		Dependency[] dependencies = getDependencies();
		IProject project = getClassifier().getProject();
		Map groups = new HashMap();
		Collection suppliers;
		NamedElement supplier;
		String supplierName;
		for (int i = 0; i < dependencies.length; i++) {

			suppliers = dependencies[i].getSuppliers();

			if (!suppliers.isEmpty()) {

				supplier = (NamedElement) suppliers.iterator().next();
				supplierName = supplier.getName();
				List list = (List) groups.get(supplierName);

				if (list == null) {

					list = new ArrayList();
					groups.put(supplierName, list);
				}
				list.add(dependencies[i]);
			}
		}

		MenuManager menuManager = new MenuManager(Messages.get(644));

		if (dependencies.length > 0) {

			Action action;

			// The add-all entry appears only when there are at least two dependencies.
			if (dependencies.length > 1) {

				String label = Messages
						.get(1395);
				action = new Action(label) {

					public void run() {
						IJavaProject javaProject = JavaCore.create(getEditModel().getProject());
						Command command = new DependencyCommandGroup(
								this, label);
						Rectangle modelLocation = getContentFigure()
								.getBounds().getCopy();
						for (int i = 0; i < dependencies.length; i++) {

							// Only dependencies with a source supplier are added. Each added one
							// is placed 50 units to the right of the previous one: with bounds at
							// x=100, the three added land at 100, 150 and 200. Skipped
							// dependencies leave no gap.
							if (DependencyUtil.hasSourceSupplier(
									javaProject, dependencies[i])) {

								CreateDependencyCommand dependencyCommand = new CreateDependencyCommand(
										getClassifier(), dependencies[i],
										modelLocation);
								command = command
										.chain(dependencyCommand);

								modelLocation.translate(50, 0);
							}
						}

						executeCommand(command);
						afterAction();
					}
				};

				menuManager.add(action);
				menuManager.add(new Separator());
			}

			List supplierNames = new ArrayList(groups.keySet());
			// Sorting the supplier names keeps the groups in alphabetical order in the menu.
			Collections.sort(supplierNames);

			for (Iterator it = supplierNames.iterator(); it.hasNext();) {

				supplierName = (String) it.next();
				IMenuManager dependenciesMenu = menuManager;
				List list = (List) groups.get(supplierName);
				Dependency dependency;
				// A supplier with one dependency goes straight into the top menu, labelled with
				// the supplier name, two spaces, then the dependency label. A supplier with
				// several dependencies gets its own submenu, topped by an add-all for that
				// supplier, with placements spaced 50 units apart as above.
				boolean allInOne = list.size() == 1;

				if (!allInOne) {

					dependenciesMenu = new MenuManager(supplierName);
					menuManager.add(dependenciesMenu);
					String label = Messages
							.get(1584);

					action = new Action(label) {

						public void run() {
							Command command = new ElementCommand(this,
									label);
							Rectangle modelLocation = getContentFigure()
									.getBounds().getCopy();

							for (Iterator it = list.iterator(); it
									.hasNext();) {
								Dependency dependency = (Dependency) it.next();
								CreateDependencyCommand cmd = new CreateDependencyCommand(
										getClassifier(), dependency,
										modelLocation);
								command = command.chain(cmd);
								modelLocation.translate(50, 0);
							}

							executeCommand(command);
							afterAction();
						}
					};

					dependenciesMenu.add(action);
					dependenciesMenu.add(new Separator());
				}

				for (Iterator its = list.iterator(); its.hasNext();) {

					dependency = (Dependency) its.next();
					String label = DependencyUtil.getDependencyLabel(
							project, dependency);

					if (allInOne) {
						label = new StringBuffer().append(supplierName)
								.append("  ").append(label).toString();
					}
					action = new SimpleObjectAction(label, dependency) {

						public void run() {
							// Individual entries all use the location passed in when the menu was
							// built.
							addDependencyAt((Dependency) getObject(),
									dependencyLocation);
							afterAction();
						}
					};
					dependenciesMenu.add(action);
				}
			}
		}
		return menuManager;
	}

	public void fillDependencyMenu(IMenuManager manager) {

		// A locked host model gets no dependency entries.
		if (this.getHostModel().isLocked()) {
			return;
		}

		MenuManager dependenciesMenu = buildDependenciesMenu(this
				.getContentFigure().getBounds().getCopy());
		manager.add(dependenciesMenu);

		Collection incoming = this.getIncomingDependencyParts();
		String label;
		ObjectAction action;

		if (!incoming.isEmpty()) {

			label = Messages.get(1563);
			action = new ObjectAction(label, null, incoming) {
				public void run() {
					executeDeleteCommands((Collection) getObject());
					afterAction();
				}
			};
			manager.add(action);
		}

		Collection outgoing = this.getOutgoingDependencyParts();

		if (!outgoing.isEmpty()) {

			label = Messages.get(1562);
			action = new ObjectAction(label, null, outgoing) {
				public void run() {
					executeDeleteCommands((Collection) getObject());
					afterAction();
				}
			};
			manager.add(action);
		}

		// The remove-all entry appears only when both sides are non-empty. If only one side has
		// parts, that side's own entry already removes every dependency part. The union is a
		// HashSet, so a part found in both lists is deleted once.
		if (!outgoing.isEmpty() && !incoming.isEmpty()) {

			label = Messages.get(1559);
			Collection all = new HashSet(incoming);
			all.addAll(outgoing);
			action = new ObjectAction(label, null, all) {
				public void run() {
					executeDeleteCommands((Collection) getObject());
					afterAction();
				}
			};
			manager.add(action);
		}

		manager.add(new Separator());

		// The three entries below are enabled only when the classifier can modify relations.
		boolean canModify = canModifyRelations();
		Action action2 = new Action(Messages.get(724), null) {

			public void run() {
				changeVisibility();
				afterAction();
			}
		};
		manager.add(action2);
		action2.setEnabled(canModify);

		action2 = new Action(Messages.get(722), null) {

			public void run() {
				removeSuperTypes();
				afterAction();
			}
		};
		action2.setEnabled(canModify);
		manager.add(action2);

		action2 = new Action(Messages.get(723), null) {

			public void run() {
				removeFromDiagram();
				afterAction();
			}
		};
		action2.setEnabled(canModify);
		manager.add(action2);

		manager.add(new Separator());

		// An extra action, when present, is appended after the final separator.
		Action extraAction = this.getExtraAction();
		if (extraAction != null) {
			manager.add(extraAction);
		}
	}

	public void fillDependencyGroup(IMenuManager manager) {

		if (isReadOnly()) {
			return;
		}

		MenuManager depMenu = new MenuManager(Messages.get(721), //$NON-NLS-1$
				"item-dependencies"); //$NON-NLS-1$
		this.fillDependencyMenu(depMenu);
		manager.insertAfter("group-tools", depMenu); //$NON-NLS-1$
	}

	public void buildContextMenu(IMenuManager manager) {
		// The superclass contributions come first, so the markers such as "group.new",
		// "group.show", "group-model" and "group-tools" that the fill methods insert after are
		// expected to exist by then.
		super.buildContextMenu(manager);
		fillEditMenu(manager);
		fillDeleteMenu(manager);
		fillModelMenu(manager);
		fillShowMenu(manager);
		fillAssociationsGroup(manager);
		fillInheritanceGroup(manager);
		fillDependencyGroup(manager);
	}

	/*
	 * True for interfaces and for types not nested in a class.
	 */
	public boolean isInterfaceOwner() {
		// Casts the edit model's Java element to IType. Example: a class nested in a class returns
		// false, while a class nested in an interface returns true. A JavaModelException prints
		// its trace and also returns false.
		IType classifier = (IType) getEditModel().getJavaElement();
		try {
			if (classifier.isInterface()) {
				return true;
			}
			IJavaElement parent = classifier.getParent();
			if (parent.getElementType() != IJavaElement.TYPE) {
				return true;
			}
			return ((IType) parent).isInterface();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean canAddOperation() {
		// Always true here; it sets the enabled state of the new-association entry in
		// fillEditMenu.
		return true;
	}

	public boolean canAddProperty() {
		// Always true here; it sets the enabled state of the new-generalization entry in
		// fillEditMenu.
		return true;
	}

	public void openDiagramForType(IType type) {
		DiagramEditModel dem = (DiagramEditModel) getEditModel().getDiagram();
		// Builds options from the current diagram's options, limits the elements to the single
		// classifier made from the given type, and sets the version from the preferences before
		// opening the editor.
		ClassDiagramOptions options = DiagramOptionsHelper
				.create(dem.getDiagramOptions());
		EList nested = new BasicEList();

		Classifier classifier = EditionExtensionRegistry.getClassifierFactory().toClassifier(
				type);
		nested.add(classifier);
		options.setElements(nested);
		String version = UMLPreferences.getDiagramVersion();
		options.setVersion(version);
		UMLDiagramUI.openDiagramEditor(type, options);
	}

	public void addSelectedToDiagram() {
		java.util.Vector elementEditModels = new java.util.Vector();
		ClassifierEditModel currentEditModel = getEditModel();
		// The current model goes in first, followed by whatever collectSelected adds. The whole
		// list is passed to one GraphicalEditCommand2.
		elementEditModels.addElement(currentEditModel);
		currentEditModel.collectSelected(elementEditModels);
		executeCommand(new GraphicalEditCommand2(elementEditModels));
	}

	public void addCommonSuperType() {
		java.util.Vector elementEditModels = new java.util.Vector();
		ClassifierEditModel currentEditModel = getEditModel();
		elementEditModels.addElement(currentEditModel);
		currentEditModel.collectSelected(elementEditModels);
		// The current model alone gives a size of 1, so nothing happens unless at least one other
		// model was collected.
		if (elementEditModels.size() < 2) {
			return;
		}
		// Three steps run under one label in this order: the SingleModelCommand places a new group
		// in the current model's parent, the MultiModelCommand2 assigns the collected models to
		// that group, and the GraphicalEditCommand2 acts on the group. The shared GroupEditModel
		// links all three steps.
		NamedCompoundCommand tcomp = new NamedCompoundCommand();
		tcomp.setLabel(Messages.get(514));
		SingleModelCommand c = new SingleModelCommand();
		GroupEditModel gem = EditmodelFactory.defaultFactory.createGroupEditModel();
		c.setGroup(gem);
		c.setParent(currentEditModel.getParentModel());
		tcomp.add(c);
		MultiModelCommand2 pcomp = new MultiModelCommand2();
		pcomp.setElements(elementEditModels);
		pcomp.setGroup(gem);
		tcomp.add(pcomp);
		tcomp.add(new GraphicalEditCommand2(gem));
		executeCommand(tcomp);
	}

	public void addCommonSubType() {
		java.util.Vector elementEditModels = new java.util.Vector();
		ClassifierEditModel currentEditModel = getEditModel();
		elementEditModels.addElement(currentEditModel);
		// Same sequence as addCommonSuperType, but it collects sub types instead of selected
		// models.
		currentEditModel.collectSubTypes(elementEditModels);
		if (elementEditModels.size() < 2) {
			return;
		}
		NamedCompoundCommand tcomp = new NamedCompoundCommand();
		tcomp.setLabel(Messages.get(514));
		SingleModelCommand c = new SingleModelCommand();
		GroupEditModel gem = EditmodelFactory.defaultFactory.createGroupEditModel();
		c.setGroup(gem);
		c.setParent(currentEditModel.getParentModel());
		tcomp.add(c);
		MultiModelCommand2 pcomp = new MultiModelCommand2();
		pcomp.setElements(elementEditModels);
		pcomp.setGroup(gem);
		tcomp.add(pcomp);
		tcomp.add(new GraphicalEditCommand2(gem));
		executeCommand(tcomp);
	}

	public void removeFromDiagram() {
		java.util.Vector elementEditModels = new java.util.Vector();
		ClassifierEditModel currentEditModel = getEditModel();
		elementEditModels.addElement(currentEditModel);
		// Same grouping sequence as addCommonSuperType, but it collects super types; with no super
		// types it returns without doing anything.
		currentEditModel.collectSuperTypes(elementEditModels);
		if (elementEditModels.size() < 2) {
			return;
		}
		NamedCompoundCommand tcomp = new NamedCompoundCommand();
		tcomp.setLabel(Messages.get(514));
		SingleModelCommand c = new SingleModelCommand();
		GroupEditModel gem = EditmodelFactory.defaultFactory.createGroupEditModel();
		c.setGroup(gem);
		c.setParent(currentEditModel.getParentModel());
		tcomp.add(c);
		MultiModelCommand2 pcomp = new MultiModelCommand2();
		pcomp.setElements(elementEditModels);
		pcomp.setGroup(gem);
		tcomp.add(pcomp);
		tcomp.add(new GraphicalEditCommand2(gem));
		executeCommand(tcomp);
	}

	public void removeSubTypes() {
		java.util.Vector elementEditModels = new java.util.Vector();
		ClassifierEditModel currentEditModel = getEditModel();
		elementEditModels.addElement(currentEditModel);
		// Passes the current model plus its collected sub types to a single GraphicalEditCommand2,
		// with no minimum count.
		currentEditModel.collectSubTypes(elementEditModels);
		executeCommand(new GraphicalEditCommand2(elementEditModels));
	}

	public void removeSuperTypes() {
		java.util.Vector elementEditModels = new java.util.Vector();
		ClassifierEditModel currentEditModel = getEditModel();
		elementEditModels.addElement(currentEditModel);
		// Same as removeSubTypes, but it uses the collected super types.
		currentEditModel.collectSuperTypes(elementEditModels);
		executeCommand(new GraphicalEditCommand2(elementEditModels));
	}

	private void openNewDependencyWizard() {
		ClassifierEditModel editModel = getEditModel();
		// The package is resolved from the edit model and the classifier's package. The UML
		// element must be a Namespace for the cast to succeed.
		NamespaceSelectionDialog dialog = NamespaceSelectionDialog
				.createDependencyDialog(UMLPlugin.getActiveShell(),
						PackageSelectionHelper.resolvePackage(editModel, getPackage()),
						editModel.getProject(), (Namespace) editModel
								.getUmlElement());
		// The dialog is created, then configured, then opened, the same order the association and
		// generalization wizards use. Its result is not read here.
		dialog.create();
		dialog.setOptions(true, false);
		dialog.setInitialType(getType(), false);
		dialog.open();
	}

	private void openNewAssociationWizard() {
		ClassifierEditModel editModel = getEditModel();
		NamespaceSelectionDialog dialog = NamespaceSelectionDialog
				.createAssociationDialog(UMLPlugin.getActiveShell(),
						PackageSelectionHelper.resolvePackage(editModel, getPackage()),
						editModel.getProject(), (Namespace) editModel
								.getUmlElement());
		dialog.create();
		dialog.setOptions(true, false);
		dialog.setInitialType(getType(), false);
		dialog.open();
	}

	/**
	 * Open generalization wizard
	 * 
	 */
	private void openNewGeneralizationWizard() {
		ClassifierEditModel editModel = getEditModel();
		NamespaceSelectionDialog dialog = NamespaceSelectionDialog
				.createGeneralizationDialog(UMLPlugin.getActiveShell(),
						PackageSelectionHelper.resolvePackage(editModel, getPackage()),
						editModel.getProject(), (Namespace) editModel
								.getUmlElement());
		dialog.create();
		dialog.setOptions(true, false);
		dialog.setInitialType(getType(), false);
		dialog.open();
	}

	public void openClassDiagram() {
		ClassifierEditModel editModel = getEditModel();
		Classifier classifier = (Classifier)editModel.getUmlElement();
		// This only applies the StereotypeResolver to the classifier with the flag set to true;
		// nothing else runs.
		StereotypeResolver.apply(editModel.getProject(), classifier, true);


	}

	/*
	 * Open interaction diagram
	 */
	public void openSequenceDiagram() {
		ClassifierEditModel editModel = getEditModel();
		ResourcePartitioner rp = EditionExtensionRegistry.getResourcePartitioner();
		// The dialog comes from the registered ResourcePartitioner and is opened at once; the
		// return value of open is ignored.
		rp.createSequenceDiagram(UMLPlugin.getActiveShell(), editModel).open();
	}

	/**
	 * Part of Collaboration diagram methods
	 * 
	 */
	public void openCommunicationDiagram() {
		ClassifierEditModel editModel = getEditModel();
		ResourcePartitioner rp = EditionExtensionRegistry.getResourcePartitioner();
		// Passes a null argument and true along with the edit model; the inheritance view below is
		// built the same way.
		rp.createCommunicationDiagram(UMLPlugin.getActiveShell(), editModel, null, true).open();
	}

	public void openInheritanceView() {

		ClassifierEditModel editModel = getEditModel();
		ResourcePartitioner rp = EditionExtensionRegistry.getResourcePartitioner();
		rp.createInheritanceView(UMLPlugin.getActiveShell(), editModel, null, true).open();
	}

	public boolean canDeleteElement() {
		// Deletion is allowed unless the host model is binary.
		return !this.getHostModel().isBinary();
	}
}
