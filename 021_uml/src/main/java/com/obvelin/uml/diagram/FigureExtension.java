package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Font;

/**
 * A figure that carries additional extension figures and handles.
 */
public interface FigureExtension extends IFigure {
	/**
	 * @return the child figures of this extension
	 */
	public IFigure[] getFigures();

	/**
	 * @return the handles of the extension figures
	 */
	public IFigure[] getHandles();

	/**
	 * isStackLayout selects between two layouts, and layoutWidths is passed along with either
	 * choice.
	 */
	public void setLayout(boolean isStackLayout, int[] layoutWidths);

	public void setVisibleState(boolean visible);

	boolean isSelected();

	public void setExtensionFont(Font font);
}
