/*
 * Builds GEF commands that place model elements on a module's diagram. The add path shows a
 * WireShowOptionsDialog over the owning package and wraps the chosen items in one command placed
 * at a point. The paste path takes either given classifiers, widened by the diagram's visibility
 * level, or a dialog selection, then chains adding, wiring and layout in one compound command.
 * collectSchemas maps elements already shown by schema edit models to those models and builds a
 * tree of their nodes, and both paths use it. Both return null when the module's layout has no
 * owning package.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class DiagramElementCommandFactory
{
  /**
   * Every method reads this module's layout, owner and children. The casts require the layout to
   * be an EPackageEditModel and the owner a DiagramEditModel.
   */
  private ModuleEditModel model;

  public DiagramElementCommandFactory(ModuleEditModel model)
  {
    this.model = model;
  }

  /**
   * Asks the user which elements to add and returns a command that places them at (x, y). Returns
   * null when the host has no package or the dialog does not return Window.OK.
   */
  public Command createAddCommand(GraphicalEditPart part, int x, int y)
  {
    EPackageEditModel packageModel = (EPackageEditModel) this.model.getLayout();
    EPackage ePackage = packageModel.getOwningPackage();
    if (ePackage == null)
      return null;
    // collectSchemas fills schemas with element-to-model entries, which go to the command. The
    // tree it returns is passed to the dialog as its viewer state.
    Hashtable schemas = new Hashtable();
    MemberFigure tree = collectSchemas(schemas);
    WireShowOptionsDialog dialog = new WireShowOptionsDialog(this.model);
    dialog.setLabelProvider(new ElementLabelProvider2());
    dialog.setContentProvider(new PackageTreeProvider(ePackage));
    dialog.setInput(ePackage);
    dialog.setViewerState(tree);
    // Only Window.OK builds the command; any other code yields null.
    if (dialog.open() == Window.OK)
      return new DeleteCommand(part, packageModel.getProject(), schemas, dialog.getResult(), new Point(x, y));
    return null;
  }

  public Command createPasteCommand(GraphicalEditPart part, Set elements)
  {
    EPackageEditModel packageModel = (EPackageEditModel) this.model.getLayout();
    EPackage ePackage = packageModel.getOwningPackage();
    if (ePackage == null)
      return null;
    Hashtable schemas = new Hashtable();
    // A paste command is built only when collectSchemas finds no nodes. If any schema model
    // already contributes a node, the result is null.
    if (!collectSchemas(schemas).getChildren().isEmpty())
      return null;
    Object[] selection = (Object[]) null;
    // With no elements given, the user chooses from the package with every item preselected. An
    // empty package or a null dialog result gives null.
    if (elements.isEmpty())
    {
      if (ePackage.eContents().isEmpty())
        return null;
      final WireShowOptionsDialog dialog = new WireShowOptionsDialog(this.model);
      dialog.setLabelProvider(new ElementLabelProvider2());
      dialog.setContentProvider(new PackageTreeProvider(ePackage));
      dialog.setInput(ePackage);
      dialog.selectAll();
      // Display.syncExec runs the dialog on the UI thread and waits until open returns, so the
      // result is read only after the dialog has closed.
      Display.getDefault().syncExec(new Runnable()
      {
        public void run()
        {
          dialog.open();
        }
      });
      selection = dialog.getResult();
      if (selection == null)
        return null;
    }
    else
    {
      // Given elements are widened by the diagram's visibility level before they are added.
      selection = expandElements(elements, getOptions()).toArray();
    }
    // The steps run in order: add the selection with no fixed point, wire the child models, then
    // lay out within the root figure's bounds.
    NamedCompoundCommand compositeCommand = new NamedCompoundCommand();
    compositeCommand.add(new DeleteCommand(part, packageModel.getProject(), schemas, selection, null));
    WireEditModelsCommand wireCommand = new WireEditModelsCommand()
    {
      public void doExecute()
      {
        // The child models are taken when the command runs, after the first step added the
        // elements, not when it is built.
        setSelectedObjects(model.getChildren().toArray());
        super.doExecute();
      }
    };
    wireCommand.setWireOptions(15);
    compositeCommand.add(wireCommand);
    // The root bounds are copied now, so later changes to the root figure do not alter the area
    // the layout uses.
    Rectangle bounds = ((GraphicalEditPart) part.getRoot()).getFigure().getBounds().getCopy();
    DiagramLayoutCommand layoutCommand = new DiagramLayoutCommand((ClassDiagramEditModel) this.model, bounds);
    layoutCommand.setRecording(false);
    compositeCommand.add(layoutCommand);
    return compositeCommand;
  }

  public DiagramOptions getOptions()
  {
    ModuleEditModel moduleEditModel = this.model;
    DiagramEditModel diagramEditModel = (DiagramEditModel) moduleEditModel.getOwner();
    return diagramEditModel.getOptions();
  }

  /**
   * Resolves each group name of the diagram options. A class is taken as is, a package adds its
   * classifiers, and names that resolve to neither, including null, are skipped.
   */
  private Set getDiagramElements()
  {
    HashSet elements = new HashSet();
    ModuleEditModel moduleEditModel = this.model;
    DiagramEditModel diagramEditModel = (DiagramEditModel) moduleEditModel.getOwner();
    DiagramOptions diagramOptions = diagramEditModel.getOptions();
    Iterator iterator = ((List) diagramOptions.getGroups()).iterator();
    while (iterator.hasNext())
    {
      EObject element = findElement((String) iterator.next());
      if ((element instanceof EClass))
        elements.add((EClass) element);
      else if ((element instanceof EPackage))
      {
        EPackage ePackage = (EPackage) element;
        elements.addAll(ePackage.getEClassifiers());
      }
    }
    return elements;
  }

  /**
   * Adds, for each classifier, the related classifiers that the visibility level allows.
   * Associations, dependencies and inheritance apply to classes only. The result is a set, so an
   * element reached twice appears once. The options must be ClassDiagramOptions.
   */
  public Set expandElements(Set elements, DiagramOptions options)
  {
    HashSet result = new HashSet();
    ClassDiagramOptions classOptions = (ClassDiagramOptions) options;
    Iterator iterator = elements.iterator();
    while (iterator.hasNext())
    {
      EClassifier classifier = (EClassifier) iterator.next();
      // For example, with only inheritance allowed, an EClass B with supertype A and subclass C
      // gives {B, A, C}. A classifier that is not an EClass is added alone.
      result.add(classifier);
      EClass eClass = null;
      if ((classifier instanceof EClass))
        eClass = (EClass) classifier;
      if ((eClass != null) && (WireShowOption.includesAssociation(classOptions.getVisibilityLevel())))
      {
        EReference[] references = ResourceUtil.getReferences(classifier);
        for (int i = 0; i < references.length; i++)
        {
          EReference reference = references[i];
          // References with no reference type are skipped, so null never enters the result.
          if (reference.getEReferenceType() == null)
            continue;
          result.add(reference.getEReferenceType());
        }
      }
      if ((eClass != null) && (WireShowOption.includesDependance(classOptions.getVisibilityLevel())))
      {
        result.addAll((Collection) Arrays.asList(ResourceUtil.getDependencies(eClass)));
      }
      if ((eClass != null) && (WireShowOption.includesInheritance(classOptions.getVisibilityLevel())))
      {
        result.addAll(eClass.getESuperTypes());
        result.addAll((Collection) Arrays.asList(ResourceUtil.getSubClasses(eClass)));
      }
    }
    return result;
  }

  public EObject findElement(String name)
  {
    // ResourceUtil resolves the name within this module. getDiagramElements ignores results that
    // are neither a class nor a package.
    return ResourceUtil.findElement(name, this.model);
  }

  public Command createCommand(GraphicalEditPart part)
  {
    // The classifiers named in the diagram options are used. If none resolve, the set is empty and
    // the paste path falls back to the dialog.
    return createPasteCommand(part, getDiagramElements());
  }

  // Maps the elements of the module's schemas to their edit models and builds the tree of their nodes.
  private MemberFigure collectSchemas(Hashtable schemas)
  {
    // First pass: only SchemaEditModel children whose source element sits directly in the module's
    // own object are kept, keyed in schemas by that element. A later model for the same element
    // replaces the earlier entry.
    HashSet schemaModels = new HashSet();
    EObject container = this.model.getEObject();
    Iterator iterator = this.model.getChildren().iterator();
    while (iterator.hasNext())
    {
      Object child = iterator.next();
      if (!(child instanceof SchemaEditModel))
        continue;
      SchemaEditModel schemaModel = (SchemaEditModel) child;
      EObject element = (EObject) schemaModel.getSourceObject();
      if (!container.equals(element.eContainer()))
        continue;
      schemaModels.add(schemaModel);
      schemas.put(element, schemaModel);
    }
    // Second pass: a class model adds the children of its attribute container, with the adapter as
    // converter, unless its element is already in visited. Every model with a non-null element
    // then adds a node of its own. collectNodes records the elements of each added subtree in
    // visited.
    ClassifierModelAdapter adapter = new ClassifierModelAdapter();
    MemberFigure root = new MemberFigure();
    HashSet visited = new HashSet();
    Iterator schemaIterator = schemaModels.iterator();
    while (schemaIterator.hasNext())
    {
      SchemaEditModel schemaModel = (SchemaEditModel) schemaIterator.next();
      Object element = schemaModel.getSourceObject();
      if ((schemaModel instanceof ClassEditModel))
      {
        ClassEditModel classModel = (ClassEditModel) schemaModel;
        if ((classModel != null) && (element != null))
        {
          MemberFigure classTree = classModel.getAttributeContainer();
          classTree.setConverter(adapter);
          if (!visited.contains(element))
          {
            Iterator childIterator = classTree.getChildren().iterator();
            while (childIterator.hasNext())
            {
              MemberFigure childNode = (MemberFigure) childIterator.next();
              root.addChild(childNode);
              collectNodes(visited, childNode);
            }
          }
        }
      }
      if (element == null)
        continue;
      MemberFigure elementNode = new MemberFigure(element);
      root.addChild(elementNode);
      collectNodes(visited, elementNode);
    }
    return root;
  }

  public void collectNodes(HashSet visited, MemberFigure node)
  {
    // Depth-first: records this node's element, then recurses into each child, so a deep tree
    // gives a deep call stack.
    visited.add(node.getElement());
    Iterator iterator = node.iterator();
    while (iterator.hasNext())
    {
      MemberFigure child = (MemberFigure) iterator.next();
      collectNodes(visited, child);
    }
  }
}
