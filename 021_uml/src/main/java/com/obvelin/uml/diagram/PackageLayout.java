/*
 * Lays out a package figure that is either expanded or collapsed. Expanded, contained model
 * figures keep their positions but are shifted clear of the top and left insets, and the preferred
 * size wraps them. Collapsed, label sections are stacked and aligned by text alignment, and height
 * may grow to follow the edit model's aspect ratio. Both passes store a sections size on the
 * figure, which collapsed layout reads from the previous pass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class PackageLayout extends AbstractFigureLayout {

	private static final int DEFAULT_ROW_HEIGHT = 18;
	/**
	 * Caps only the aspect-ratio height in the collapsed case, not the summed label height.
	 */
	private static final int MAX_HEIGHT = 60;
	/**
	 * Insets run top, left, bottom, right: labels start 5 pixels from the left and 2 pixels down.
	 */
	public Insets labelInsets = new Insets(2, 5, 2, 5);
	public Insets sectionInsets = new Insets(7, 8, 7, 8);
	public static final int ORIGIN_INDEX = 0;

	/**
	 * Lower bound for the expanded preferred size and for the collapsed one in the visible state.
	 */
	public static Dimension MIN_SIZE = new Dimension(80, 60);

	public PackageEditModel editModel;

	public PackageLayout(PackageEditModel editModel) {
		this.editModel = editModel;
	}

	public Dimension calculatePreferredSize(IFigure f, int wHint, int hHint) {
		if (!(f instanceof ResizableFigure)) {
			return super.calculatePreferredSize(f, wHint, hHint);
		}
		ResizableFigure rf = (ResizableFigure) f;
		int w = 0;
		int h = 0;
		List children = rf.getChildren();
		boolean bMaximized = rf.isExpanded();
		Dimension size = editModel.getAspectSize();
		if (bMaximized) {
			// union of the bounds of the contained model figures
			Rectangle bounds = null;
			// Only ModelMarker children count toward the union of contained bounds.
			for (int i = 0, size2 = children.size(); i < size2; i++) {
				IFigure child = (IFigure) children.get(i);
				if (child instanceof ModelMarker) {
					Rectangle childRect = child.getBounds();
					if (bounds == null) {
						bounds = childRect.getCopy();
					} else {
						bounds.union(childRect);
					}

				}
			}

			if (bounds == null) {
				bounds = new Rectangle(0, 0, 0, 0);
			}
			Rectangle empty = new Rectangle(0, 0, 0, 0);

			rf.setSectionsSize(computeSectionsSize(rf.getChildFigures(), w, bMaximized));
			
			w += labelInsets.left + labelInsets.right;
			h += sectionInsets.bottom + sectionInsets.top;
			
			// check the bounds first
			Point offset = new Point(0, 0);
			// Children higher than y 14 or left of x 8 are pushed down or right; the offset is
			// applied to the child figures, so this size calculation also moves them.
			if (bounds.y < h) {
				offset.y = h - bounds.y;
			}
			if (bounds.x < sectionInsets.left) {
				offset.x = sectionInsets.left - bounds.x;
			}
			for (int i = 0, size2 = children.size(); i < size2; i++) {
				IFigure child = (IFigure) children.get(i);
				if (child instanceof ModelMarker) {
					Rectangle childRect = child.getBounds().getCopy();
					childRect.translate(offset);
					child.setLocation(childRect.getLocation());
				}
			}
			bounds.translate(offset);
			// Union with an empty rectangle at the origin stretches bounds back to 0,0, so width
			// and height become right and bottom edges. Example: children spanning (20,30,100,50)
			// need no offset, become (0,0,120,80), giving w = 120+16 = 136 and h = 14+80+7 = 101.
			bounds.union(empty);
			w = Math.max(w, bounds.width + sectionInsets.left
					+ sectionInsets.right);
			h += bounds.height + sectionInsets.bottom;

			// make sure the w,h is not less than default size
			h = Math.max(MIN_SIZE.height, h);
			w = Math.max(MIN_SIZE.width, w);
			return new Dimension(w, h);
		} else {
			IFigure[] sections = rf.getChildFigures();
			for (int i = 0, size2 = sections.length; i < size2; i++) {
				// Collapsed sections are cast to Label; hidden ones add neither width nor height.
				Label section = (Label) sections[i];

				if (section.isVisible()) {
					Dimension prefSize = section.getPreferredSize();
					section.setSize(prefSize);
					w = Math.max(prefSize.width, w);
					h += prefSize.height;
					h += 0;
				}
			}

			h += (sectionInsets.top + sectionInsets.bottom);
			w += sectionInsets.left + sectionInsets.right;

			int h0 = 0;
			int w0 = 0;
			
			// Only the visible state applies the minimum size and aspect height; otherwise the
			// summed size is returned as is.
			if (rf.isVisibleState()) {

				h = Math.max(MIN_SIZE.height, h);
				w = Math.max(MIN_SIZE.width, w);

				Dimension s = computeSectionsSize(sections, w, bMaximized);
				rf.setSectionsSize(s);

				// Height keeping the model's aspect ratio at this width. Example: labels 50x15 and
				// 70x15 give 86x44, clamped to 86x60; with aspect size 200x100, h0 = 86*100/200 =
				// 43, so the result is 86x60.
				h0 = w * (int) size.height / (int) size.width;
				if (h0 > MAX_HEIGHT) {
					h0 = MAX_HEIGHT;
				}

			}
			w0 = w;
			return new Dimension(w0, Math.max(h, h0));
		}
	}

	/**
	 * Expanded, returns the widest non-empty child and the summed heights, ignoring width;
	 * collapsed, returns width times the model's width ratio and the fixed row height, e.g. ratio
	 * 0.5 at width 86 gives 43x18.
	 */
	private Dimension computeSectionsSize(IFigure[] children, int width,
			boolean maximized) {
		Dimension d;
		if (maximized) {
			int rows = 0;
			int maxWidth = 0;
			int totalHeight = 0;
			for (int i = 0; i < children.length; i++) {
				Rectangle r = children[i].getBounds();
				if (!r.isEmpty()) {
					maxWidth = Math.max(maxWidth, r.width);
					totalHeight += r.height;
					rows++;
				}
			}
			if (rows != 0) {
				totalHeight += 0 * (rows - 1);
			}

			d = new Dimension(maxWidth, totalHeight);
		} else {
			d = new Dimension((int) (editModel.getWidthRatio() * width),
					DEFAULT_ROW_HEIGHT);
		}
		return d;
	}

	public void layout(IFigure f) {
		if (!(f instanceof ResizableFigure)) {
			super.layout(f);
			return;
		}
		// The origin's y shifts the collapsed label stack, and an IndexedFigure's index shrinks
		// the size used for alignment by that many pixels in each dimension.
		Point offset = getOrigin(f);
		ResizableFigure rf = (ResizableFigure) f;
		int index = ORIGIN_INDEX;
		if (rf instanceof IndexedFigure) {
			index = ((IndexedFigure) rf).getIndex();
		}
		Dimension size = f.getBounds().getSize().getExpanded(-index, -index);
		List children = rf.getChildren();
		boolean bMaximized = rf.isExpanded();
		if (bMaximized) {
			int maxWidth = 0;
			int totalHeight = 0;
			int y = labelInsets.top;		
			IFigure[] sections = rf.getChildFigures();
			for (int i = 0, size2 = sections.length; i < size2; i++) {
				IFigure section = sections[i];
				if (section.isVisible()) {
					Dimension prefSize = section.getPreferredSize();
					section.setBounds(new Rectangle(
							labelInsets.left, y, prefSize.width, prefSize.height));
					maxWidth = Math.max(prefSize.width, maxWidth);
					int h = prefSize.height;
					y += h;
				}
			}

			// The stored size is the widest section plus both label insets, by the stack bottom
			// plus the bottom section inset.
			if (rf.isVisibleState()) {
				totalHeight = y;
				if (sections.length > 1) {
					totalHeight += 0 * (sections.length - 1);
				}
				maxWidth += labelInsets.left
						+ labelInsets.right;
				totalHeight += sectionInsets.bottom;
				rf.setSectionsSize(new Dimension(maxWidth, totalHeight));
			}
			// Sections are placed first, then the compartment layout and the overlap-removal
			// layout run on the same figure in that order.
			CompartmentLayouts.DEFAULT_LAYOUT.layout(f);
			OverlapRemovalLayout.INSTANCE3.layout(f);
		} else {
			// Starts below the sections size stored by the previous pass; this call replaces it at
			// the end.
			int y = rf.getSectionsSize().height + sectionInsets.top
					+ offset.y;
			IFigure[] sections = rf.getChildFigures();
			int sectionCount = sections.length;
			if (sectionCount > 0) {
				int lastIndex = sectionCount - 1;
				for (int i = 0; i < sectionCount; i++) {
					Label section = (Label) sections[i];
					if (section.isVisible()) {
						Dimension prefSize = section.getPreferredSize();
						section.setSize(prefSize);
						Rectangle bounds = section.getBounds();
						int x = labelInsets.left;
						// Centred labels split the spare width, so a 40-pixel label in an 86-pixel
						// size sits at x 23; right-aligned ones sit flush right, others at the
						// left inset.
						if (section.getTextAlignment() == PositionConstants.CENTER) {
							x = (size.width - bounds.width) / 2;
						}
						if (section.getTextAlignment() == PositionConstants.RIGHT) {
							x = size.width - bounds.width;
						}
						section.setLocation(new Point(x, y));
						y += bounds.height + 0;
						if (i != lastIndex) {
							y += 0;
						}
					}
				}
			}
			if(rf.isVisibleState()){
				// Recomputed from the figure's full width, not the index-shrunk size used for
				// alignment.
				Dimension d = computeSectionsSize(sections, rf.getBounds().width, bMaximized);
				rf.setSectionsSize(d);
			}
		}
	}
}
