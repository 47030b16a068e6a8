package com.obvelin.database.ui.parts;

import com.obvelin.uml.database.ClasspathEntry;

import java.net.URL;

import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * Labels of the driver class path entries: a jar or folder URL by its file path, a variable entry
 * by its path.
 */
public class DatabaseClasspathLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof URL) {
			return ((URL) element).getFile();
		}
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof ClasspathEntry) {
			return JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_CLASSPATH_VAR_ENTRY);
		}
		if (element instanceof URL && ((URL) element).getFile().endsWith("/")) { //$NON-NLS-1$
			return PlatformUI.getWorkbench().getSharedImages().getImage(
					org.eclipse.ui.ISharedImages.IMG_OBJ_FOLDER);
		}
		return JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_EXTERNAL_ARCHIVE);
	}

	public Image getLibraryImage() {
		return JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_LIBRARY);
	}
}
