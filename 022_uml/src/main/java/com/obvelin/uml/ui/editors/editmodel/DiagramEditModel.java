/*
 * Declares what a diagram edit model exposes. This covers a name, title and description, options
 * and default options, a board, and grid, zoom and margin settings. It also covers a layout name,
 * a properties map, a selection set, dirty tracking, listener registration for diagram elements,
 * and readiness and persistence flags.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.DiagramElement;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.emf.common.util.EMap;

public interface DiagramEditModel extends ModuleEditModel {
	LabelObjectEditModel getLabelObject();

	void setLabelObject(LabelObjectEditModel labelObject);

	String getDiagramName();

	DiagramOptions getOptions();

	void setOptions(DiagramOptions value);

	Board getBoard();

	void setBoard(Board value);

	String getDescription();

	void setDescription2(String descrition);

	boolean isGridVisible();

	void setGridVisible(boolean b);

	/**
	 * Zoom is offered both as an int level and as a double factor with separate setters; this
	 * interface does not tie the two together.
	 */
	int getZoomLevel();

	void setZoomLevel(int value);

	double getZoomFactor();

	void setZoomFactor(double zoom);

	int getGridSize();

	void setGridSize(int value);

	int getMarginX();

	void setMarginX(int value);

	int getMarginY();

	void setMarginY(int value);

	String getLayoutName();

	void setLayoutName(String value);

	EMap getProperties();

	HashSet getSelectedElements();

	void setSelectedElements(HashSet value);

	boolean isDirty();

	void markClean();

	void refreshView();

	void addListener(DiagramElement de);

	void removeListener(DiagramElement de);

	Collection getElements();

	void setTitle(String value);

	DiagramOptions getDefaultOptions();

	boolean isReady();

	boolean isPersistent();

	void layoutAll();

	/**
	 * True when the diagram offers no tools that create nodes.
	 */
	boolean isNodeCreationDisabled();
}
