package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * Object (instance) box: an optional stereotype line, the underlined "instance : Classifier" line
 * and, below a separator, one "slot = value" line per slot. A multi-valued object gets a second box
 * behind it; a template object gets a dashed box on its top-right corner.
 */
public class ObjectInstanceFigure extends ShapeFigureBase {

	private static final int MARGIN = 5;

	/** Offset of the box drawn behind a multi-valued object. */
	private static final int STACK = 4;

	/** Size of the template box on the top-right corner. */
	private static final int TEMPLATE = 8;

	private String stereotype = ""; //$NON-NLS-1$

	private String instanceName = ""; //$NON-NLS-1$

	private String classifierName = ""; //$NON-NLS-1$

	private Map slots;

	private boolean multiValued;

	private boolean template;

	public void setStereotype(String stereotype) {
		this.stereotype = stereotype == null ? "" : stereotype; //$NON-NLS-1$
		revalidate();
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName == null ? "" : instanceName; //$NON-NLS-1$
		revalidate();
	}

	public void setClassifierName(String classifierName) {
		this.classifierName = classifierName == null ? "" : classifierName; //$NON-NLS-1$
		revalidate();
	}

	public void setSlots(Map slots) {
		this.slots = slots;
		revalidate();
	}

	public void setMultiValued(boolean multiValued) {
		this.multiValued = multiValued;
		repaint();
	}

	public void setTemplate(boolean template) {
		this.template = template;
		repaint();
	}

	/**
	 * "instance : Classifier"; either part may be empty.
	 */
	private String getNameLine() {
		if (classifierName.length() == 0)
			return instanceName;
		return instanceName + " : " + classifierName; //$NON-NLS-1$
	}

	private String[] getSlotLines() {
		if (slots == null)
			return new String[0];
		String[] lines = new String[slots.size()];
		int i = 0;
		for (Iterator it = slots.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			lines[i++] = entry.getKey() + " = " + entry.getValue(); //$NON-NLS-1$
		}
		return lines;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Font f = getFont();
		Dimension d = new Dimension();
		if (f == null)
			return d;
		if (stereotype.length() > 0)
			add(d, FigureUtilities.getTextExtents(stereotype, f));
		add(d, FigureUtilities.getTextExtents(getNameLine(), f));
		String[] lines = getSlotLines();
		if (lines.length > 0)
			d.height += MARGIN;
		for (int i = 0; i < lines.length; i++)
			add(d, FigureUtilities.getTextExtents(lines[i], f));
		return d.expand(2 * MARGIN + STACK + TEMPLATE, 2 * MARGIN + STACK + TEMPLATE);
	}

	private static void add(Dimension d, Dimension line) {
		d.width = Math.max(d.width, line.width);
		d.height += line.height;
	}

	/**
	 * The box, less the room kept for the stacked box and the template box.
	 */
	private Rectangle getBox() {
		Rectangle r = getBounds().getCopy();
		r.y += TEMPLATE;
		r.resize(-STACK - TEMPLATE - 1, -STACK - TEMPLATE - 1);
		return r;
	}

	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getBox();
		if (multiValued) {
			Rectangle behind = r.getTranslated(STACK, STACK);
			graphics.fillRectangle(behind);
			graphics.drawRectangle(behind);
		}
		graphics.fillRectangle(r);
		Font f = getFont();
		graphics.setFont(f);
		int y = r.y + MARGIN;
		if (stereotype.length() > 0) {
			Dimension d = FigureUtilities.getTextExtents(stereotype, f);
			graphics.drawText(stereotype, r.x + (r.width - d.width) / 2, y);
			y += d.height;
		}
		String name = getNameLine();
		Dimension d = FigureUtilities.getTextExtents(name, f);
		int x = r.x + (r.width - d.width) / 2;
		graphics.drawText(name, x, y);
		y += d.height;
		graphics.drawLine(x, y, x + d.width, y);
		String[] lines = getSlotLines();
		if (lines.length > 0) {
			y += MARGIN / 2;
			graphics.drawLine(r.x, y, r.right(), y);
			y += MARGIN / 2;
			for (int i = 0; i < lines.length; i++) {
				graphics.drawText(lines[i], r.x + MARGIN, y);
				y += FigureUtilities.getTextExtents(lines[i], f).height;
			}
		}
	}

	@Override
	public void outlineShape(Graphics graphics) {
		Rectangle r = getBox();
		graphics.drawRectangle(r);
		if (template) {
			graphics.setLineStyle(Graphics.LINE_DASH);
			graphics.drawRectangle(r.right() - TEMPLATE, r.y - TEMPLATE, 2 * TEMPLATE, 2 * TEMPLATE);
			graphics.setLineStyle(Graphics.LINE_SOLID);
		}
	}
}
