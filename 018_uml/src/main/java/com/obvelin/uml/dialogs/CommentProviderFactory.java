package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.ui.CodeGeneration;

/**
 * Comment providers for package fragments: the project's file comment template applied to the
 * fragment's package-info.java.
 */
public class CommentProviderFactory {

	/**
	 * Null when the fragment has no package-info.java to comment.
	 */
	public static CommentProvider getProvider(IPackageFragment fragment) {
		final ICompilationUnit unit = fragment.getCompilationUnit(PackageInfoComposite.PACKAGE_INFO);
		if (!unit.exists())
			return null;
		return new CommentProvider() {
			public String createComment(String lineDelimiter) {
				try {
					return CodeGeneration.getFileComment(unit,
							lineDelimiter != null ? lineDelimiter : System.getProperty("line.separator")); //$NON-NLS-1$
				} catch (CoreException e) {
					TraceLog.log(e);
					return null;
				}
			}
		};
	}
}
