/*
 * Root edit part for a scalable freeform diagram that builds its own layer stack and keeps the
 * scaled pane's antialiasing in step with a plug-in preference. Activation registers a listener on
 * the preference store and applies the current value, and deactivation removes the listener. Each
 * change to the antialias key re-reads the boolean and pushes it to the pane, which repaints. Zoom
 * requests are served by a DiagramZoomManager created in the constructor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DistanceLayout;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.util.PropertyChangeEvent;

public class DiagramRootEditPart extends ScalableFreeformRootEditPart {
	public static final String ROOT_GROUND_LAYER = "rootground";
	/**
	 * Names under which the layers built below are added to their layered panes.
	 */
	public static final String BACKGROUND_LAYER = "background";

	public static final String BETWEEN_GRID_AND_PRINT_LAYER = "betweenGridAndPrint";
	private DiagramZoomManager zoomManager;
	private PreferenceListener preferenceListener = new PreferenceListener(this);

	@Override
	public void activate() {
		super.activate();
		registerPreferenceListener();
		updateAntialias();
	}

	@Override
	public void deactivate() {
		UMLPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(preferenceListener);
		super.deactivate();
	}

	private void registerPreferenceListener() {
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(preferenceListener);
	}

	public DiagramRootEditPart() {
		super();
		// The casts rely on the scaled layers being a ScalableFreeformLayeredPane and the root
		// figure being a Viewport.
		zoomManager = new DiagramZoomManager((ScalableFreeformLayeredPane) getScaledLayers(), (Viewport) getFigure());
	}

	final void handlePreferenceChange(PropertyChangeEvent event) {
		// Only the antialias key triggers a re-read; other preference changes are ignored.
		if (event.getProperty().equals("UMLPreference.diagram.antialias"))
			updateAntialias();
	}

	protected void updateAntialias() {
		boolean antialias = UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.antialias");
		// scaledLayers is the pane made by createScaledPane, and setting its flag repaints it.
		scaledLayers.setAntialias(antialias);
	}

	protected ScalableFreeformLayeredPane createScaledLayers() {
		// Layers are added bottom to top (opaque background, then grid, then printable layers), so
		// the background paints beneath the grid.
		scaledLayers = createScaledPane();
		scaledLayers.add(createOpaqueLayer(), BACKGROUND_LAYER);
		scaledLayers.add(createGridLayer(), GRID_LAYER);
		scaledLayers.add(getPrintableLayers(), PRINTABLE_LAYERS);
		return scaledLayers;
	}

	protected LayeredPane createPrintableLayers() {
		FreeformLayeredPane layeredPane = new FreeformLayeredPane();
		// The extra DistanceLayout layer is added first, so it sits beneath the primary and
		// connection layers.
		layeredPane.add(createLayer(), BETWEEN_GRID_AND_PRINT_LAYER);

		layeredPane.add(new FreeformLayer(), PRIMARY_LAYER);
		layeredPane.add(new ConnectionLayer(), CONNECTION_LAYER);
		return layeredPane;
	}

	private IFigure createLayer() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new DistanceLayout());
		return layer;
	}

	private IFigure createOpaqueLayer() {
		final FreeformLayer f = new FreeformLayer();
		f.setLayoutManager(new DistanceLayout());
		f.setOpaque(true);
		return f;
	}

	protected AntialiasedLayeredPane createScaledPane() {
		return new AntialiasedLayeredPane(this);
	}

	@Override
	public ZoomManager getZoomManager() {
		return zoomManager;
	}

	public DiagramZoomManager getZoom() {
		return zoomManager;
	}

	/**
	 * Assigned in createScaledLayers and read by updateAntialias; it stays null until the scaled
	 * layers are created.
	 */
	private AntialiasedLayeredPane scaledLayers;
}
