/*
 * Builds the context menu for a classifier figure and carries out the edits chosen from it.
 * contributeMenu lets the superclass contribute first, then adds the New, open, model, edit,
 * Associations, Inheritance and Dependencies sections. The New, edit and three tool sections are
 * skipped when the classifier model is read-only, and several inner parts are also skipped when
 * the model is locked. Every lookup starts from formatKey(): its model is the ClassifierEditModel
 * and that model's editor is the ClassBaseEditor. Menu actions are given this object, and the
 * protected methods here wrap work in commands passed to executeCommand, or open dialogs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;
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
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Context-menu contributor for a classifier figure. It builds the New, Edit, Model, Associations,
 * Inheritance and Dependencies entries and runs the resulting commands through executeCommand.
 */
public class AbstractClassifierEditPart extends AbstractDirectEditAction
		implements
			ElementActionProvider {

	/**
	 * Every accessor below starts from this cast, so the part returned by formatKey() must hold a
	 * ClassifierEditModel, or a ClassCastException is thrown.
	 */
	protected ClassifierEditModel getClassifierModel() {
		return (ClassifierEditModel) formatKey().getModel();
	}

	protected ClassBaseEditor getEditor() {
		return (ClassBaseEditor) getClassifierModel().getEditor();
	}

	/**
	 * Opens a check-tree dialog over the editor's input type, seeded with the model's stored
	 * attribute tree state, and on confirmation hides the unchecked elements with one command.
	 */
	protected void selectAttributes() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		CheckedTreeState checkedtreestate = classifiereditmodel.getAttributeTreeState();
		ClassBaseEditor classbaseeditor = (ClassBaseEditor) classifiereditmodel
				.getEditor();
		JavaElementLabelProvider javaelementlabelprovider = new JavaElementLabelProvider();
		AttributeTreeContentProvider attributetreecontentprovider = new AttributeTreeContentProvider(
				classbaseeditor.getInputElement());
		OptionCheckDialog optioncheckdialog = new OptionCheckDialog(
				UMLPlugin.getActiveShell(), Messages.getString(0x1f1));
		optioncheckdialog.setLabelProvider(javaelementlabelprovider);
		optioncheckdialog.setContentProvider(attributetreecontentprovider);
		optioncheckdialog.setSorter(new JavaElementSorter());
		optioncheckdialog.setInput(classbaseeditor.getInputElement());
		optioncheckdialog.setExpandAll(true);
		// The filter is installed on the stored tree state before the dialog opens, so it stays
		// installed even when the dialog is cancelled.
		checkedtreestate.setFilter(new CheckedTreeStateFilter());
		optioncheckdialog.setCheckedTree(checkedtreestate);
		// open() returns 0 (Window.OK) only when the user confirms; any other result leaves the
		// diagram and command stack unchanged.
		if (optioncheckdialog.open() == 0) {
			HideElementsCommand hideelementscommand = new HideElementsCommand(
					getEditPartViewer(), getEditor(),
					optioncheckdialog.getCheckedTree());
			// When the dialog's check box is set, re-applying classifier positions is added to the
			// same command, so both run in the one executeCommand call.
			if (optioncheckdialog.isChecked())
				hideelementscommand.add(new ApplyClassifierPositionsCommand(
						getEditor()));
			executeCommand(hideelementscommand);
		}
	}

	/**
	 * Same flow as selectAttributes, but over the stored method tree state and a
	 * HideGeneralizationsCommand, followed by a reselect.
	 */
	protected void selectMethods() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		CheckedTreeState checkedtreestate = classifiereditmodel.getMethodTreeState();
		ClassBaseEditor classbaseeditor = (ClassBaseEditor) classifiereditmodel
				.getEditor();
		JavaElementLabelProvider javaelementlabelprovider = new JavaElementLabelProvider();
		MethodTreeContentProvider methodtreecontentprovider = new MethodTreeContentProvider(
				classbaseeditor.getInputElement());
		OptionCheckDialog optioncheckdialog = new OptionCheckDialog(
				UMLPlugin.getActiveShell(), Messages.getString(0x1f9));
		optioncheckdialog.setLabelProvider(javaelementlabelprovider);
		optioncheckdialog.setContentProvider(methodtreecontentprovider);
		optioncheckdialog.setSorter(new JavaElementSorter());
		optioncheckdialog.setInput(classbaseeditor.getInputElement());
		optioncheckdialog.setExpandAll(true);
		checkedtreestate.setFilter(new CheckedTreeStateFilter());
		optioncheckdialog.setCheckedTree(checkedtreestate);
		if (optioncheckdialog.open() == 0) {
			HideGeneralizationsCommand hidegeneralizationscommand = new HideGeneralizationsCommand(
					getEditPartViewer(), getEditor(),
					optioncheckdialog.getCheckedTree());
			if (optioncheckdialog.isChecked())
				hidegeneralizationscommand
						.add(new ApplyClassifierPositionsCommand(getEditor()));
			executeCommand(hidegeneralizationscommand);
			((ModelEditPart) formatKey()).reselectAll();
		}
	}

	/**
	 * Runs a ShowClassifierCommand for s and then reselects all, so formatKey() must also be a
	 * ModelEditPart here.
	 */
	protected void showClassifier(String s) {
		executeCommand(new ShowClassifierCommand(getEditor(), s));
		((ModelEditPart) formatKey()).reselectAll();
	}

	protected IType[] getTypes() {
		return getEditor().getInnerTypes();
	}

	protected Association[] getAssociations() {
		return getEditor().getAssociations();
	}

	/**
	 * Keeps an association only if each of its end types is either this classifier's UML element
	 * itself or a NamedElement whose Java member in the project is a source element. An
	 * association between this classifier and a source type is kept; one whose other end resolves
	 * to a non-source member, or is not a NamedElement, is dropped. An association with no end
	 * types keeps isSource true and is kept.
	 */
	protected Collection getVisibleAssociations() {
		Collection set = new HashSet();
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		Object obj = classifiereditmodel.getUmlElement();
		IProject iproject = classifiereditmodel.getProject();
		Association associations[] = getEditor().getAssociations();
		for (int i = 0; i < associations.length; i++) {
			Association association = associations[i];
			boolean isSource = true;
			for (Object element : association.getEndTypes()) {
				// The comparison with obj is by identity, so only the very same UML object counts
				// as this classifier's end.
				if (element != obj
						&& (!(element instanceof NamedElement) || !JavaModelHelper
								.isSourceElement(UMLJavaBridge.findJavaMember(
										iproject, (NamedElement) element)))) {
					isSource = false;
					break;
				}
			}

			if (isSource)
				set.add(association);
		}

		return set;
	}

	/**
	 * Collects the connection parts at either end of this figure whose model is an
	 * AssociationEditModel; the HashSet counts a connection listed as both source and target only
	 * once.
	 */
	protected Collection getAssociationParts() {
		Collection set = new HashSet();
		for (Iterator itor = formatKey().getSourceConnections().iterator(); itor
				.hasNext();) {
			EditPart editpart = (EditPart) itor.next();
			if (editpart.getModel() instanceof AssociationEditModel)
				set.add(editpart);
		}

		for (Iterator itor = formatKey().getTargetConnections().iterator(); itor
				.hasNext();) {
			EditPart editpart = (EditPart) itor.next();
			if (editpart.getModel() instanceof AssociationEditModel)
				set.add(editpart);
		}

		return set;
	}

	/**
	 * Only outgoing connections are considered, so these are dependencies drawn from this
	 * classifier.
	 */
	protected Collection getSourceDependencyParts() {
		Collection set = new HashSet();
		for (Iterator itor = formatKey().getSourceConnections().iterator(); itor
				.hasNext();) {
			EditPart editpart = (EditPart) itor.next();
			if (editpart.getModel() instanceof DependencyEditModel)
				set.add(editpart);
		}

		return set;
	}

	/**
	 * Only incoming connections are considered, so these are dependencies drawn to this
	 * classifier.
	 */
	protected Collection getTargetDependencyParts() {
		Collection set = new HashSet();
		for (Iterator itor = formatKey().getTargetConnections().iterator(); itor
				.hasNext();) {
			EditPart editpart = (EditPart) itor.next();
			if (editpart.getModel() instanceof DependencyEditModel)
				set.add(editpart);
		}

		return set;
	}

	protected Dependency[] getDependencies() {
		return getEditor().getDependencies();
	}

	protected boolean canShowAssociations() {
		return getEditor().hasAssociations();
	}

	protected boolean canShowDependencies() {
		return getEditor().hasDependencies();
	}

	protected IFigure getFigure() {
		return formatKey().getFigure();
	}

	/**
	 * The rectangle is handed straight to the command; callers pass a copy of the figure bounds.
	 */
	protected void showAssociation(Association association, Rectangle rectangle) {
		executeCommand(new ShowAssociationCommand(getEditor(), association, rectangle));
	}

	protected void showDependency(Dependency dependency, Rectangle rectangle) {
		executeCommand(new ShowDependencyCommand(getEditor(), dependency, rectangle));
	}

	protected void refreshModel() {
		getClassifierModel().refresh();
	}

	protected void applyClassifierPositions() {
		executeCommand(new ApplyClassifierPositionsCommand(getEditor()));
	}

	protected void arrangeClassifiers() {
		executeCommand(new ArrangeClassifiersCommand(getEditor()));
	}

	protected void arrangeSchema() {
		executeCommand(new ArrangeSchemaCommand(getEditor()));
	}

	protected IType getOwnerType() {
		return getEditor().getInputElement();
	}

	protected IPackageFragment getPackageFragment() {
		return getEditor().getPackage();
	}

	protected boolean isReadOnly() {
		return getClassifierModel().isReadOnly();
	}

	/**
	 * Fills the shared New submenu. When another contributor has already created it, the same
	 * submenu is reused instead of adding a second one.
	 */
	protected void addClassifierMenu(IMenuManager imenumanager) {
		if (isReadOnly()) {
			return;
		}
		IMenuManager imenumanager1 = imenumanager
				.findMenuUsingPath(IPopupMenuConstants.MENU_NEW);
		if (imenumanager1 == null) {
			imenumanager1 = new MenuManager(Messages.getString(0xa7),
					IPopupMenuConstants.MENU_NEW);
			// JFace insertAfter throws IllegalArgumentException when no item with the id
			// "group.new" exists in the menu.
			imenumanager.insertAfter("group.new", imenumanager1); //$NON-NLS-1$
		}
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		// Entries are added only for source types that are neither locked nor external; otherwise
		// the New submenu may be left with no entries from here.
		if (classifiereditmodel.isSourceType() && !classifiereditmodel.isLocked()
				&& !classifiereditmodel.isExternal()) {
			Action action = new ToolbarRunAction15(this,
					Messages.getString(0xb8));
			action.setToolTipText(Messages.getString(0xb9));
			action.setImageDescriptor(Images.ATTRIBUTE_ICON);
			imenumanager1.add(action);
			action = new RunLabelAction(this, Messages.getString(0xba));
			action.setToolTipText(Messages.getString(0xbb));
			action.setImageDescriptor(Images.OPERATION_ICON);
			imenumanager1.add(action);
			// The inner-class entry is left out for interface models.
			if (!(classifiereditmodel instanceof InterfaceEditModel)) {
				action = new ToolbarRunAction10(this, Messages.getString(0x1e3));
				action.setToolTipText(Messages.getString(0x1e4));
				action.setImageDescriptor(Images.INNER_CLASS_ICON);
				imenumanager1.add(action);
			}
			action = new ToolbarRunAction14(this, Messages.getString(0xbc));
			action.setToolTipText(Messages.getString(0xbd));
			action.setImageDescriptor(Images.SUPERTYPE_ICON);
			imenumanager1.add(action);
			// Enabled only when isInterfaceContext() holds for this type.
			action.setEnabled(isInterfaceContext());
			action = new AccessRunAction100(this, Messages.getString(0xbe));
			action.setToolTipText(Messages.getString(0xbf));
			action.setImageDescriptor(Images.ADD_ICON);
			imenumanager1.add(action);
			action.setEnabled(isDeletable());
			// This entry exists only for projects that NatureUtils.isJdkTargetD accepts, and its
			// enabled state comes from isSynchronizable().
			if (NatureUtils.isJdkTargetD(classifiereditmodel.getProject())) {
				action = new AccessRunAction200(this,
						Messages.getString(0x530));
				action.setToolTipText(Messages.getString(0x531));
				action.setImageDescriptor(Images.SYNC_ICON);
				imenumanager1.add(action);
				action.setEnabled(isSynchronizable());
			}
		}
	}

	protected void addOpenActions(IMenuManager imenumanager) {
		addOpenMenu(imenumanager);
	}

	/**
	 * Adds three edit actions, each disabled when the edit-part model is locked. Each insertAfter
	 * puts its action directly after the "group.show" marker, so the action inserted last appears
	 * first: the menu order is the reverse of the code order.
	 */
	protected void addEditMenu(IMenuManager imenumanager) {
		if (isReadOnly()) {
			return;
		}
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		Action action = new ClassifierEditAction(this,
				Messages.getString(0xc2), null, classifiereditmodel);
		action.setToolTipText(Messages.getString(0xc3));
		imenumanager.insertAfter("group.show", action); //$NON-NLS-1$
		action.setEnabled(!getEditPartModel().isLocked());
		action = new ClassifierEditAction2(this, Messages.getString(0xc4),
				null, classifiereditmodel);
		action.setToolTipText(Messages.getString(0xc5));
		imenumanager.insertAfter("group.show", action); //$NON-NLS-1$
		action.setEnabled(!getEditPartModel().isLocked());
		action = new ClassifierEditAction3(this, Messages.getString(0xc6),
				null, classifiereditmodel);
		action.setToolTipText(Messages.getString(0xc7));
		action.setEnabled(!getEditPartModel().isLocked());
		imenumanager.insertAfter("group.show", action); //$NON-NLS-1$
	}

	/**
	 * Added even for read-only models, unlike the other sections.
	 */
	protected void addModelMenu(IMenuManager imenumanager) {
		Action action = new IconRunAction(this, Messages.getString(0xd7), null);
		action.setToolTipText(Messages.getString(0xd8));
		imenumanager.insertAfter("group-model", action); //$NON-NLS-1$
	}

	/**
	 * Builds a submenu with one numbered entry per association of the editor. When at least one
	 * exists, a separator and a chain action over getVisibleAssociations() follow. With no
	 * associations, the submenu is returned empty.
	 */
	protected MenuManager buildAssociationMenu(Rectangle rectangle) {
		Association associations[] = getAssociations();
		MenuManager menumanager = new MenuManager(Messages.getString(0xcf));
		if (associations.length > 0) {
			Classifier classifier = (Classifier) getClassifierModel().getUmlElement();
			for (int i = 0; i < associations.length; i++) {
				Association association = associations[i];
				String s = association.getName();
				// getConnections must yield at least one end, and a second one when the first
				// end's type is this classifier. For a self-association both ends have this type,
				// so the second end is used and the label shows this classifier's own name.
				Iterator itor = HelperFactory.association.getConnections(
						association).iterator();
				Property p = (Property) itor.next();
				Type type;
				// use the end that points away from this classifier
				if (p.getType() != classifier) {
					type = p.getType();
				} else {
					p = (Property) itor.next();
					type = p.getType();
				}

				// The arrow reflects the navigability of the chosen end, not of this classifier's
				// end.
				String s2 = p.isNavigable() ? " -> " : " <- ";
				String s3;
				// Labels are 1-based. An unnamed association at index 0 whose other end is a
				// navigable Order gives "1 -> Order"; one named owns at index 1 whose other end is
				// a non-navigable Customer gives "2 owns <- Customer".
				if (s == null)
					s3 = (i + 1) + s2 + type.getName();
				else
					s3 = (i + 1) + " " + s + s2 + type.getName();
				AbstractTargetAction action = new AssociationPlaceAction(this,
						s3, null, association, rectangle);
				action.setToolTipText(Messages.getString(0xd0));
				menumanager.add(action);
			}

			menumanager.add(new Separator());
			String s1 = Messages.getString(0x600);
			menumanager.add(new AssociationChainAction(this, s1, null,
					getVisibleAssociations(), s1));
			return menumanager;
		} else {
			return menumanager;
		}
	}

	/**
	 * Returns before adding anything for a locked model, in which case the submenu created by
	 * addAssociationsMenu is still inserted but stays empty.
	 */
	protected void addAssociationItems(IMenuManager imenumanager) {
		if (getEditPartModel().isLocked())
			return;
		// getCopy gives the actions their own rectangle, so later changes to the figure bounds do
		// not reach them.
		imenumanager.add(buildAssociationMenu(getFigure().getBounds().getCopy()));
		Collection collection = getAssociationParts();
		// The action over the association connection parts is offered only when at least one such
		// part exists.
		if (!collection.isEmpty())
			imenumanager.add(new CollectionRunAction(this, Messages
					.getString(0x616), null, collection));
		imenumanager.add(new Separator());
		Action action = new ToolbarRunAction(this,
				Messages.getString(0xd4), null);
		imenumanager.add(action);
		// The three show actions share one condition: whether the editor reports any associations.
		action.setEnabled(canShowAssociations());
		action = new ToolbarRunAction2(this, Messages.getString(0x294), null);
		action.setEnabled(canShowAssociations());
		imenumanager.add(action); //$NON-NLS-1$
		action = new ToolbarRunAction3(this, Messages.getString(0x295), null);
		action.setEnabled(canShowAssociations());
		imenumanager.add(action); //$NON-NLS-1$
	}

	/**
	 * Asks each part for a command for a GEF delete request and combines the non-null ones. Parts
	 * that return null are simply left out.
	 */
	protected void deleteParts(Collection collection) {
		GroupRequest request = new GroupRequest(
				org.eclipse.gef.RequestConstants.REQ_DELETE);
		CompoundCommand compoundcommand = new CompoundCommand(Messages
				.getString(0x1ea));
		for (Iterator itor = collection.iterator(); itor.hasNext();) {
			Command command = ((EditPart) itor.next()).getCommand(request);
			if (command != null)
				compoundcommand.add(command);
		}

		// A GEF CompoundCommand cannot execute when it is empty or when any contained command
		// cannot execute, so either all collected deletions run together or none do.
		if (compoundcommand.canExecute())
			executeCommand(compoundcommand);
	}

	protected void addAssociationsMenu(IMenuManager imenumanager) {
		if (isReadOnly()) {
			return;
		} else {
			MenuManager menumanager = new MenuManager(
					Messages.getString(0x293), "item-associations"); //$NON-NLS-1$
			addAssociationItems(menumanager);
			imenumanager.insertAfter("group-tools", menumanager); //$NON-NLS-1$
			return;
		}
	}

	/**
	 * Builds the Inheritance items for unlocked models. hasSuperclass gates one action and
	 * hasSupertypes gates three; the remaining actions and the type submenu are always enabled.
	 */
	protected void addPropertyActions(IMenuManager imenumanager) {
		if (getEditPartModel().isLocked())
			return;
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		boolean flag = classifiereditmodel.hasSuperclass();
		boolean flag1 = classifiereditmodel.hasSupertypes();
		imenumanager.add(new ToolbarRunAction4(this, Messages
				.getString(0xd3), null));
		Action action = new ToolbarRunAction5(this,
				Messages.getString(0x1fc), null);
		imenumanager.add(action); //$NON-NLS-1$
		action.setEnabled(flag);
		action = new ToolbarRunAction6(this, Messages
				.getString(0x154), null);
		imenumanager.add(action); //$NON-NLS-1$
		action.setEnabled(flag1);
		action = new ToolbarRunAction7(this,
				Messages.getString(0x1fa), null);
		action.setToolTipText(Messages.getString(0x1fb));
		imenumanager.add(action); //$NON-NLS-1$
		imenumanager.add(buildTypeMenu());
		action = new ToolbarRunAction8(this, Messages.getString(0x297),
				null);
		action.setEnabled(flag1);
		imenumanager.add(action); //$NON-NLS-1$
		action = new ToolbarRunAction9(this, Messages.getString(0x298),
				null);
		action.setEnabled(flag1);
		imenumanager.add(action); //$NON-NLS-1$
	}

	/**
	 * One entry per inner type of the editor, labelled by ResourceLoader.getDisplayName. The
	 * trailing separator and the dependency action over all the types are added only when at least
	 * one type exists.
	 */
	protected MenuManager buildTypeMenu() {
		MenuManager menumanager = new MenuManager(Messages.getString(0xd5));
		IType types[] = getTypes();
		if (types.length > 0) {
			for (int i = 0; i < types.length; i++) {
				IType itype = types[i];
				Action action = new TextRunAction(this,
						ResourceLoader.getDisplayName(itype), null);
				// Any type for which isClass() is false gets the interface icon. When the Java
				// model throws, the exception is dropped and the entry keeps no image.
				try {
					if (itype.isClass())
						action.setImageDescriptor(Images.CLASS_ICON);
					else
						action.setImageDescriptor(Images.INTERFACE_ICON);
				} catch (JavaModelException javamodelexception) {
				}
				action.setToolTipText(Messages.getString(0xd6));
				menumanager.add(action); //$NON-NLS-1$
			}

			menumanager.add(new Separator());
			String s = Messages.getString(0x5ff);
			menumanager.add(new TypeDependencyAction(this, s, s, types));
			return menumanager;
		} else {
			return menumanager;
		}
	}

	protected void addInheritanceMenu(IMenuManager imenumanager) {
		if (isReadOnly()) {
			return;
		} else {
			MenuManager menumanager = new MenuManager(
					Messages.getString(0x296), "item-inheritance"); //$NON-NLS-1$
			addPropertyActions(menumanager);
			imenumanager.insertAfter("group-tools", menumanager); //$NON-NLS-1$
			return;
		}
	}

	/**
	 * Groups the editor's dependencies by the name of their first supplier and lists the groups in
	 * sorted order. For example, two dependencies on List and one on Map give a List submenu,
	 * containing a list action, a separator and two entries, followed by a single top-level "Map
	 * name" entry. When there are more than one dependency in total, a create action over all of
	 * them comes first, followed by a separator.
	 */
	protected MenuManager buildDependencyMenu(Rectangle rectangle) {
		Dependency dependencies[] = getDependencies();
		IProject iproject = getEditor().getProject();
		// group the dependencies by the name of their first supplier
		Map map = new HashMap();
		for (int i = 0; i < dependencies.length; i++) {
			Collection collection = dependencies[i].getSuppliers();
			// A dependency with no suppliers gets no menu entry, but it still counts in
			// dependencies.length for the check below.
			if (!collection.isEmpty()) {
				String s2 = ((NamedElement) collection.iterator().next())
						.getName();
				List list = (List) map.get(s2);
				if (list == null) {
					list = new ArrayList();
					map.put(s2, list);
				}
				list.add(dependencies[i]);
			}
		}

		MenuManager menumanager = new MenuManager(
				Messages.getString(0x284));
		if (dependencies.length > 0) {
			if (dependencies.length > 1) {
				String s = Messages.getString(0x573);
				menumanager.add(new DependencyCreateAction(this, s, s,
						dependencies)); //$NON-NLS-1$
				menumanager.add(new Separator());
			}
			List list1 = new ArrayList(map.keySet());
			Collections.sort(list1);
			for (Iterator itor = list1.iterator(); itor.hasNext();) {
				String s3 = (String) itor.next();
				MenuManager menumanager1 = menumanager;
				List list2 = (List) map.get(s3);
				// A group with a single dependency goes straight into the top menu. A larger group
				// gets its own submenu headed by an action over the whole group.
				boolean flag = list2.size() == 1;
				if (!flag) {
					menumanager1 = new MenuManager(s3);
					menumanager.add(menumanager1);
					String s4 = Messages.getString(0x630);
					menumanager1.add(new DependencyListAction(this, s4, s4,
							list2)); //$NON-NLS-1$
					menumanager1.add(new Separator());
				}
				for (Iterator itor1 = list2.iterator(); itor1.hasNext();) {
					Dependency dependency = (Dependency) itor1.next();
					String s5 = DependencyNames.getDependencyName(iproject,
							dependency);
					// Single entries are prefixed with the supplier name and two spaces, because
					// they lack a submenu title to show it.
					if (flag)
						s5 = (new StringBuilder(String.valueOf(s3)))
								.append("  ").append(s5).toString(); //$NON-NLS-1$
					menumanager1.add(new DependencyPlaceAction(this, s5,
							dependency, rectangle));
				}

			}

			return menumanager;
		} else {
			return menumanager;
		}
	}

	/**
	 * For unlocked models, adds the dependency submenu, then actions over the incoming and
	 * outgoing dependency connections, then the show actions and the delete action.
	 */
	protected void addDependencyActions(IMenuManager imenumanager) {
		if (getEditPartModel().isLocked())
			return;
		Rectangle rectangle = getFigure().getBounds().getCopy();
		imenumanager.add(buildDependencyMenu(rectangle));
		Collection collection = getTargetDependencyParts();
		if (!collection.isEmpty())
			imenumanager.add(new CollectionRunAction2(this, Messages
					.getString(0x61b), null, collection));
		Collection collection1 = getSourceDependencyParts();
		if (!collection1.isEmpty())
			imenumanager.add(new CollectionRunAction3(this, Messages
					.getString(0x61a), null, collection1));
		// The combined action appears only when both directions have parts; the HashSet union
		// counts a self-dependency connection once.
		if (!collection1.isEmpty() && !collection.isEmpty()) {
			Collection collection2 = new HashSet(collection);
			collection2.addAll(collection1);
			imenumanager.add(new CollectionRunAction4(this, Messages
					.getString(0x617), null, collection2));
		}
		imenumanager.add(new Separator());
		boolean flag1 = canShowDependencies();
		Action action = new ToolbarRunAction11(this, Messages
				.getString(0x2d4), null);
		imenumanager.add(action); //$NON-NLS-1$
		action.setEnabled(flag1);
		action = new ToolbarRunAction12(this,
				Messages.getString(0x2d2), null);
		action.setEnabled(flag1);
		imenumanager.add(action); //$NON-NLS-1$
		action = new ToolbarRunAction13(this,
				Messages.getString(0x2d3), null);
		action.setEnabled(flag1);
		imenumanager.add(action); //$NON-NLS-1$
		imenumanager.add(new Separator());
		// getDeleteAction may return null, in which case the menu ends with the separator.
		Action action1 = getDeleteAction();
		if (action1 != null)
			imenumanager.add(action1);
	}

	protected void addDependenciesMenu(IMenuManager imenumanager) {
		if (isReadOnly()) {
			return;
		} else {
			MenuManager menumanager = new MenuManager(
					Messages.getString(0x2d1), "item-dependencies"); //$NON-NLS-1$
			addDependencyActions(menumanager);
			imenumanager.insertAfter("group-tools", menumanager); //$NON-NLS-1$
			return;
		}
	}

	/**
	 * The superclass contributes first. The Associations, Inheritance and Dependencies submenus
	 * are each inserted directly after "group-tools", so they end up in the menu in the order
	 * Dependencies, Inheritance, Associations.
	 */
	@Override
	public void contributeMenu(IMenuManager imenumanager) {
		super.contributeMenu(imenumanager);
		addClassifierMenu(imenumanager);
		addOpenActions(imenumanager);
		addModelMenu(imenumanager);
		addEditMenu(imenumanager);
		addAssociationsMenu(imenumanager);
		addInheritanceMenu(imenumanager);
		addDependenciesMenu(imenumanager);
	}

	/**
	 * True for interfaces and for types whose parent is not a type. For a nested class, the result
	 * depends on whether the enclosing type is an interface. A JavaModelException is printed and
	 * gives false, which disables the supertype entry.
	 */
	protected boolean isInterfaceContext() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		IType itype = (IType) classifiereditmodel.getJavaElement();
		try {
			if (itype.isInterface())
				return true;
			IJavaElement ijavaelement = itype.getParent();
			int i = ijavaelement.getElementType();
			// 7 is IJavaElement.TYPE: the type is nested in another type
			if (i != 7)
				return true;
			return ((IType) ijavaelement).isInterface();
		} catch (JavaModelException javamodelexception) {
			javamodelexception.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns true here; in addClassifierMenu it decides whether the add entry is enabled.
	 */
	protected boolean isDeletable() {
		return true;
	}

	/**
	 * Returns true here; in addClassifierMenu it decides whether the synchronize entry is enabled,
	 * when that entry exists.
	 */
	protected boolean isSynchronizable() {
		return true;
	}

	/**
	 * Opens a diagram for itype with a single element: itype resolved through EditionLocator. The
	 * options come from copyClassOptions applied to the current diagram's options, and the setters
	 * below act on that result rather than on diagrameditmodel.getOptions() directly.
	 */
	protected void openInDiagram(IType itype) {
		DiagramEditModel diagrameditmodel = (DiagramEditModel) getClassifierModel()
				.getDiagram();
		ClassDiagramOptions classdiagramoptions = DiagramOptionsHelper
				.copyClassOptions(diagrameditmodel.getOptions());
		EList list = new BasicEList();
		list.add(EditionLocator.getElementResolver().resolve(itype));
		classdiagramoptions.setElements(list);
		classdiagramoptions.setDefaults(UMLPreferences.getDiagramDefaults());
		UMLDiagramUI.openDiagram(itype, classdiagramoptions);
	}

	/**
	 * Passes this classifier's model plus everything collectAssociated adds to one
	 * ImportPackagesCommand.
	 */
	protected void importClassifiers() {
		Vector vector = new Vector();
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		vector.addElement(classifiereditmodel);
		classifiereditmodel.collectAssociated(vector);
		ImportPackagesCommand importpackagescommand = new ImportPackagesCommand(
				vector);
		executeCommand(importpackagescommand);
	}

	/**
	 * Wraps three commands in one compound: add a new group to the classifier's container, move
	 * this classifier and its associated models into it, and import packages for the group. The
	 * group is added before the move so that the move has a group in place to receive the
	 * classifiers.
	 */
	protected void groupClassifiers() {
		Vector vector = new Vector();
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		vector.addElement(classifiereditmodel);
		classifiereditmodel.collectAssociated(vector);
		// Fewer than two means collectAssociated added nothing, so the group would hold only this
		// classifier and no command runs.
		if (vector.size() < 2)
			return;
		CompoundEditCommand compoundcommand = new CompoundEditCommand();
		compoundcommand.setLabel(Messages.getString(0x202));
		AddToGroupCommand addtogroupcommand = new AddToGroupCommand();
		GroupEditModel groupeditmodel = EditmodelFactory.defaultFactory
				.createGroupEditModel();
		addtogroupcommand.setGroup(groupeditmodel);
		addtogroupcommand.setContainer(classifiereditmodel.getContainer());
		compoundcommand.add(addtogroupcommand);
		MoveToGroupCommand movetogroupcommand = new MoveToGroupCommand();
		movetogroupcommand.setClassifiers(vector);
		movetogroupcommand.setGroup(groupeditmodel);
		compoundcommand.add(movetogroupcommand);
		ImportPackagesCommand importpackagescommand = new ImportPackagesCommand(
				groupeditmodel);
		compoundcommand.add(importpackagescommand);
		executeCommand(compoundcommand);
	}

	/**
	 * Same compound as groupClassifiers, but the members come from collectDependencies.
	 */
	protected void moveClassifiersToGroup() {
		Vector vector = new Vector();
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		vector.addElement(classifiereditmodel);
		classifiereditmodel.collectDependencies((Collection) vector);
		if (vector.size() < 2)
			return;
		CompoundEditCommand compoundcommand = new CompoundEditCommand();
		compoundcommand.setLabel(Messages.getString(0x202));
		AddToGroupCommand addtogroupcommand = new AddToGroupCommand();
		GroupEditModel groupeditmodel = EditmodelFactory.defaultFactory
				.createGroupEditModel();
		addtogroupcommand.setGroup(groupeditmodel);
		addtogroupcommand.setContainer(classifiereditmodel.getContainer());
		compoundcommand.add(addtogroupcommand);
		MoveToGroupCommand movetogroupcommand = new MoveToGroupCommand();
		movetogroupcommand.setClassifiers(vector);
		movetogroupcommand.setGroup(groupeditmodel);
		compoundcommand.add(movetogroupcommand);
		ImportPackagesCommand importpackagescommand = new ImportPackagesCommand(
				groupeditmodel);
		compoundcommand.add(importpackagescommand);
		executeCommand(compoundcommand);
	}

	/**
	 * Same compound as groupClassifiers, but the members come from collectHierarchy; the
	 * classifiers are still handed to a MoveToGroupCommand.
	 */
	protected void copyClassifiersToGroup() {
		Vector vector = new Vector();
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		vector.addElement(classifiereditmodel);
		classifiereditmodel.collectHierarchy(vector);
		if (vector.size() < 2)
			return;
		CompoundEditCommand compoundcommand = new CompoundEditCommand();
		compoundcommand.setLabel(Messages.getString(0x202));
		AddToGroupCommand addtogroupcommand = new AddToGroupCommand();
		GroupEditModel groupeditmodel = EditmodelFactory.defaultFactory
				.createGroupEditModel();
		addtogroupcommand.setGroup(groupeditmodel);
		addtogroupcommand.setContainer(classifiereditmodel.getContainer());
		compoundcommand.add(addtogroupcommand);
		MoveToGroupCommand movetogroupcommand = new MoveToGroupCommand();
		movetogroupcommand.setClassifiers(vector);
		movetogroupcommand.setGroup(groupeditmodel);
		compoundcommand.add(movetogroupcommand);
		ImportPackagesCommand importpackagescommand = new ImportPackagesCommand(
				groupeditmodel);
		compoundcommand.add(importpackagescommand);
		executeCommand(compoundcommand);
	}

	/**
	 * Passes this classifier's model plus its collected dependencies to an ImportPackagesCommand,
	 * with no size check.
	 */
	protected void removeClassifiers() {
		Vector vector = new Vector();
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		vector.addElement(classifiereditmodel);
		classifiereditmodel.collectDependencies((Collection) vector);
		ImportPackagesCommand importpackagescommand = new ImportPackagesCommand(
				vector);
		executeCommand(importpackagescommand);
	}

	/**
	 * Passes this classifier's model plus its collected hierarchy to an ImportPackagesCommand,
	 * with no size check.
	 */
	protected void removeClassifiersFromGroup() {
		Vector vector = new Vector();
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		vector.addElement(classifiereditmodel);
		classifiereditmodel.collectHierarchy(vector);
		ImportPackagesCommand importpackagescommand = new ImportPackagesCommand(
				vector);
		executeCommand(importpackagescommand);
	}

	/**
	 * Builds the class dialog from the resolved selection, the project and this classifier as
	 * namespace, with the owner type as namespace.
	 */
	private void openNewClassDialog() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		ClassCreationDialog classcreationdialog = ClassCreationDialog
				.createClassDialog(UMLPlugin.getActiveShell(),
						SelectionResolver.resolveSelection(classifiereditmodel,
								getPackageFragment()),
						classifiereditmodel.getProject(), (Namespace) classifiereditmodel
								.getUmlElement());
		// create() comes before the setters so they act on a dialog whose controls already exist.
		// JFace open() only creates the window when it has not been created yet.
		classcreationdialog.create();
		classcreationdialog.setInitialOptions(true, false);
		classcreationdialog.setNamespace(getOwnerType(), false);
		classcreationdialog.open();
	}

	private void openNewInterfaceDialog() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		ClassCreationDialog classcreationdialog = ClassCreationDialog
				.createInterfaceDialog(UMLPlugin.getActiveShell(),
						SelectionResolver.resolveSelection(classifiereditmodel,
								getPackageFragment()),
						classifiereditmodel.getProject(),
						(Namespace) classifiereditmodel.getUmlElement());
		classcreationdialog.create();
		classcreationdialog.setInitialOptions(true, false);
		classcreationdialog.setNamespace(getOwnerType(), false);
		classcreationdialog.open();
	}

	/**
	 * Package-private and final, unlike the two private dialog openers, so classes in this package
	 * can call it directly without an accessor.
	 */
	final void openNewEnumDialog() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		ClassCreationDialog classcreationdialog = ClassCreationDialog
				.createEnumDialog(UMLPlugin.getActiveShell(),
						SelectionResolver.resolveSelection(classifiereditmodel,
								getPackageFragment()),
						classifiereditmodel.getProject(),
						(Namespace) classifiereditmodel.getUmlElement());
		classcreationdialog.create();
		classcreationdialog.setInitialOptions(true, false);
		classcreationdialog.setNamespace(getOwnerType(), false);
		classcreationdialog.open();
	}

	/**
	 * The UML element must be a Classifier for this cast to succeed.
	 */
	protected void validateClassifier() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		Classifier classifier = (Classifier) classifiereditmodel.getUmlElement();
		ProjectModelFacade.checkClassifier(classifiereditmodel.getProject(), classifier,
				true);
	}

	/**
	 * The dialog comes from the diagram type registry and is shown with display(); no command is
	 * run here.
	 */
	protected void openPropertiesDialog() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		DiagramNameHelper.getDiagramTypeRegistry()
				.createClassEditDialog(UMLPlugin.getActiveShell(), classifiereditmodel)
				.display();
	}

	protected void openSelectionDialog() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		DiagramNameHelper.getDiagramTypeRegistry()
				.createSelectionDialog(UMLPlugin.getActiveShell(), classifiereditmodel,
						null, true)
				.display();
	}

	protected void openFilterDialog() {
		ClassifierEditModel classifiereditmodel = getClassifierModel();
		DiagramNameHelper.getDiagramTypeRegistry().createFilterDialog(
				UMLPlugin.getActiveShell(), classifiereditmodel, null, true)
				.display();
	}

	/**
	 * Actions are disabled for external models.
	 */
	@Override
	protected boolean isActionEnabled() {
		return !getEditPartModel().isExternal();
	}

	/**
	 * Static forwarder that lets other classes in this package reach the private
	 * openNewClassDialog.
	 */
	static void access$100(AbstractClassifierEditPart part) {
		part.openNewClassDialog();
	}

	/**
	 * Static forwarder that lets other classes in this package reach the private
	 * openNewInterfaceDialog.
	 */
	static void access$200(AbstractClassifierEditPart part) {
		part.openNewInterfaceDialog();
	}
}
