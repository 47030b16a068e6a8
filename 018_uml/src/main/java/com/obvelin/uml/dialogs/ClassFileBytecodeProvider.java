/*
 * Loads the raw bytes of a JDT class file. If the class sits in an archive root, it reads the
 * entry from that jar or zip; otherwise it reads the file from disk. getBytecodes picks the source
 * and returns null when it cannot locate one. I/O failures inside the two readers escape as
 * unchecked exceptions through sneakyThrow.
 */
package com.obvelin.uml.dialogs;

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

public class ClassFileBytecodeProvider implements IClassContentProvider {

	protected IClassFile classFile;

	public ClassFileBytecodeProvider(IClassFile classFile) {
        this.classFile = classFile;
    }
	
	/**
	 * @return the classFile
	 */
	public IClassFile getClassfile() {
		return classFile;
	}
	
	public byte[] getBytecodes() {
		IPackageFragmentRoot root = (IPackageFragmentRoot)classFile.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);
		if (root.isArchive()) {
			try {
				IResource resource = classFile.getUnderlyingResource();
				String ioPath = null;
				// A jar outside the workspace has no underlying resource, so the class file's own
				// path is used; a workspace jar is resolved to its file system location.
				if (resource == null) {
					ioPath = classFile.getPath().toString();
				} else {
					ioPath = resource.getLocation().toString();
				}
				
				String packName = "";
				IJavaElement parent = classFile.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
				if (parent != null) {
					// Archive entries use slash separators, so package a.b with class file C.class
					// gives the entry a/b/C.class.
					packName = parent.getElementName().replace('.', '/').concat("/");
				}
				
				return readBytecodeFromJar(ioPath, packName+classFile.getElementName());
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			// A Java model failure is printed and reported as null rather than thrown.
			return null;
		}
		
		IResource resource = classFile.getResource();
		if (resource != null && resource.exists()) {
			// Class files in folders are read from their location; a missing or non-existent
			// resource gives null.
			return readBytecodeFromFile(resource.getLocation().toString());
		}
		
		return null;
	}
	
	public byte[] readBytecodeFromJar(String jarPath, String entryPath) { 
		try {
			ZipFile zipFile = null;
			byte[] bytes = null;
			try {
				zipFile = new ZipFile(jarPath);
				ZipEntry zipEntry = zipFile.getEntry(entryPath);
				if (zipEntry != null) {
					InputStream is = zipFile.getInputStream(zipEntry);
					try {
						// The array is sized from available(); the loop repeats because one read
						// may return fewer bytes than asked, and stops when the array is full or
						// at end of stream.
						bytes = new byte[is.available()];
						int offset = 0;
						while (offset < bytes.length) {
							int count = is.read(bytes, offset, bytes.length - offset);
							if (count < 0) {
								break;
							}
							offset += count;
						}
					} finally {
						is.close();
					}
				} else {
					// A missing entry is reported as entry@jar and leaves this method unchecked
					// through sneakyThrow.
					throw new FileNotFoundException(entryPath.concat("@").concat(jarPath));
				}
			} finally {
				if (zipFile != null) {
					zipFile.close();
				}
			}
			return bytes;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	private byte[] readBytecodeFromFile(String path) {
		try {
			InputStream is;
			byte[] bytes = null;
			is = new FileInputStream(path);
			try {
				bytes = new byte[is.available()];
				is.read(bytes);
			} finally {
				is.close();
			}
			return bytes;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	// rethrows checked I/O errors without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception is thrown unchanged and no value is
		// ever returned; callers write throw sneakyThrow(e) to satisfy the compiler.
		throw (T) thrown;
	}
}
