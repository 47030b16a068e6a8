/*
 * Root edit part for diagram viewers that builds the scaled layer stack and keeps its antialiasing
 * in step with a plugin preference. On activation it registers a listener with the plugin
 * preference store and applies the stored antialias flag; on deactivation it removes that
 * listener. Preference events reach the private handler through PreferenceChangeListener and the
 * static dispatchPreferenceChange, and only the antialias key leads to a repaint. The scaled pane
 * stacks a background layer, the grid and the printable layers, which put an extra layer beneath
 * the primary and connection layers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;

/**
 * A typed RootEditPart for diagrams.
 * 
 */
public class DiagramRootEditPart extends ScalableFreeformRootEditPart {

	/** Layer ID of the rootground layer. */
	public static final String ROOT_GROUND_LAYER_ID = "rootground";//$NON-NLS-1$

	/** Layer ID of the background layer. */
	public static final String BACKGROUND_LAYER_ID = "background";//$NON-NLS-1$

	/**
	 * Layer ID: Layer between grid and print layer.
	 * 
	 */
	public static final String BETWEEN_GRID_AND_PRINT_LAYER_ID = "betweenGridAndPrint";//$NON-NLS-1$

	/**
	 * getZoomManager and getDiagramZoomManager both return this same instance.
	 */
	private DiagramZoomManager zoomManager;
	/**
	 * Assigned only in createScaledLayers; updateAntialiasing dereferences it, so the layers must
	 * exist before activation.
	 */
	private AntialiasedLayeredPane scaledLayers;
	/**
	 * One listener object per root, so deactivate can remove exactly the instance that activate
	 * added.
	 */
	private PreferenceChangeListener propertyChangeListener = new PreferenceChangeListener(this);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void activate() {
		super.activate();
		// The listener is added after super.activate, and updateAntialiasing follows so the pane
		// reflects the stored preference now rather than at the next change.
		registerPreferenceListener();
		updateAntialiasing();
	}

	private void registerPreferenceListener() {
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deactivate() {
		// Removed before super.deactivate so the preference store stops calling into this part
		// once it is inactive.
		UMLPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(propertyChangeListener);
		super.deactivate();
	}

	/**
	 * Default constructor
	 */
	public DiagramRootEditPart() {
		// getFigure builds the root figure and with it the scaled layers, so the zoom manager
		// wraps the pane that createScaledLayers made.
		zoomManager = new DiagramZoomManager((ScalableFreeformLayeredPane) getScaledLayers(), (Viewport) getFigure());
	}

	private void onPreferenceChanged(PropertyChangeEvent pce) {
		// Any other preference key is ignored.
		if (pce.getProperty().equals("UMLPreference.diagram.antialias")) {
			updateAntialiasing();
		}
	}

	/**
	 * Updates the flag controlling antialiasing of diagram rendering.
	 */
	public void updateAntialiasing() {
		boolean antialias = UMLPlugin.getDefault().getPreferenceStore().getBoolean("UMLPreference.diagram.antialias");
		scaledLayers.setAntialiasEnabled(antialias);
	}

	@Override
	public ScalableFreeformLayeredPane createScaledLayers() {
		scaledLayers = createScaledLayeredPane();
		// A layered pane paints its children in the order they are added, so the background lies
		// under the grid and the printable layers draw on top of both.
		scaledLayers.add(createBackgroundLayer(), BACKGROUND_LAYER_ID);
		scaledLayers.add(createGridLayer(), GRID_LAYER);
		scaledLayers.add(getPrintableLayers(), PRINTABLE_LAYERS);
		return scaledLayers;
	}

	@Override
	public LayeredPane createPrintableLayers() {
		FreeformLayeredPane layeredPane = new FreeformLayeredPane();
		layeredPane.add(createBetweenGridAndPrintLayer(), BETWEEN_GRID_AND_PRINT_LAYER_ID);
		// The connection layer is added after the primary layer so connections paint over it.
		layeredPane.add(new FreeformLayer(), PRIMARY_LAYER);
		layeredPane.add(new ConnectionLayer(), CONNECTION_LAYER);
		return layeredPane;
	}

	private IFigure createBetweenGridAndPrintLayer() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new DistanceLayout());
		return layer;
	}

	private IFigure createBackgroundLayer() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new DistanceLayout());
		// Opaque, so the layer fills its bounds with its background colour beneath the grid.
		layer.setOpaque(true);
		return layer;
	}

	/**
	 * Creates a LayeredPane that supports toggle-able antialias.
	 * 
	 * @return the scaled layered pane
	 */
	public AntialiasedLayeredPane createScaledLayeredPane() {
		return new AntialiasedLayeredPane();
	}

	/**
	 * @see org.eclipse.gef.editparts.ZoomManager.HasZoomManager#getZoomManager()
	 */
	@Override
	public ZoomManager getZoomManager() {
		return zoomManager;
	}

	/**
	 * @return DiagramZoomManager used by this root
	 */
	public DiagramZoomManager getDiagramZoomManager() {
		return zoomManager;
	}

	/**
	 * Forwards a preference change to the given root edit part.
	 */
	public static void dispatchPreferenceChange(DiagramRootEditPart rootEditPart, PropertyChangeEvent pce) {
		// Gives PreferenceChangeListener, a separate class, a way to reach the private handler.
		rootEditPart.onPreferenceChanged(pce);
	}

	// a LayeredPane with the ability to apply antialiasing
	private static class AntialiasedLayeredPane extends ScalableFreeformLayeredPane {
		public boolean antialiasEnabled = true;

		public void setAntialiasEnabled(boolean enable) {
			antialiasEnabled = enable;
			// The repaint makes a flag change visible at once.
			super.repaint();
		}

		@Override
		public void paintClientArea(Graphics graphics) {
			boolean isRightToLeft = Window.getDefaultOrientation() == SWT.RIGHT_TO_LEFT;
			// Antialiasing is used only on SWTGraphics with the flag on and left-to-right
			// orientation; otherwise an explicit ON is turned off and any other state is left
			// unchanged.
			if (graphics instanceof SWTGraphics && antialiasEnabled && !isRightToLeft) {
				graphics.setAntialias(SWT.ON);
			} else if (graphics.getAntialias() == SWT.ON) {
				graphics.setAntialias(SWT.OFF);
			}
			super.paintClientArea(graphics);
		}
	}
}
