/*
 * Lifeline figure drawn with a stepped drop shadow, an optional gradient and an outline. Its name
 * can be followed by a subtitle. The highlighted and compartment-visible flags switch the minimum
 * size to a fixed default, and the compartment flag also adds or removes a cross-mark child.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ShadowFigure extends LifelineFigure {
	private static final int SHADOW_WIDTH = 5;
	private boolean highlighted2;
	private boolean compartmentVisible;
	private String subtitle;

	public ShadowFigure(String name) {
		super(name);
	}

	@Override
	public Dimension getMinimumSize(int wHint, int hHint) {
		// While highlighted or showing the compartment, the fixed default dimension is used
		// instead of the preferred size.
		boolean isEditMode = highlighted2 || compartmentVisible;
		return !isEditMode ? getPreferredSize(-1, -1)
				: SequenceItemEditModel.defaultDimension;
	}

	@Override
	public void fillShape(Graphics graphics) {
		Rectangle nameBounds = nameLabel.getBounds();
		Rectangle rect = getBounds();
		int sW = getSpacing();
		int nameHeight = nameBounds.height;
		int width = rect.width - sW;
		// The body spans from the name label down to where the dashed lifeline starts, less the
		// spacing.
		int height = getDashStartY() - nameBounds.y - sW;
		int x = rect.x + sW;
		int y = rect.y + sW + nameBounds.y - textPadding.top;

		Color oldForeGround = graphics.getForegroundColor();
		Color oldBackGround = graphics.getBackgroundColor();
		Color color = ColorConstants.black;
		// shadow layers, each one step closer to the figure's own position
		for (int size = sW - 1; size >= 0; size--) {
			graphics.setBackgroundColor(scaleColor(oldBackGround, size + 1,
					sW + 1));
			graphics.fillRectangle(x--, y--, width, height);
		}
		graphics.setBackgroundColor(oldBackGround);
		graphics.setForegroundColor(oldForeGround);
		graphics.fillRectangle(x, y, width, height);
		if (DiagramPreferences.isSequenceGradientFillEnabled()) {
			// Rectangle.SINGLETON is a shared scratch rectangle, used here only to clip the
			// gradient to the body; the clip is then reset to the figure bounds.
			Rectangle.SINGLETON.x = x;
			Rectangle.SINGLETON.y = y;
			Rectangle.SINGLETON.height = height;
			Rectangle.SINGLETON.width = width;
			graphics.setClip(Rectangle.SINGLETON);
			graphics.setForegroundColor(oldForeGround);
			graphics.fillGradient(x, y - 20, width, nameHeight + 25, true);
			graphics.setForegroundColor(oldForeGround);
			graphics.setClip(rect);
		}

		// Shrunk by one because drawRectangle covers width + 1 and height + 1 pixels, which keeps
		// the outline inside the filled area.
		width--;
		height--;

		graphics.drawRectangle(x, y, width, height);

		// The label and graphics foreground are set to black before the superclass draws.
		nameLabel.setForegroundColor(color);
		graphics.setForegroundColor(color);

		super.fillShape(graphics);
	}

	public void setSubtitle(String title) {
		this.subtitle = title;
		refreshNameText();
	}

	@Override
	public void refreshNameText() {
		String str = getLabel();
		if (str == null) {
			str = "";//$NON-NLS-1$
		}
		// Example: label "obj" with subtitle "Order" gives "obj : Order"; a null or empty subtitle
		// leaves only the label, and a null label becomes empty.
		if (subtitle != null && !subtitle.equals("")) {//$NON-NLS-1$
			str += " : " + subtitle;//$NON-NLS-1$
		}
		nameLabel.setText(str);
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted2 = highlighted;
	}

	public boolean isHighlighted3() {
		return highlighted2;
	}

	public void setCompartmentVisible(boolean cV) {
		compartmentVisible = cV;
		if (!compartmentVisible) {
			// The children are copied first so removing from the figure does not disturb the
			// iteration.
			List children = new ArrayList(getChildren());
			for (Object obj : children) {
				if (obj instanceof CrossMarkFigure) {
					this.remove((CrossMarkFigure) obj);
				}
			}
		} else {
			// Each call with true adds a new cross mark.
			this.add(new CrossMarkFigure());
		}
	}

	public boolean isCompartmentVisible() {
		return compartmentVisible;
	}

	public String getSubtitle() {
		return subtitle;
	}
}
