package com.obvelin.database.external;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.LabelProviderChangedNotifier;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.IWorkbenchAdapter2;

/**
 * Label provider driven by workbench adapters. Text and image come from IWorkbenchAdapter, colors
 * and font from IWorkbenchAdapter2. Images, fonts and colors are obtained through ImageUtil, not
 * created here.
 */
public class DatabaseLabelProvider extends LabelProvider implements
		IColorProvider, IFontProvider {
	/**
	 * Returns an image descriptor for the given element that has been adapted
	 * by this label provider. By default, this method returns the descriptor
	 * unchanged.
	 * <p>
	 * Subclasses may override or extend.
	 * </p>
	 * 
	 * @param descriptor
	 *            the image descriptor to adjust
	 * @param element
	 *            the element
	 * @return the adjusted image descriptor
	 */
	protected ImageDescriptor adjustImageDescriptor(
			ImageDescriptor descriptor, Object element) {
		return descriptor;
	}

	/**
	 * Helper method to get the <code>IWorkbenchAdapter</code> for the given
	 * object. If the adaptable parameter is not adaptable or does not have a
	 * workbench adapter associated with it then <code>null</code> is returned.
	 * <p>
	 * The returned <code>IWorkbenchAdapter</code> may still be queried for
	 * <code>null</code> when it is used since it is legal for an individual
	 * workbench adapter to return <code>null</code> for any or all of the
	 * queries.
	 * </p>
	 * 
	 * @param adaptable
	 *            the object to get the workbench adapter for
	 * @return the workbench adapter or <code>null</code>
	 * @see IWorkbenchAdapter
	 * @see IAdaptable
	 */
	protected final IWorkbenchAdapter getWorkbenchAdapter(Object adaptable) {
		if (!(adaptable instanceof IAdaptable)) {
			return null;
		}
		return (IWorkbenchAdapter) ((IAdaptable) adaptable)
				.getAdapter(IWorkbenchAdapter.class);
	}

	/**
	 * Helper method to get the <code>IWorkbenchAdapter2</code> for the given
	 * object. If the adaptable parameter is not adaptable or does not have a
	 * workbench adapter associated with it then <code>null</code> is returned.
	 * <p>
	 * The returned <code>IWorkbenchAdapter2</code> may still be queried for
	 * <code>null</code> when it is used since it is legal for an individual
	 * workbench adapter to return <code>null</code> for any or all of the
	 * queries.
	 * </p>
	 * @param adaptable
	 *            the object to get the workbench adapter for
	 * @return the workbench adapter or <code>null</code>
	 * @see IWorkbenchAdapter2
	 * @see IAdaptable
	 */
	protected final IWorkbenchAdapter2 getWorkbenchAdapter2(Object adaptable) {
		if (!(adaptable instanceof IAdaptable)) {
			return null;
		}
		return (IWorkbenchAdapter2) ((IAdaptable) adaptable)
				.getAdapter(IWorkbenchAdapter2.class);
	}

	/*
	 * (non-Javadoc) Method declared on ILabelProvider. Makes use of the
	 * adjustText mechanism,
	 */
	public final String getText(Object element) {
		IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
		if (adapter == null) {
			// Elements without a workbench adapter get an empty label, never null.
			return "";//$NON-NLS-1$
		}
		return adjustText(adapter.getLabel(element), element);
	}

	/**
	 * Returns an text string for the given element that has been adapted by
	 * this label provider. By default, this method returns the text unchanged.
	 * <p>
	 * Subclasses may override or extend.
	 * </p>
	 * 
	 * @param text
	 *            the text string
	 * @param element
	 *            the element
	 * @return the adjusted text string
	 */
	protected String adjustText(String text, Object element) {
		return text;
	}

	/*
	 * (non-Javadoc) Method declared on ILabelProvider. Makes use of the
	 * adjustImageDescriptor mechanism,
	 */
	public final Image getImage(Object element) {
		IWorkbenchAdapter adapter = getWorkbenchAdapter(element);
		if (adapter == null) {
			return null;
		}
 
		// A missing adapter or a missing descriptor both give no image. Only a non-null descriptor
		// is passed to adjustImageDescriptor.
		ImageDescriptor descriptor = adapter.getImageDescriptor(element);
		if (descriptor == null) {
			return null;
		}

		descriptor = adjustImageDescriptor(descriptor, element);

		return ImageUtil.getImage(descriptor);
	}
		
	public Color getForeground(Object element) {
		return getColor(element, true);
	}

	public Color getBackground(Object element) {
		return getColor(element, false);
	}

	public Font getFont(Object element) {
		// Elements that are not IAdaptable, or that have no IWorkbenchAdapter2, get the viewer's
		// default font.
		IWorkbenchAdapter2 adapter = getWorkbenchAdapter2(element);
		if (adapter == null) {
			return null;
		}
		FontData fd = adapter.getFont(element);
		if (fd == null) {
			return null;
		}

		// FontData is converted to a FontInfo of name, height and style before the lookup.
		return ImageUtil.getFont(new FontInfo(fd.getName(),
				fd.getHeight(), fd.getStyle()));
	}

	private Color getColor(Object element, boolean isForeground) {
		IWorkbenchAdapter2 adapter = getWorkbenchAdapter2(element);
		if (adapter == null) {
			return null;
		}
		// One helper serves both colors. isForeground picks which adapter query runs, and a null
		// RGB gives the viewer default.
		RGB rgb = isForeground ? adapter.getForeground(element) : adapter
				.getBackground(element);
		if (rgb == null) {
			return null;
		}

		return ImageUtil.getColor(rgb);
	}

	/**
	 * Lets other classes fire the protected label change notification.
	 * 
	 * @param dlp
	 * @param event
	 */
	public static void fireChangeEvent(DatabaseLabelProvider dlp,
			LabelProviderChangedEvent event) {
		// Static so code outside the class hierarchy can reach the protected
		// fireLabelProviderChanged. dlp must not be null.
		dlp.fireLabelProviderChanged(event);
	}
	
	public void fireLabelsChanged(Object[] elements)
	{
		// Notification is queued with asyncExec, so this returns before listeners run. Listeners
		// then run on the UI thread.
		fireChangeEventAsync(new LabelProviderChangedEvent(this, elements));
	}

	private void fireChangeEventAsync(final LabelProviderChangedEvent event)
	{
		// The active workbench shell supplies the display that queues the notifier.
		DatabasePlugin.getActiveWorkbenchShell().getDisplay().asyncExec(new LabelProviderChangedNotifier(this, event));
	}

}
