/*
 * Builds the right-click context menu for a classifier shape in a class diagram and runs the edits
 * its entries trigger. buildMenu calls the base class and then the edit, creation, model, show,
 * associations, inheritance and dependency builders, in that order. Each builder adds JFace
 * actions whose run method calls a helper here, usually one that wraps the change in a GEF command
 * passed to executeCommand, and then calls reset(). No state is kept in fields: every helper reads
 * the edit part's ClassifierEditModel and the ClassifierEditSynchronizer stored as that model's
 * layout at the moment it runs, so menus and enablement reflect the model when they are built.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.dialogs.CompoundEditCommand;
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
import java.util.Vector;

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
import org.eclipse.jdt.core.IMember;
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Context-menu contributor for one classifier edit part; everything it shows or changes is reached
 * through getEditPart(), so one instance serves whichever part the base class currently holds.
 */
public class ClassifierContextMenu extends AbstractMenuContribution implements LinkEditModelMarker {

	/**
	 * Casts the part's model, so a part whose model is not a ClassifierEditModel fails here with a
	 * ClassCastException.
	 */
	public ClassifierEditModel getEditModel() {
		return (ClassifierEditModel) getEditPart().getModel();
	}

	/**
	 * The synchronizer is the model's layout object; most queries and commands below go through
	 * it.
	 */
	public ClassifierEditSynchronizer getClassifierElement() {
		return (ClassifierEditSynchronizer) getEditModel().getLayout();
	}

	/**
	 * Lets the user tick types in a checkbox tree over the classifier's Java type hierarchy,
	 * starting from what the attribute container currently shows, and applies the ticked state as
	 * one command.
	 */
	public void selectAndAddTypes() {
		ClassifierEditModel model = getEditModel();
		MemberFigure typeContainer = model.getAttributeContainer();
		ClassifierEditSynchronizer element = (ClassifierEditSynchronizer) model.getLayout();

		JavaElementLabelProvider labels = new JavaElementLabelProvider();
		TypeHierarchyContentProvider2 content = new TypeHierarchyContentProvider2(element.getJavaType());
		CheckboxDialog dialog = new CheckboxDialog(UMLPlugin.getActiveShell(), Messages.getMessage(497));
		dialog.setLabelProvider(labels);
		dialog.setContentProvider(content);
		dialog.setSorter(new JavaElementSorter());
		dialog.setInput(element.getJavaType());

		dialog.setExpandAll(true);

		// The converter is installed on the container before setViewerState, so the initial ticks
		// the dialog reads from it already pass through the unwrapper.
		typeContainer.setConverter(new ClassifierEditModelUnwrapper());
		dialog.setViewerState(typeContainer);

		if (dialog.open() == Dialog.OK) {

			HiddenElementsDeleteCommand command = new HiddenElementsDeleteCommand(getEditPartViewer(), getClassifierElement(), dialog.getViewerState());
			// The dialog's extra selection flag adds a SetClassPositionsCommand to the same
			// command, so both are executed, and undone, together.
			if (dialog.getSelected()) {
				command.add(new SetClassPositionsCommand(getClassifierElement()));
			}

			executeCommand(command);
		}
	}

	/**
	 * Same flow as selectAndAddTypes, but over the operation container with a supertype tree, and
	 * the edit part's selection is refreshed after the command runs.
	 */
	public void selectAndAddMethods() {
		ClassifierEditModel model = getEditModel();
		MemberFigure operationContainer = model.getOperationContainer();
		ClassifierEditSynchronizer element = (ClassifierEditSynchronizer) model.getLayout();

		JavaElementLabelProvider labels = new JavaElementLabelProvider();
		SupertypeTreeContentProvider content = new SupertypeTreeContentProvider(element.getJavaType());
		CheckboxDialog dialog = new CheckboxDialog(UMLPlugin.getActiveShell(), Messages.getMessage(505));
		dialog.setLabelProvider(labels);
		dialog.setContentProvider(content);
		dialog.setSorter(new JavaElementSorter());
		dialog.setInput(element.getJavaType());

		dialog.setExpandAll(true);

		operationContainer.setConverter(new ClassifierEditModelUnwrapper());
		dialog.setViewerState(operationContainer);

		if (dialog.open() == Dialog.OK) {

			HideEditModelsCommand command = new HideEditModelsCommand(getEditPartViewer(), getClassifierElement(), dialog.getViewerState());
			if (dialog.getSelected()) {
				command.add(new SetClassPositionsCommand(getClassifierElement()));
			}

			executeCommand(command);

			((AbstractModelEditPart) getEditPart()).reselectAll();
		}
	}

	/*
	 * This method adds the type whose name is also given as a parameter to this
	 * method
	 */
	public void addTypeByName(String name) {
		// The name goes to CreateEditModelCommand unchanged; createTypeMenu passes the action
		// label, which is the qualified type name.
		executeCommand(new CreateEditModelCommand(getClassifierElement(), name));

		((AbstractModelEditPart) getEditPart()).reselectAll();
	}

	/**
	 * Feeds the entries of createTypeMenu; each returned IType becomes one menu action.
	 */
	public IType[] getInnerTypes() {
		return getClassifierElement().getUnconnectedSuperclasses();
	}

	public Association[] getAssociations() {
		return getClassifierElement().getUnshownAssociations();
	}

	/**
	 * Keeps an unshown association only when every end type is either this classifier's own source
	 * object (identity compare) or a NamedElement whose Java member ElementFilter.isSourceElement
	 * accepts. One end that fails, or that is not a NamedElement, drops the association: with ends
	 * A (this classifier) and B mapping to a rejected member, the association is left out. An
	 * association with no end types passes, because good starts true.
	 */
	public Collection getRemovableAssociations() {
		Collection result = new HashSet();
		Object source = getEditModel().getSourceObject();
		IProject project = getEditModel().getProject();
		Association[] a = getClassifierElement().getUnshownAssociations();
		for (int i = 0; i < a.length; i++) {
			Association association = a[i];
			boolean good = true;

			for (Iterator it = association.getEndTypes().iterator(); it.hasNext();) {
				Object type = it.next();
				if (type == source) {
					continue;
				} else if (type instanceof NamedElement) {
					IMember element = UMLJavaBridge.findJavaMember(project, (NamedElement) type);
					if (ElementFilter.isSourceElement(element)) {
						continue;
					}
				}
				good = false;
				break;
			}
			if (good) {
				result.add(association);
			}
		}
		return result;
	}

	public Collection getAssociationConnections() {
		Collection result = new HashSet();
		// Source and target connections both go into one HashSet, so a self-association whose part
		// is in both lists is counted once.
		for (Iterator it = getEditPart().getSourceConnections().iterator(); it.hasNext();) {
			EditPart part = (EditPart) it.next();
			Object model = part.getModel();
			if (model instanceof AssociationEditModel) {
				result.add(part);
			}
		}
		for (Iterator it = getEditPart().getTargetConnections().iterator(); it.hasNext();) {
			EditPart part = (EditPart) it.next();
			Object model = part.getModel();
			if (model instanceof AssociationEditModel) {
				result.add(part);
			}
		}
		return result;
	}

	/**
	 * Only connections that start at this classifier; getIncomingDependencyConnections is the
	 * target-side counterpart.
	 */
	public Collection getOutgoingDependencyConnections() {
		Collection result = new HashSet();
		for (Iterator it = getEditPart().getSourceConnections().iterator(); it.hasNext();) {
			EditPart part = (EditPart) it.next();
			Object model = part.getModel();
			if (model instanceof DependencyEditModel) {
				result.add(part);
			}
		}
		return result;
	}

	public Collection getIncomingDependencyConnections() {
		Collection result = new HashSet();
		for (Iterator it = getEditPart().getTargetConnections().iterator(); it.hasNext();) {
			EditPart part = (EditPart) it.next();
			Object model = part.getModel();
			if (model instanceof DependencyEditModel) {
				result.add(part);
			}
		}
		return result;
	}

	public Dependency[] getDependencies() {
		return getClassifierElement().getUnmergedDependencies();
	}

	/**
	 * Its result sets the enabled state of the three actions at the bottom of the associations
	 * submenu.
	 */
	public boolean isEditable() {
		return getClassifierElement().isReadOnly();
	}

	/**
	 * Gates the three actions after the separator in the dependency submenu.
	 */
	public boolean canEditDependencies() {
		return getEditModel().isShowingMembers();
	}

	public IFigure getEditPartFigure() {
		return getEditPart().getFigure();
	}

	public void showAssociation(Association association, Rectangle r) {
		executeCommand(new LayoutEditCommand(getClassifierElement(), association, r));
	}

	public void showDependency(Dependency dependency, Rectangle r) {
		executeCommand(new AddDependencyCommand(getClassifierElement(), dependency, r));
	}

	public void refreshModel() {
		getEditModel().resetLayout();
	}

	public void createAttribute() {
		executeCommand(new SetClassPositionsCommand(getClassifierElement()));
	}

	public void createOperation() {
		executeCommand(new SetClassPositionsCommand(getClassifierElement()));
	}

	public void createInnerClass() {
		executeCommand(new RestorePositionsCommand(getClassifierElement()));
	}

	public IType getType() {
		return getClassifierElement().getJavaType();
	}

	public IPackageFragment getPackageFragment() {
		return getClassifierElement().getPackageFragment();
	}

	/**
	 * When this returns true, addEditMenu, addShowMenu and the associations, inheritance and
	 * dependency submenu builders add nothing.
	 */
	public boolean isReadOnly() {
		return getEditModel().isExpanded();
	}

	/** 编辑 */
	public void addEditMenu(IMenuManager menu) {
		if (isReadOnly()) {
			return;
		}
		// The New submenu is shared: an existing one found by path is reused, otherwise one is
		// created and placed after "group.new", so other contributors and this one fill the same
		// submenu.
		IMenuManager newMenuManager = menu.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
		if (newMenuManager == null) {
			newMenuManager = new MenuManager(Messages.getMessage(167), IPopupMenuConstants.ITEM_NEW);
			menu.insertAfter("group.new", newMenuManager); //$NON-NLS-1$
		}
		final ClassifierEditModel model = getEditModel();
		// The New submenu has already been added by now, so on this early return it stays in the
		// menu, possibly empty. Entries are added only for a hidden, unlocked model whose isValid2
		// is false.
		if (!model.isHidden() || model.isLocked() || model.isValid2()) {
			return;
		}
		Action modifyAction = new Action(Messages.getMessage(184)) {

			public void run() {
				openEditDialog();
				reset();
			}
		};
		modifyAction.setToolTipText(Messages.getMessage(185));
		modifyAction.setImageDescriptor(DiagramImages.propertyPublicIcon);
		newMenuManager.add(modifyAction);

		Action addAction = new Action(Messages.getMessage(186)) {

			public void run() {
				openAddDialog();
				reset();
			}
		};
		addAction.setToolTipText(Messages.getMessage(187));
		addAction.setImageDescriptor(DiagramImages.methodPublicIcon);
		newMenuManager.add(addAction);

		// Interfaces get no select action; every other classifier model does.
		if (!(model instanceof InterfaceEditModel)) {
			// invoke select dialog for current class.
			Action selectAction = new Action(Messages.getMessage(483)) {

				public void run() {
					openSelectDialog();
					reset();
				}
			};
			selectAction.setToolTipText(Messages.getMessage(484));
			selectAction.setImageDescriptor(DiagramImages.constructorIcon);
			newMenuManager.add(selectAction);
		}
		Action classDataTypeAction = new Action(Messages.getMessage(188)) {

			@Override
			public void run() {
				openNewDataTypeWizard();
				reset();
			}
		};
		classDataTypeAction.setToolTipText(Messages.getMessage(189));
		classDataTypeAction.setImageDescriptor(DiagramImages.newInterfaceTool);
		newMenuManager.add(classDataTypeAction);
		// Enabled only if canCreateDataType accepts the model's Java type; the action opens the
		// enum creation wizard.
		classDataTypeAction.setEnabled(this.canCreateDataType());
		Action newClassAction = new Action(Messages.getMessage(190)) {

			@Override
			public void run() {
				openNewClassWizard();
				reset();
			}
		};
		newClassAction.setToolTipText(Messages.getMessage(191));
		newClassAction.setImageDescriptor(DiagramImages.newClassTool);
		newMenuManager.add(newClassAction);
		newClassAction.setEnabled(isAlwaysEnabled());
		// This last entry exists only for projects that pass isJdkTargetDProject.
		if (UMLProjectHelper.isJdkTargetDProject(model.getProject())) {
			Action interfaceAction = new Action(Messages.getMessage(1328)) {

				@Override
				public void run() {
					openNewInterfaceWizard();
					reset();
				}
			};
			interfaceAction.setToolTipText(Messages.getMessage(1329));
			interfaceAction.setImageDescriptor(DiagramImages.newEnumTool);
			newMenuManager.add(interfaceAction);
			interfaceAction.setEnabled(isRefactorEnabled());
		}
	}

	public void addCreationActions(IMenuManager menu) {
		createOpenMenu(menu);
	}

	public void addModelActions(IMenuManager menu) {
		// The delete action runs deleteModelElement; it is placed after "group-model" in the main
		// menu, not in a submenu.
		Action deleteAction = new Action(Messages.getMessage(215), null) {

			public void run() {
				deleteModelElement();
				reset();
			}
		};
		deleteAction.setToolTipText(Messages.getMessage(216));

		menu.insertAfter("group-model", deleteAction);
	}

	/**
	 * Adds three layout actions after "group.show". insertAfter puts each item directly after the
	 * marker, so the item added last appears first: resize2, then reset, then resize. Enablement
	 * is read once here from the lock state and does not follow later changes.
	 */
	public void addShowMenu(IMenuManager menu) {
		if (isReadOnly()) {
			return;
		}
		final ClassifierEditModel model = getEditModel();
		Action resizeAction = new Action(Messages.getMessage(194), null) {

			public void run() {
				ClassifierResizeCommand command = new ClassifierResizeCommand(model);
				executeCommand(command);
				reset();
			}
		};
		resizeAction.setToolTipText(Messages.getMessage(195));
		menu.insertAfter("group.show", resizeAction);
		resizeAction.setEnabled(!getEditPartModel().isLocked());

		Action resetAction = new Action(Messages.getMessage(196), null) {

			public void run() {
				ElementPositionCommand command = new ElementPositionCommand(model);
				executeCommand(command);
				reset();
			}
		};
		resetAction.setToolTipText(Messages.getMessage(197));
		menu.insertAfter("group.show", resetAction);
		resetAction.setEnabled(!getEditPartModel().isLocked());

		Action resize2Action = new Action(Messages.getMessage(198), null) {
			public void run() {
				ResizeClassifierCommand2 command = new ResizeClassifierCommand2(model);
				executeCommand(command);
				reset();
			}
		};

		resize2Action.setToolTipText(Messages.getMessage(199));
		resize2Action.setEnabled(!getEditPartModel().isLocked());
		menu.insertAfter("group.show", resize2Action);
	}

	public void addAssociationsMenu(IMenuManager menu) {
		if (isReadOnly()) {
			return;
		}
		// Associations, inheritance and dependency submenus are each inserted right after
		// "group-tools"; with buildMenu's call order they appear as dependencies, inheritance,
		// associations.
		MenuManager manager = new MenuManager(Messages.getMessage(659), "item-associations");
		addAssociationMenu(manager);
		menu.insertAfter("group-tools", manager);
	}

	/**
	 * Builds one action per unshown association, labelled with a 1-based index, the optional
	 * association name, an arrow and the type at the far end. The rectangle r is captured now and
	 * used when an entry is chosen.
	 */
	public MenuManager createAssociationMenu(final Rectangle r) {
		Association[] a = getAssociations();

		MenuManager manager = new MenuManager(Messages.getMessage(207));
		if (a.length > 0) {
			Classifier classifier = (Classifier) getEditModel().getSourceObject();
			for (int i = 0; i < a.length; i++) {
				final Association association = a[i];
				String name = association.getName();
				String otherName = null;
				// The end used is the first connection unless its type is this classifier, in
				// which case the second is taken; for a self-association both ends are this
				// classifier, so the label shows its own name. This needs at least two connections
				// whenever the first one points back here.
				Iterator it = HelperFactory.association.getConnections(association).iterator();
				Property end = (Property) it.next();
				Type type;
				if (end.getType() != classifier) {
					type = end.getType();
				} else {
					end = (Property) it.next();
					type = end.getType();
				}
				// The arrow reflects whether the chosen far end is navigable: " -> " if it is, "
				// <- " otherwise.
				String line = end.isNavigable() ? " -> " : " <- "; //$NON-NLS-1$ //$NON-NLS-2$
				String text;
				if (name == null) {
					// i + 1 is added as ints before concatenation, so for i = 0, a navigable end
					// and type Order the label is "1 -> Order"; with name "owns" the next branch
					// gives "1 owns -> Order".
					text = i + 1 + line + type.getName();
				} else {
					text = i + 1 + " " + name + line + type.getName(); //$NON-NLS-1$
				}
				DataAction action = new DataAction(text, null, association) {

					public void run() {
						showAssociation((Association) getData(), r);
						reset();
					}
				};
				action.setToolTipText(Messages.getMessage(208));
				manager.add(action);
			}
			manager.add(new Separator());
			final String commandLabel = Messages.getMessage(1536);
			// The removable set is computed when the menu is built; running the action chains one
			// LayoutEditCommand per association onto a ModelCommand, all using the same bounds
			// rectangle copied at run time. An empty set executes only the initial ModelCommand.
			manager.add(new DataAction(commandLabel, null, getRemovableAssociations()) {

				public void run() {
					Command command = new ModelCommand(this, commandLabel);
					Rectangle rect = getEditPartFigure().getBounds().getCopy();
					Collection c = (Collection) getData();
					for (Iterator i = c.iterator(); i.hasNext();) {
						Association association = (Association) i.next();
						command = command.chain(new LayoutEditCommand(getClassifierElement(), association, rect));
					}
					executeCommand(command);
					reset();
				}
			});

		}
		return manager;
	}

	/**
	 * Locked models get an empty associations submenu, since addAssociationsMenu has already
	 * created it.
	 */
	public void addAssociationMenu(IMenuManager menu) {
		if (getEditPartModel().isLocked()) {
			return;
		}
		menu.add(createAssociationMenu(getEditPartFigure().getBounds().getCopy()));
		Collection c = getAssociationConnections();
		if (!c.isEmpty()) {
			// The remove-connections entry appears only when at least one association connection
			// exists.
			menu.add(new DataAction(Messages.getMessage(1558), null, c) {

				public void run() {
					deleteElements((Collection) getData());
					reset();
				}
			});
		}
		menu.add(new Separator());
		Action action = new Action(Messages.getMessage(212), null) {

			public void run() {
				createOperation();
				reset();
			}
		};
		menu.add(action);
		action.setEnabled(isEditable());
		action = new Action(Messages.getMessage(660), null) {

			public void run() {
				hideWithRelated();
				reset();
			}
		};
		action.setEnabled(isEditable());
		menu.add(action);
		action = new Action(Messages.getMessage(661), null) {

			public void run() {
				extractToNewGroup();
				reset();
			}
		};
		action.setEnabled(isEditable());
		menu.add(action);
	}

	/**
	 * One shared REQ_DELETE request is sent to every part; parts answering null are skipped. The
	 * compound is executed only if canExecute holds, which for GEF's CompoundCommand is false when
	 * it is empty or when any child cannot execute.
	 */
	public void deleteElements(Collection c) {
		GroupRequest req = new GroupRequest(RequestConstants.REQ_DELETE);
		String text = Messages.getMessage(490);
		CompoundCommand cmd = new CompoundCommand(text);
		for (Iterator i = c.iterator(); i.hasNext();) {
			EditPart part = (EditPart) i.next();
			Command command = part.getCommand(req);
			if (command == null) {
				continue;
			}
			cmd.add(command);
		}
		if (cmd.canExecute()) {
			executeCommand(cmd);
		}
	}

	/**
	 * The two enablement flags are read once: the collapsed state gates the refresh action, and
	 * diagram visibility gates the attribute, hide and new-group actions. The select-types and
	 * add-methods actions and the type submenu are always enabled.
	 */
	public void addInheritanceActions(IMenuManager menu) {
		if (getEditPartModel().isLocked()) {
			return;
		}
		ClassifierEditModel model = getEditModel();
		final boolean enabled = model.isCollapsed();
		final boolean enabled2 = model.isVisibleInDiagram();
		menu.add(new Action(Messages.getMessage(211), null) {
			public void run() {
				selectAndAddTypes();
				reset();
			}
		});
		Action action = new Action(Messages.getMessage(508), null) {

			public void run() {
				refreshModel();
				reset();
			}
		};

		menu.add(action);
		action.setEnabled(enabled);
		action = new Action(Messages.getMessage(340), null) {

			public void run() {
				createAttribute();
				reset();
			}
		};
		menu.add(action);
		action.setEnabled(enabled2);

		// add methods
		action = new Action(Messages.getMessage(506), null) {

			public void run() {
				selectAndAddMethods();
				reset();
			}
		};
		action.setToolTipText(Messages.getMessage(507));

		menu.add(action);

		menu.add(createTypeMenu());

		action = new Action(Messages.getMessage(663), null) {

			public void run() {
				hideElement();
				reset();
			}
		};
		action.setEnabled(enabled2);
		menu.add(action);
		action = new Action(Messages.getMessage(664), null) {

			public void run() {
				addToNewGroup();
				reset();
			}
		};
		action.setEnabled(enabled2);
		menu.add(action);
	}

	/**
	 * Lists the types from getInnerTypes by qualified name; each action's run passes its own label
	 * back to addTypeByName, so the label also serves as the lookup name.
	 */
	public MenuManager createTypeMenu() {
		MenuManager manager = new MenuManager(Messages.getMessage(213));

		final IType[] types = getInnerTypes();
		if (types.length > 0) {

			for (int i = 0; i < types.length; i++) {
				final IType type = types[i];
				Action action = new Action(UMLJavaBridge.getQualifiedElementName((IJavaElement) type), null) {

					public void run() {
						addTypeByName(getText());
						reset();
					}
				};
				// The icon depends on isClass; if the Java model throws, the action is added
				// without an image.
				try {
					if (type.isClass()) {
						action.setImageDescriptor(DiagramImages.classObjIcon);
					} else {
						action.setImageDescriptor(DiagramImages.interfacePublicIcon);
					}
				} catch (JavaModelException e) {

				}
				action.setToolTipText(Messages.getMessage(214));
				manager.add(action);
			}

			manager.add(new Separator());

			final String typeLabel = Messages.getMessage(1535);
			// The add-all action uses the types array captured when the menu was built and chains
			// one CreateEditModelCommand per type onto an ActionCommand2, executed as one command.
			manager.add(new Action(typeLabel) {

				public void run() {
					Command command = new ActionCommand2(this, typeLabel);
					for (int i = 0; i < types.length; i++) {
						String name = UMLJavaBridge.getQualifiedElementName((IJavaElement) types[i]);
						command = command.chain(new CreateEditModelCommand(getClassifierElement(), name));
					}
					executeCommand(command);
					reset();
				}
			});
		}
		return manager;
	}

	public void addInheritanceMenu(IMenuManager menu) {
		if (isReadOnly()) {
			return;
		}
		MenuManager manager = new MenuManager(Messages.getMessage(662), "item-inheritance");
		addInheritanceActions(manager);
		menu.insertAfter("group-tools", manager);
	}

	/**
	 * Groups the unmerged dependencies by the name of their first supplier. Dependencies with no
	 * supplier are skipped in the grouping, but they still count in a.length and are seen by the
	 * add-all action.
	 */
	public MenuManager createDependencyMenu(final Rectangle r) {
		final Dependency[] a = getDependencies();
		IProject project = getClassifierElement().getProject();
		Map sub = new HashMap();

		// group the dependencies by the name of their first supplier
		for (int i = 0; i < a.length; i++) {
			Collection el = a[i].getSuppliers();
			if (el.isEmpty()) {
				continue;
			}
			String supplier = ((NamedElement) el.iterator().next()).getName();
			List list = (List) sub.get(supplier);
			if (list == null) {
				list = new ArrayList();
				sub.put(supplier, list);
			}
			list.add(a[i]);
		}
		MenuManager manager = new MenuManager(Messages.getMessage(644));
		if (a.length > 0) {
			// The add-all entry appears only for two or more dependencies. When run it adds only
			// those DependencyUtil.hasSourceSupplier accepts, and moves the rectangle 50 to the
			// right after each one chained, so after three added dependencies it has shifted by
			// 150.
			if (a.length > 1) {
				final String allLabel = Messages.getMessage(1395);
				manager.add(new Action(allLabel) {

					public void run() {
						IJavaProject project1 = JavaCore.create(getEditModel().getProject());
						Command command = new SimpleCommand(this, allLabel);
						Rectangle rect = getEditPartFigure().getBounds().getCopy();
						for (int i = 0; i < a.length; i++) {
							if (!DependencyUtil.hasSourceSupplier(project1, a[i])) {
								continue;
							}
							command = command.chain(new AddDependencyCommand(getClassifierElement(), a[i], rect));
							rect.translate(50, 0);
						}
						executeCommand(command);
						reset();
					}
				});
				manager.add(new Separator());
			}
			// Keys are sorted so supplier groups appear alphabetically. A supplier with one
			// dependency gets a top-level item labelled supplier, two spaces, then the dependency
			// name; one with more gets its own submenu holding a create-all action, a separator
			// and one item per dependency. For example List with two dependencies and Map with one
			// give a "List" submenu and an item "Map  name".
			List keys = new ArrayList(sub.keySet());
			Collections.sort(keys);
			for (Iterator i = keys.iterator(); i.hasNext();) {
				String key = (String) i.next();
				IMenuManager current = manager;
				final List list = (List) sub.get(key);
				boolean isSingle = list.size() == 1;
				if (!isSingle) {
					current = new MenuManager(key);
					manager.add(current);
					final String createLabel = Messages.getMessage(1584);
					// Unlike the top-level add-all action, this one adds every dependency in its
					// group without the source-supplier check, again shifting the rectangle 50
					// right after each.
					current.add(new Action(createLabel) {

						public void run() {
							Command command = new WrappedCommand(this, createLabel);
							Rectangle r1 = getEditPartFigure().getBounds().getCopy();
							for (Iterator j = list.iterator(); j.hasNext();) {
								Dependency dependency = (Dependency) j.next();
								command = command.chain(new AddDependencyCommand(getClassifierElement(), dependency, r1));
								r1.translate(50, 0);
							}
							executeCommand(command);
							reset();
						}
					});
					current.add(new Separator());
				}

				for (Iterator j = list.iterator(); j.hasNext();) {
					final Dependency dependency = (Dependency) j.next();
					String label = DependencyUtil.getDependencyName(project, dependency);
					if (isSingle) {
						label = key + "  " + label; //$NON-NLS-1$
					}
					// Single entries use the rectangle r captured when the menu was built, not the
					// bounds at run time.
					current.add(new DataAction(label, dependency) {

						public void run() {
							showDependency((Dependency) getData(), r);
							reset();
						}
					});
				}
			}
		}
		return manager;
	}

	/**
	 * Besides the dependency submenu, offers removal of incoming, outgoing, or both kinds of
	 * dependency connections, each entry only when it has something to remove.
	 */
	public void addDependencyActions(IMenuManager menu) {
		if (getEditPartModel().isLocked()) {
			return;
		}
		MenuManager mm = createDependencyMenu(getEditPartFigure().getBounds().getCopy());
		menu.add(mm);
		Collection incoming = getIncomingDependencyConnections();
		if (!incoming.isEmpty()) {
			menu.add(new DataAction(Messages.getMessage(1563), null, incoming) {

				public void run() {
					deleteElements((Collection) getData());
					reset();
				}
			});
		}
		Collection outgoing = getOutgoingDependencyConnections();
		if (!outgoing.isEmpty()) {
			menu.add(new DataAction(Messages.getMessage(1562), null, outgoing) {

				public void run() {
					deleteElements((Collection) getData());
					reset();
				}
			});
		}
		// The combined entry needs both sides non-empty; the union is built in a new HashSet, so
		// the two collections already given to the other actions are left unchanged.
		if (!outgoing.isEmpty() && !incoming.isEmpty()) {
			Collection copy = new HashSet(incoming);
			copy.addAll(outgoing);
			menu.add(new DataAction(Messages.getMessage(1559), null, copy) {

				public void run() {
					deleteElements((Collection) getData());
					reset();
				}
			});
		}
		menu.add(new Separator());
		boolean enabled = canEditDependencies();
		Action action = new Action(Messages.getMessage(724), null) {

			public void run() {
				createInnerClass();
				reset();
			}
		};
		menu.add(action);
		action.setEnabled(enabled);
		action = new Action(Messages.getMessage(722), null) {

			public void run() {
				hideOthers();
				reset();
			}
		};
		action.setEnabled(enabled);
		menu.add(action);
		action = new Action(Messages.getMessage(723), null) {

			public void run() {
				moveToGroup();
				reset();
			}
		};
		action.setEnabled(enabled);
		menu.add(action);

		menu.add(new Separator());

		// createDefaultCollectionAction may return null, in which case nothing is added after the
		// final separator.
		Action groupAction = createDefaultCollectionAction();
		if (groupAction != null) {
			menu.add(groupAction);
		}
	}

	public void addDependencyMenu(IMenuManager menu) {
		if (isReadOnly()) {
			return;
		}
		MenuManager manager = new MenuManager(Messages.getMessage(721), "item-dependencies");
		addDependencyActions(manager);
		menu.insertAfter("group-tools", manager);
	}

	@Override
	public void buildMenu(IMenuManager menu) {
		super.buildMenu(menu);
		addEditMenu(menu);
		addCreationActions(menu);
		addModelActions(menu);
		addShowMenu(menu);
		addAssociationsMenu(menu);
		addInheritanceMenu(menu);
		addDependencyMenu(menu);
	}

	/**
	 * Returns true for an interface and for a top-level type, whose parent is not a TYPE. A class
	 * nested in an interface returns true; one nested in a class returns false. Any
	 * JavaModelException gives false after printing the stack trace.
	 */
	public boolean canCreateDataType() {
		IType type = (IType) getEditModel().getModelObject();
		try {
			if (type.isInterface()) {
				return true;
			} else {
				// a member type is accepted only inside an interface
				IJavaElement parent = type.getParent();
				if (parent.getElementType() != IJavaElement.TYPE) {
					return true;
				}
				return ((IType) parent).isInterface();
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Always true; it sets the enabled state of the new-class action.
	 */
	public boolean isAlwaysEnabled() {
		return true;
	}

	/**
	 * Always true; it sets the enabled state of the interface action that is shown only for
	 * qualifying projects.
	 */
	public boolean isRefactorEnabled() {
		return true;
	}
	
	/**
	 * Opens a separate class diagram for the given type with options from copyClassOptions on the
	 * owning diagram's options, whose group list is replaced by a single entry: the name the model
	 * loader computes for the type.
	 */
	public void showInDiagram(IType type) {
		ClassDiagramOptions o2 = DiagramOptionsFactory.copyClassOptions(((DiagramEditModel) getEditModel().getOwner()).getOptions());
		EList groups = new BasicEList();
		groups.add(DiagramNameHelper.getModelLoader().computeElementName(type));
		o2.setGroups(groups);
		// Whether the options dialog is shown follows the editor preference, not the owning diagram.
		o2.setInteractive(UMLPreferences.isEditorOption5());
		UMLDiagramUI.openClassDiagram(type, o2);
	}

	/**
	 * The classifier is put first and addGeneralizations appends related models to the same
	 * vector, which GraphicalEditCommand2 then receives in one command.
	 */
	public void hideElement() {
		Vector c = new Vector();
		ClassifierEditModel model = getEditModel();
		c.addElement(model);
		model.addGeneralizations(c);
		executeCommand(new GraphicalEditCommand2(c));
	}

	public void addToNewGroup() {
		Vector c = new Vector();
		ClassifierEditModel model = getEditModel();
		c.addElement(model);
		model.addGeneralizations(c);
		// With only the classifier collected (size below 2) nothing is grouped and no command
		// runs.
		if (c.size() < 2) {
			return;
		}
		// The compound runs its steps in the order added: the reparent command places a new group
		// model in the classifier's parent, the CompoundEditModelCommand moves the collected
		// models into that group, and GraphicalEditCommand2 then acts on the group. As one
		// compound it is undone as a unit.
		CompoundEditCommand composite = new CompoundEditCommand();
		composite.setLabel(Messages.getMessage(514));
		ReparentModelCommand reparent = new ReparentModelCommand();
		GroupEditModel g = EditmodelFactory.defaultFactory.createGroupEditModel();
		reparent.setModel(g);
		reparent.setContainer(model.getParent());
		composite.add(reparent);
		CompoundEditModelCommand command = new CompoundEditModelCommand();
		command.addModels(c);
		command.setTarget(g);
		composite.add(command);
		composite.add(new GraphicalEditCommand2(g));
		executeCommand(composite);
	}

	/**
	 * Same grouping sequence as addToNewGroup, but the related models come from addAssociations
	 * instead of addGeneralizations.
	 */
	public void extractToNewGroup() {
		Vector c = new Vector();
		ClassifierEditModel model = getEditModel();
		c.addElement(model);
		model.addAssociations((Collection) c);
		if (c.size() < 2) {
			return;
		}
		CompoundEditCommand composite = new CompoundEditCommand();
		composite.setLabel(Messages.getMessage(514));
		ReparentModelCommand reparent = new ReparentModelCommand();
		GroupEditModel g = EditmodelFactory.defaultFactory.createGroupEditModel();
		reparent.setModel(g);
		reparent.setContainer(model.getParent());
		composite.add(reparent);
		CompoundEditModelCommand command = new CompoundEditModelCommand();
		command.addModels(c);
		command.setTarget(g);
		composite.add(command);
		composite.add(new GraphicalEditCommand2(g));
		executeCommand(composite);
	}

	/**
	 * Same grouping sequence again, with the related models collected by addInterfaces.
	 */
	public void moveToGroup() {
		Vector c = new Vector();
		ClassifierEditModel model = getEditModel();
		c.addElement(model);
		model.addInterfaces(c);
		if (c.size() < 2) {
			return;
		}
		CompoundEditCommand composite = new CompoundEditCommand();
		composite.setLabel(Messages.getMessage(514));
		ReparentModelCommand reparent = new ReparentModelCommand();
		GroupEditModel g = EditmodelFactory.defaultFactory.createGroupEditModel();
		reparent.setModel(g);
		reparent.setContainer(model.getParent());
		composite.add(reparent);
		CompoundEditModelCommand command = new CompoundEditModelCommand();
		command.addModels(c);
		command.setTarget(g);
		composite.add(command);
		composite.add(new GraphicalEditCommand2(g));
		executeCommand(composite);
	}

	/**
	 * Counterpart of hideElement that collects associated models instead of generalizations.
	 */
	public void hideWithRelated() {
		Vector c = new Vector();
		ClassifierEditModel model = getEditModel();
		c.addElement(model);
		model.addAssociations((Collection) c);
		executeCommand(new GraphicalEditCommand2(c));
	}

	/**
	 * Counterpart of hideElement that collects models through addInterfaces.
	 */
	public void hideOthers() {
		Vector c = new Vector();
		ClassifierEditModel model = getEditModel();
		c.addElement(model);
		model.addInterfaces(c);
		executeCommand(new GraphicalEditCommand2(c));
	}

	/**
	 * Opens the class creation wizard on the package PackageSelectionUtil picks for this model,
	 * with the model's source object as namespace. create() runs before the enclosing-type
	 * settings, and open() comes last.
	 */
	private void openNewClassWizard() {
		ClassifierEditModel model = getEditModel();
		ElementCreationWizard wizard = ElementCreationWizard.createClassWizard(UMLPlugin.getActiveShell(),
				PackageSelectionUtil.findPackageSelection(model, getPackageFragment()), model.getProject(), (Namespace) model
				.getSourceObject());
		wizard.create();
		wizard.setEnclosingTypeSelection(true, false);
		wizard.setEnclosingType(getType(), false);
		wizard.open();
	}

	/**
	 * Same sequence as openNewClassWizard using the interface wizard.
	 */
	private void openNewInterfaceWizard() {
		ClassifierEditModel model = getEditModel();
		ElementCreationWizard wizard = ElementCreationWizard.createInterfaceWizard(UMLPlugin.getActiveShell(),
				PackageSelectionUtil.findPackageSelection(model, getPackageFragment()), model.getProject(), (Namespace) model
				.getSourceObject());
		wizard.create();
		wizard.setEnclosingTypeSelection(true, false);
		wizard.setEnclosingType(getType(), false);
		wizard.open();
	}

	/**
	 * Same sequence using the enum wizard; the data-type action in addEditMenu calls this.
	 */
	private void openNewDataTypeWizard() {
		ClassifierEditModel model = getEditModel();
		ElementCreationWizard wizard = ElementCreationWizard.createEnumWizard(UMLPlugin.getActiveShell(),
				PackageSelectionUtil.findPackageSelection(model, getPackageFragment()), model.getProject(), (Namespace) model
				.getSourceObject());
		wizard.create();
		wizard.setEnclosingTypeSelection(true, false);
		wizard.setEnclosingType(getType(), false);
		wizard.open();
	}

	/**
	 * Run by the delete action from addModelActions; it passes the project and the source
	 * classifier to ProjectModelFacade.unlock.
	 */
	public void deleteModelElement() {
		ClassifierEditModel model = getEditModel();
		Classifier element = (Classifier) model.getSourceObject();
		ProjectModelFacade.unlock(model.getProject(), element);
	}

	/**
	 * Dialogs come from the diagram type registry, so the registry decides which dialog class
	 * opens for this model.
	 */
	public void openEditDialog() {
		ClassifierEditModel model = getEditModel();
		DiagramNameHelper.getDiagramTypeRegistry().createClassifierDialog(UMLPlugin.getActiveShell(), model).openDialog();
	}

	public void openAddDialog() {
		ClassifierEditModel model = getEditModel();
		// Passes null and true to the method dialog factory; openSelectDialog passes the same
		// arguments to the details dialog.
		DiagramNameHelper.getDiagramTypeRegistry().createMethodDialog(UMLPlugin.getActiveShell(), model, null, true).openDialog();
	}

	public void openSelectDialog() {
		ClassifierEditModel model = getEditModel();
		DiagramNameHelper.getDiagramTypeRegistry().createMethodDetailsDialog(UMLPlugin.getActiveShell(), model, null, true).openDialog();
	}

	@Override
	public boolean canOpenGroup() {
		// Returns false exactly when the edit part model reports isValid2, and true otherwise.
		if (getEditPartModel().isValid2()) {
			return false;
		}
		return true;
	}
}
