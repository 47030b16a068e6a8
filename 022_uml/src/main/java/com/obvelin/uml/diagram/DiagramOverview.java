/*
 * Lays a diagram's figure layers out over printer pages and renders them. It measures the union of
 * the visible figures, cuts that area into tiles the size of the printer's client area minus
 * margins, and paints either single tiles or every tile to the printer, or small page and preview
 * thumbnails into SWT images. Every printer-space size combines getDpiScale, the printer-to-screen
 * DPI ratio, with zoom, and all tile math starts from getContentBounds, which caches the bounds on
 * first use. Margins and zoom are read from UMLPreferences at construction and can be changed
 * later through the setters. Printing runs through editorContext's startJob, startPage, endPage
 * and endJob around one lazily created printer GC, which dispose releases along with the wrapper.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.ScaledGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Splits a diagram into printable tiles and renders tiles and previews.
 */
public class DiagramOverview {

	/**
	 * Result of computeTileLayout: size is the preview page area in image pixels, columns and rows
	 * count the printer tiles, tileWidth and tileHeight are one tile's size in preview pixels, and
	 * scale maps diagram units to preview pixels.
	 */
	public static class TileLayout {

		public Dimension size;
		public int columns;
		public int rows;
		public float tileWidth;
		public float tileHeight;
		public float scale;
	}

	/**
	 * Printer wrapper that supplies the client area and DPI and brackets print jobs and pages;
	 * dispose also disposes it.
	 */
	public PrinterWrapper editorContext;

	private LayerManager layerManager;
	private int marginTop, marginBottom, marginLeft, marginRight;
	private float zoom;
	/**
	 * Inner padding, in image pixels, kept free around the page drawn in preview images.
	 */
	private Insets margins = new Insets(10, 10, 10, 10);
	/**
	 * Cached by getContentBounds on first use and not recomputed afterwards, even when figures or
	 * the layer manager change.
	 */
	private Rectangle contentBounds;
	/**
	 * The renderer, gc and graphics are created together by getRenderer and disposed together by
	 * dispose.
	 */
	private ImageCachingGraphics renderer;
	private GC gc;
	private SWTGraphics graphics;

	/**
	 * Only createPreviewImage reads this, to decide whether dotted margin lines are drawn.
	 */
	private boolean gridVisible = true;

	public DiagramOverview(LayerManager mgr, PrinterWrapper wrapper) {
		this.layerManager = mgr;
		this.editorContext = wrapper;

		marginTop = UMLPreferences.getGridOriginX();
		marginBottom = UMLPreferences.getGridOriginY();
		marginLeft = UMLPreferences.getMarginLeft();
		marginRight = UMLPreferences.getGridStepY();
		zoom = UMLPreferences.getZoomLevel();
	}

	public Rectangle getContentBounds() {
		if (contentBounds == null) {
			contentBounds = computeContentBounds(layerManager);
		}
		return contentBounds;
	}

	/**
	 * The printer GC and graphics exist only once getRenderer has run, which is why their disposal
	 * is guarded by the renderer check.
	 */
	public void dispose() {
		editorContext.dispose();
		if (renderer != null) {
			renderer.dispose();
			gc.dispose();
			graphics.dispose();
		}
	}

	/**
	 * Computes the bounds of the entire printable diagram contents.
	 * 
	 * @return the diagram bounds
	 */
	public static Rectangle computeContentBounds(LayerManager layerManager) {
		// The primary layer must have at least one child, because the first child's children are
		// read below and get(0) throws on an empty layer.
		IFigure rootLayer = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connectionLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		// The two named layers are optional; a missing one adds nothing to the bounds.
		IFigure above = layerManager.getLayer("betweenGridAndPrint");
		IFigure below = layerManager.getLayer("background");

		Rectangle overallBounds = null;
		List currentLayer = new ArrayList();
		if (below != null) {
			currentLayer.addAll(below.getChildren());
		}
		if (above != null) {
			currentLayer.addAll(above.getChildren());
		}
		currentLayer.addAll(((IFigure) rootLayer.getChildren().get(0)).getChildren());
		for (Iterator i = currentLayer.iterator(); i.hasNext();) {
			IFigure nextChild = (IFigure) i.next();

			overallBounds = unionBounds(nextChild, overallBounds);
		}

		// Find connections and their house-keeping children
		if (connectionLayer.getChildren().size() > 0) {
			for (Iterator i = connectionLayer.getChildren().iterator(); i.hasNext();) {
				IFigure nextChild = (IFigure) i.next();

				// A polyline contributes its bend points rather than its own bounds, so handles or
				// other decoration children do not widen the printed area; only labels and the
				// contents of TransparentContainerFigure children are added.
				if (nextChild instanceof PolylineConnection) {
					// Unfortunately, the polyline connection itself can have
					// children which are handles/labels we won't want to see
					PolylineConnection nextConn = (PolylineConnection) nextChild;
					PointList pl = nextConn.getPoints();
					for (int p = 0; p < pl.size(); p++) {
						if (overallBounds == null) {
							// The first point starts a 1x1 rectangle so a later union has a
							// non-null base to grow from.
							overallBounds = new Rectangle(pl.getPoint(p), new Dimension(1, 1));
						} else {
							overallBounds.union(pl.getPoint(p));
						}
					}
					for (Iterator j = nextChild.getChildren().iterator(); j.hasNext();) {
						IFigure cci = (IFigure) j.next();
						// We want to include the figures encapsulated in the
						// TransparentContainers which are children of the
						// connection figure
						if (cci instanceof TransparentContainerFigure) {
							TransparentContainerFigure tcf = (TransparentContainerFigure) cci;
							for (Iterator tcj = tcf.getChildren().iterator(); tcj.hasNext();) {
								IFigure cf = (IFigure) tcj.next();
								overallBounds = unionBounds(cf, overallBounds);
							}
						} else if (cci instanceof Label) {
							overallBounds = unionBounds(cci, overallBounds);
						}
					}
				} else {
					// Connection-layer children that are not polylines count with their whole
					// bounds.
					overallBounds = unionBounds(nextChild, overallBounds);
				}
			}
		}
		if (overallBounds == null) {
			// With no figures at all, a 100x100 area at the origin is used so callers never divide
			// by a zero-sized content area.
			overallBounds = new Rectangle(0, 0, 100, 100);
		}
		return overallBounds;
	}

	/**
	 * Returns the union of the figure's bounds with the given rectangle, growing that rectangle in
	 * place; pass null to start a new one.
	 */
	public static Rectangle unionBounds(IFigure figure, Rectangle unionBounds) {
		Rectangle currBounds = figure.getBounds();
		if (unionBounds == null) {
			// Rectangle.union changes the receiver, so the first bounds are copied to keep the
			// figure's own rectangle untouched.
			unionBounds = currBounds.getCopy();
		} else {
			unionBounds.union(currBounds);
		}
		return unionBounds;
	}

	public void exportTile(Point pos, String title) {
		Point tileCount = getTileCount();
		// Tiles are numbered row by row from 1: with 4 columns, position (2, 1) is tile 1*4+2+1 =
		// 7, giving a job title such as "Title - 7/12".
		int tiles = pos.y * tileCount.x + pos.x + 1;
		int total = tileCount.x * tileCount.y;
		ImageCachingGraphics renderer = getRenderer();
		if (editorContext.startJob(title + " - " + tiles + "/" + total)) {
			paintTile(renderer, pos.x, pos.y);
			editorContext.endJob();
		}
	}

	/**
	 * Prints every tile in one job, row by row and left to right within a row, each on its own
	 * page.
	 */
	public void exportAllTiles(String title) {
		Point tileCount = getTileCount();
		ImageCachingGraphics renderer = getRenderer();
		if (editorContext.startJob(title)) {
			for (int row = 0; row < tileCount.y; row++) {
				for (int col = 0; col < tileCount.x; col++) {
					paintTile(renderer, col, row);
				}
			}
			editorContext.endJob();
		}
	}

	/**
	 * Created on first use against the printer, so a GC is only allocated once something is
	 * actually printed.
	 */
	public ImageCachingGraphics getRenderer() {
		if (this.renderer == null) {
			gc = new GC(this.editorContext.printer);
			graphics = new SWTGraphics(gc);
			this.renderer = new ImageCachingGraphics(this.editorContext, graphics);
		}
		return renderer;
	}

	private void paintTile(ImageCachingGraphics renderer, int col, int row) {
		
		// State is pushed here and popped at the end so clip, translation and scale of one tile do
		// not carry over to the next.
		renderer.pushState();
		Rectangle content = getContentBounds().getCopy();
		Dimension tileSize = getTileSize();
		float imgZoom = getDpiScale();
		// Content is first brought into printer pixels by the DPI ratio, and zoom is applied on
		// top of that.
		final float scale = imgZoom * zoom;
		content.scale(imgZoom);

		// Shifts the diagram so the wanted tile lands in the printable area: with content.x = 20
		// after DPI scaling, zoom 1, tile width 500, column 1 and a left margin of 30, x = -20 -
		// 500 + 30 = -490.
		int x = -(int) (content.x * zoom) - tileSize.width * col + getLeftMargin();
		int y = -(int) (content.y * zoom) - tileSize.height * row + getTopMargin();
		
		// The clip is set in device coordinates before translate and scale, so it covers exactly
		// one tile's printable area inside the margins.
		renderer.setClip(new Rectangle(getLeftMargin(), getTopMargin(), tileSize.width, tileSize.height));
		renderer.translate(x, y);
		renderer.scale(scale);

		IFigure figure = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connectionLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);	

		IFigure below = layerManager.getLayer("background");

		// The layers are painted only if the wrapper opens a page; background first, then figures,
		// then connections, so connections draw on top.
		if (editorContext.startPage()) {
			if (below != null) {
				below.paint(renderer);
			}
			figure.paint(renderer);
			connectionLayer.paint(renderer);
			editorContext.endPage();
		}
		renderer.popState();	
	}

	public float getDpiScale() {
		Point d = Display.getDefault().getDPI();
		// Only the horizontal DPI is compared; for a 600 DPI printer and a 96 DPI screen this
		// gives 6.25.
		return (float) editorContext.getDPI().x / d.x;
	}

	/**
	 * Returns the zoom at which the whole content fits on one printer page, taking the smaller of
	 * the width and height ratios: a 1000x800 printable area and 2000x1000 scaled content give
	 * min(0.5, 0.8) = 0.5.
	 */
	public float getFitZoom() {
		float scale = getDpiScale();
		org.eclipse.swt.graphics.Rectangle r = editorContext.getClientArea();
		Rectangle areaRect = getContentBounds().getCopy();
		areaRect.scale(scale);

		float awidth = (r.width - getLeftMargin() - getRightMargin());
		float aheight = (r.height - getTopMargin() - getBottomMargin());
		float hratio = awidth / areaRect.width;
		float vratio = aheight / areaRect.height;
		if (hratio < vratio) {
			return hratio;
		}
		return vratio;
	}

	/**
	 * Maps a pixel in a thumbnail of the given size to a tile column and row, using the same
	 * centred layout as createPageImage; points outside the page area return null.
	 */
	public Point getTileAt(Dimension size, int x, int y) {
		TileLayout tlo = computeTileLayout(size);
		int ox = (size.width - tlo.size.width) / 2;
		int oy = (size.height - tlo.size.height) / 2;
		x -= ox;
		y -= oy;
		if (x < 0 || y < 0 || x > tlo.size.width || y > tlo.size.height) {
			return null;
		}
		return new Point((int) (x / tlo.tileWidth), (int) (y / tlo.tileHeight));
	}

	/**
	 * Number of printer pages needed across and down, using ceiling division: 1250 pixels of
	 * content on a 500 pixel printable width gives 1250/500 = 2, and since 2*500 < 1250 the count
	 * becomes 3. Content of zero width or height gives a count of 0 here, unlike
	 * computeTileLayout, which forces at least one.
	 */
	public Point getTileCount() {
		Rectangle content = getContentBounds();
		float imgZoom = getDpiScale();
		org.eclipse.swt.graphics.Rectangle cr = editorContext.getClientArea();
		cr.width -= (getLeftMargin() + getRightMargin());
		cr.height -= (getTopMargin() + getBottomMargin());
		int width = (int) (content.width * imgZoom * zoom);
		int height = (int) (content.height * imgZoom * zoom);
		int col = (width / cr.width);
		if (col * cr.width < width) {
			col++;
		}
		int row = (height / cr.height);
		if (row * cr.height < height) {
			row++;
		}
		return new Point(col, row);
	}

	/**
	 * Draws the whole diagram shrunk onto one page-shaped thumbnail with dotted lines at the tile
	 * borders and a thick frame around the tile at pos; the caller owns the returned Image and has
	 * to dispose it.
	 */
	public Image createPageImage(Dimension size, Point pos) {
		TileLayout tlo = computeTileLayout(size);

		Image image = new Image(null, size.width, size.height);
		GC gc = new GC(image);
		SWTGraphics g = new SWTGraphics(gc);
		ScaledGraphics sg = new ScaledGraphics(g);

		IFigure figure = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connectionLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		IFigure below = layerManager.getLayer("background");

		// The layout is centred in the image; the leftover width and height are split evenly on
		// both sides.
		int ox = (size.width - tlo.size.width) / 2;
		int oy = (size.height - tlo.size.height) / 2;

		sg.translate(ox, oy);

		Rectangle clientRect = new Rectangle(0, 0, tlo.size.width, tlo.size.height);

		g.pushState();
		g.setLineStyle(SWT.LINE_SOLID);
		g.setLineWidth(1);
		g.setBackgroundColor(ColorConstants.gray);
		// A gray copy of the page offset by 4 pixels, then a white page on top, gives the page a
		// drop shadow.
		g.translate(4, 4);
		g.fillRectangle(clientRect);
		g.translate(-4, -4);
		g.setBackgroundColor(ColorConstants.white);
		g.fillRectangle(clientRect);
		g.popState();
		g.drawRectangle(clientRect);

		// draw diagram
		sg.pushState();
		// Shrinking by one pixel keeps the diagram from painting over the page border just drawn.
		clientRect.shrink(1, 1);
		g.setClip(clientRect);
		sg.scale(tlo.scale);
		Rectangle content = getContentBounds();
		sg.translate(-content.x, -content.y);
		if (below != null)
			below.paint(sg);
		figure.paint(sg);
		connectionLayer.paint(sg);
		sg.popState();

		// draw helper lines
		g.setLineStyle(SWT.LINE_DOT);

		for (int col = 1; col < tlo.columns; col++) {
			int x = (int) (tlo.tileWidth * col);
			// A line at the very last pixel is pulled back one pixel so it stays inside the image
			// area.
			if (x >= tlo.size.width)
				x = tlo.size.width - 1;
			g.drawLine(x, 0, x, tlo.size.height);
		}
		for (int row = 1; row < tlo.rows; row++) {
			int y = (int) (tlo.tileHeight * row);
			if (y >= tlo.size.height)
				y = tlo.size.height - 1;
			g.drawLine(0, y, tlo.size.width, y);
		}

		// pos is clamped to the last column and row in place, so the caller's Point is changed
		// when it lies past the layout.
		if (pos.x >= tlo.columns)
			pos.x = tlo.columns - 1;
		if (pos.y >= tlo.rows)
			pos.y = tlo.rows - 1;

		// mark current tile
		g.setLineStyle(SWT.LINE_SOLID);
		g.setLineWidth(2);
		g.drawRectangle((int) (pos.x * tlo.tileWidth) + 1, (int) (pos.y * tlo.tileHeight) + 1,
				(int) tlo.tileWidth - 1, (int) tlo.tileHeight - 1);
		gc.dispose();
		g.dispose();
		sg.dispose();
		return image;
	}

	/**
	 * Renders one page of the printout as it would look on paper, sized to the printer page's
	 * aspect ratio within imageSize, with the page at pos shown through the printable area; the
	 * caller must dispose the returned Image.
	 */
	public Image createPreviewImage(Dimension imageSize, Point pos) {
		Dimension targetSize = adjustAspect(imageSize);
		Dimension clientSize = targetSize.getCopy();
		clientSize.shrink(margins.left + margins.right, margins.right + margins.bottom);

		// fitRatio turns printer pixels into preview pixels, and it is used to bring the printer
		// margins down to preview size.
		float fitRatio = getFitRatio(clientSize);
		float scale = computeFitScale(targetSize, fitRatio) * zoom;

		float marginLeft = getLeftMargin() * fitRatio; // left
		float marginRight = getRightMargin() * fitRatio; // right
		float marginTop = getTopMargin() * fitRatio; // top
		float marginBottom = getBottomMargin() * fitRatio; // bottom
		float imageWidth = clientSize.width - marginLeft - marginRight;
		float imageHeight = clientSize.height - marginTop - marginBottom;

		Image image = new Image(null, imageSize.width, imageSize.height);
		GC gc = new GC(image);
		SWTGraphics g = new SWTGraphics(gc);
		ScaledGraphics sg = new ScaledGraphics(g);

		IFigure figure = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connectionLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		IFigure below = layerManager.getLayer("background");

		// The page is centred in the image and then indented by the fixed preview padding.
		int ox = margins.left + (imageSize.width - targetSize.width) / 2;
		int oy = margins.top + (imageSize.height - targetSize.height) / 2;

		g.translate(ox, oy);

		// draw background
		Rectangle clientRect = new Rectangle(0, 0, clientSize.width, clientSize.height);

		g.pushState();
		g.setLineStyle(SWT.LINE_SOLID);
		g.setLineWidth(1);
		g.setBackgroundColor(ColorConstants.gray);
		g.translate(4, 4);
		g.fillRectangle(clientRect);
		g.translate(-4, -4);
		g.setBackgroundColor(ColorConstants.white);
		g.fillRectangle(clientRect);
		g.popState();
		g.drawRectangle(clientRect);

		// draw diagram
		Rectangle visibleRect = new Rectangle((int) marginLeft, (int) marginTop, (int) imageWidth,
				(int) imageHeight);
		sg.pushState();
		sg.setClip(visibleRect);

		sg.scale(scale);
		Rectangle content = getContentBounds();
		// The translation is divided by scale because it is applied after scale; subtracting
		// imageWidth*pos.x moves one printable area to the right per page, so pos selects which
		// page shows.
		sg.translate((int) (marginLeft / scale - content.x - imageWidth * pos.x / scale),
				(int) (marginTop / scale - content.y - imageHeight * pos.y / scale));
		if (below != null)
			below.paint(sg);
		figure.paint(sg);
		connectionLayer.paint(sg);
		sg.popState();

		if (this.isGridVisible()) {
			// draw helper lines
			g.setLineStyle(SWT.LINE_DOT);

			// The four dotted lines mark the printer margins inside the preview page.
			g.drawLine((int) marginLeft, 0, (int) marginLeft, clientSize.height);
			g.drawLine(0, (int) marginTop, clientSize.width, (int) marginTop);

			g.drawLine((int) (clientSize.width - marginRight), 0, (int) (clientSize.width - marginRight),
					clientSize.height);
			g.drawLine(0, (int) (clientSize.height - marginBottom), clientSize.width,
					(int) (clientSize.height - marginBottom));
		}
		gc.dispose();
		g.dispose();
		sg.dispose();
		return image;
	}

	// Calculate the scaling factor for non-paged printing.
	public float computeFitScale(Dimension clientSize, float fitRatio) {
		float marginLeft = getLeftMargin() * fitRatio;
		float marginRight = getRightMargin() * fitRatio;
		float marginTop = getTopMargin() * fitRatio;
		float marginBottom = getBottomMargin() * fitRatio;
		float cw = clientSize.width - marginLeft - marginRight - margins.left - margins.right;
		float ch = clientSize.height - marginTop - marginBottom - margins.top - margins.bottom;

		float imgZoom = getDpiScale();
		org.eclipse.swt.graphics.Rectangle cr = editorContext.getClientArea();
		float aleft = cr.width - getLeftMargin() - getRightMargin();
		float aright = cr.height - getTopMargin() - getBottomMargin();
		float hratio = cw / aleft;
		float vratio = ch / aright;

		// This recomputes the bounds instead of using the cached value, so it reflects the layers
		// as they are now.
		Rectangle content = computeContentBounds(layerManager);
		if (content.width > content.height) {
			return hratio * imgZoom;
		}
		return vratio * imgZoom;
	}

	// Calculate the scaling factor for paged printing.
	public float computeScale(Dimension clientSize) {
		// Fits the content into clientSize by the smaller of the two axis ratios, then divides by
		// the DPI ratio: a 1000x500 client area and 2000x2000 content give min(0.5, 0.25) = 0.25
		// before the division.
		float imgZoom = getDpiScale();
		Rectangle content = getContentBounds();
		float hratio = clientSize.width / (float) content.width;
		float vratio = clientSize.height / (float) content.height;
		if (hratio < vratio) {
			return hratio / imgZoom;
		}
		return vratio / imgZoom;
	}

	/**
	 * Works out how many printer tiles the zoomed content needs and fits a grid of that shape into
	 * the given thumbnail size.
	 */
	public TileLayout computeTileLayout(Dimension size) {
		TileLayout tlo = new TileLayout();
		tlo.size = size.getCopy();
		Rectangle content = getContentBounds().getCopy();
		float imgZoom = getDpiScale();
		content.scale(imgZoom * zoom);
		Dimension tiles = getTileSize();
		// Ceiling division with a floor of one: 900 pixels of content on 700 pixel tiles gives
		// 900/700 = 1, and since 1*700 < 900 the result is 2 rows.
		tlo.rows = content.height / tiles.height;
		if (tlo.rows == 0)
			tlo.rows = 1;
		if (tlo.rows * tiles.height < content.height)
			tlo.rows++;
		tlo.columns = content.width / tiles.width;
		if (tlo.columns == 0)
			tlo.columns = 1;
		if (tlo.columns * tiles.width < content.width)
			tlo.columns++;

		int width = tiles.width * tlo.columns;
		int height = tiles.height * tlo.rows;
		// The grid's aspect ratio decides which side of the padded thumbnail is kept and which is
		// shortened, so tiles keep the printer page shape.
		float ratio = height / (float) width;
		tlo.size.width -= (margins.left + margins.right);
		tlo.size.height -= (margins.top + margins.bottom);
		if (ratio > 1.0f)
			tlo.size.width = (int) (tlo.size.height / ratio);
		else
			tlo.size.height = (int) (tlo.size.width * ratio);
		// Converts diagram units to thumbnail pixels: DPI ratio times zoom gives printer pixels,
		// and the thumbnail height over the grid's printer height brings them down.
		tlo.scale = (tlo.size.height * zoom) * imgZoom / height;

		tlo.tileWidth = tlo.size.width / (float) tlo.columns;
		tlo.tileHeight = tlo.size.height / (float) tlo.rows;
		return tlo;
	}

	/**
	 * One tile is the printer's client area minus the four margins.
	 */
	public Dimension getTileSize() {
		org.eclipse.swt.graphics.Rectangle cr = editorContext.getClientArea();
		return new Dimension(cr.width - getLeftMargin() - getRightMargin(), cr.height
				- getTopMargin() - getBottomMargin());
	}

	/**
	 * Smallest ratio of the given size to the printer client area, so a full page scaled by it
	 * fits inside that size.
	 */
	public float getFitRatio(Dimension size2) {
		float imgZoom = getDpiScale();
		org.eclipse.swt.graphics.Rectangle cr = editorContext.getClientArea();
		float hratio = size2.width / (float) cr.width;
		float vratio = size2.height / (float) cr.height;
		if (hratio < vratio) {
			return hratio;
		}
		return vratio;
	}

	/**
	 * Shrinks one side of the given size so it has the printer page's aspect ratio: a 800x1000
	 * page gives ratio 1.25, and a 400x400 size becomes 320x400.
	 */
	public Dimension adjustAspect(Dimension size) {
		Dimension d = size.getCopy();

		org.eclipse.swt.graphics.Rectangle cr = editorContext.getClientArea();
		float ratio = cr.height / (float) cr.width;
		if (ratio > 1.0f)
			d.width = (int) (d.height / ratio);
		else
			d.height = (int) (d.width * ratio);
		return d;
	}

	public LayerManager getLayerManager() {
		return layerManager;
	}

	/**
	 * The cached content bounds are not cleared here.
	 */
	public void setLayerManager(LayerManager layerManager) {
		this.layerManager = layerManager;
	}

	/**
	 * Get the bottomMargin.
	 * 
	 * @return Returns the bottomMargin.
	 */
	public int getBottomMargin() {
		return marginBottom;
	}

	/**
	 * Get the leftMargin.
	 * 
	 * @return Returns the leftMargin.
	 */
	public int getLeftMargin() {
		return marginLeft;
	}

	/**
	 * Get the rightMargin.
	 * 
	 * @return Returns the rightMargin.
	 */
	public int getRightMargin() {
		return marginRight;
	}

	public float getZoom() {
		return zoom;
	}

	/**
	 * Get the topMargin.
	 * 
	 * @return Returns the topMargin.
	 */
	public int getTopMargin() {
		return marginTop;
	}

	/**
	 * Set the bottomMargin.
	 * 
	 * @param bottomMargin
	 *            The bottomMargin to set.
	 */
	public void setBottomMargin(int bottomMargin) {
		this.marginBottom = bottomMargin;
	}

	/**
	 * Set the leftMargin.
	 * 
	 * @param leftMargin
	 *            The leftMargin to set.
	 */
	public void setLeftMargin(int leftMargin) {
		this.marginLeft = leftMargin;
	}

	/**
	 * Set the rightMargin.
	 * 
	 * @param rightMargin
	 *            The rightMargin to set.
	 */
	public void setRightMargin(int rightMargin) {
		this.marginRight = rightMargin;
	}

	/**
	 * Set the zoom.
	 * 
	 * @param zoom
	 *            The zoom to set.
	 */
	public void setZoom(float zoom) {
		// Zoom feeds tile counts, tile layouts, printed tiles and previews, so changing it changes
		// how many pages a diagram needs.
		this.zoom = zoom;
	}

	/**
	 * Set the topMargin.
	 * 
	 * @param topMargin
	 *            The topMargin to set.
	 */
	public void setTopMargin(int topMargin) {
		this.marginTop = topMargin;
	}

	public boolean isGridVisible() {
		return gridVisible;
	}

	public void setGridVisible(boolean gridVisible) {
		this.gridVisible = gridVisible;
	}
}
