package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the package comment of a fragment: the Javadoc of its package-info.java, which save writes
 * back (creating the unit when the fragment has none).
 */
public class PackageInfoComposite extends Composite {

	static final String PACKAGE_INFO = "package-info.java"; //$NON-NLS-1$

	private final IPackageFragment fragment;

	private final Text text;

	/**
	 * @param listener told of each edit of the comment; may be null
	 */
	public PackageInfoComposite(Composite parent, IPackageFragment fragment, ModifyListener listener) {
		super(parent, SWT.NONE);
		this.fragment = fragment;
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		text = new Text(this, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));
		text.setText(readComment());
		if (listener != null)
			text.addModifyListener(listener);
	}

	/**
	 * The comment text of package-info.java, without its delimiters and leading stars; empty when
	 * there is none.
	 */
	private String readComment() {
		ICompilationUnit unit = fragment.getCompilationUnit(PACKAGE_INFO);
		try {
			if (!unit.exists())
				return ""; //$NON-NLS-1$
			String source = unit.getSource();
			int start = source.indexOf("/**"); //$NON-NLS-1$
			int end = source.indexOf("*/", start + 3); //$NON-NLS-1$
			if (start < 0 || end < 0 || end > declarationOffset(unit, source))
				return ""; //$NON-NLS-1$
			String[] lines = source.substring(start + 3, end).split("\r\n|\r|\n"); //$NON-NLS-1$
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i].trim();
				if (line.startsWith("*")) //$NON-NLS-1$
					line = line.substring(1).trim();
				if (line.length() == 0 && buffer.length() == 0)
					continue;
				buffer.append(line).append('\n');
			}
			return buffer.toString().trim();
		} catch (JavaModelException e) {
			TraceLog.log(e);
			return ""; //$NON-NLS-1$
		}
	}

	private static int declarationOffset(ICompilationUnit unit, String source) throws JavaModelException {
		IPackageDeclaration[] declarations = unit.getPackageDeclarations();
		if (declarations.length == 0)
			return source.length();
		return declarations[0].getSourceRange().getOffset();
	}

	/**
	 * Writes the edited comment in front of the package declaration of package-info.java.
	 */
	public void save() {
		StringBuffer source = new StringBuffer("/**\n"); //$NON-NLS-1$
		String[] lines = text.getText().split("\r\n|\r|\n"); //$NON-NLS-1$
		for (int i = 0; i < lines.length; i++)
			source.append(" * ").append(lines[i]).append('\n'); //$NON-NLS-1$
		source.append(" */\n"); //$NON-NLS-1$
		ICompilationUnit unit = fragment.getCompilationUnit(PACKAGE_INFO);
		try {
			String rest = "package " + fragment.getElementName() + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$
			if (unit.exists()) {
				String old = unit.getSource();
				int offset = declarationOffset(unit, old);
				if (offset < old.length())
					rest = old.substring(offset);
			}
			fragment.createCompilationUnit(PACKAGE_INFO, source.append(rest).toString(), true, null);
		} catch (JavaModelException e) {
			TraceLog.log(e);
		}
	}
}
