package com.obvelin.uml.diagram;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.BusyIndicator;
import org.osgi.framework.Bundle;

/**
 * Object representing a wizard node that is contributed via an extension in a
 * plugin.xml file
 */
public class ExtensionWizardItem extends WizardDescriptorBase {
	/**
	 * Names of the attributes and child elements read from the wizard's extension element.
	 */
	private static final String NAME_KEY = "name"; //$NON-NLS-1$

	private static final String CLASS_KEY = "class"; //$NON-NLS-1$

	private static final String ICON_KEY = "icon"; //$NON-NLS-1$

	private static final String DESCRIPTION_KEY = "description";//$NON-NLS-1$

	/**
	 * The configuration element that describes this wizard.
	 */
	private IConfigurationElement configElement;

	/**
	 * Create a new wizard node from a configuration element.
	 */
	public ExtensionWizardItem(IConfigurationElement element) {
		this.configElement = element;
		setText(element.getAttribute(NAME_KEY));
		// The description doubles as the tooltip; it is an empty string when there is no
		// description child.
		String description = readDescription(this.configElement);
		setDescription(description);
		setToolTipText(description);
		setImageDescriptor(createIcon(this.configElement));
	}

	/**
	 * Only the first description child is read; any others are ignored.
	 */
	private String readDescription(IConfigurationElement configElement2) {
		IConfigurationElement[] findChildren = configElement2
				.getChildren(DESCRIPTION_KEY);
		if (findChildren.length >= 1) {
			return findChildren[0].getValue();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Creates an ImageDescriptor for the wizard.
	 */
	private ImageDescriptor createIcon(IConfigurationElement element) {
		try {
			// With no icon attribute there is no image at all, while a malformed path gives the
			// missing-image placeholder instead.
			String iconString = element.getAttribute(ICON_KEY);
			if (iconString == null) {
				return null;
			}
			String id = element.getDeclaringExtension().getNamespace();
			// The icon path is resolved against the declaring bundle's root, e.g. "icons/w.gif"
			// becomes <bundle root>/icons/w.gif.
			URL pluginRoot = Platform.getBundle(id).getEntry("/"); //$NON-NLS-1$
			URL relativeURL = new URL(pluginRoot, iconString);
			return ImageDescriptor.createFromURL(relativeURL);
		} catch (MalformedURLException e) {
			// We had some troubles creating the URL
			PluginLog.logWarning("Unable to load wizard icon");//$NON-NLS-1$
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	/**
	 * Get a wizard instance as described in the configuration element. May
	 * cause plug-in activation.
	 * 
	 * @return The wizard creates by this extension
	 * @exception CoreException
	 */
	public Wizard createWizard() throws CoreException {
		// If the node's plugin is activated then just create the object
		// normally.
		String pluginId = configElement.getDeclaringExtension().getNamespace();
		Bundle bundle = Platform.getBundle(pluginId);
		int state = bundle.getState();
		// If the bundle is already active, the instance is created directly; otherwise creation
		// may start the bundle, so it runs under a busy cursor.
		if (state == Bundle.ACTIVE)
			return (Wizard) configElement.createExecutableExtension(CLASS_KEY);
		// Otherwise create the object while showing a busy indicator.
		final Object[] results = new Object[1];
		// One-element arrays carry the result and the exception out of the anonymous Runnable,
		// which cannot assign locals. The error is rethrown here once showWhile returns.
		final CoreException[] errors = new CoreException[1];

		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				try {
					results[0] = configElement
							.createExecutableExtension(CLASS_KEY);
				} catch (CoreException e) {
					errors[0] = e;
				}
			}
		});

		if (errors[0] != null)
			throw errors[0];
		// This throws ClassCastException if the contributed class is not a Wizard.
		return (Wizard) results[0];
	}

	public static IConfigurationElement getConfigElement(
			ExtensionWizardItem extensionWizardItem) {
		return extensionWizardItem.configElement;
	}
}
