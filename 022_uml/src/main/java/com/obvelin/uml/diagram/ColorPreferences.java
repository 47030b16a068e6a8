/*
 * Reads a color preference from a JFace preference store and turns the stored RGB into an SWT
 * Color through DiagramImages. It returns null when the key is absent or no RGB is found.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class ColorPreferences implements DiagramKeys, Preferences2, PreferenceKeys, SequenceDiagramPreferenceKeys, DiagramConstants {
	
	public static Color getColor(IPreferenceStore prefstore, String prefname) {
		Color color = null;
		if(prefstore.contains(prefname)) {
			RGB rgb;
			// Keys still at their default are read with the default-color accessor.
			if(prefstore.isDefault(prefname)) {
				rgb = PreferenceConverter.getDefaultColor(prefstore, prefname);
			} else {
				rgb = PreferenceConverter.getColor(prefstore, prefname);
			}
			if(rgb != null) {
				color = DiagramImages.getColor(rgb);
			}
		}
		return color;		
	}

}
