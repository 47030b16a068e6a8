/*
 * Builds the right-click menus for a class node on a GEF diagram and carries out what their
 * actions do. Most actions either open a dialog or wrap a change to the edit model in a GEF
 * command run through executeCommand, then call notifyChanged. The edit part and its model are the
 * shared state: the model is reached either by casting to ClassEditModel or through
 * getClassifierModel. Every submenu is filled from that model's current references, classifiers,
 * objects and connections each time addContextMenuItems runs. Bulk actions chain one command per
 * element into a single executed command. The copy and group methods collect the classifier plus
 * related elements into a Vector and pass it to MultiModelCommand2, in some cases inside a
 * group-building command sequence.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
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
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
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

/**
 * Adds the class-specific menus and operations to the common edit part actions, and supplies the
 * ClassifierActions queries by forwarding them to the edit model.
 */
public class ClassEditPartActions extends AbstractEditPartActions implements ClassifierActions {
	/**
	 * The cast assumes the edit part's model is a ClassEditModel; any other model type throws
	 * ClassCastException here and in every private helper that calls this.
	 */
	public ClassEditModel getClassEditModel() {
		return (ClassEditModel)getEditPart().getModel();
	}
	
	/**
	 * The named classifier is handed to an ElementCommandGroup together with the edit model, and
	 * the group runs as one command.
	 */
	public void createNamedMember(String classifierName) {
		ElementCommandGroup commandGroup = 
		new ElementCommandGroup(getEditModel(),classifierName);
		executeCommand(commandGroup);
	}

	/**
	 * Lets the user tick elements in a multi-select checkbox dialog over the association scope. On
	 * OK, an optional compartment command runs, followed by a HiddenElementsDeleteCommand built
	 * from the ticked selection.
	 */
	public void createAssociation(){
				
		ClassifierEditModel classifierEditModel=getClassifierModel();
		// Get the current scope target.
		ScopeTarget scopeTarget=classifierEditModel.getAssociationScope();
		// The classifier's model element must be an EClass; the dialog and its label provider both
		// work on it.
		EClass selectedEClass=(EClass)classifierEditModel.getModelElement();
		
		DiagramColorModel colorModel=classifierEditModel.getDiagramModel().getColorModel();
		ClassLabelProvider classLabelProvider=new ClassLabelProvider(selectedEClass);
		
		
		CheckboxDialog ccd=new CheckboxDialog(UMLPlugin.getShell(),
				Messages.getMessage(497));
		ccd.setColorModel(colorModel);
		ccd.setContentProvider(classLabelProvider);
		ccd.setElement(selectedEClass);
					
		ccd.setMultipleSelection(true);
		// The filter is attached to the scope object returned by the model before the dialog
		// receives that scope.
		scopeTarget.addFilter(new ModelTreeFilter());
		ccd.setScope(scopeTarget);
		
		// Changes are applied only when the dialog closes with OK; cancelling leaves the diagram
		// as it was.
		if (ccd.open() == Window.OK) {
			// The delete command captures the dialog selection now, but it is executed only after
			// the optional compartment command below.
			HiddenElementsDeleteCommand hiddenElementsDeleteCommand=
				new HiddenElementsDeleteCommand(
						this.getViewer(),
						getEditModel(),
						ccd.getSelection());
			// The compartment command runs first, so compartments exist before the hidden-element
			// command is applied.
			if(ccd.isIncludeCompartments() == true)
			{		
				// Include compartments.
				executeCommand(new CreateCompartmentCommand(getEditModel()));
			}
			executeCommand(hiddenElementsDeleteCommand);
		}
	
	}
	
	/**
	 * Follows the same dialog flow as createAssociation, but uses the generalization scope and a
	 * supertype content provider, and refreshes the edit part's selection afterwards.
	 */
	public void createDependency(){
		
		ClassifierEditModel classifierEditModel=getClassifierModel();
		// Get the current scope target.
		ScopeTarget scopeTarget=classifierEditModel.getGeneralizationScope();
		EClass selectedEClass=(EClass)classifierEditModel.getModelElement();
		DiagramColorModel colorModel=classifierEditModel.getDiagramModel().getColorModel();
		EClassSuperTypeContentProvider icclp=new EClassSuperTypeContentProvider(selectedEClass); 
		CheckboxDialog ccd=new CheckboxDialog(UMLPlugin.getShell(),
				Messages.getMessage(505));
		ccd.setColorModel(colorModel);	 
		ccd.setContentProvider(icclp);
		ccd.setElement(selectedEClass);
		
		ccd.setMultipleSelection(true);
		scopeTarget.addFilter(new ModelTreeFilter());
		ccd.setScope(scopeTarget);
		
		if (ccd.open() == Window.OK) {
			HiddenGeneralizationsDeleteCommand hiddenGeneralizationDeleteCommand=
				new HiddenGeneralizationsDeleteCommand(
						this.getViewer(),
						getEditModel(),
						ccd.getSelection());
			if(ccd.isIncludeCompartments() == true)
			{		
				// Include compartments.
				executeCommand(new CreateCompartmentCommand(getEditModel()));
			}
			// After the command, refreshSelection lets the edit part redraw its selected state to
			// match the changed model.
			executeCommand(hiddenGeneralizationDeleteCommand);
			((AbstractModelEditPart)getEditPart()).refreshSelection();
			
		}
	}
	/**
	 * The text is a classifier name, usually the label of a menu entry built in
	 * createClassifierMenu.
	 */
	public void createGeneralization(String text){
		CreateGeneralizationCommand createGeneralizationCommand=
			new CreateGeneralizationCommand(getEditModel(), text);
		executeCommand(createGeneralizationCommand);
		((AbstractModelEditPart)getEditPart()).refreshSelection();
		
	}
		
	/**
	 * These getters forward straight to the edit model; the menu builders call them each time a
	 * menu is built, so entries always follow the current model.
	 */
	public EClassifier[] getClassifiers() {
		return getEditModel().getClassifiers();
	}
	
	public EClassifier[] getAllClassifiers() {
		return getEditModel().getAllClassifiers();
	}
	
	public EReference[] getReferences() {
		return getEditModel().getReferences();
	}
	
	public boolean isEditable() {
		return getEditModel().isEditable();
	}
	
	public EObject[] getObjects() {
		return getEditModel().getObjects();
	}
	
	public boolean canAddDependencies() {
		return getEditModel().canAddDependencies();
	}
	
	/**
	 * Adds the named element at the given bounds, which the object menu captures when the menu is
	 * built.
	 */
	public void createNamedNodeAt(String name, Rectangle bounds) {
		AddElementCommand addElementCommand = 
			new AddElementCommand(getEditModel(), name, bounds);
		executeCommand(addElementCommand);
	}
	
	/**
	 * Despite its name, this runs a RestorePositionsCommand on the edit model.
	 */
	public void createRemoveCommand() {
		RestorePositionsCommand restorePositionsCommand = 
			new RestorePositionsCommand(getEditModel());
		
		executeCommand(restorePositionsCommand);	
	}
	
	public IFigure getHostFigure() {
		return getEditPart().getFigure();
	}
	
	/**
	 * Collects connection edit parts whose model is an AssociationEditModel, looking at both
	 * outgoing and incoming connections. A HashSet keeps a self-association, which GEF lists as
	 * both source and target, from being counted twice.
	 */
	public Collection getAssociationParts() {
		Collection collection = new HashSet();
		
		for (Iterator itr = getEditPart().getSourceConnections().iterator(); itr.hasNext();) {
			EditPart editPart = (EditPart)itr.next();
			Object model = editPart.getModel();
			
			if (model instanceof AssociationEditModel) {
				collection.add(editPart);
			}
		}
		
		for (Iterator itr = getEditPart().getTargetConnections().iterator(); itr.hasNext();) {
			EditPart editPart = (EditPart)itr.next();
			Object model = editPart.getModel();
			
			if (model instanceof AssociationEditModel) {
				collection.add(editPart);
			}
		}
		
		return collection;
	}
		
	public void createAssociationAt(String name, Rectangle bounds) {
		CreateAssociationCommand associationCommand = 
			new CreateAssociationCommand(getEditModel(), name, bounds);
		executeCommand(associationCommand);
	}
	
	/**
	 * Asks the classifier model to refresh itself; this is what the interface-only menu entry in
	 * addAttributeMenu runs.
	 */
	public void refreshClassifier() {
		getClassifierModel().refresh();
	}
	
	public void createCompartment() {
		executeCommand(new CreateCompartmentCommand(getEditModel()));
	}
	
	public void createNestedClass() {
		executeCommand(new ClassifierPositionCommand(getEditModel()));
	}
	
	/**
	 * The superclass contributes its items first. This method then adds feature-creation entries,
	 * an "open" submenu, three show-group actions and three tool submenus.
	 */
	public void addContextMenuItems(IMenuManager menuManager) {
		super.addContextMenuItems(menuManager);
		IMenuManager groupNewAttributesMenu = menuManager.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
		
		// If no earlier contributor made the New submenu, one is created and placed after the
		// "group.new" marker so the feature actions below have a home.
		if (groupNewAttributesMenu == null) {
			groupNewAttributesMenu = 
			new MenuManager(Messages.getMessage(167), IPopupMenuConstants.ITEM_NEW);
			menuManager.insertAfter("group.new", groupNewAttributesMenu); //$NON-NLS-1$
		}
		
		ClassifierEditModel classifierEditModel = getClassifierModel();
		
		// Both feature actions depend on canAddFeatures, read at menu-build time; when it is false
		// the New submenu may stay empty.
		if (classifierEditModel.canAddFeatures()) {
			Action tmpAddAttributeAction = new Action(Messages.getMessage(184), DiagramImages.fieldPublicIcon) {
				public void run() {
					addAttribute();
					notifyChanged();
				}
			};
			tmpAddAttributeAction.setToolTipText(Messages.getMessage(185)); //$NON-NLS-1$
			groupNewAttributesMenu.add(tmpAddAttributeAction);
		}
		
		if (classifierEditModel.canAddFeatures()) {
			Action tmpAddOperationAction = new Action(Messages.getMessage(186), DiagramImages.methodPublicIcon) {
				public void run() {
					addOperation();
					notifyChanged();
				}
			};
			tmpAddOperationAction.setToolTipText(Messages.getMessage(187)); //$NON-NLS-1$
			groupNewAttributesMenu.add(tmpAddOperationAction);
		}
		
		// The "item-open" submenu is reused if present, otherwise created and inserted after
		// "group.open".
		IMenuManager groupOpenMenu = menuManager.findMenuUsingPath("item-open"); //$NON-NLS-1$
		
		if (groupOpenMenu == null) {
			groupOpenMenu = new MenuManager(Messages.getMessage(1065), "item-open"); //$NON-NLS-1$
			menuManager.insertAfter("group.open", groupOpenMenu); //$NON-NLS-1$
		}
		
		Action openModelElementAction = new Action(Messages.getMessage(1066), null) {
			public void run() {
				runEditStructure();
				notifyChanged();
			}
		};
		openModelElementAction.setImageDescriptor(DiagramImages.inheritanceDiagramOn);
		groupOpenMenu.add(openModelElementAction);
		
		
		Action editNavigableAction = new Action(Messages.getMessage(1067), null) {
			public void run() {
				runEditNavigable();
				notifyChanged();
			}
		};
		editNavigableAction.setImageDescriptor(DiagramImages.dependenceDiagramOn);
		groupOpenMenu.add(editNavigableAction);
		
		Action editTemplateAction = new Action(Messages.getMessage(1068), null) {
			public void run() {
				runEditTemplate();
				notifyChanged();
			}
		};
		editTemplateAction.setImageDescriptor(DiagramImages.associationDiagramOn);
		groupOpenMenu.add(editTemplateAction);
		
		groupOpenMenu.add(new Separator());
		
		Action openDiagramDialogAction = new Action(Messages.getMessage(784), null) {
			public void run() {
				openDiagramDialog();
				notifyChanged();
			}
		};
		openDiagramDialogAction.setImageDescriptor(DiagramImages.classDiagramOn);
		groupOpenMenu.add(openDiagramDialogAction);
		
		// Captured as final so the anonymous delete and edit actions can use it; it refers to the
		// same model as classifierEditModel above.
		final ClassifierEditModel model = getClassifierModel();
		Action actionClassifierDialog = new Action(Messages.getMessage(192), null) {
			public void run() {
				openClassifierDialog();
				notifyChanged();
			}
		};
		
		actionClassifierDialog.setToolTipText(Messages.getMessage(193)); //$NON-NLS-1$
		// Each insertAfter on "group.show" places its item directly after the marker, so later
		// insertions come first: the menu shows edit, then delete, then the classifier dialog.
		menuManager.insertAfter("group.show", actionClassifierDialog); //$NON-NLS-1$
		
		Action actionDelete = new Action(Messages.getMessage(194), null) {
			public void run() {
				model.removeFromDiagram();
				notifyChanged();
			}
		};
		
		
		actionDelete.setToolTipText(Messages.getMessage(195)); //$NON-NLS-1$
		menuManager.insertAfter("group.show", actionDelete); //$NON-NLS-1$
		
		Action actionEdit = new Action(Messages.getMessage(196), null) {
			public void run() {
				model.editProperties();
				notifyChanged();
			}
		};
		actionEdit.setToolTipText(Messages.getMessage(197)); //$NON-NLS-1$
		menuManager.insertAfter("group.show", actionEdit); //$NON-NLS-1$
		
		
		MenuManager associationsMenu=new MenuManager(Messages.getMessage(659)
				,"item-associations"); //$NON-NLS-1$
		addAssociationMenu(associationsMenu);
		// The three tool submenus are also inserted right after "group-tools", so they appear in
		// reverse order: dependencies, then attributes, then associations.
		menuManager.insertAfter("group-tools", associationsMenu); //$NON-NLS-1$
		
		MenuManager gMenu=new MenuManager(Messages.getMessage(662),"item-associations"); //$NON-NLS-1$
		addAttributeMenu(gMenu);
		menuManager.insertAfter("group-tools", gMenu); //$NON-NLS-1$
		
		
		MenuManager mMemberMenu=new MenuManager(Messages.getMessage(721),"item-dependencies"); //$NON-NLS-1$
		addDependencyMenu(mMemberMenu);
		menuManager.insertAfter("group-tools", mMemberMenu); //$NON-NLS-1$
		
	}
	
	// Create a menu item for every available reference and for the action of
	// creating a connection from every eligible supported reference.
	public MenuManager createSourceMenu(final Rectangle bounds) {
		// An empty reference array gives an empty submenu with no separator and no "all" entry.
		final EReference[] references = getReferences();
		MenuManager referencesMenu = new MenuManager(Messages.getMessage(207)); //$NON-NLS-1$
		if (references.length > 0) {
			for (int idReference = 0; idReference < references.length; idReference++) {
				final String referenceName = references[idReference].getName();
				String referenceTypeName = references[idReference].getEType().getName();
				
				// References without a name or a type name get no entry of their own.
				if (referenceName == null || referenceTypeName == null)
					continue;
				
				// For example, a reference named owner of type Person is listed as "->
				// Person(owner)".
				String combinedName = new StringBuffer("-> ").append(referenceTypeName).append("(").append(referenceName).append(")")//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
								.toString();
				Action action = new Action(combinedName, null) {
					public void run() {
						// The reference name, not the combined label, is passed on, together with
						// the bounds captured when the menu was built.
						createAssociationAt(referenceName, bounds);
						notifyChanged();
					}
				};
				action.setToolTipText(Messages.getMessage(208)); //$NON-NLS-1$
				
				referencesMenu.add(action);
				
			}
			referencesMenu.add(new Separator());
			final String label = Messages.getMessage(1540);
			referencesMenu.add(new Action(label) {
				public void run() {
					// Each call to chain returns a command holding the previous chain plus the new
					// one. Reassigning cmd therefore builds one command that creates an
					// association for every reference in the array, in array order.
					Command cmd = new ReferencesCommand(this, label);
					
					for (int idReference = 0; idReference < references.length; idReference ++) {
						CreateAssociationCommand createAssociationAt = new CreateAssociationCommand(getEditModel(), references[idReference].getName(), bounds);
						cmd = cmd.chain(createAssociationAt);
					}
					executeCommand(cmd);
					notifyChanged();
				}				
			});
		}
		return referencesMenu;
	}
	
	public void addAssociationMenu(IMenuManager associations) {
		// getCopy fixes the host bounds at menu-build time, so later figure moves do not change
		// the rectangle the actions use.
		associations.add(createSourceMenu(getHostFigure().getBounds().getCopy()));
		
		final Collection associationParts = getAssociationParts();
		// The delete entry appears only when the class has at least one association connection;
		// the parts found now are stored in the CollectionAction.
		if (!associationParts.isEmpty()) {
			final String deleteLabel = Messages.getMessage(1560);
			Action delete = new CollectionAction(deleteLabel, null, associationParts) {
				
				public void run() {
					deleteParts((Collection)getItems());
					notifyChanged();
				}
			};
			associations.add(delete);
		}
		
		associations.add(new Separator());
		
		Action nestedClassifierAction = new Action(Messages.getMessage(212), null) {
			public void run() {
				createNestedClass();
				notifyChanged();
			}
		};
		associations.add(nestedClassifierAction);
		// Enablement comes from isEditable at menu-build time; it is not re-evaluated while the
		// menu stays open.
		nestedClassifierAction.setEnabled(isEditable());
		
		
		final Action partCopyAction = new Action(Messages.getMessage(660), null) {
			public void run() {
				createUnlinkedCopy();
				notifyChanged();
			}
		};
		partCopyAction.setEnabled(isEditable());
		associations.add(partCopyAction);
		
		final Action refCopyAction = new Action(Messages.getMessage(661), null) {
			public void run() {
				createGroupedCopyLinked();
				notifyChanged();
			}
		};
		refCopyAction.setEnabled(isEditable());
		associations.add(refCopyAction);
		
	}
	
	
	/**
	 * Both flags are read once. The extends entry is enabled only for interfaces, and the
	 * compartment and copy entries only when isGmfEditable is true.
	 */
	public void addAttributeMenu(IMenuManager attributeMenu) {
		ClassifierEditModel classifierEditModel = getClassifierModel();
		boolean isInterface = classifierEditModel.isInterface();
		boolean gmfEdit = classifierEditModel.isGmfEditable();
		
		Action addAttributeAction = new Action(Messages.getMessage(211), null) {
			public void run() {
				createAssociation();
				notifyChanged();
			}
		};
		attributeMenu.add(addAttributeAction);
		Action actionAddExtends = new Action(Messages.getMessage(508), null) {
			public void run() {
				refreshClassifier();
				notifyChanged();
			}
		};
		attributeMenu.add(actionAddExtends);
		actionAddExtends.setEnabled(isInterface);
		
		
		Action actionAddMenubar = new Action(Messages.getMessage(340), null) {
			public void run() {
				createCompartment();
				notifyChanged();
				
			}
		};
		attributeMenu.add(actionAddMenubar);
		actionAddMenubar.setEnabled(gmfEdit);
		
		
		Action addImplementsAction = new Action(Messages.getMessage(506), null) {
			public void run() {
				createDependency();
				notifyChanged();
			}
		};
		addImplementsAction.setToolTipText(Messages.getMessage(507)); //$NON-NLS-1$
		attributeMenu.add(addImplementsAction);
		
		// The submenu of generalization targets is built from getClassifiers by
		// createClassifierMenu.
		MenuManager implementsMenu = createClassifierMenu();
		attributeMenu.add(implementsMenu);
		
		Action copyAction = new Action(Messages.getMessage(663), null) {
			public void run() {
				createOwnedCopy();
				notifyChanged();
			}
		};
		copyAction.setEnabled(gmfEdit);
		attributeMenu.add(copyAction);
		
		Action embedAction = new Action(Messages.getMessage(664), null) {
			public void run() {
				createGroupedCopyUnlinked();
				notifyChanged();
			}
		};
		embedAction.setEnabled(gmfEdit);
		attributeMenu.add(embedAction);
	}
	
	/**
	 * One REQ_DELETE request is sent to each part, and any part that returns no command is
	 * skipped.
	 */
	public void deleteParts(Collection parts) {
		GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
		CompoundCommand command = new CompoundCommand(Messages.getMessage(44));
		for (Iterator itr = parts.iterator(); itr.hasNext();) {
			EditPart editPart = (EditPart)itr.next();
			Command cmd = editPart.getCommand(request);
			
			if (cmd != null) {
				command.add(cmd);
			}
		}
		// GEF's CompoundCommand cannot execute when it is empty or when any child cannot execute,
		// so in those cases nothing runs.
		if (command.canExecute())
			executeCommand(command);
	}
	
	
	/**
	 * Builds one entry per classifier plus a final "all" entry. Each entry's label is
	 * ResourceUtil.getName of the classifier, and that label is what run passes to
	 * createGeneralization.
	 */
	public MenuManager createClassifierMenu() {
		MenuManager classifiersMenu = new MenuManager(Messages.getMessage(213)); //$NON-NLS-1$
		final EClassifier[] classifiers = getClassifiers();
		if (classifiers.length > 0) {
			for (int idClassifier = 0; idClassifier < classifiers.length; idClassifier++) {
				final EClassifier emfClassifier = classifiers[idClassifier];
				Action action = new Action(ResourceUtil.getName(emfClassifier), null) {
					public void run() {
						createGeneralization(getText());
						notifyChanged();
					}
				};
				// EClasses get an interface or class icon depending on isInterface; other
				// classifiers keep no icon.
				if (emfClassifier instanceof EClass) {
					if (((EClass) emfClassifier).isInterface()) {
						action.setImageDescriptor(DiagramImages.interfaceIcon);
					} else {
						action.setImageDescriptor(DiagramImages.classIcon);
					}
				} else {
					boolean isDataType = emfClassifier instanceof EDataType;
				}
				action.setToolTipText(Messages.getMessage(214)); //$NON-NLS-1$
				
				classifiersMenu.add(action);
			}
			classifiersMenu.add(new Separator());
			final String label = Messages.getMessage(1541);
			classifiersMenu.add(new Action(label) {
				public void run() {
					// Chains one CreateGeneralizationCommand per classifier onto the head command,
					// so a single executeCommand applies all of them in array order.
					Command cmd = new ClassifiersCommand(this, label);
					for (int idClassifier = 0; idClassifier < classifiers.length; idClassifier++) {
						CreateGeneralizationCommand createGeneralizationCommand = new CreateGeneralizationCommand(getEditModel(), ResourceUtil.getName(classifiers[idClassifier]));
						cmd = cmd.chain(createGeneralizationCommand);
					}
					executeCommand(cmd);
					notifyChanged();
				}				
			});

		}
		return classifiersMenu;
	}
	
	/**
	 * Only ENamedElement objects with a non-null name get their own entry; the label doubles as
	 * the name passed to createNamedNodeAt.
	 */
	public MenuManager createObjectMenu(final Rectangle bounds) {
		final EObject[] objects = getObjects();
		MenuManager objectsMenu = new MenuManager(Messages.getMessage(644)); //$NON-NLS-1$
		
		
		if (objects.length > 0) {
			for (int idObjects = 0; idObjects < objects.length; idObjects++) {
				final EObject emfObject = objects[idObjects];
				if (emfObject instanceof ENamedElement) {
					final String name = ((ENamedElement)emfObject).getName();
					if (name != null) {
						Action action = new Action(name, null) {
							public void run() {
								createNamedNodeAt(getText(),bounds);
								notifyChanged();
							}
						};
					
						objectsMenu.add(action);
					}
				}
			}
			
			objectsMenu.add(new Separator());
			final String label = Messages.getMessage(1542);
			objectsMenu.add(new Action(label) {
				public void run() {
					Command cmd = new ChainCommand(this, label);
					// The "all" entry adds an AddElementCommand for every ENamedElement in the
					// array, chained into one command.
					for (int idObjects = 0; idObjects < objects.length; idObjects++) {
						final EObject emfObject = objects[idObjects];
						if (emfObject instanceof ENamedElement) {
							final String name = ((ENamedElement)emfObject).getName();
							AddElementCommand addElementCommand = new AddElementCommand(getEditModel(), name, bounds);
							cmd = cmd.chain(addElementCommand);
						}
					}
					executeCommand(cmd);
					notifyChanged();
				}				
			});			
		}
		return objectsMenu;
	}
	
	
	/**
	 * Unlike getAssociationParts, this looks only at outgoing connections, keeping those whose
	 * model is a DependencyEditModel.
	 */
	public Collection getDependencySourceParts() {
		Collection collection = new HashSet();
		
		for (Iterator itr = getEditPart().getSourceConnections().iterator(); itr.hasNext();) {
			EditPart editPart = (EditPart)itr.next();
			Object model = editPart.getModel();
			
			if (model instanceof DependencyEditModel) {
				collection.add(editPart);
			}
		}
		
		return collection;
	}
	
	/**
	 * This counterpart looks only at incoming connections.
	 */
	public Collection getDependencyTargetParts() {
		Collection collection = new HashSet();
		
		for (Iterator itr = getEditPart().getTargetConnections().iterator(); itr.hasNext();) {
			EditPart editPart = (EditPart)itr.next();
			Object model = editPart.getModel();
			
			if (model instanceof DependencyEditModel) {
				collection.add(editPart);
			}
		}
		
		return collection;
	}
	
	/**
	 * Adds up to three delete entries. For example, with two incoming and one outgoing dependency
	 * it offers delete-targets over 2 parts, delete-sources over 1 part, and delete-all over 3
	 * parts.
	 */
	public void addDependencyMenu(IMenuManager mmembers) {
		mmembers.add(createObjectMenu(getHostFigure().getBounds().getCopy()));
		
		final Collection targetParts = getDependencyTargetParts();
		if (!targetParts.isEmpty()) {
			final String deleteTargetLabel = Messages.getMessage(1565);
			Action deleteTarget = new CollectionAction(deleteTargetLabel, null, targetParts) {
				public void run() {
					deleteParts((Collection)getItems());
					notifyChanged();
				}
			};
			mmembers.add(deleteTarget);
		}
		
		final Collection sourceParts = getDependencySourceParts();
		if (!sourceParts.isEmpty()) {
			final String deleteSourceLabel = Messages.getMessage(1564);
			Action deleteSource = new CollectionAction(deleteSourceLabel, null, sourceParts) {
				public void run() {
					deleteParts((Collection)getItems());
					notifyChanged();
				}
			};
			mmembers.add(deleteSource);
		}
		
		// The combined entry appears only when both sides are non-empty; the HashSet union holds a
		// part that is in both lists only once.
		if (!sourceParts.isEmpty() && !targetParts.isEmpty()) {
			final Collection combinedParts = new HashSet(targetParts);
			combinedParts.addAll(sourceParts);
			final String deleteLabel = Messages.getMessage(1561);
			Action deleteAll = new CollectionAction(deleteLabel, null, combinedParts) {
				public void run() {
					deleteParts((Collection)getItems());
					notifyChanged();
				}
			};
			mmembers.add(deleteAll);
		}
		
		mmembers.add(new Separator());
		
		final Action removeAction = new Action(Messages.getMessage(724), null) {
			public void run() {
				createRemoveCommand();
				notifyChanged();
			}
		};
		mmembers.add(removeAction);
		// The remove, share and link entries are all enabled from canAddDependencies, read when
		// the menu is built.
		removeAction.setEnabled(canAddDependencies());
		
		Action shareAction = new Action(Messages.getMessage(722), null) {
			public void run() {
				createSharedCopy();
				notifyChanged();
			}
		};
		shareAction.setEnabled(canAddDependencies());
		mmembers.add(shareAction);
		
		Action linkAction = new Action(Messages.getMessage(723), null) {
			public void run() {
				createGroupedCopy();
				notifyChanged();
			}
		};
		linkAction.setEnabled(canAddDependencies());
		mmembers.add(linkAction);
	}
	
	/**
	 * The list starts with the classifier itself, then addLinkedElements appends its linked
	 * elements. The whole list goes to MultiModelCommand2 as one command.
	 */
	public void createOwnedCopy() {
		Vector allElements = new Vector();
		ClassifierEditModel classifierEditModel = getClassifierModel();
		
		allElements.addElement(classifierEditModel);
		classifierEditModel.addLinkedElements(allElements);
		
		MultiModelCommand2 removeCommand = new
		MultiModelCommand2(allElements);	
		
		executeCommand(removeCommand);
	}
	
	/**
	 * Works like createOwnedCopy, but collects the related elements through addViewElements
	 * instead.
	 */
	public void createSharedCopy() {
		Vector allElements = new Vector();
		ClassifierEditModel classifierEditModel = getClassifierModel();
		
		allElements.addElement(classifierEditModel);
		classifierEditModel.addViewElements(allElements);
		
		MultiModelCommand2 removeCommand = new MultiModelCommand2(allElements);
		executeCommand(removeCommand);
	}
	
	/**
	 * Gathers the classifier and its view elements. A new group is placed under the classifier's
	 * parent, the elements are moved into it, and MultiModelCommand2 is applied to the group, all
	 * under one labelled compound.
	 */
	public void createGroupedCopy() {
		Vector allElements = new Vector();
		ClassifierEditModel classifierEditModel = getClassifierModel();
		
		allElements.addElement(classifierEditModel);
		classifierEditModel.addViewElements(allElements);
		
		// Nothing to group besides the classifier itself.
		if (allElements.size() < 2)
			return;
		
		NamedCompoundCommand commands = new NamedCompoundCommand();
		commands.setLabel(Messages.getMessage(514)); //$NON-NLS-1$
		
		SingleModelCommand addGroupCommand = new SingleModelCommand();
		GroupEditModel groupEditModel = EditmodelFactory.defaultFactory.createGroupEditModel();
		
		addGroupCommand.setGroup(groupEditModel);
		addGroupCommand.setParent(classifierEditModel.getParent());
		commands.add(addGroupCommand);
		
		AddToGroupCommand addToGroupcommand = new AddToGroupCommand();
		addToGroupcommand.setElements(allElements);
		addToGroupcommand.setGroup(groupEditModel);
		commands.add(addToGroupcommand);
		
		commands.add(new MultiModelCommand2(groupEditModel));
		
		executeCommand(commands);
	}
	
	/**
	 * Uses the same group sequence as createGroupedCopy, but with addLinkedElements and no size
	 * check, so a group holding only the classifier can be created.
	 */
	public void createGroupedCopyUnlinked() {
		Vector allElements = new Vector();
		ClassifierEditModel classifierEditModel = getClassifierModel();
		
		allElements.addElement(classifierEditModel);
		classifierEditModel.addLinkedElements(allElements);
		
		NamedCompoundCommand commands = new NamedCompoundCommand();
		commands.setLabel(Messages.getMessage(514)); //$NON-NLS-1$
		
		SingleModelCommand addGroupCommand = new SingleModelCommand();
		GroupEditModel groupEditModel = EditmodelFactory.defaultFactory.createGroupEditModel();
		
		addGroupCommand.setGroup(groupEditModel);
		addGroupCommand.setParent(classifierEditModel.getParent());
		commands.add(addGroupCommand);
		
		AddToGroupCommand addToGroupcommand = new AddToGroupCommand();
		addToGroupcommand.setElements(allElements);
		addToGroupcommand.setGroup(groupEditModel);
		commands.add(addToGroupcommand);
		
		commands.add(new MultiModelCommand2(groupEditModel));
		
		executeCommand(commands);		
	}
	
	/**
	 * Uses the same group sequence again, with addAllLinkedElements supplying the members.
	 */
	public void createGroupedCopyLinked() {
		Vector allElements = new Vector();
		ClassifierEditModel classifierEditModel = getClassifierModel();
		
		allElements.addElement(classifierEditModel);
		classifierEditModel.addAllLinkedElements(allElements);
		
		NamedCompoundCommand commands = new NamedCompoundCommand();
		commands.setLabel(Messages.getMessage(514)); //$NON-NLS-1$
		
		SingleModelCommand addGroupCommand =  new SingleModelCommand();
		GroupEditModel groupEditModel = EditmodelFactory.defaultFactory.createGroupEditModel();
		
		addGroupCommand.setGroup(groupEditModel);
		addGroupCommand.setParent(classifierEditModel.getParent());
		commands.add(addGroupCommand);
		
		AddToGroupCommand addToGroupcommand = new AddToGroupCommand();
		addToGroupcommand.setElements(allElements);
		addToGroupcommand.setGroup(groupEditModel);
		commands.add(addToGroupcommand);
		
		commands.add(new MultiModelCommand2(groupEditModel));
		
		executeCommand(commands);
	}
	
	/**
	 * Collects the classifier plus addAllLinkedElements and runs MultiModelCommand2 over the list
	 * without grouping.
	 */
	public void createUnlinkedCopy() {
		Vector allElements  = new Vector();
		ClassifierEditModel classifierEditModel  = getClassifierModel();
		
		allElements.addElement(classifierEditModel);
		classifierEditModel.addAllLinkedElements(allElements);
		
		MultiModelCommand2 removeCommand = new MultiModelCommand2(allElements);
		
		executeCommand(removeCommand);
	}
	
	
	// Class Context menu
	private void addAttribute() {
		// A fresh EAttribute is given to the dialog. The same object is added to the class's
		// structural features only on OK, and the resource is then marked modified; on cancel it
		// is discarded.
		ClassEditModel classEditModel = getClassEditModel();
		Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		AttributeEditDialog addAtts = new AttributeEditDialog(shell,classEditModel.getModelContext(), classEditModel, null);
		EAttribute newAttribute = EcoreFactory.eINSTANCE.createEAttribute();
		addAtts.setAttribute(newAttribute);
		addAtts.create();
		if (addAtts.open() == Window.OK) {
			EClass myClassifier = (EClass)classEditModel.getModelElement();
			myClassifier.getEStructuralFeatures().add(newAttribute);
			myClassifier.eResource().setModified(true);
		}
	}
	
	//	 Class Context menu
	private void addOperation() {
		ClassEditModel classEditModel = getClassEditModel();
		Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		// Only the operation returned in the dialog's result is added, not necessarily the
		// instance passed in through setOperation.
		OperationEditDialog addOPs = new OperationEditDialog(shell,classEditModel.getModelContext(), classEditModel, true);
		EOperation newOperation = EcoreFactory.eINSTANCE.createEOperation();
		addOPs.setOperation(newOperation);
		addOPs.create();
		if (addOPs.open() == Window.OK) {
			newOperation = addOPs.getResult().getOperation();
			EClass myClassifier = (EClass)classEditModel.getModelElement();
			myClassifier.getEOperations().add(newOperation);
			// Marking the resource modified tells its owner the model has unsaved changes.
			myClassifier.eResource().setModified(true);
		}
	  }
	
	/**
	 * Opens the properties dialog on the classifier model; nothing is checked or applied here
	 * after it closes.
	 */
	private void openClassifierDialog() {
		ClassifierEditModel classEditModel = getClassifierModel();
		ClassifierPropertiesDialog dialog = new ClassifierPropertiesDialog(UMLPlugin.getShell(),
				classEditModel);
		dialog.open();
	}
	
	/**
	 * Reports these actions as available for every class edit part.
	 */
	public boolean isAvailable() {
		return true;
	}
	// Context menu item.
	public void openClassDialog() {
		// The edit part's model must be a ClassEditModel wrapping an EClass; the wizard is created
		// before it is opened.
		ClassEditModel classEditModel = (ClassEditModel)getEditPart().getModel();
		EClass classifier = (EClass) classEditModel.getModelElement();

		Shell shell =UMLPlugin.getShell();
		NewClassWizardDialog nwd = new NewClassWizardDialog(shell, classifier,
				classEditModel.getModelContext());
		nwd.create();
		nwd.open();
	}
	 
	/**
	 * Opens the options provider on the class model; any changes come from the provider itself.
	 */
	public void openDiagramDialog() {
		ClassEditModel classEditModel = getClassEditModel();
		ClassDiagramOptionsProvider dialog = new ClassDiagramOptionsProvider(classEditModel);
		dialog.open();
	}
	
	/**
	 * Opens a ShowClassesAction on the class model; it is called from the "open" submenu.
	 */
	private void runEditStructure() {
		ShowClassesAction dialog = new ShowClassesAction(
				getClassEditModel());
		dialog.open();
	}
	
	/**
	 * Opens the navigable options provider for this class.
	 */
	private void runEditNavigable() {
		NavigableOptionsProvider dialog = new NavigableOptionsProvider(
				getClassEditModel());
		dialog.open();
	}
	
	/**
	 * Opens the template options provider for this class.
	 */
	private void runEditTemplate() {
		TemplateOptionsProvider dialog = new TemplateOptionsProvider(
				getClassEditModel());
		dialog.open();
	}
}
