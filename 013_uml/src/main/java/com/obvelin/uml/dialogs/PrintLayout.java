/*
 * Lays out a GEF diagram for printing and preview. It takes the union bounds of the diagram's
 * figures, splits them into printer pages, prints one page or all of them through PrinterWrapper,
 * and renders preview images of the page grid or of a single page. Content is converted from
 * screen to printer pixels by the ratio of printer to display DPI and then multiplied by the user
 * scale. A page is the printer client area minus the margins. Content bounds are computed once and
 * cached. The printer GC, SWTGraphics and renderer are created on the first print and released by
 * dispose.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class PrintLayout {
	PrinterWrapper context;
	/**
	 * Preview pixels kept between the image edge and the drawn sheet or grid.
	 */
	private Insets padding = new Insets(10, 10, 10, 10);
	/**
	 * Filled by getContentBounds on first use and kept for the life of this layout.
	 */
	private Rectangle cachedBounds;

	/**
	 * Created together with gc and graphics in getRenderer, so a non-null renderer means all three
	 * exist, which dispose relies on.
	 */
	private CachingImageGraphics renderer;

	private GC gc;

	private SWTGraphics graphics;

	private LayerManager layerManager;

	private int marginTop;
	private int marginBottom;
	private int marginLeft;
	private int marginRight;
	/**
	 * User scale applied on top of the DPI conversion. 1 prints at screen size.
	 */
	private float scale;
	private boolean gridVisible = true;

	/**
	 * Margins and scale start from the preferences. Margins are subtracted from the printer client
	 * area, so they are in printer pixels.
	 */
	public PrintLayout(LayerManager manager, PrinterWrapper context) {
		this.layerManager = manager;
		this.context = context;
		marginTop = UMLPreferences.getPrintMarginTop();
		marginBottom = UMLPreferences.getPrintMarginBottom();
		marginLeft = UMLPreferences.getPrintMarginLeft();
		marginRight = UMLPreferences.getPrintMarginRight();
		scale = UMLPreferences.getPrintScale();
	}

	public Rectangle getContentBounds() {
		if (cachedBounds == null) {
			cachedBounds = computeBounds(layerManager);
		}
		return cachedBounds;
	}

	/**
	 * The context is always disposed. The printer graphics exist only if a print has run.
	 */
	public void dispose() {
		context.dispose();
		if (renderer != null) {
			renderer.dispose();
			gc.dispose();
			graphics.dispose();
		}
	}

	/**
	 * Unions the bounds of the children of the layers named "background" and
	 * "betweenGridAndPrint", the figures under the primary layer, connection route points and
	 * connection labels. It returns 0,0,100,100 when nothing was found.
	 */
	public static Rectangle computeBounds(LayerManager layerManager) {
		IFigure primaryLayer = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		IFigure backgroundLayer = layerManager.getLayer("betweenGridAndPrint");
		IFigure gridLayer = layerManager.getLayer("background");

		Rectangle result = null;
		List fig = new ArrayList();
		if (gridLayer != null) {
			fig.addAll(gridLayer.getChildren());
		}
		if (backgroundLayer != null) {
			fig.addAll(backgroundLayer.getChildren());
		}
		// Only the children of the primary layer's first child are measured, so the primary layer
		// needs at least one child or get(0) throws.
		fig.addAll(((IFigure) primaryLayer.getChildren().get(0)).getChildren());

		for (Iterator iter = fig.iterator(); iter.hasNext();) {
			IFigure element = (IFigure)iter.next();
			result = unionBounds(element, result);
		}

		if (connLayer.getChildren().size() > 0) {
			for (Iterator iter = connLayer.getChildren().iterator(); iter.hasNext();) {
				IFigure conn = (IFigure)iter.next();
				// Polylines contribute their route points instead of their figure bounds, and
				// their labels are measured one by one. The first point seeds a 1x1 rectangle when
				// nothing has been unioned yet.
				if (conn instanceof PolylineConnection) {
					// iterate through all bendpoints of the
					// connection
					PointList pl = ((PolylineConnection) conn).getPoints();
					for (int i = 0; i < pl.size(); i++) {
						if (result == null)
							result = new Rectangle(pl.getPoint(i),
									new Dimension(1, 1));
						else
							result.union(pl.getPoint(i));
					}
					// iterate over all labels for this
					// connection
					for (Iterator iter2 = conn.getChildren().iterator(); iter2
							.hasNext();) {
						IFigure element = (IFigure)iter2.next();
						if (element instanceof ConnectionLabelContainer) {
							ConnectionLabelContainer labels = (ConnectionLabelContainer) element;
							// iterate over all labels in
							// this label-container
							for (Iterator iter3 = labels.getChildren()
									.iterator(); iter3.hasNext();) {
								IFigure label = (IFigure)iter3.next();
								result = unionBounds(label, result);
							}

						} else if (element instanceof Label) {
							result = unionBounds(element, result);
						}
					}
				} else {
					result = unionBounds(conn, result);
				}
			}
		}
		// A non-empty default keeps page counts and scales from dividing by zero.
		if (result == null) {
			return new Rectangle(0, 0, 100, 100);
		}
		return result;
	}

	protected static Rectangle unionBounds(IFigure figure, Rectangle result) {
		Rectangle bounds = figure.getBounds();
		// union changes result in place, so the first figure's bounds are copied rather than
		// modified.
		if (result == null)
			result = bounds.getCopy();
		else
			result.union(bounds);
		return result;
	}

	public void printPage(Point activeCell, String title) {
		Point pages = getPageCount();
		// Pages are numbered row by row from 1. With 3 columns, cell (1, 2) gives 2*3 + 1 + 1 = 8.
		final int pageNr = activeCell.y * pages.x + activeCell.x + 1;
		final int totalpages = pages.x * pages.y;

		// When startJob returns false, nothing is painted and endJob is not called. The printer
		// takes a GC only once its job has started.
		if (context.startJob(title + " - " + pageNr + "/" + totalpages)) {
			paintPage(getRenderer(), activeCell.x, activeCell.y);
			context.endJob();
		}
	}

	/**
	 * Prints every page in one job, row by row. paintPage takes the column before the row.
	 */
	public void printAll(String title) {
		Point pages = getPageCount();

		if (context.startJob(title)) {
			CachingImageGraphics pageRenderer = getRenderer();
			for (int i = 0; i < pages.y; i++) {
				for (int j = 0; j < pages.x; j++) {
					paintPage(pageRenderer, j, i);
				}
			}
			context.endJob();
		}
	}

	/**
	 * Called only after startJob has succeeded, since the printer gives a GC only once its job has
	 * started.
	 */
	protected CachingImageGraphics getRenderer() {
		if (renderer == null) {
			gc = new GC(context.printer);
			graphics = new SWTGraphics(gc);
			renderer = new CachingImageGraphics(context, graphics);
		}
		return renderer;
	}

	/**
	 * i is the page column and j the page row. The renderer state pushed here is popped at the end
	 * whether or not the page started.
	 */
	private void paintPage(CachingImageGraphics pageRenderer, int i, int j) {
		pageRenderer.pushState();

		Rectangle r = getContentBounds().getCopy();
		Dimension pageSize = getPageSize();
		final float displayScale = getDisplayScale();
		float zoom = displayScale * scale;

		// Converts the content to printer pixels. A 600 dpi printer with a 96 dpi screen gives a
		// factor of 6.25.
		r.scale(displayScale);

		// -(r.x * scale) moves the content origin to 0, each column shifts one page width left,
		// and the margin is added back. With r.x 50, scale 1, page width 4000, column 1 and margin
		// 100, this gives -50 - 4000 + 100 = -3950.
		int x = -(int) (r.x * scale) - pageSize.width * i + getMarginLeft();
		int y = -(int) (r.y * scale) - pageSize.height * j + getMarginTop();
		// Limits drawing to the printable area, so content from neighbouring pages stays out of
		// the margins.
		pageRenderer.setClip(new Rectangle(getMarginLeft(), getMarginTop(),
				pageSize.width, pageSize.height));
		pageRenderer.translate(x, y);
		pageRenderer.setScale(zoom);

		IFigure primaryLayer = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		IFigure backgroundLayer = layerManager.getLayer("background");

		if (context.startPage()) {
			
			// Layers are painted background first and connections last, so lines sit on top of the
			// nodes.
			if(backgroundLayer!=null)backgroundLayer.paint(pageRenderer);
			primaryLayer.paint(pageRenderer);
			connLayer.paint(pageRenderer);

			context.endPage();
		}
		pageRenderer.popState();
	}

	protected float getDisplayScale() {
		Point dpi = Display.getDefault().getDPI();
		// Horizontal DPI ratio of printer to screen. The float cast avoids integer division.
		final float displayScale = (float) context.getDPI().x / dpi.x;
		return displayScale;
	}

	/**
	 * Returns the largest user scale at which the whole content fits on one page, the smaller of
	 * the width and height ratios. A page of 4000x6000 with content of 5000x3000 printer pixels
	 * gives min(0.8, 2.0) = 0.8.
	 */
	public float getFitScale() {
		final float displayScale = getDisplayScale();
		org.eclipse.swt.graphics.Rectangle clientArea = context.getClientArea();
		Rectangle r = getContentBounds().getCopy();
		r.scale(displayScale);
		int clientWidth = clientArea.width - getMarginLeft()
				- getMarginRight();
		int clientHeight = clientArea.height - getMarginTop()
				- getMarginBottom();
		float scaleH = ((float) clientWidth) / r.width;
		float scaleV = ((float) clientHeight) / r.height;

		float maxScale = 1.0f;

		if (scaleH < scaleV)
			maxScale = scaleH;
		else
			maxScale = scaleV;
		return maxScale;
	}

	/**
	 * Maps a mouse position in a grid preview of the given size to a page cell (column, row), or
	 * returns null outside the drawn grid. It centres the grid the same way renderCellImage does.
	 */
	public Point locateCell(Dimension size, int mouseX, int mouseY) {
		PageGrid grid = computeGrid(size);

		int hPadding = (size.width - grid.contentSize.width) / 2;
		int vPadding = (size.height - grid.contentSize.height) / 2;

		final int x = mouseX - hPadding;
		final int y = mouseY - vPadding;

		if (x < 0 || y < 0)
			return null;
		if (x > grid.contentSize.width || y > grid.contentSize.height)
			return null;

		Point pos = new Point((int) (x / grid.cellWidth),
				(int) (y / grid.cellHeight));

		return pos;
	}

	public Point getPageCount() {
		Rectangle r = getContentBounds();

		final float displayScale = getDisplayScale();

		final org.eclipse.swt.graphics.Rectangle clientArea = context.getClientArea();
		clientArea.width -= (getMarginLeft() + getMarginRight());
		clientArea.height -= (getMarginTop() + getMarginBottom());

		int x = (int) (r.width * displayScale * scale);
		int y = (int) (r.height * displayScale * scale);

		// Uses ceiling division on each axis. Content 9000 wide on pages 4000 wide gives 2, which
		// is raised to 3.
		int hPages = x / clientArea.width;
		if (hPages * clientArea.width < x)
			hPages++;

		int vPages = y / clientArea.height;
		if (vPages * clientArea.height < y)
			vPages++;

		return new Point(hPages, vPages);
	}

	/**
	 * Draws a thumbnail of the whole diagram on a white sheet with a drop shadow. Dotted lines
	 * split it into printer pages, and a thick outline marks the chosen page. The caller owns the
	 * returned image and must dispose it.
	 */
	public Image renderCellImage(Dimension dimension, Point page) {
		PageGrid pg = computeGrid(dimension);

		Image thumb = new Image(null, dimension.width, dimension.height);
		GC gc = new GC(thumb);
		SWTGraphics graphics = new SWTGraphics(gc);
		ScaledGraphics g = new ScaledGraphics(graphics);

		IFigure primaryLayer = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		IFigure backgroundLayer = layerManager.getLayer("background");

		g.translate((dimension.width - pg.contentSize.width) / 2,
				(dimension.height - pg.contentSize.height) / 2);

		Rectangle r = new Rectangle(0, 0, pg.contentSize.width,
				pg.contentSize.height);
		// The grey shadow is filled 4 pixels down and right before the white sheet covers it. The
		// outline is drawn after popState, with the restored line settings.
		graphics.pushState();
		graphics.setLineStyle(Graphics.LINE_SOLID);
		graphics.setLineWidth(1);
		graphics.setBackgroundColor(ColorConstants.gray);
		graphics.translate(4, 4);
		graphics.fillRectangle(r);
		graphics.translate(-4, -4);
		graphics.setBackgroundColor(ColorConstants.white);
		graphics.fillRectangle(r);
		graphics.popState();
		graphics.drawRectangle(r);

		g.pushState();
		// Shrinks the clip by one so the diagram does not paint over the outline.
		r.shrink(1, 1);
		graphics.setClip(r);

		g.scale(pg.scale);

		r = getContentBounds();
		// Moves the content's top-left corner to the sheet's origin.
		g.translate(-r.x, -r.y);

		if(backgroundLayer!=null)backgroundLayer.paint(g);
		primaryLayer.paint(g);
		connLayer.paint(g);

		g.popState();

		// Draw grid
		graphics.setLineStyle(Graphics.LINE_DOT);

		for (int i = 1; i < pg.columns; i++) {
			int pos = (int) (pg.cellWidth * i);
			// Keeps a line inside the area when rounding places it on the far edge.
			if (pos >= pg.contentSize.width)
				pos = pg.contentSize.width - 1;
			graphics.drawLine(pos, 0, pos, pg.contentSize.height);
		}
		for (int i = 1; i < pg.rows; i++) {
			int pos = (int) (pg.cellHeight * i);
			if (pos >= pg.contentSize.height)
				pos = pg.contentSize.height - 1;
			graphics.drawLine(0, pos, pg.contentSize.width, pos);
		}

		// Draw current active cell
		if (page.x >= pg.columns)
			page.x = pg.columns - 1;
		if (page.y >= pg.rows)
			page.y = pg.rows - 1;

		graphics.setLineStyle(Graphics.LINE_SOLID);
		graphics.setLineWidth(2);
		// The +1 offset and -1 size keep the 2-pixel outline inside the cell.
		graphics.drawRectangle((int) (page.x * pg.cellWidth) + 1,
				(int) (page.y * pg.cellHeight) + 1, (int) pg.cellWidth - 1,
				(int) pg.cellHeight - 1);

		gc.dispose();
		graphics.dispose();
		g.dispose();
		return thumb;
	}

	/**
	 * Renders a preview of one page: a page-shaped sheet fitted into imageSize, the part of the
	 * diagram on currentPage, and dotted margin lines when the grid is visible. The caller must
	 * dispose the image.
	 */
	public Image renderScaledImage(Dimension imageSize, Point currentPage) {
		Dimension origImgSize = fitToAspect(imageSize);
		Dimension imgSize = origImgSize.getCopy();
		imgSize.shrink(padding.left + padding.right, padding.right
				+ padding.bottom);

		// ratio converts printer pixels to preview pixels, so the margins below are scaled with
		// it.
		float ratio = computeRatio(imgSize);
		float finalScale = computeZoom(origImgSize, ratio);
		finalScale *= scale;
		
		
		float leftMargin = getMarginLeft() * ratio;
		float rightMargin = getMarginRight() * ratio;
		float topMargin = getMarginTop() * ratio;
		float bottomMargin = getMarginBottom() * ratio;

		float clipWidth = imgSize.width - leftMargin - rightMargin;
		float clipHeight = imgSize.height - topMargin - bottomMargin;

		Image thumb = new Image(null, imageSize.width, imageSize.height);
		GC gc = new GC(thumb);
		SWTGraphics graphics = new SWTGraphics(gc);
		ScaledGraphics g = new ScaledGraphics(graphics);

		IFigure primaryLayer = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		IFigure backgroundLayer = layerManager.getLayer("background");

		// Centres the fitted sheet in the image, inside the padding.
		graphics.translate(padding.left
				+ (imageSize.width - origImgSize.width) / 2,
				padding.top + (imageSize.height - origImgSize.height)
						/ 2);

		Rectangle r = new Rectangle(0, 0, imgSize.width, imgSize.height);
		graphics.pushState();
		graphics.setLineStyle(Graphics.LINE_SOLID);
		graphics.setLineWidth(1);
		graphics.setBackgroundColor(ColorConstants.gray);
		graphics.translate(4, 4);
		graphics.fillRectangle(r);
		graphics.translate(-4, -4);
		graphics.setBackgroundColor(ColorConstants.white);
		graphics.fillRectangle(r);
		graphics.popState();
		graphics.drawRectangle(r);
		g.pushState();
		g.setClip(new Rectangle((int) leftMargin, (int) topMargin,
				(int) clipWidth, (int) clipHeight));
		g.scale(finalScale);

		r = getContentBounds();
		int x, y;
		// Dividing by finalScale undoes g.scale, and each page step moves back one clip width.
		// With leftMargin 10, finalScale 0.5, r.x 20, clipWidth 180 and page 1, this gives 20 - 20
		// - 360 = -360.
		x = (int) (leftMargin / finalScale - r.x - (clipWidth
				* (float) currentPage.x / finalScale));
		y = (int) (topMargin / finalScale - r.y - (clipHeight
				* (float) currentPage.y / finalScale));

		g.translate(x, y);

		if(backgroundLayer!=null)backgroundLayer.paint(g);
		primaryLayer.paint(g);
		connLayer.paint(g);

		g.popState();

		if (isGridVisible()) {
			// Draw grid
			graphics.setLineStyle(Graphics.LINE_DOT);

			// The four dotted lines mark the margins on the sheet.
			graphics.drawLine((int) (leftMargin), 0, (int) (leftMargin),
					imgSize.height);
			graphics.drawLine(0, (int) (topMargin), imgSize.width,
					(int) (topMargin));
			graphics.drawLine((int) (imgSize.width - rightMargin), 0,
					(int) (imgSize.width - rightMargin), imgSize.height);
			graphics.drawLine(0,
					(int) (imgSize.height - bottomMargin),
					imgSize.width,
					(int) (imgSize.height - bottomMargin));
		}

		gc.dispose();
		graphics.dispose();
		g.dispose();
		return thumb;
	}

	/**
	 * Maps content units to preview pixels. It divides the preview's printable size by the printer
	 * page's printable size and multiplies by the DPI ratio. The axis follows the content's longer
	 * side, using bounds computed afresh rather than the cache.
	 */
	protected float computeZoom(Dimension imgSize, float ratio) {
		float leftMargin = getMarginLeft() * ratio;
		float rightMargin = getMarginRight() * ratio;
		float topMargin = getMarginTop() * ratio;
		float bottomMargin = getMarginBottom() * ratio;

		float clipWidth = imgSize.width - leftMargin - rightMargin
				- padding.left - padding.right;
		float clipHeight = imgSize.height - topMargin - bottomMargin
				- padding.top - padding.bottom;

		final float displayScale = getDisplayScale();
		org.eclipse.swt.graphics.Rectangle clientArea = context.getClientArea();

		float clientWidth = clientArea.width - getMarginLeft()
				- getMarginRight();
		float clientHeight = clientArea.height - getMarginTop()
				- getMarginBottom();

		float scaleH = clipWidth / clientWidth;
		float scaleV = clipHeight / clientHeight;

		Rectangle r = computeBounds(layerManager);

		float zoom;
		if (r.width > r.height)
			zoom = scaleH * displayScale;
		else
			zoom = scaleV * displayScale;
		return zoom;
	}

	protected float computeFitZoom(Dimension imgSize) {
		final float displayScale = getDisplayScale();
		Rectangle r = getContentBounds();

		// Scales the content to the image on both axes and keeps the smaller factor. Image 400x300
		// with content 800x300 gives min(0.5, 1.0) = 0.5, which is then divided by the DPI ratio.
		float scaleH = ((float) imgSize.width) / r.width;
		float scaleV = ((float) imgSize.height) / r.height;

		float maxScale;
		if (scaleH < scaleV)
			maxScale = scaleH;
		else
			maxScale = scaleV;

		maxScale /= displayScale;
		return maxScale;
	}

	protected PageGrid computeGrid(Dimension imgSize) {
		PageGrid pg = new PageGrid();

		pg.contentSize = imgSize.getCopy();

		Rectangle r = getContentBounds().getCopy();
		final float displayScale = getDisplayScale();
		r.scale(displayScale * scale);
		Dimension pageSize = getPageSize();

		// Rounds up to whole pages and never goes below 1. A height of 9000 on pages 4000 high
		// gives 2, then 3.
		pg.rows = r.height / pageSize.height;
		if (pg.rows == 0)
			pg.rows = 1;
		if (pg.rows * pageSize.height < r.height)
			pg.rows++;

		pg.columns = r.width / pageSize.width;
		if (pg.columns == 0)
			pg.columns = 1;
		if (pg.columns * pageSize.width < r.width)
			pg.columns++;

		int totalWidth = pageSize.width * pg.columns;
		int totalHeight = pageSize.height * pg.rows;
		float aspect = (float) totalHeight / totalWidth;

		// Padding is removed first. Tall grids then keep the available height and derive the
		// width, and all others keep the width and derive the height.
		pg.contentSize.width -= padding.left + padding.right;
		pg.contentSize.height -= padding.top + padding.bottom;

		// Rectangle fits inside
		if (aspect > 1.0f)
			pg.contentSize.width = (int) (pg.contentSize.height / aspect);
		else
			pg.contentSize.height = (int) (pg.contentSize.width * aspect);

		// Thumbnail height divided by the grid height in printer pixels, times the DPI ratio and
		// user scale that turned content units into printer pixels.
		pg.scale = (scale * pg.contentSize.height * displayScale) / totalHeight;
		pg.cellWidth = (float) pg.contentSize.width / pg.columns;
		pg.cellHeight = (float) pg.contentSize.height / pg.rows;
		return pg;
	}

	/**
	 * Printable area of one page in printer pixels.
	 */
	protected Dimension getPageSize() {
		final org.eclipse.swt.graphics.Rectangle clientArea = context.getClientArea();
		return new Dimension(clientArea.width - getMarginLeft()
				- getMarginRight(), clientArea.height - getMarginTop()
				- getMarginBottom());
	}

	protected float computeRatio(Dimension imgSize) {
		Point dpi = Display.getDefault().getDPI();
		final float displayScale = context.getDPI().x / dpi.x;
		org.eclipse.swt.graphics.Rectangle clientArea = context.getClientArea();

		// The smaller of the preview-to-printer ratios, so a whole page fits within imgSize.
		float scaleH = ((float) imgSize.width) / clientArea.width;
		float scaleV = ((float) imgSize.height) / clientArea.height;

		float ratio;
		if (scaleH < scaleV)
			ratio = scaleH;
		else
			ratio = scaleV;

		return ratio;
	}

	/**
	 * Reshapes imgSize to the page's aspect ratio. A client area of 4000x6000 (aspect 1.5) and a
	 * size of 300x300 give 200x300.
	 */
	protected Dimension fitToAspect(Dimension imgSize) {
		Dimension size = imgSize.getCopy();
		org.eclipse.swt.graphics.Rectangle clientArea = context.getClientArea();
		float aspect = (float) clientArea.height / clientArea.width;

		if (aspect > 1.0f)
			// Keep height but adjust width
			size.width = (int) (size.height / aspect);
		else
			size.height = (int) (size.width * aspect);

		return size;
	}

	public LayerManager getLayerManager() {
		return layerManager;
	}

	/**
	 * cachedBounds is not cleared here, so bounds computed earlier from the previous manager keep
	 * being returned.
	 */
	public void setLayerManager(LayerManager layerManager) {
		this.layerManager = layerManager;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public float getScale() {
		return scale;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public boolean isGridVisible() {
		return gridVisible;
	}

	public void setGridVisible(boolean gridVisible) {
		this.gridVisible = gridVisible;
	}
}
