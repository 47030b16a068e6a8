/*
 * Builds the use case diagram editor: the constructor picks the editor definition from
 * EditorRegistry, installs a PaletteEditDomain and subscribes to plugin preferences, and
 * createToolBar fills an SWT tool bar whose buttons are paired with GEF tools and handed to that
 * edit domain. The creation tools make instances of model classes loaded once by name and cached
 * in static fields shared by every editor instance. setEditorInput keeps a workspace resource
 * listener tied to the current file and names the part after it. The remaining methods supply a
 * fresh list, edit part factory and help context id.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.EditPartFactoryRegistry;
import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.ZoomTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Use case editor on the EMF diagram base; it receives preference changes through the preference
 * store registration made in its constructor.
 */
public class UseCaseDiagramEditor extends EMFDiagramEditor
  implements IPropertyChangeListener
{
  // Lazily resolved model classes created by the palette tools
  public static Class noteType;
  /**
   * Each of these fields starts null and is set the first time createToolBar runs in any instance,
   * after which every later tool bar reuses the cached Class instead of calling Class.forName
   * again.
   */
  public static Class actorType;
  public static Class useCaseType;
  public static Class dependencyType;
  public static Class associationType;
  public static Class includeType;
  public static Class extendType;
  public static Class associationClassType;
  public static Class commentType;
  public static Class stickyNoteType;
  public static Class dashDropType;


  /**
   * The edit domain must be installed here, before createToolBar runs, because createToolBar casts
   * getEditDomain() to PaletteEditDomain to hand over its tool entries.
   */
  public UseCaseDiagramEditor()
  {
    // The base class receives whatever EditorRegistry holds under the keys "emf-1.0" and "c".
    super(EditorRegistry.findEditor("emf-1.0", "c"));

    PaletteEditDomain paletteEditDomain = new PaletteEditDomain(this);
    setEditDomain(paletteEditDomain);
    // After this registration, preference store changes are delivered to this editor as an
    // IPropertyChangeListener.
    UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
  }

  /**
   * The three preferences are read once at the start, so a later change shows only on the next
   * call. Each button is built the same way: optional image and text, then a tooltip and hot image
   * in every case, then a ToolEntry that pairs the item with its GEF tool and is appended to
   * vector in button order.
   */
  public ToolBar createToolBar(Composite composite)
  {
    Vector vector = new Vector();

    boolean showImages = UMLPreferences.showImages();
    boolean showText = UMLPreferences.showText();
    boolean isWrapped = UMLPreferences.isWrapped();

    // Style bits are combined with OR: 256 is always set, and 8388608 is added only when the wrap
    // preference is on, so a wrapped bar gets 8388864 and an unwrapped one gets 256.
    int i = 0;
    if (isWrapped) {
      i |= 8388608;
    }
    i |= 256;

    ToolBar toolBar = new ToolBar(composite, i);
     

    // An item of style 2 gets no image, text or tool entry, so it has no place in vector; the
    // entries therefore do not line up index for index with the tool bar's items.
    ToolItem toolItem = new ToolItem(toolBar, 2);
     

    // Items of style 16 carry the tools; with both showImages and showText false, such an item
    // still has its tooltip and hot image.
    toolItem = new ToolItem(toolBar, 16);
    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.SELECT));
    }
    if (showText) {
      toolItem.setText(Messages.getString(3));
    }

    toolItem.setToolTipText(Messages.getString(4));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.SELECT_HOT));
    // The selection tool becomes the first entry in vector, ahead of zoom and all creation tools.
    CustomSelectionTool selectionTool = new CustomSelectionTool();
    vector.addElement(new ToolEntry(toolItem, selectionTool));

    toolItem = new ToolItem(toolBar, 16);
    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.ZOOM));
    }
    if (showText) {
    	toolItem.setText(Messages.getString(776));
    }

    toolItem.setToolTipText(Messages.getString(777));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.ZOOM_HOT));
    ZoomTool zoomTool = new ZoomTool(this);
    vector.addElement(new ToolEntry(toolItem, zoomTool));

   	toolItem = new ToolItem(toolBar, 2);
   	 

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.NOTE));
    }
    if (showText) {
    	toolItem.setText(Messages.getString(591));
    	
    }

    toolItem.setToolTipText(Messages.getString(592));
    

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.NOTE_HOT));

    // Cache check: on the first call noteType is null, so the class is loaded by name. A missing
    // class is rethrown as NoClassDefFoundError, an unchecked Error, so the build stops and no
    // tool bar is returned.
    Class type = noteType;
    CreationTool creationTool = null;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.eza");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = noteType;

    // Storing the loaded class lets every later createToolBar, in this or any other instance, skip
    // the lookup.
    noteType = type;

    // SimpleFactory creates a new instance of type for each creation request, so the loaded class
    // needs a public no-argument constructor.
    creationTool = new CreationTool(new SimpleFactory(type));

    vector.addElement(new ToolEntry(toolItem, creationTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.ACTOR));
    }
    if (showText) {
      toolItem.setText(Messages.getString(589));
    }

    toolItem.setToolTipText(Messages.getString(590));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.ACTOR_HOT));

    // This repeats the noteType lookup-and-cache sequence, reusing the local type variable.
    type = actorType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.dck");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = actorType;

    actorType = type;

    creationTool = new CreationTool(new SimpleFactory(type));

    vector.addElement(new ToolEntry(toolItem, creationTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.USE_CASE));
    }
    if (showText) {
      toolItem.setText(Messages.getString(601));
    }

    toolItem.setToolTipText(Messages.getString(602));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.USE_CASE_HOT));

    type = useCaseType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.azt");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = useCaseType;

    useCaseType = type;

    creationTool = new CreationTool(new SimpleFactory(type));

    vector.addElement(new ToolEntry(toolItem, creationTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.DEPENDENCY));
    }
    if (showText) {
      toolItem.setText(Messages.getString(593));
    }

    toolItem.setToolTipText(Messages.getString(594));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.DEPENDENCY_HOT));

    // From here through the association class button, each type goes into a CreateConnectionTool
    // instead of a CreationTool, so these buttons create a connection between a source and a
    // target rather than placing a new node.
    type = dependencyType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.uj");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = dependencyType;

    dependencyType = type;

    // The simpleFactory variable is reused by the following connection buttons, but each of them
    // assigns a new SimpleFactory for its own type.
    SimpleFactory simpleFactory = new SimpleFactory(type);

    CreateConnectionTool connectionTool = new CreateConnectionTool(simpleFactory);

    vector.addElement(new ToolEntry(toolItem, connectionTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.ASSOCIATION));
    }
    if (showText) {
      toolItem.setText(Messages.getString(595));
    }

    toolItem.setToolTipText(Messages.getString(596));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.ASSOCIATION_HOT));

    type = associationType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.fuf");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = associationType;

    associationType = type;

    simpleFactory = new SimpleFactory(type);

    connectionTool = new CreateConnectionTool(simpleFactory);

    vector.addElement(new ToolEntry(toolItem, connectionTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.INCLUDE));
    }
    if (showText) {
      toolItem.setText(Messages.getString(597));
    }

    toolItem.setToolTipText(Messages.getString(598));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.INCLUDE_HOT));

    type = includeType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.fye");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = includeType;

    includeType = type;

    simpleFactory = new SimpleFactory(type);

    connectionTool = new CreateConnectionTool(simpleFactory);

    vector.addElement(new ToolEntry(toolItem, connectionTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.EXTEND));
    }
    if (showText) {
      toolItem.setText(Messages.getString(599));
    }

    toolItem.setToolTipText(Messages.getString(600));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.EXTEND_HOT));

    type = extendType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.dt");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = extendType;

    extendType = type;

    simpleFactory = new SimpleFactory(type);

    connectionTool = new CreateConnectionTool(simpleFactory);

    vector.addElement(new ToolEntry(toolItem, connectionTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.ASSOCIATION_CLASS));
    }
    if (showText) {
      toolItem.setText(Messages.getString(17));
    }

    toolItem.setToolTipText(Messages.getString(18));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.ASSOCIATION_CLASS_HOT));

    // The association class is also created with a connection tool, like the four links before it.
    type = associationClassType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.adp");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = associationClassType;

    associationClassType = type;

    simpleFactory = new SimpleFactory(type);

    connectionTool = new CreateConnectionTool(simpleFactory);

    vector.addElement(new ToolEntry(toolItem, connectionTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.COMMENT));
    }
    if (showText) {
      toolItem.setText(Messages.getString(19));
    	
    }

    toolItem.setToolTipText(Messages.getString(20));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.COMMENT_HOT));

    // Starting with comment, the buttons return to CreationTool: comment, sticky note and dash
    // drop each place a node.
    type = commentType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.cgd");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = commentType;

    commentType = type;

    creationTool = new CreationTool(new SimpleFactory(type));

    vector.addElement(new ToolEntry(toolItem, creationTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.STICKY_NOTE));
    }
    if (showText) {
      toolItem.setText(Messages.getString(293));
    	
    }

    toolItem.setToolTipText(Messages.getString(294));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.STICKY_NOTE_HOT));

    type = stickyNoteType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.asw");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = stickyNoteType;

    stickyNoteType = type;

    creationTool = new CreationTool(new SimpleFactory(type));

    vector.addElement(new ToolEntry(toolItem, creationTool));

    toolItem = new ToolItem(toolBar, 16);

    if (showImages) {
      toolItem.setImage(ImageRegistry.getImage(ImageRegistry.DASH_DROP));
    }
    if (showText) {
      toolItem.setText(Messages.getString(1041));
    	
    }

    toolItem.setToolTipText(Messages.getString(1042));

    toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.DASH_DROP_HOT));

    type = dashDropType;
    if (type == null)
      try {
        type = Class.forName("com.obvelin.uml.obf.fvm");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    else
      type = dashDropType;

    dashDropType = type;

    creationTool = new CreationTool(new SimpleFactory(type));

    vector.addElement(new ToolEntry(toolItem, creationTool));

    ((PaletteEditDomain)getEditDomain()).setToolEntries(vector);

    // Just before this return, all 13 tool entries were handed to the edit domain; that cast
    // succeeds only because the constructor installed a PaletteEditDomain.
    return toolBar;
  }

  /**
   * A new mutable ArrayList is returned on each call, so no two callers share one list.
   */
  public List createEmptyList()
  {
    return new ArrayList();
  }

  /**
   * The resource listener is detached before super.setInput and attached again only if the new
   * input is non-null, so passing null leaves it detached. Any non-null input must be a
   * FileEditorInput, or the casts throw ClassCastException.
   */
  public void setEditorInput(IEditorInput input)
  {
    if (getEditorInput() != null) {
      IFile file = ((FileEditorInput)getEditorInput()).getFile();
      UMLPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
    }

    super.setInput(input);

    if (getEditorInput() != null)
    {
      IFile file = ((FileEditorInput)getEditorInput()).getFile();

      UMLPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);

      // Both the tab title and the content description show the bare file name, for example a file
      // named model.usecase shows "model.usecase" in both places.
      setPartName(file.getName());
      setContentDescription(file.getName());
    }
  }

  /**
   * A new EditPartFactoryRegistry is created on every call rather than cached.
   */
  public EditPartFactory getEditPartFactory()
  {
    return new EditPartFactoryRegistry();
  }

  /**
   * The context id comes from the Messages table, so changing that entry changes the id without
   * touching this class.
   */
  public String getContextId()
  {
    return Messages.getString(630);
  }
}
