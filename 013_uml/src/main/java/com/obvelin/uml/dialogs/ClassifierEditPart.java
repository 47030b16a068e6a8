/*
 * Builds a classifier's popup menu and does the work behind its entries. contributeMenu fills the
 * New, Open, show and tools areas with small actions; each action holds this object and, when run,
 * calls one of its methods, most often followed by updateState. Most of those methods wrap the
 * classifier part or edit model in a GEF command and pass it to executeCommand. The new-attribute,
 * new-operation and properties paths instead open dialogs and, on OK, add the result directly to
 * the underlying EClass. The menu builders read references, classifiers, objects and connections
 * when the menu is built, so the entries reflect that moment.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * UML classifier editpart.
 *
 */
public class ClassifierEditPart extends ClassifierContextMenuContributor
		implements ModelActionProvider {

	/**
	 * Returns the class model
	 * 
	 * @return the class model
	 */
	protected ClassEditModel getClassModel() {
		// Casts without a check, so the edit part's model must be a ClassEditModel, or a
		// ClassCastException follows; the new-attribute, new-operation, report and export paths
		// all depend on this.
		return (ClassEditModel) getEditPart().getModel();
	}

	/**
	 * Wraps the given name in an AddElementCompoundCommand for the classifier part and runs it
	 * through executeCommand.
	 */
	protected void createNamedCommand(String string) {
		AddElementCompoundCommand addElementCompoundCommand = new AddElementCompoundCommand(
				getClassifierPart(), string);
		executeCommand(addElementCompoundCommand);
	}

	/**
	 * Shows a checked-tree dialog over the classifier's EClass, starting from the model's stored
	 * attribute tree state. On OK it builds a CreateClassifierCommand from the tree the user
	 * checked. The cast means this only works for EClass classifiers.
	 */
	protected void createAttribute() {
		ClassifierEditModel classifierModel = getClassifierModel();

		CheckedTreeState checkedTreeState = classifierModel.getAttributeTreeState();

		EClass eClass = (EClass) classifierModel.getEClassifier();

		ClassifierLabelProvider classifierLabelProvider = classifierModel
				.getDiagramModel().getLabelProvider();
		EClassContentProvider eClassContentProvider = new EClassContentProvider(
				eClass);

		OptionCheckDialog optionCheckDialog = new OptionCheckDialog(
				UMLPlugin.getActiveShell(), Messages.getString(497));
		optionCheckDialog.setLabelProvider(classifierLabelProvider);
		optionCheckDialog.setContentProvider(eClassContentProvider);
		optionCheckDialog.setInput(eClass);
		optionCheckDialog.setExpandAll(true);

		SchemaVisitor schemaVisitor = new SchemaVisitor();
		// The visitor walks the stored state before the state is handed to the dialog, so the
		// dialog opens on the state as the visitor left it.
		checkedTreeState.accept(schemaVisitor);
		optionCheckDialog.setCheckedTree(checkedTreeState);

		if (optionCheckDialog.open() == Window.OK) {
			CreateClassifierCommand command = new CreateClassifierCommand(
					getViewer(), getClassifierPart(), optionCheckDialog
							.getCheckedTree());
			// When the dialog's option is checked, an AddClassifierCommand runs first; the create
			// command is built before this point but runs after it.
			if (optionCheckDialog.isChecked()) {
				executeCommand(new AddClassifierCommand(getClassifierPart()));
			}
			executeCommand(command);
		}
	}

	/**
	 * Follows the same flow as createAttribute, but uses the stored operation tree state, a
	 * SuperTypeContentProvider and a DiagramEditor built from the checked tree. After the commands
	 * run it reselects everything, casting the edit part to ModelEditPart.
	 */
	protected void createOperation() {
		ClassifierEditModel classifierModel = getClassifierModel();

		CheckedTreeState checkedTreeState = classifierModel.getOperationTreeState();

		EClass eClass = (EClass) classifierModel.getEClassifier();

		ClassifierLabelProvider classifierLabelProvider = classifierModel
				.getDiagramModel().getLabelProvider();
		SuperTypeContentProvider superTypeContentProvider = new SuperTypeContentProvider(
				eClass);

		OptionCheckDialog optionCheckDialog = new OptionCheckDialog(
				UMLPlugin.getActiveShell(), Messages.getString(505));
		optionCheckDialog.setLabelProvider(classifierLabelProvider);
		optionCheckDialog.setContentProvider(superTypeContentProvider);
		optionCheckDialog.setInput(eClass);
		optionCheckDialog.setExpandAll(true);

		SchemaVisitor schemaVisitor = new SchemaVisitor();
		checkedTreeState.accept(schemaVisitor);
		optionCheckDialog.setCheckedTree(checkedTreeState);

		if (optionCheckDialog.open() == Window.OK) {
			DiagramEditor command = new DiagramEditor(getViewer(),
					getClassifierPart(), optionCheckDialog.getCheckedTree());
			if (optionCheckDialog.isChecked()) {
				executeCommand(new AddClassifierCommand(getClassifierPart()));
			}
			executeCommand(command);

			((ModelEditPart) getEditPart()).reselectAll();
		}
	}

	/**
	 * Runs an AddModelOperation for the given string, then reselects through the same
	 * ModelEditPart cast as createOperation.
	 */
	protected void renameElement(String string) {
		AddModelOperation addModelOperation = new AddModelOperation(
				getClassifierPart(), string);
		executeCommand(addModelOperation);
		((ModelEditPart) getEditPart()).reselectAll();
	}

	/**
	 * These accessors pass straight through to the classifier part. The menu builders below read
	 * .length on the returned arrays without a null check, so a null array would fail menu
	 * construction.
	 */
	protected EClassifier[] getClassifiers() {
		return getClassifierPart().getClassifiers();
	}

	protected EClassifier[] getAllClassifiers() {
		return getClassifierPart().getAllClassifiers();
	}

	protected EReference[] getReferences() {
		return getClassifierPart().getReferences();
	}

	protected boolean isAssociable() {
		return getClassifierPart().isAssociable();
	}

	protected EObject[] getObjects() {
		return getClassifierPart().getObjects();
	}

	protected boolean isDependable() {
		return getClassifierPart().isDependable();
	}

	/**
	 * Runs a NamedElementCommandFactory built from the name and the given bounds.
	 */
	protected void addElementAt(
			String string,
			Rectangle bounds) {
		NamedElementCommandFactory namedElementCommandFactory = new NamedElementCommandFactory(
				getClassifierPart(), string, bounds);
		executeCommand(namedElementCommandFactory);
	}

	protected void addAnnotation() {
		AddAnnotationCommand addAnnotationCommand = new AddAnnotationCommand(
				getClassifierPart());
		executeCommand(addAnnotationCommand);
	}

	@Override
	protected IFigure getMainFigure() {
		return getEditPart().getFigure();
	}

	/**
	 * Collects connection edit parts at either end whose model is an AssociationEditModel. The
	 * HashSet keeps a connection listed as both source and target, as with a self-association,
	 * only once.
	 */
	protected Collection getAssociationConnections() {
		Collection collection = new HashSet();
		for (Object anInput : getEditPart().getSourceConnections()) {
			EditPart ep = (EditPart) anInput;
			if (ep.getModel() instanceof AssociationEditModel) {
				collection.add(ep);
			}
		}
		for (Object anInput : getEditPart().getTargetConnections()) {
			EditPart ep = (EditPart) anInput;
			if (ep.getModel() instanceof AssociationEditModel) {
				collection.add(ep);
			}
		}
		return collection;
	}

	/**
	 * Called by ReferenceCreateAction with one reference name. ReferenceCreateAllAction builds the
	 * same AddRelationCommand itself for each reference.
	 */
	protected void addRelationAt(
			String string,
			Rectangle bounds) {
		AddRelationCommand addRelationCommand = new AddRelationCommand(
				getClassifierPart(), string, bounds);
		executeCommand(addRelationCommand);
	}

	protected void refresh() {
		getClassifierModel().refresh();
	}

	/**
	 * Runs an AddClassifierCommand for the classifier part, the same command createAttribute and
	 * createOperation run when their dialog option is checked.
	 */
	protected void deleteElement() {
		AddClassifierCommand addClassifierCommand = new AddClassifierCommand(
				getClassifierPart());
		executeCommand(addClassifierCommand);
	}

	/**
	 * Called by NewAssociationAction. That entry is enabled only when isAssociable is true.
	 */
	protected void createDiagramNode() {
		CreateDiagramNodeCommand createDiagramNodeCommand = new CreateDiagramNodeCommand(
				getClassifierPart());
		executeCommand(createDiagramNodeCommand);
	}

	/**
	 * The parent's contributions go in first, then this class's entries. Entries added with
	 * insertAfter on the same marker come out in reverse order of the calls. For example, the
	 * three group.show calls leave ungroup, group and then 2D model right after the marker.
	 */
	@Override
	public void contributeMenu(IMenuManager menuManager) {

		super.contributeMenu(menuManager);

		// Reuses a New submenu that is already present under its id. Only when none exists does it
		// create one after the group.new marker, so repeated contributions don't add a second one.
		IMenuManager uiMenu = menuManager
				.findMenuUsingPath(IPopupMenuConstants.NEW_MENU);
		if (uiMenu == null) {
			uiMenu = new MenuManager(Messages.getString(167),
					IPopupMenuConstants.NEW_MENU);
			menuManager.insertAfter("group.new", uiMenu); //$NON-NLS-1$
		}
		final ClassifierEditModel contentProvider = getClassifierModel();
		// Every entry here that assumes an EClass is gated by isEClass; the members separator is
		// added in all cases.
		if (contentProvider.isEClass()) {
			uiMenu.add(new ConstraintsAnnotationAction(this,
					"Constraints Annotation", Images.constraintsIcon)); //$NON-NLS-1$
		}
		uiMenu.add(new Separator("members")); //$NON-NLS-1$
		if (contentProvider.isEClass()) {
			Action genAttributeGroup = new GenerateAttributeAction(this,
					Messages.getString(184),
					Images.attributeIcon);
			genAttributeGroup.setToolTipText(Messages
					.getString(185));
			uiMenu.add(genAttributeGroup);
		}
		if (contentProvider.isEClass()) {
			Action genOperationGroup = new GenerateOperationAction(this,
					Messages.getString(186),
					Images.operationIcon);
			genOperationGroup.setToolTipText(Messages
					.getString(187));
			uiMenu.add(genOperationGroup);
		}
		if (contentProvider.isEClass()) {
			Action valiationMethodGroup = new ValidationMethodAction(
					this,
					"Valiation Method", Images.operationIcon); //$NON-NLS-1$
			valiationMethodGroup.setToolTipText(Messages
					.getString(187));
			uiMenu.add(valiationMethodGroup);
		}

		// The extra EClass entries from EClassMenuContributor come after the attribute, operation
		// and validation entries.
		if (contentProvider.isEClass()) {
			EClassMenuContributor.contributeMenu((EClass) getClassModel()
					.getEClassifier(), uiMenu);
		}
		// Same find-or-create step as for the New submenu, this time for the open submenu after
		// group.open.
		IMenuManager financeMenu = menuManager.findMenuUsingPath("item-open"); //$NON-NLS-1$
		if (financeMenu == null) {
			financeMenu = new MenuManager(Messages
					.getString(1065), "item-open"); //$NON-NLS-1$
			menuManager.insertAfter("group.open", financeMenu); //$NON-NLS-1$
		}
		// The open actions get a null image in their constructors; their icons are set straight
		// after construction.
		Action openSourceGroupAction = new OpenSourceAction(
				this,
				Messages.getString(1066),
				null);
		openSourceGroupAction.setImageDescriptor(Images.openSourceIcon);
		financeMenu.add(openSourceGroupAction);
		Action openDiagramGroupAction = new OpenDiagramAction(
				this,
				Messages.getString(1067),
				null);
		openDiagramGroupAction.setImageDescriptor(Images.openDiagramIcon);
		financeMenu.add(openDiagramGroupAction);
		Action openSchemaGroupAction = new OpenSchemaAction(
				this,
				Messages.getString(1068),
				null);
		openSchemaGroupAction.setImageDescriptor(Images.openSchemaIcon);
		financeMenu.add(openSchemaGroupAction);
		financeMenu.add(new Separator());
		Action openPropertiesAction = new OpenPropertiesAction(
				this,
				Messages.getString(784),
				null);
		openPropertiesAction.setImageDescriptor(Images.openPropertiesIcon);
		financeMenu.add(openPropertiesAction);
		// The group and ungroup actions get this model and call group() and ungroup() on it
		// directly, not groupElements or ungroupElements here.
		ClassifierEditModel groupModel = getClassifierModel();

		Action gene2dGroup = new Generate2DModelAction(
				this,
				Messages.getString(192), null);
		gene2dGroup.setToolTipText(Messages
				.getString(193));
		menuManager.insertAfter("group.show", gene2dGroup); //$NON-NLS-1$

		Action classifierGroup = new ClassifierGroupAction(
				this,
				Messages.getString(194),
				null, groupModel);
		classifierGroup.setToolTipText(Messages
				.getString(195));
		menuManager.insertAfter("group.show", classifierGroup); //$NON-NLS-1$

		Action classifierUngroup = new ClassifierUngroupAction(
				this,
				Messages.getString(196),
				null, groupModel);
		classifierUngroup.setToolTipText(Messages
				.getString(197));
		menuManager.insertAfter("group.show", classifierUngroup); //$NON-NLS-1$

		// Because of the reverse insertion order, the tools area ends up with dependencies first,
		// then attributes, then associations.
		MenuManager associationMenu = new MenuManager(
				Messages.getString(659), "item-associations"); //$NON-NLS-1$
		fillAssociationMenu(associationMenu);
		menuManager.insertAfter("group-tools", associationMenu); //$NON-NLS-1$

		MenuManager attributesMenu = new MenuManager(
				Messages.getString(662), "item-associations"); //$NON-NLS-1$
		fillAttributeMenu(attributesMenu);
		menuManager.insertAfter("group-tools", attributesMenu); //$NON-NLS-1$

		MenuManager dependencyManager = new MenuManager(
				Messages.getString(721), "item-dependencies"); //$NON-NLS-1$
		fillDependencyMenu(dependencyManager);
		menuManager.insertAfter("group-tools", dependencyManager); //$NON-NLS-1$
	}

	/**
	 * Adds one entry per reference, labelled arrow, type name and then the name in brackets. For
	 * example, a reference named owner of type Person gives "-> Person(owner)". References whose
	 * name or type name is null are skipped. An empty array gives an empty submenu with no
	 * create-all entry.
	 */
	protected MenuManager createReferenceMenu(
			Rectangle bounds) {
		EReference[] references = getReferences();
		MenuManager menu = new MenuManager(Messages.getString(207));
		if (references.length > 0) {
			String commandLabel;
			for (int i = 0; i < references.length; i++) {
				String refName = references[i].getName();
				String refType = references[i].getEType().getName();
				if (refName == null || refType == null) {
					continue;
				}

				commandLabel = new StringBuilder("-> ").append(refType) //$NON-NLS-1$
						.append("(").append(refName).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$

				Action action = new ReferenceCreateAction(this, commandLabel,
						null, refName, bounds);
				action.setToolTipText(Messages
						.getString(208));
				menu.add(action);
			}
			menu.add(new Separator());
			commandLabel = Messages.getString(1540);
			// The create-all entry gets the whole array, including any references skipped above.
			menu.add(new ReferenceCreateAllAction(this, commandLabel,
					commandLabel, references, bounds));
		}
		return menu;
	}

	protected void fillAssociationMenu(
			IMenuManager associationMenu) {
		// getCopy gives the actions their own rectangle, so later changes to the figure's bounds
		// object don't reach them.
		Rectangle r = getMainFigure().getBounds().getCopy();
		associationMenu.add(createReferenceMenu(r));

		Collection connections = getAssociationConnections();
		// The delete entry appears only when at least one association connection exists.
		if (!connections.isEmpty()) {
			associationMenu.add(new DeleteConnectionsAction(this, Messages
					.getString(1560),
					null, connections));
		}
		associationMenu.add(new Separator());

		Action addAssociationAction = new NewAssociationAction(this,
				Messages.getString(212),
				null);
		associationMenu.add(addAssociationAction);
		// All three association actions are enabled only when isAssociable is true. The align
		// entry's action runs distributeElements, and the distribute entry's action runs
		// alignElements.
		addAssociationAction.setEnabled(isAssociable());

		Action alignElementsAction = new AlignElementsAction(
				this,
				Messages.getString(660),
				null);
		alignElementsAction.setEnabled(isAssociable());
		associationMenu.add(alignElementsAction);

		Action distributeElementsAction = new DistributeElementsAction(
				this,
				Messages.getString(661),
				null);
		distributeElementsAction.setEnabled(isAssociable());
		associationMenu.add(distributeElementsAction);
	}

	/**
	 * The new operation entry depends on canCreateOperation. The parent-attributes, bring-to-front
	 * and send-to-back entries depend on canModifyMembers. New attribute and clear are always
	 * enabled. The new attribute entry goes through createAttribute, while the new operation entry
	 * goes through newOperation.
	 */
	protected void fillAttributeMenu(IMenuManager attributeMenu) {
		ClassifierEditModel classifierModel = getClassifierModel();

		boolean isCreateOperationAllowed = classifierModel.canCreateOperation();
		boolean isModifyMemberAllowed = classifierModel.canModifyMembers();

		final NewAttributeAction newAttributeAction = new NewAttributeAction(
				this, Messages.getString(211),
				null);
		attributeMenu.add(newAttributeAction);

		final NewOperationAction newOperationAction = new NewOperationAction(
				this, Messages.getString(508),
				null);
		attributeMenu.add(newOperationAction);
		newOperationAction.setEnabled(isCreateOperationAllowed);

		final Action addParentAttributeAction = new AddParentAttributesAction(
				this,
				Messages.getString(340),
				null);
		attributeMenu.add(addParentAttributeAction);
		addParentAttributeAction.setEnabled(isModifyMemberAllowed);

		final Action clearAttributeAction = new ClearAttributesAction(
				this,
				Messages.getString(506),
				null);
		clearAttributeAction.setToolTipText(Messages
				.getString(507));
		attributeMenu.add(clearAttributeAction);

		attributeMenu.add(createClassifierMenu());

		final Action bringToFront = new BringToFrontAction(this, Messages
				.getString(663),
				null);
		attributeMenu.add(bringToFront);
		bringToFront.setEnabled(isModifyMemberAllowed);

		final Action sendToBack = new SendToBackAction(this, Messages
				.getString(664),
				null);
		attributeMenu.add(sendToBack);
		sendToBack.setEnabled(isModifyMemberAllowed);
	}

	protected void deleteConnections(Collection connections) {
		// One shared delete request is sent to every part. Parts that return no command are left
		// out, and the compound runs only if canExecute holds. A GEF CompoundCommand with no
		// commands can't execute, so an empty result runs nothing.
		GroupRequest deleteReq = new GroupRequest(RequestConstants.REQ_DELETE);
		CompoundCommand compoundCmd = new CompoundCommand(Messages
				.getString(44));
		for (Iterator it = connections.iterator(); it.hasNext();) {
			EditPart part = (EditPart) it.next();
			Command cmd = part.getCommand(deleteReq);
			if (cmd != null) {
				compoundCmd.add(cmd);
			}
		}
		if (compoundCmd.canExecute()) {
			executeCommand(compoundCmd);
		}
	}

	/**
	 * Labels each classifier with its name path. EClass entries get an interface or class icon;
	 * other classifiers get no icon. The chain entry is added only when at least one classifier
	 * exists, and it gets the whole array.
	 */
	protected MenuManager createClassifierMenu() {
		final MenuManager menu = new MenuManager(
				Messages.getString(213));
		final EClassifier[] eClassifiers = getClassifiers();
		if (eClassifiers.length > 0) {
			for (int i = 0; i < eClassifiers.length; i++) {
				EClassifier classifer = eClassifiers[i];

				final Action action = new ExistingClassifierAction(this,
						DiagramResourceHelper.getNamePath(classifer), null);
				if (classifer instanceof EClass) {
					if (((EClass) classifer).isInterface()) {
						action.setImageDescriptor(Images.interfaceIcon);
					} else {
						action.setImageDescriptor(Images.classIcon);
					}
				} else if (classifer instanceof EDataType) {
				}
				action.setToolTipText(Messages
						.getString(214));
				menu.add(action);
			}
			menu.add(new Separator());
			String commandLabel = Messages.getString(1541);
			Action action = new ChainClassifierCommandAction(this, commandLabel,
					commandLabel, eClassifiers);
			menu.add(action);
		}
		return menu;
	}

	/**
	 * Only ENamedElement objects with a non-null name get their own entry. The chain entry, added
	 * when the array is not empty, still receives every object, named or not.
	 */
	protected MenuManager createObjectMenu(
			Rectangle bounds) {
		EObject[] objects = getObjects();
		MenuManager menu = new MenuManager(Messages.getString(644));
		if (objects.length > 0) {
			for (int i = 0; i < objects.length; i++) {
				EObject object = objects[i];
				if (object instanceof ENamedElement) {
					ENamedElement namedElement = (ENamedElement) object;
					String label = namedElement.getName();
					if (label != null) {
						Action action = new ExistingObjectAction(this, label, null,
								bounds);
						menu.add(action);
					}
				}
			}
			menu.add(new Separator());
			String commandLabel = Messages.getString(1542);
			Action action = new ChainNamedElementCommandAction(this,
					commandLabel, commandLabel, objects, bounds);
			menu.add(action);
		}
		return menu;
	}

	/**
	 * Like getAssociationConnections, but it keeps only source connections whose model is a
	 * DependencyEditModel.
	 */
	protected Collection getSourceDependencies() {
		Collection collection = new HashSet();
		for (Object anInput : getEditPart().getSourceConnections()) {
			EditPart ep = (EditPart) anInput;
			if (ep.getModel() instanceof DependencyEditModel) {
				collection.add(ep);
			}
		}
		return collection;
	}

	/**
	 * The target-side counterpart of getSourceDependencies.
	 */
	protected Collection getTargetDependencies() {
		Collection collection = new HashSet();
		for (Object anInput : getEditPart().getTargetConnections()) {
			EditPart ep = (EditPart) anInput;
			if (ep.getModel() instanceof DependencyEditModel) {
				collection.add(ep);
			}
		}
		return collection;
	}

	protected void fillDependencyMenu(
			IMenuManager dependencyMenu) {
		Rectangle r = getMainFigure().getBounds().getCopy();
		dependencyMenu.add(createObjectMenu(r));

		Collection targetDependencies = getTargetDependencies();
		if (!targetDependencies.isEmpty()) {
			// The target entry is added before the source entry, and each appears only when its
			// collection is not empty.
			dependencyMenu.add(new TargetDependenciesAction(this, Messages
					.getString(1565),
					null, targetDependencies));
		}

		Collection sourceDependencies = getSourceDependencies();
		if (!sourceDependencies.isEmpty()) {
			dependencyMenu.add(new SourceDependenciesAction(
					this,
					Messages.getString(1564),
					null, sourceDependencies));
		}

		// The combined entry appears only when both sides are non-empty. The HashSet union drops a
		// part found on both sides, so two source and one distinct target dependency give three.
		if (!sourceDependencies.isEmpty() && !targetDependencies.isEmpty()) {
			Collection collection = new HashSet(targetDependencies);
			collection.addAll(sourceDependencies);
			dependencyMenu.add(new AllDependenciesAction(
					this,
					Messages.getString(1561),
					null, collection));
		}
		dependencyMenu.add(new Separator());

		Action addDependencyAction = new AddDependencyAction(
				this,
				Messages.getString(724),
				null);
		dependencyMenu.add(addDependencyAction);
		// All three dependency actions are enabled only when isDependable is true.
		addDependencyAction.setEnabled(isDependable());

		Action alignElementsAction = new AlignDependantElementsAction(
				this,
				Messages.getString(722),
				null);
		alignElementsAction.setEnabled(isDependable());
		dependencyMenu.add(alignElementsAction);

		Action distributeElementsAction = new DistributeDependantElementsAction(
				this,
				Messages.getString(723),
				null);
		distributeElementsAction.setEnabled(isDependable());
		dependencyMenu.add(distributeElementsAction);
	}

	/**
	 * Puts the classifier model first, then whatever collectRelatedElements adds, and runs one
	 * ImportPackagesCommand over that list. sendToBack differs only in using
	 * collectDependentElements.
	 */
	protected void bringToFront() {
		final Vector classifiers = new Vector();
		final ClassifierEditModel classifierModel = getClassifierModel();
		classifiers.addElement(classifierModel);
		classifierModel.collectRelatedElements(classifiers);

		final ImportPackagesCommand command = new ImportPackagesCommand(
				classifiers);
		executeCommand(command);
	}

	protected void sendToBack() {
		final Vector classifiers = new Vector();
		final ClassifierEditModel classifierModel = getClassifierModel();
		classifiers.addElement(classifierModel);
		classifierModel.collectDependentElements(classifiers);

		final ImportPackagesCommand command = new ImportPackagesCommand(
				classifiers);
		executeCommand(command);
	}

	protected void groupElements() {
		final Vector classifiers = new Vector();
		final ClassifierEditModel classifierModel = getClassifierModel();
		classifiers.addElement(classifierModel);
		classifierModel.collectDependentElements(classifiers);
		// Only the model itself was collected, meaning no dependents, so there is nothing to group
		// and no command runs.
		if (classifiers.size() < 2) {
			return;
		}

		// Three steps go into one compound, in order: a SetGroupCommand places a new group in the
		// package, a GroupClassifiersCommand puts the collected classifiers in it, and an
		// ImportPackagesCommand runs on the group. All three share the same groupEditModel.
		final CompoundEditCommand compoundCommand = new CompoundEditCommand();
		compoundCommand.setLabel(Messages.getString(514));

		final SetGroupCommand setGroupCommand = new SetGroupCommand();
		final GroupEditModel groupEditModel = EditmodelFactory.defaultFactory
				.createGroupEditModel();
		setGroupCommand.setGroup(groupEditModel);
		setGroupCommand.setPackage(classifierModel.getPackageModel());
		compoundCommand.add(setGroupCommand);

		final GroupClassifiersCommand groupCommand = new GroupClassifiersCommand();

		groupCommand.setClassifiers(classifiers);
		groupCommand.setGroup(groupEditModel);
		compoundCommand.add(groupCommand);

		final ImportPackagesCommand command = new ImportPackagesCommand(
				groupEditModel);
		compoundCommand.add(command);

		executeCommand(compoundCommand);
	}

	/**
	 * Builds the same three-step group compound as groupElements, but starts from
	 * collectRelatedElements and has no size check, so it also runs when only the model itself was
	 * collected.
	 */
	protected void ungroupElements() {
		final Vector classifiers = new Vector();
		final ClassifierEditModel classifierModel = getClassifierModel();
		classifiers.addElement(classifierModel);
		classifierModel.collectRelatedElements(classifiers);

		final CompoundEditCommand compoundCommand = new CompoundEditCommand();
		compoundCommand.setLabel(Messages.getString(514));

		final SetGroupCommand setGroupCommand = new SetGroupCommand();
		final GroupEditModel groupEditModel = EditmodelFactory.defaultFactory
				.createGroupEditModel();
		setGroupCommand.setGroup(groupEditModel);
		setGroupCommand.setPackage(classifierModel.getPackageModel());
		compoundCommand.add(setGroupCommand);

		final GroupClassifiersCommand groupCommand = new GroupClassifiersCommand();

		groupCommand.setClassifiers(classifiers);
		groupCommand.setGroup(groupEditModel);
		compoundCommand.add(groupCommand);

		final ImportPackagesCommand command = new ImportPackagesCommand(
				groupEditModel);
		compoundCommand.add(command);

		executeCommand(compoundCommand);
	}

	/**
	 * Builds the same group compound with the model and its associated elements.
	 * DistributeElementsAction reaches this method.
	 */
	protected void alignElements() {
		final Vector classifiers = new Vector();
		final ClassifierEditModel classifierModel = getClassifierModel();
		classifiers.addElement(classifierModel);
		classifierModel.collectAssociatedElements((Collection) classifiers);

		final CompoundEditCommand compoundCommand = new CompoundEditCommand();
		compoundCommand.setLabel(Messages.getString(514));

		final SetGroupCommand setGroupCommand = new SetGroupCommand();
		final GroupEditModel groupEditModel = EditmodelFactory.defaultFactory
				.createGroupEditModel();
		setGroupCommand.setGroup(groupEditModel);
		setGroupCommand.setPackage(classifierModel.getPackageModel());
		compoundCommand.add(setGroupCommand);

		final GroupClassifiersCommand groupCommand = new GroupClassifiersCommand();

		groupCommand.setClassifiers(classifiers);
		groupCommand.setGroup(groupEditModel);
		compoundCommand.add(groupCommand);

		final ImportPackagesCommand command = new ImportPackagesCommand(
				groupEditModel);
		compoundCommand.add(command);

		executeCommand(compoundCommand);
	}

	/**
	 * Runs one ImportPackagesCommand over the model and its associated elements.
	 * AlignElementsAction reaches this method.
	 */
	protected void distributeElements() {
		final Vector classifiers = new Vector();
		final ClassifierEditModel classifierModel = getClassifierModel();
		classifiers.addElement(classifierModel);
		classifierModel.collectAssociatedElements((Collection) classifiers);

		final ImportPackagesCommand command = new ImportPackagesCommand(
				classifiers);
		executeCommand(command);
	}

	/**
	 * Passes a fresh EAttribute to AttributeDialog. On OK it appends the attribute to the EClass's
	 * structural features and flags the resource as modified. The change is made on the EClass
	 * directly rather than through executeCommand.
	 */
	final void newAttribute() {
		ClassEditModel pm = getClassModel();
		IWorkbenchWindow window = UMLPlugin.getDefault()
				.getWorkbench().getActiveWorkbenchWindow();
		final Shell shell = window.getShell();
		final AttributeDialog d = new AttributeDialog(shell, pm.getEditDomain(),
				pm, null);
		EAttribute eAttribute = EcoreFactory.eINSTANCE
				.createEAttribute();
		d.setAttribute(eAttribute);
		d.create();
		if (d.open() == Window.OK) {
			EClass eClass = (EClass) pm.getEClassifier();
			eClass.getEStructuralFeatures().add(eAttribute);
			eClass.eResource().setModified(true);
		}
	}

	/**
	 * On OK it adds the operation held by the dialog's operation model, not necessarily the object
	 * it created. The resource is then flagged as modified.
	 */
	final void newOperation() {
		ClassEditModel pm = getClassModel();

		IWorkbenchWindow window = UMLPlugin.getDefault()
				.getWorkbench().getActiveWorkbenchWindow();
		final Shell shell = window.getShell();

		final OperationEditDialog d = new OperationEditDialog(shell, pm.getEditDomain(),
				pm, true);
		EOperation eOperation = EcoreFactory.eINSTANCE.createEOperation();
		d.setOperation(eOperation);
		d.create();
		if (d.open() == Window.OK) {
			eOperation = d.getOperationModel().getOperation();
			EClass eClass = (EClass) pm.getEClassifier();
			eClass.getEOperations().add(eOperation);
			eClass.eResource().setModified(true);
		}
	}

	final void newOperationWithParameters() {
		ClassEditModel pm = getClassModel();

		IWorkbenchWindow window = UMLPlugin.getDefault()
				.getWorkbench().getActiveWorkbenchWindow();
		final Shell shell = window.getShell();

		final OperationEditDialog d = new OperationEditDialog(shell, pm.getEditDomain(),
				pm, true);
		EOperation eOperation = EcoreFactory.eINSTANCE.createEOperation();
		// Before the dialog opens, the operation is set to return EBoolean and to take two
		// parameters, diagnostics of type EDiagnosticChain and context of type EMap. The rest
		// matches newOperation.
		eOperation.setEType(EcorePackage.eINSTANCE.getEBoolean());
		EParameter eParameter0 = EcoreFactory.eINSTANCE.createEParameter();
		eParameter0.setName("diagnostics"); //$NON-NLS-1$
		eParameter0.setEType(EcorePackage.eINSTANCE.getEDiagnosticChain());
		eOperation.getEParameters().add(eParameter0);
		EParameter eParameter1 = EcoreFactory.eINSTANCE.createEParameter();
		eParameter1.setName("context"); //$NON-NLS-1$
		eParameter1.setEType(EcorePackage.eINSTANCE.getEMap());
		eOperation.getEParameters().add(eParameter1);
		d.setOperation(eOperation);
		d.create();
		if (d.open() == Window.OK) {
			eOperation = d.getOperationModel().getOperation();
			EClass eClass = (EClass) pm.getEClassifier();
			eClass.getEOperations().add(eOperation);
			eClass.eResource().setModified(true);
		}
	}

	/**
	 * Opens the properties dialog; its return code is ignored.
	 */
	final void openProperties() {
		ClassifierEditModel pm = getClassifierModel();

		ClassifierPropertiesDialog dialog = new ClassifierPropertiesDialog(
				UMLPlugin.getActiveShell(), pm);
		dialog.open();
	}

	@Override
	protected boolean hasGroupActions() {
		return true;
	}

	/**
	 * Opens the new-class wizard for this EClass in the model's edit domain; the dialog result is
	 * ignored.
	 */
	@Override
	protected void onActionRun() {
		ClassEditModel pm = (ClassEditModel) getEditPart().getModel();

		EClass eClass = (EClass) pm.getEClassifier();

		NewClassWizardDialog dialog = new NewClassWizardDialog(
				UMLPlugin.getActiveShell(), eClass, pm.getEditDomain());
		dialog.create();
		dialog.open();
	}

	/**
	 * This method and the three generate methods below each build a different exporter over the
	 * class model and call export once.
	 */
	protected void showReport() {
		ClassEditModel pm = getClassModel();
		ClassDiagramExporter exporter = new ClassDiagramExporter(pm);
		exporter.export();
	}

	final void generateTable() {
		OptionOneDiagramExporter exporter = new OptionOneDiagramExporter(
				getClassModel());
		exporter.export();
	}

	final void generateSchema() {
		OptionFourDiagramExporter exporter = new OptionFourDiagramExporter(
				getClassModel());
		exporter.export();
	}

	final void generateDocument() {
		OptionTwoDiagramExporter exporter = new OptionTwoDiagramExporter(
				getClassModel());
		exporter.export();
	}
}
