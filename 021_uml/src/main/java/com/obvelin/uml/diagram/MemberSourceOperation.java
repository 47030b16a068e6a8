/*
 * Writes a member's generated source into the compilation unit of its declaring type. prepare
 * loads the MemberModel and execute commits it. doExecute asks the edition provider for the member
 * text, then either inserts it as a new member when the model has no field or replaces the
 * existing field's declaration. Each step returns early once the model reports it is cancelled.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class MemberSourceOperation extends AbstractElementModel {
	public MemberModel source;

	public MemberSourceOperation(MemberModel source) {
		// The operation is bound to the compilation unit of the member's declaring type, so source
		// must not be null.
		super(source.getType().getCompilationUnit());
		this.source = source;
	}

	@Override
	public void prepare(IProgressMonitor monitor) {
		source.load();
	}

	@Override
	public void execute(IProgressMonitor monitor) throws JavaModelException {
		if (isCancelled())
			return;

		source.commit();
	}

	@Override
	public void doExecute(IProgressMonitor monitor) throws JavaModelException {
		if (isCancelled())
			return;

		IField field = source.getField();
		IType type = source.getType();
		// The generated text is computed before the branch; it is also the text that is logged if
		// the change fails.
		String newContent = EditionExtensionRegistry.getDefault().getProvider().getMemberSource(type, source);

		try {
			if (field == null) {
				ISourceRange range = type.getSourceRange();
				String newContentConcat = type.getSource();
				// start begins at the end of the type's range and drops to the smallest child
				// offset. enumEnd tracks the largest end offset among enum-constant fields and
				// stays -1 when there are none.
				int enumEnd = -1;
				int start = range.getOffset() + range.getLength();
				IJavaElement[] children = type.getChildren();
				for (int i = 0; i < children.length; ++i) {

					IMember el = (IMember) children[i];
					ISourceRange r = el.getSourceRange();
					if (Flags.isEnum(el.getFlags()) && el.getElementType() == IJavaElement.FIELD) {
						int end = r.getOffset() + r.getLength();
						if (end > enumEnd)
							enumEnd = end;
					}

					if (start > r.getOffset()) {
						start = r.getOffset();
					}
				}

				// Without enum constants the new member text gets a trailing ';'. Before that,
				// relPos locates the first member inside the type source: a type offset of 100 and
				// a first member at 150 give a relPos of 50. The code then searches for the
				// nearest ';', or failing that '{', at or before that point; if neither exists,
				// nothing is added.
				if (enumEnd == -1) {
					// int end = bracket before 'start'
					int end = 0;
					int relPos = start - range.getOffset();
					end = newContentConcat.lastIndexOf(';', relPos);
					if (end != -1) {
						end += range.getOffset();
					} else {
						end = newContentConcat.lastIndexOf('{', relPos);
						if (end == -1) {
							return; // fat. err.
						}
						end += range.getOffset() + 1;
					}
					newContent = newContent + ";"; //$NON-NLS-1$
				}
				DependencyFilter.addNewMember(type, newContent, 72);

			} else {

				// When the model already has a field, its declaration is replaced instead of a new
				// member being added.
				DependencyFilter.modifyMember(field, newContent);
			}
		} catch (JavaModelException e) {
			// The exception and the generated text, wrapped in brackets, are logged before the
			// exception is rethrown to the caller.
			PluginLog.logException(e);
			PluginLog.logError("[" + newContent + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			throw e;
		}
	}

	public MemberModel getSource() {
		return source;
	}

	public boolean isCancelled() {
		return source.isCancelled();
	}
}
