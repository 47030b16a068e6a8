/*
 * Builds the right-click menu for a class figure in a GEF diagram editor and carries out the edits
 * its entries trigger. buildContextMenu lets the base class fill the menu first. It then adds a
 * members submenu, an open submenu, three show entries and three tool submenus, whose contents
 * come from the edit model behind the selected part. Each action's run method calls one handler
 * here and then refresh, so the figure is redrawn after the edit. Many handlers wrap the change in
 * a command passed to execute. The dialog handlers instead add the new attribute or operation
 * straight to the EClass and mark its resource modified.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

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
import java.util.List;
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
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Acts as the edit part's menu provider. getEditPart, getEditModel, execute and refresh come from
 * the base class, and every handler below works on the part those calls return.
 */
public class ClassContextMenuProvider extends DiagramEditPartBase implements EditorExtension
{	public ClassEditModel getClassModel() 
	{	return (ClassEditModel)getEditPart().getModel();}
	/**
	 * The rename goes through execute as a RenameCommand rather than changing the model directly.
	 */
	public void rename(String name)
	{	RenameCommand cmd = new RenameCommand(getEditModel(),name);
		execute(cmd);}
	/**
	 * Opens a ClassDialog in create mode, primed with the classifier's attribute helper, source,
	 * model class and its current attribute list. Nothing changes unless the user confirms with
	 * OK. On OK, the attribute is created under the name typed in the dialog, and the association
	 * command runs only if the dialog asked for it.
	 */
	public void addAttribute()
	{ ClassifierEditModel classModel = getClassifierModel();
	  MemberEditHelper helper = classModel.getAttributeHelper();
	  // The cast assumes the classifier's model object is an EClass; any other classifier kind
	  // throws ClassCastException here.
	  EClass modelClass = (EClass)classModel.getModelObject();
	  ModelSource source = classModel.getContext().getSource();
	  AttributeListModel alm = new AttributeListModel(modelClass);
	  ClassDialog dialog = new ClassDialog(UMLPlugin.getActiveShell(),Messages.get(497));
	  dialog.setSource(source);
	  dialog.setModel(alm);
	  dialog.setEClass(modelClass);
	  dialog.setCreatingNew(true);
	  helper.addPage(new ClassPropertyPage());
	  dialog.setHelper(helper);
	  if (dialog.open() == Dialog.OK)
	  {	CreateAttributeCommand cmdCreate = new CreateAttributeCommand(getEditingDomain(),getEditModel(),dialog.getNewName());
		execute(cmdCreate);		
		if (dialog.isAssociationRequested())
			// the association is shown once the attribute exists
			execute(new ShowAssociationCommand(getEditModel()));			
	  }
	}
    /**
     * Follows the same flow as addAttribute but uses the operation helper and an
     * OperationListModel. After the commands it redraws the whole diagram, so the edit part must
     * be a DiagramEditorPart or the cast throws.
     */
    public void addOperation()
    {   ClassifierEditModel classModel = getClassifierModel();
        MemberEditHelper helper = classModel.getOperationHelper();
        EClass modelClass = (EClass)classModel.getModelObject();
        ModelSource source = classModel.getContext().getSource();
        OperationListModel alm = new OperationListModel(modelClass);
        ClassDialog dialog = new ClassDialog(UMLPlugin.getActiveShell(),Messages.get(505));
        dialog.setSource(source);
        dialog.setModel(alm);
        dialog.setEClass(modelClass);
        dialog.setCreatingNew(true);
        helper.addPage(new ClassPropertyPage());
        dialog.setHelper(helper);
        if (dialog.open() == Dialog.OK)
        {   CreateOperationCommand cmdCreate = new CreateOperationCommand(getEditingDomain(),getEditModel(),dialog.getNewName());
            execute(cmdCreate);
            if (dialog.isAssociationRequested())
                // the association is shown once the operation exists
                execute(new ShowAssociationCommand(getEditModel()));         
            ((DiagramEditorPart)getEditPart()).refreshDiagram();     
          }
    } 
	/**
	 * The name is the menu entry text taken by getText in createClassifierMenu, so it is whatever
	 * NameHelper.nameOf produced for that classifier.
	 */
	public void addClassifier(String name)
	{	execute(new AddClassifierCommand(getEditModel(),name));
		((DiagramEditorPart)getEditPart()).refreshDiagram();	}	
	/**
	 * These accessors delegate to the edit model. The menu builders use them to decide which
	 * entries appear and whether they are enabled.
	 */
	public EClassifier[] getClassifiers()
	{	return getEditModel().getClassifiers(); }	
	public EClassifier[] getSuperTypes() 
	{	return getEditModel().getSuperTypes(); }	
	public EReference[] getReferences()
	{	return getEditModel().getReferences(); }
	public boolean canEditMembers()  
	{	return getEditModel().isEditableMembers();	}
	public EObject[] getContents()  
	{	return getEditModel().getContents(); }
	public boolean hasContents() 
	{	return getEditModel().hasContents(); }
	public void addAttributeAt(String name, Rectangle bounds)
	{	execute(new AddAttributeCommand(getEditModel(),name,bounds));}
    public void addGeneralization()
	{	execute(new AddGeneralizationCommand(getEditModel()));}
    @Override
    public IFigure getEditPartFigure() 
	{	return getEditPart().getFigure();	}
	/**
	 * Collects association connection parts at both ends of this figure, source connections first
	 * and then target ones. The HashSet holds a connection that starts and ends on this figure
	 * only once. Connections whose model is not an AssociationEditModel, such as dependencies, are
	 * left out. The result feeds the remove entry in fillAssociationsMenu.
	 */
	public Collection getAssociationConnections()
	{	Collection ret = new HashSet();
		GraphicalEditPart editPart = getEditPart();
		List connections = editPart.getSourceConnections();
		Iterator<EditPart> iterator = connections.iterator();
		while (iterator.hasNext())
		{	EditPart part = iterator.next();
			if (part.getModel() instanceof AssociationEditModel)
				ret.add(part); }	
		connections = editPart.getTargetConnections();
		iterator = connections.iterator();
		while (iterator.hasNext())
		{	EditPart part = iterator.next();
			if (part.getModel() instanceof AssociationEditModel)
				ret.add(part); } 	
		return ret; }	
	public void addClassifierAt(String name, Rectangle bounds)
	{	execute(new AddClassifierAtCommand(getEditModel(),name,bounds));}
    /**
     * Removal goes straight through the classifier model, not through execute.
     */
    public void removeSelf()
	{	getClassifierModel().remove(); }
	public void createAssociation()
	{	execute(new ShowAssociationCommand(getEditModel()));}	
	public void createDependency()
	{	execute(new RestorePositionsCommand(getEditModel()));}
	/**
	 * Every insertAfter below targets a group id (group.new, group.open, group.show, group-tools)
	 * that this code never creates. It relies on super.buildContextMenu having added those groups
	 * first.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) 
	{	super.buildContextMenu(menu);
	    // Reuses a members submenu already present under this id, so the menu never gets a second
	    // one. Otherwise it creates one and places it after group.new.
	    IMenuManager membersMenu = menu.findMenuUsingPath(IPopupMenuConstants.MEMBERS_MENU_ID);
		if (membersMenu == null)
		{	membersMenu = new MenuManager(Messages.get(167), IPopupMenuConstants.MEMBERS_MENU_ID);
			menu.insertAfter("group.new", membersMenu); }
		ClassifierEditModel model = getClassifierModel();
		// Each member entry below is added only for an annotatable classifier, and each block asks
		// model.isAnnotatable again.
		if(model.isAnnotatable()) {
			membersMenu.add(new Action("Constraints Annotation",EditorImages.ANNOTATION_IMAGE) {
				public void run() {
					ModelAnnotationEditor.editConstraints(getClassifierModel());
					refresh();
				}
			});
		}
		// This separator is added whatever the annotatable check says, so it sits between the
		// constraints entry and the add entries when both exist.
		membersMenu.add(new Separator("members"));
		if(model.isAnnotatable()) {
			Action addAttributeAction=new Action(Messages.get(184), EditorImages.ADD_ATTRIBUTE_IMAGE) {
				public void run() {
					runAddAttribute(ClassContextMenuProvider.this);
					refresh();
				}
			};
			addAttributeAction.setToolTipText(Messages.get(185));
			membersMenu.add(addAttributeAction);
		}
		  if(model.isAnnotatable()) {
	            Action addOperationAction=new Action(Messages.get(186), EditorImages.ADD_OPERATION_IMAGE) {
	                public void run() {
	                    runAddOperation(ClassContextMenuProvider.this);
	                    refresh();
	                }
	            };
	            addOperationAction.setToolTipText(Messages.get(187));
	            membersMenu.add(addOperationAction);
	        }
		  if(model.isAnnotatable()) {
				Action addOperationAction=new Action("Valiation Method", EditorImages.ADD_OPERATION_IMAGE) {
					public void run() {
						runAddValidation(ClassContextMenuProvider.this);
						refresh();
					}
				};
				addOperationAction.setToolTipText(Messages.get(187));
				membersMenu.add(addOperationAction);
			}
		  if(model.isAnnotatable()) {
			  // Goes through getClassModel, so this entry assumes the part's model is a
			  // ClassEditModel whose object is an EClass.
			  AssociationMenuHelper.fill((EClass)getClassModel().getModelObject(), membersMenu);
		  }
		// Reuses an existing item-open submenu the same way as the members one; otherwise creates
		// it after group.open.
		IMenuManager openMenu = menu.findMenuUsingPath("item-open");
		if (openMenu == null)
		{	openMenu = new MenuManager(Messages.get(1065), "item-open");
			menu.insertAfter("group.open", openMenu);
		}
		Action removeAction = new Action(Messages.get(1066), null)
		{	public void run() 
			{ 	runRemove(ClassContextMenuProvider.this);
				refresh();	}};
		removeAction.setImageDescriptor(EditorImages.REMOVE_IMAGE);
		openMenu.add(removeAction);
		Action deleteAction = new Action(Messages.get(1067), null)
		{	public void run() 
			{ 	runDelete(ClassContextMenuProvider.this);
				refresh();	}};
		deleteAction.setImageDescriptor(EditorImages.DELETE_IMAGE);
		openMenu.add(deleteAction);
		Action modelTreeAction = new Action(Messages.get(1068), null)
		{	public void run() 
			{ 	runShowInTree(ClassContextMenuProvider.this);
				refresh();	}};
		modelTreeAction.setImageDescriptor(EditorImages.SHOW_IN_TREE_IMAGE);
		openMenu.add(modelTreeAction);
		openMenu.add(new Separator());
		Action opAction = new Action(Messages.get(784), null)
		{	public void run() 
			{ 	createOperationGroup();
				refresh();	}};
		opAction.setImageDescriptor(EditorImages.GROUP_IMAGE);
		openMenu.add(opAction);
		// Captured as final so the anonymous show-supertypes and show-subtypes actions can use it.
		// It is read when the menu is built, not when the action runs.
		final ClassifierEditModel classifierModel = this.getClassifierModel();		
		Action propertiesAction = new Action(Messages.get(192),null)
		{ public void run() 
		  { runProperties(ClassContextMenuProvider.this);
            refresh();}};
		propertiesAction.setToolTipText(Messages.get(193));
		// Each insertAfter on group.show places its item directly after the marker. The three show
		// entries therefore end up in reverse order: subtypes first, then supertypes, then
		// properties.
		menu.insertAfter("group.show", propertiesAction);		
		Action opSuperAction = new Action(Messages.get(194),null)
		{ public void run() 
		  { classifierModel.showSuperTypes();
            refresh();}};
		opSuperAction.setToolTipText(Messages.get(195));
		menu.insertAfter("group.show", opSuperAction);			
		Action opSubAction = new Action(Messages.get(196),null)
		{ public void run() 
		  { classifierModel.showSubTypes();
            refresh();}};
		opSubAction.setToolTipText(Messages.get(197));
		menu.insertAfter("group.show", opSubAction);
		// The three tool submenus are filled now, while the menu is being built, and inserted
		// after group-tools in the same reversing way. They end up as dependencies, members,
		// associations.
		MenuManager opAssociationMenu = new MenuManager(Messages.get(659), "item-associations");
		fillAssociationsMenu(opAssociationMenu);
		menu.insertAfter("group-tools", opAssociationMenu);
		MenuManager memberAssociationsMenu = new MenuManager(Messages.get(662), "item-associations");
		fillMembersMenu(memberAssociationsMenu);
		menu.insertAfter("group-tools", memberAssociationsMenu);
		MenuManager dependenciesMenu = new MenuManager(Messages.get(721), "item-dependencies");
		fillDependenciesMenu(dependenciesMenu);
		menu.insertAfter("group-tools", dependenciesMenu); }
	/**
	 * Adds one entry per reference that has both a name and a type name. A reference home of type
	 * Address is labelled "-> Address(home)", and running it adds a classifier named home at the
	 * given bounds. A separator and a group action covering every reference come after the
	 * entries; the group includes references skipped here for a null name. With no references the
	 * submenu is returned empty.
	 */
	public MenuManager createReferenceMenu(final Rectangle bounds)                   
	{	EReference[] references = getReferences();
		MenuManager referencesMenu = new MenuManager(Messages.get(207));
		if (references.length > 0)
		{	for (int i = 0; i < references.length; i++)
			{ String refName = references[i].getName();
			  String typeName = references[i].getEType().getName();
			  if ( refName != null && typeName != null)
			  {	String text = 	new StringBuilder()
				.append("-> ").append(typeName)
				.append("(").append(refName).append(")").toString();
				// Copied into a final local so the anonymous action can capture it; the loop index
				// can't be captured.
				final String name = refName;
				Action typeAction = new Action(text,null) 
				{	public void run() 
					{ addClassifierAt(name,bounds);
					refresh();	}};
				typeAction.setToolTipText(Messages.get(208));
				referencesMenu.add(typeAction); } }
			referencesMenu.add(new Separator());
			String name = Messages.get(1540);
			ReferenceGroupAction group = new ReferenceGroupAction(this,name,name,references,bounds);
			referencesMenu.add(group);
		}
		return referencesMenu; } 
	public void fillAssociationsMenu(IMenuManager menu)			
	{	IFigure figure = getEditPartFigure();
		Rectangle bounds = figure.getBounds();
		// Passes a copy so that later moves or resizes of the figure don't change the rectangle
		// the reference actions place classifiers at.
		MenuManager referencesMenu = createReferenceMenu(bounds.getCopy());
		menu.add(referencesMenu);	
		Collection emptyAssociations = getAssociationConnections();
		// The remove entry appears only when at least one association connection touches this
		// figure.
		if (!emptyAssociations.isEmpty())
		{	ElementsAction removeAction = new ElementsAction(Messages.get(1560), null, emptyAssociations)
			{	public void run() 
				{ deleteParts( (Collection)getElements() );
				refresh();	}};
			menu.add(removeAction); }
		menu.add(new Separator());
		Action depAction = new Action(Messages.get(212),null)
		{	public void run() 
			{ createDependency();
			  refresh();	}};
		menu.add(depAction);
		// The dependency, superclass-group and subclass-group entries stay visible but are
		// disabled when the edit model disallows member editing.
		depAction.setEnabled(canEditMembers());
		Action superAction = new Action(Messages.get(660),null)
		{	public void run() 
	        { addSuperclassGroup();
	          refresh();	}};
		superAction.setEnabled(canEditMembers());
		menu.add(superAction);	
		Action subAction = new Action(Messages.get(661),null)
		{	public void run() 
			{ addSubclassGroup();
			  refresh();}};
		subAction.setEnabled(canEditMembers());
		menu.add(subAction); }	
	/**
	 * Both flags are read once, when the menu is built. The add-attribute and add-operation
	 * entries are always enabled. Remove follows canRemove, while the association entry and both
	 * group entries follow canCreateAssociation.
	 */
	public void fillMembersMenu(IMenuManager menu)			
	{	ClassifierEditModel model = getClassifierModel();
		boolean removable = model.canRemove();
		boolean memberable = model.canCreateAssociation();
		menu.add(new Action(Messages.get(211),null)
		{	public void run() 
		   { addAttribute();
		     refresh();	}});
		Action removeAction = new Action(Messages.get(508),null)
		{	public void run() 
			{ removeSelf();
			  refresh();	}};
		menu.add(removeAction);
		removeAction.setEnabled(removable);	
		Action assocAction = new Action(Messages.get(340),null)
        {   public void run() 
            { createAssociation();
              refresh();    }};
		menu.add(assocAction);
		assocAction.setEnabled(memberable);			
		Action operationAction = new Action(Messages.get(506),null)
		{	public void run() 
			{ addOperation();
			  refresh();}};
		operationAction.setToolTipText(Messages.get(507));
		menu.add(operationAction);	
		MenuManager classifiersMenu = createClassifierMenu();
		menu.add(classifiersMenu);
		Action superGroupAction = new Action(Messages.get(663),null)
		{	public void run() 
		{ addToSuperGroup();
		  refresh();	}};
		superGroupAction.setEnabled(memberable);
		menu.add(superGroupAction);	
		Action subGroupAction = new Action(Messages.get(664),null)
		{	public void run() 
	     { groupWithSupertypes();
		   refresh();	}};
		subGroupAction.setEnabled(memberable);
		menu.add(subGroupAction); }
	/**
	 * Sends one shared REQ_DELETE GroupRequest to each part, collects the commands that come back
	 * and skips parts that return null. The compound runs only if it can execute, so an empty
	 * compound, for example when every part declined, does nothing.
	 */
	public void deleteParts(Collection parts) 
	{	GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
		CompoundCommand delCommand = new CompoundCommand(Messages.get(44));
		Iterator<EditPart> iterator = parts.iterator();
		while (iterator.hasNext())
		{	EditPart part = iterator.next();
			Command cmd = part.getCommand(request);
			if (cmd != null) {
				delCommand.add(cmd); }} 			
		if (delCommand.canExecute()) {
			execute(delCommand); } }	
	/**
	 * Adds one entry per classifier, labelled with NameHelper.nameOf. Its run passes that label
	 * back to addClassifier through getText, so the label doubles as the name. EClasses get an
	 * interface or class icon; data types and other classifiers get none. With no classifiers the
	 * submenu comes back empty.
	 */
	public MenuManager createClassifierMenu()					
	{	EClassifier[] classifiers = getClassifiers();
		MenuManager classifiersMenu = new MenuManager(Messages.get(213));
		if (classifiers.length > 0)
		{	for (int i = 0; i < classifiers.length; i++)
			{	EClassifier classifier = classifiers[i];
				Action triggerAction = new Action(NameHelper.nameOf(classifier),null) 
				{	public void run() 
					{ String name = getText();
					  addClassifier(name);
					  refresh();	}};
				if (classifier instanceof EClass)
				{	if (((EClass)classifier).isInterface())
				        triggerAction.setImageDescriptor(EditorImages.INTERFACE_IMAGE);
					else
					    triggerAction.setImageDescriptor(EditorImages.CLASS_IMAGE);}
				else if (classifier instanceof EDataType)
				{ }
				triggerAction.setToolTipText(Messages.get(214));
				classifiersMenu.add(triggerAction); }
			classifiersMenu.add(new Separator());
			String name = Messages.get(1541);
			ClassifierGroupAction group = new ClassifierGroupAction(this,name,name,classifiers);
			classifiersMenu.add(group);
		}
		return classifiersMenu; }	
	/**
	 * Only named contents with a non-null name get a single entry, and running it adds an
	 * attribute of that name at the bounds. The group action after the separator receives the full
	 * contents array and filters to named elements itself.
	 */
	public MenuManager createObjectMenu(final Rectangle bounds)					
	{	EObject[] contents = getContents();
		MenuManager objectsMenu = new MenuManager(Messages.get(644));
		if (contents.length > 0)
		{	for (int i = 0; i < contents.length; i++)
			{	EObject content = contents[i];
				if (content instanceof ENamedElement)	
				{ String refName = ((ENamedElement)content).getName();
				  if (refName != null)
				  {	Action nameAction = new Action(refName,null) 
					{	public void run() 
						{ String name = getText();
						  addAttributeAt(name,bounds);
						  refresh();	}};
				  	objectsMenu.add(nameAction); } }}
			objectsMenu.add(new Separator());
			String name = Messages.get(1542);
			ObjectGroupAction group = new ObjectGroupAction(this,name,name,contents,bounds);
			objectsMenu.add(group);
		}
		return objectsMenu; } 		
	/**
	 * Looks only at source connections, so the result is the dependencies leaving this classifier;
	 * getIncomingDependencies is the target-side twin.
	 */
	public Collection getOutgoingDependencies()
	{	Collection ret = new HashSet();
		GraphicalEditPart editPart = getEditPart();
		List connections = editPart.getSourceConnections();
		Iterator<EditPart> iterator = connections.iterator();
		while (iterator.hasNext())
		{	EditPart part = iterator.next();
			if (part.getModel() instanceof DependencyEditModel)
				ret.add(part); }	
		return ret; }
	public Collection getIncomingDependencies()
	{	Collection ret = new HashSet();
		GraphicalEditPart editPart = getEditPart();
		List connections = editPart.getTargetConnections();
		Iterator<EditPart> iterator = connections.iterator();
		while (iterator.hasNext())
		{	EditPart part = iterator.next();
			if (part.getModel() instanceof DependencyEditModel)
				ret.add(part); }	
		return ret; }	
	/**
	 * Each delete entry appears only if its direction has dependencies. The delete-all entry needs
	 * both directions, because with one direction the matching single entry already covers it. For
	 * example, 2 incoming and 0 outgoing gives only the incoming entry.
	 */
	public void fillDependenciesMenu(IMenuManager menu)
	{	IFigure figure = getEditPartFigure();
		Rectangle bounds = figure.getBounds();
		MenuManager idependenciesMenu = createObjectMenu(bounds.getCopy());
		menu.add(idependenciesMenu);
		Collection inDependencies = getIncomingDependencies();
		if (!inDependencies.isEmpty())
		{	ElementsAction delAction1 = new ElementsAction(Messages.get(1565), null, inDependencies)
			{	public void run() 
				{ deleteParts( (Collection)getElements() );
				  refresh();	}};
			menu.add(delAction1); }
		Collection outDependencies =  getOutgoingDependencies();
		if (!outDependencies.isEmpty())
		{	ElementsAction delAction2 = new ElementsAction(Messages.get(1564), null, outDependencies)
			{	public void run() 
				{ deleteParts( (Collection)getElements() );
				  refresh();	}};
			menu.add(delAction2); }
		if (!outDependencies.isEmpty() && !inDependencies.isEmpty())
		{	Collection dependencies = new HashSet(inDependencies);
			dependencies.addAll(outDependencies);
			ElementsAction delAction = new ElementsAction(Messages.get(1561), null, dependencies)
			{	public void run() 
				{ deleteParts( (Collection)getElements() );
				  refresh();	}};
			menu.add(delAction);}
		menu.add(new Separator());
		Action removeAction = new Action(Messages.get(724),null)
		{	public void run() 
			{ addGeneralization();
			  refresh();	}};
		menu.add(removeAction);
		// The last three entries are enabled only when the edit model has contents.
		removeAction.setEnabled(hasContents());	
		Action sgEditedAction = new Action(Messages.get(722),null)
		{	public void run() 
			 { addToSubGroup();
			   refresh();	}};
		sgEditedAction.setEnabled(hasContents());
		menu.add(sgEditedAction);	
		Action sgSubAction = new Action(Messages.get(723),null)
		{	public void run() 
	        { groupWithSubtypes();
	          refresh();	}};
	    sgSubAction.setEnabled(hasContents());
		menu.add(sgSubAction); }
	/**
	 * Seeds the extent with this classifier, lets the model add its super-group members, then
	 * selects the whole extent with one command.
	 */
	public void addToSuperGroup()
	{	Vector extent = new Vector();
		ClassifierEditModel model = getClassifierModel();
		extent.addElement(model);
		model.addToSuperGroup(extent);
		execute(new SelectionCommand(extent)); }	
 
  /**
   * Same as addToSuperGroup, but the model adds its sub-group members to the extent.
   */
  public void addToSubGroup()
  { Vector extent = new Vector();
    ClassifierEditModel model = getClassifierModel();
	extent.addElement(model);
	model.addToSubGroup(extent);
	execute(new SelectionCommand(extent)); }
 
  /**
   * Builds one compound command whose steps run in order: create an empty group in this
   * classifier's container, move the extent into it, then select the new group. Example: if the
   * model adds no subtypes, the extent holds just this classifier, its size is 1, and the method
   * returns before building anything.
   */
  public void groupWithSubtypes()
  { Vector extent = new Vector();
    ClassifierEditModel model = getClassifierModel();
	extent.addElement(model);
	model.addToSubGroup(extent);
	// nothing to group unless another classifier was collected
	if (extent.size() < 2) return;
	CompoundGroupCommand group = new CompoundGroupCommand();
	group.setLabel(Messages.get(514));
	CreateGroupCommand createCommand = new CreateGroupCommand();
	GroupEditModel newGroup = EditmodelFactory.defaultFactory.createGroup();
	createCommand.setGroup(newGroup);
	createCommand.setContainer(model.getContainer());
	group.add(createCommand); 
	AddToGroupCommand addCommand = new AddToGroupCommand();
	addCommand.setElements(extent);
	addCommand.setGroup(newGroup);
	group.add(addCommand); 
	group.add(new SelectionCommand(newGroup)); 
	execute(group); }
  
  /**
   * Uses the same three-step group command as groupWithSubtypes, but over the super-group extent.
   * There is no size check, so a group is built even when the extent holds only this classifier.
   */
  public void groupWithSupertypes()
  { Vector extent = new Vector();
    ClassifierEditModel model = getClassifierModel();
	extent.addElement(model);
	model.addToSuperGroup(extent);
	CompoundGroupCommand group = new CompoundGroupCommand();
	group.setLabel(Messages.get(514));
	CreateGroupCommand createCommand = new CreateGroupCommand();
	GroupEditModel newGroup = EditmodelFactory.defaultFactory.createGroup();
	createCommand.setGroup(newGroup);
	createCommand.setContainer(model.getContainer());
	group.add(createCommand); 
	AddToGroupCommand addCommand = new AddToGroupCommand();
	addCommand.setElements(extent);
	addCommand.setGroup(newGroup);
	group.add(addCommand); 
	group.add(new SelectionCommand(newGroup)); 
	execute(group); }
  
    /**
     * Groups this classifier with whatever addSelfAndRelated adds to the extent, using the same
     * create, add and select sequence as the other grouping methods.
     */
    public void addSubclassGroup()    
    {   Vector extent = new Vector();
        ClassifierEditModel model = getClassifierModel();
        extent.addElement(model);
        model.addSelfAndRelated(extent);
        CompoundGroupCommand group = new CompoundGroupCommand();
        group.setLabel(Messages.get(514));
        CreateGroupCommand createCommand = new CreateGroupCommand();
        GroupEditModel newGroup = EditmodelFactory.defaultFactory.createGroup();
        createCommand.setGroup(newGroup);
        createCommand.setContainer(model.getContainer());
        group.add(createCommand); 
        AddToGroupCommand addCommand = new AddToGroupCommand();
        addCommand.setElements(extent);
        addCommand.setGroup(newGroup);
        group.add(addCommand); 
        group.add(new SelectionCommand(newGroup)); 
        execute(group); }
 
    /**
     * Collects the same extent as addSubclassGroup but only selects it; no group is created.
     */
    public void addSuperclassGroup()    
 	{ 	Vector extent = new Vector();
 		ClassifierEditModel model = getClassifierModel();
 		extent.addElement(model);
 		model.addSelfAndRelated(extent);
 		execute(new SelectionCommand(extent)); }
   	  
	/**
	 * A fresh EAttribute is handed to the dialog to edit. On OK it is added to the EClass's
	 * structural features and the resource is marked modified, without going through execute. On
	 * cancel the attribute is simply dropped.
	 */
	private void addAttributeDialog() 
	{   ClassEditModel model = getClassModel();
		Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();		
		AttributeDialog dialog =new AttributeDialog(shell,model.getResourceSet(),model,null);
		EAttribute attr=EcoreFactory.eINSTANCE.createEAttribute();
		dialog.setAttribute(attr);
		dialog.create();
		if(dialog.open() ==Dialog.OK)
		{	EClass clazz=(EClass ) model.getModelObject();
			clazz.getEStructuralFeatures().add(attr);
			clazz.eResource().setModified(true);}}
    /**
     * The operation added on OK is the one toEOperation builds from the dialog's result, not
     * necessarily the op passed in. Like the attribute dialog, the change skips execute and marks
     * the resource modified.
     */
    private void addOperationDialog()
    {   ClassEditModel model = getClassModel();
        Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();       
        OperationDialog dialog = new OperationDialog(shell,model.getResourceSet(),model,true);
        EOperation op = EcoreFactory.eINSTANCE.createEOperation();
        dialog.setOperation(op);
        dialog.create();
        if(dialog.open() ==Dialog.OK)
        {   OperationItem item = dialog.getResult();
            EOperation operation =item.toEOperation();
            EClass clazz=(EClass ) model.getModelObject();
            clazz.getEOperations().add(operation);
            clazz.eResource().setModified(true);}}
    /**
     * Presets the operation before the dialog opens: boolean return type, then a diagnostics
     * parameter of type EDiagnosticChain and a context parameter of type EMap, in that order,
     * which is the signature EMF uses for invariant operations. On OK it is added the same way as
     * in addOperationDialog.
     */
    private void addValidationOperation()
    {   ClassEditModel model = getClassModel();
        Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();       
        OperationDialog dialog = new OperationDialog(shell,model.getResourceSet(),model,true);
        EOperation op = EcoreFactory.eINSTANCE.createEOperation();
        op.setEType(EcorePackage.eINSTANCE.getEBoolean());
        EParameter param = EcoreFactory.eINSTANCE.createEParameter();
        param.setName("diagnostics");
        param.setEType(EcorePackage.eINSTANCE.getEDiagnosticChain());
        op.getEParameters().add(param);
        // The variable is reused for the second parameter; the first one is already in the list
        // and stays there.
        param = EcoreFactory.eINSTANCE.createEParameter();
        param.setName("context");
        param.setEType(EcorePackage.eINSTANCE.getEMap());
        op.getEParameters().add(param);
        dialog.setOperation(op);
        dialog.create();
        if(dialog.open() ==Dialog.OK)
        {   OperationItem item = dialog.getResult();
            EOperation operation =item.toEOperation();
            EClass clazz=(EClass ) model.getModelObject();
            clazz.getEOperations().add(operation);
            clazz.eResource().setModified(true);}}
    private void openPropertiesDialog()
    {   ClassifierEditModel model = getClassifierModel();      
        new PropertiesDialog(UMLPlugin.getActiveShell(),model).open();}
    @Override
    public boolean isEditable()
    {   return true;    }
    /**
     * Edits the EClass behind the part in an EditDialog. The return of open is ignored, so any
     * change comes from the dialog itself.
     */
    @Override
    public void openEditDialog()
    {   ClassEditModel classModel = (ClassEditModel)getEditPart().getModel();
        EClass eClass = (EClass)classModel.getModelObject();
        EditDialog dialog = new EditDialog(UMLPlugin.getActiveShell(),eClass,classModel.getResourceSet());
        dialog.create();
        dialog.open();  }
	/**
	 * This method and the three private helpers below call execute on the command object itself
	 * instead of passing it to this class's execute.
	 */
	public void createOperationGroup() {
		new OperationGroupCommand(getClassModel()).execute();
	}
	private void removeFromDiagram() {
		new RemoveFromDiagramCommand(getClassModel()).execute();
	}
	private void deleteElement() {
		new DeleteElementCommand(getClassModel()).execute();
	}
	private void showInModelTree() {
		new ShowInTreeCommand(getClassModel()).execute();
	}
	// static entry points used by the menu actions to reach the private handlers
	public static void runAddAttribute(ClassContextMenuProvider editPart) {
		editPart.addAttributeDialog();
	}
	public static void runAddOperation(ClassContextMenuProvider editPart) {
		editPart.addOperationDialog();
	}
	public static void runAddValidation(ClassContextMenuProvider editPart) {
		editPart.addValidationOperation();
	}
	public static void runRemove(ClassContextMenuProvider editPart) {
		editPart.removeFromDiagram();
	}
	public static void runDelete(ClassContextMenuProvider editPart) {
		editPart.deleteElement();
	}
	public static void runShowInTree(ClassContextMenuProvider editPart) {
		editPart.showInModelTree();
	}
	public static void runProperties(ClassContextMenuProvider editPart) {
		editPart.openPropertiesDialog();
	}
}
