package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * EMF resource diagnostic that also carries the edit model it refers to, so a problem can be
 * traced to a diagram element. Line and column stay 0 unless set.
 */
public class DiagnosticImpl implements Resource.Diagnostic {
	
	/**
	 * The message.
	 */
	public String message;

	/**
	 * The location.
	 */
	public String location;
	/**
	 * The line number.
	 */
	public int line;

	/**
	 * The column number.
	 */
	public int column;
	
	public GraphicalEditModel model;
	/**
	 * Creates an instance with the specified model and message.
	 */
	public DiagnosticImpl(GraphicalEditModel model,String message) {
		super();
		this.model = model;
		this.message = message;
	}

	/**
	 * Returns the message that describes the diagnostic.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Returns the location of the diagnostic, which is used to identify the model element.
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Returns the line number of the diagnostic, or 0 if none is available.
	 */
	public int getLine() {
		return line;
	}

	/**
	 * Returns the column number of the diagnostic, or 0 if none is available.
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * Sets the column number of the diagnostic.
	 */
	public void setColumn(int column) {
		this.column = column;
	}

	/**
	 * Sets the line number of the diagnostic.
	 */
	public void setLine(int line) {
		this.line = line;
	}

	/**
	 * Sets the location of the diagnostic, which is used to identify the model element.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Sets the message that describes the diagnostic.
	 */
	public void setMessage(String errorMessage) {
		this.message = errorMessage;
	}

	/**
	 * Gets offending edit model.
	 */
	public GraphicalEditModel getModel() {
		return model;
	}

	/**
	 * Sets offending edit model.
	 */
	public void setModel(GraphicalEditModel model) {
		this.model = model;
	}

}
