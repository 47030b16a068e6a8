package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Compound command that carries target bounds. Subclasses say whether it is valid and which model
 * it edits.
 */
public abstract class BoundedShape extends CompoundCommand2
{

    public Rectangle bounds;

    /**
     * Constructor for BoundedShape
     */
    public BoundedShape()
    {
        super();
    } // ctor

    /**
     * Constructor for BoundedShape
     * @param label
     */
    public BoundedShape(String label)
    {
        super(label);
    } // ctor

    /**
     * Sets the bounds.
     * @param b
     *            The bounds to set
     */
    public void setBounds(Rectangle b)
    {
        // The rectangle is stored as given, so later changes to it by the caller show through.
        bounds = b;
    } // bounds

    public abstract boolean isValid();

    public abstract GraphicalEditModel getEditModel();

    /**
     * @param model
     * @param context
     * @param project
     */
    public void loadSchema(SchemaEditModel model, EditContext context, IProject project)
    {
        // Asks the context's schema provider for a schema, passing null as the second argument,
        // and stores it on the model.
        model.setLayout(context.getCreationCommandFactory().createSchema(model, null, project));
    }

} // class BoundedShape
