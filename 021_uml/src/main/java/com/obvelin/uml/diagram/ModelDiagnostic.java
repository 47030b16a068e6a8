/*
 * Carries a message about a diagram edit model as an EMF Resource.Diagnostic. The constructor sets
 * only the model and the message, so location stays null and line and column stay 0 until their
 * setters run. All fields are public and can also be changed directly.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.resource.Resource;

public class ModelDiagnostic implements Resource.Diagnostic {

    public String message;
    public String location;
    public int line;
    public int column;
    /**
     * The edit model that the message refers to, exposed beyond what the Resource.Diagnostic
     * interface requires.
     */
    public GraphicalEditModel model;

    public ModelDiagnostic(GraphicalEditModel model, String message) {
        this.model = model;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getLocation() {
        return location;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GraphicalEditModel getModel() {
        return model;
    }

    public void setModel(GraphicalEditModel model) {
        this.model = model;
    }
}
