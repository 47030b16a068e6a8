/*
 * Sequence diagram palette: initialize fills the inherited tools list, and each create method
 * returns an action item whose perform builds a GEF CreateRequest with a SimpleFactory for a class
 * loaded by name, places it at the item's location and executes a creation command on the
 * palette's diagram edit model. Loaded classes are cached in static fields shared by every palette
 * instance. Lifeline and message items use SequenceCreateCommand, which pins the new element near
 * the top of the diagram; note and group items use the plain CreateElementCommand2 and keep the
 * request location.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The palette used on the sequence diagram for creating elements.
 */
public class DiagramPalette extends PaletteToolFactory
{

    /**
     * Constructor for DiagramPalette.
     * 
     * @param model
     *            DiagramEditModel
     * @param project
     *            IProject
     */
    public DiagramPalette(DiagramEditModel model, IProject project)
    {
        super(model, project);
    }

    /**
     * @see PaletteToolFactory#initialize()
     */
    public void initialize()
    {
        // The order of these calls is the order of the tools in the list; the last three factories
        // are not defined in this class and come from PaletteToolFactory.
        tools.add(createLifelineTool());
        tools.add(createMessageTool());
        tools.add(createNoteTool());
        tools.add(createGroupTool());
        tools.add(createSelectionTool());
        tools.add(createMarqueeTool());
        tools.add(createConnectionTool());
    }

    /**
     * Creates a tool for creating a lifeline.
     * 
     * @return ActionItem
     */
    public ActionItem createLifelineTool()
    {
        ActionItem action = new ActionItem()
        {
            @Override
            public ImageDescriptor getImageDescriptor()
            {
                return ImageRegistry.LIFELINE_IMAGE;
            }

            public String getText()
            {
                return Messages
                        .getString(1475);
            }

            @Override
            public void perform()
            {
                CreateRequest request = new CreateRequest();
                // The cached class is read first; the lookup by name runs only while the static
                // field is null, and its result then serves every later click on any palette.
                Class factoryClass = sequenceItemClass;
                if (factoryClass == null)
                {
                    try
                    {
                        factoryClass = Class.forName("com.obvelin.uml.obf.xj");
                    }
                    catch (ClassNotFoundException e)
                    {
                        // A missing class becomes NoClassDefFoundError, an Error, so it passes
                        // through callers that catch only exceptions.
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    sequenceItemClass = factoryClass;
                }
                // SimpleFactory creates the new object by instantiating factoryClass, so that
                // class needs an accessible no-argument constructor.
                request.setFactory(new SimpleFactory(factoryClass));
                request.setLocation(getLocation());
                // SequenceCreateCommand moves the new lifeline to the top once it is added.
                execute(new SequenceCreateCommand(request, getModel(DiagramPalette.this)));
            }
        };
        return action;
    }

    /**
     * Creates a tool for creating a message.
     * 
     * @return ActionItem
     */
    public ActionItem createMessageTool()
    {
        ActionItem action = new ActionItem()
        {
            @Override
            public ImageDescriptor getImageDescriptor()
            {
                return ImageRegistry.MESSAGE_IMAGE;
            }

            public String getText()
            {
                return Messages
                        .getString(1476);
            }

            @Override
            public void perform()
            {
                CreateRequest request = new CreateRequest();
                // Same lazy lookup as the lifeline tool, cached in sequenceMessageClass.
                Class factoryClass = sequenceMessageClass;
                if (factoryClass == null)
                {
                    try
                    {
                        factoryClass = Class.forName("com.obvelin.uml.obf.eoe");
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    sequenceMessageClass = factoryClass;
                }
                request.setFactory(new SimpleFactory(factoryClass));
                request.setLocation(getLocation());
                execute(new SequenceCreateCommand(request, getModel(DiagramPalette.this)));
            }
        };
        return action;
    }

    /**
     * Creates a tool for creating a note.
     * 
     * @return ActionItem
     */
    public ActionItem createNoteTool()
    {
        ActionItem action = new ActionItem()
        {
            @Override
            public ImageDescriptor getImageDescriptor()
            {
                return ImageRegistry.NOTE_IMAGE;
            }

            public String getText()
            {
                return Messages.getString(1545);
            }

            @Override
            public void perform()
            {
                CreateRequest request = new CreateRequest();
                // Lazy lookup cached in noteClass; notes go through CreateElementCommand2, so they
                // stay where the request placed them.
                Class factoryClass = noteClass;
                if (factoryClass == null)
                {
                    try
                    {
                        factoryClass = Class.forName("com.obvelin.uml.obf.bly");
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    noteClass = factoryClass;
                }
                request.setFactory(new SimpleFactory(factoryClass));
                request.setLocation(getLocation());
                execute(new CreateElementCommand2(request, getModel(DiagramPalette.this)));
            }
        };
        return action;
    }

    /**
     * Creates a tool for creating a group.
     * 
     * @return ActionItem
     */
    public ActionItem createGroupTool()
    {
        ActionItem action = new ActionItem()
        {
            @Override
            public ImageDescriptor getImageDescriptor()
            {
                return ImageRegistry.GROUP_IMAGE;
            }

            public String getText()
            {
                return Messages.getString(1477);
            }

            public void perform()
            {
                CreateRequest request = new CreateRequest();
                // The group tool caches its loaded class in actorClass.
                Class factoryClass = actorClass;
                if (factoryClass == null)
                {
                    try
                    {
                        factoryClass = Class.forName("com.obvelin.uml.obf.cdp");
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    actorClass = factoryClass;
                }
                request.setFactory(new SimpleFactory(factoryClass));
                request.setLocation(getLocation());
                execute(new CreateElementCommand2(request, getModel(DiagramPalette.this)));
            }
        };
        return action;
    }

    /**
     * Creation command that, after the normal add, sets the new item's y to 20 while keeping its
     * height.
     */
    public static class SequenceCreateCommand extends CreateElementCommand2
    {
        /**
         * @param request
         * @param model
         */
        public SequenceCreateCommand(CreateRequest request, GraphicalEditModel model)
        {
            super(request, model);
        } // ctor

        public void addModelToDiagram()
        {
            super.addModelToDiagram();
            // The cast requires the factory to have produced a SequenceItemEditModel; anything
            // else throws ClassCastException.
            SequenceItemEditModel itemModel = (SequenceItemEditModel) getNewModel();
            // Height is read before the move and written back after it, so the item keeps the
            // height it had before setLocation. Example: an item added at (150, 300) with height
            // 80 ends at (150, 20) with height 80.
            int oldHeight = SequenceItemSizeHelper.getHeight(itemModel);
            itemModel.setLocation(itemModel.getLocation().x, 20);
            SequenceItemSizeHelper.setHeight(itemModel, oldHeight);
        }
    }

    /**
     * Static, so each cache is shared by all palettes; while a field is null, the next perform of
     * its tool loads the class by name.
     */
    public static Class sequenceItemClass;

    public static Class sequenceMessageClass;

    public static Class noteClass;

    public static Class actorClass;

    /**
     * @param diagramPalette
     * @return the diagram edit model of the palette
     */
    public static DiagramEditModel getModel(DiagramPalette diagramPalette)
    {
        // Lets the anonymous action items reach the palette's edit model through
        // DiagramPalette.this.
        return diagramPalette.editModel;
    } // getModel()
}
