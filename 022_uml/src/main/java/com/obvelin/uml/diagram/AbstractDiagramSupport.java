/*
 * Supplies the providers and factories a diagram editor reaches through EditContext. The
 * constructor builds a UmlEditPartFactory through the overridable createContext, which is then
 * returned as the creation command factory. It also builds a ClassDiagramCreator, returned as the
 * edit model factory, and a ModelColorProvider. The remaining providers are created by field
 * initializers, and plain getters hand each object out. createDropCommand is the only method that
 * builds a command.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.database.NameFactory2;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public abstract class AbstractDiagramSupport implements EditContext {

  /**
   * Public and not assigned in this class, so getEditFactory returns whatever a caller stored
   * here, or null.
   */
  public EditModelFactory editor;
  private EditPolicyProvider store = new EditPolicyProvider();  
  private RuleRegistry registry = new RuleRegistry();
  public ModelColorProvider factory;
  private UMLLabelProvider selection = new UMLLabelProvider();
  private NoOpModelListener2 listeners = new NoOpModelListener2();

  private UmlEditPartFactory context;
  private ClassDiagramCreator contextAdapter;


  public AbstractDiagramSupport() {
    super();    
    // Called from the constructor, so an override runs before the subclass's own field
    // initializers have run.
    context = createContext();
    contextAdapter = new ClassDiagramCreator(this);
    factory = new ModelColorProvider();
  }
  public UmlEditPartFactory createContext(){
    return new UmlEditPartFactory(this);
  }
  
public String getVersion() {
	return "uml2-1.0";
}

private static final String DEFAULT_NAMESPACE_URI = "nsuml-1.4"; //$NON-NLS-1$
private static final String[] NAMESPACE_URIS = new String[] {DEFAULT_NAMESPACE_URI};

/**
 * Returns the shared static array itself, so a caller that changes an element changes it for every
 * instance.
 */
public String[] getNamespaceUris() {
	return NAMESPACE_URIS;
}

  public CreationCommandFactory getCreationCommandFactory() {
    return context;
  }

  public Command createDropCommand(GraphicalEditPart target, Object obj, Point location) {
 
    // The result is null unless the target's model is a ModuleEditModel whose owner is a
    // DiagramEditModel; the print options then come from that owner diagram.
    Object model = target.getModel();
    Command command = null;
    if(model instanceof ModuleEditModel) {
      ModuleEditModel module = (ModuleEditModel) model;
      Object owner = module.getOwner();
      if(owner instanceof DiagramEditModel){
        command = new DropCommand(target, obj, location, false, OptionsFactory2.createDiagramPrintOptions((DiagramEditModel) owner));
      }
    }
    return command;
  }

public EditModelFactory getEditFactory() {
	return editor;
}

public EditModelFactory2 getEditModelFactory() {
	return contextAdapter;
}

public EditorServices getServices() {
	return store;
}

public ModelImageProvider getIconProvider() {
	return registry;
}

/**
 * Returns the color provider; getLabelProvider returns the label provider.
 */
public ColorProvider getColorProvider() {
	return factory;
}

public ElementLabelProvider getLabelProvider() {
	return selection;
}

public ModelEditListener getResourceProvider() {
	return listeners;
}

/**
 * Generates the identifiers of the edit models created in this context.
 */
public NameFactory2 getNameFactory() {
	// A new NameFactory2 is built on every call, so no two callers share one.
	return new NameFactory2();
}
}
