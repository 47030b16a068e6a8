/*
 * Supplies the raw bytes of a JDT class file. getBytecodes checks whether the class file's package
 * fragment root is an archive. For an archive it builds the archive path and the entry path and
 * reads that entry with readZipEntry. Otherwise it reads the class file's own resource from disk
 * with readFile. It returns null when the resource is absent or the Java model lookup fails.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.jre.IClassContentProvider;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

public class ClassFileContent implements IClassContentProvider {
	/**
	 * Public and mutable, so the class file can be swapped after construction; getBytecodes reads
	 * it on each call.
	 */
	public IClassFile classFile;

	public ClassFileContent(IClassFile classFile) {
		this.classFile = classFile;
	}

	
	public IClassFile getClassfile() {
		return classFile;
	}

	
	public byte[] getBytecodes() throws IOException {
		// Class file inside an archive: read its entry from the archive
		if (((IPackageFragmentRoot) classFile
				.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT))
				.isArchive()) {
			try {
				IResource resource = classFile.getUnderlyingResource();
				// A workspace archive is located through its resource's file system location; an
				// archive outside the workspace has no resource and uses the element's own path.
				String zipPath = null;
				if (resource == null)
					zipPath = classFile.getPath().toString();
				else
					zipPath = resource.getLocation().toString();

				IJavaElement pack = classFile
						.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				String entryPath = null;
				if (pack == null)
					entryPath = ""; //$NON-NLS-1$
				else {
					// For package com.example and class file Foo.class the entry becomes
					// com/example/Foo.class; the default package has the empty name and yields
					// just Foo.class.
					String pkgName = pack.getElementName().replace('.', '/');
					entryPath = "".equals(pkgName) ? "" : pkgName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				entryPath = entryPath + classFile.getElementName();
				return readZipEntry(zipPath, entryPath);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		} else {
			IResource resource = classFile.getResource();
			// A missing or nonexistent resource falls through to the final null return instead of
			// throwing.
			if (resource != null && resource.exists()) {
				return readFile(resource.getLocation().toString());
			}
		}
		return null;
	}

	/**
	 * Reads one entry from an archive. An absent entry raises FileNotFoundException with the
	 * message entry@archive. The entry stream and the archive are closed in finally blocks, and
	 * their close errors are rethrown to the caller.
	 */
	public byte[] readZipEntry(String zipFilePath, String zipEntyPath)
			throws IOException {
		ZipFile zipFile = null;
		InputStream stream = null;
		byte[] content = (byte[]) null;
		try {
			zipFile = new ZipFile(zipFilePath);
			ZipEntry zipEntry = zipFile.getEntry(zipEntyPath);
			if (zipEntry != null) {
				stream = zipFile.getInputStream(zipEntry);
				try {
					content = new byte[stream.available()];
					stream.read(content);
				} catch (IOException ioe) {
					throw ioe;
				} finally {
					try {
						if (stream != null) {
							stream.close();
						}
					} catch (IOException ioe) {
						throw ioe;
					}
				}
			} else
				throw new FileNotFoundException(zipEntyPath + '@'
						+ zipFilePath);
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}
		return content;
	}

	/**
	 * Reads a whole plain file with the same buffer and close handling as readZipEntry.
	 */
	private byte[] readFile(String path) throws IOException {
		InputStream stream = new FileInputStream(path);
		byte[] content = (byte[]) null;

		try {
			content = new byte[stream.available()];
			stream.read(content);
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}
		return content;
	}
}
