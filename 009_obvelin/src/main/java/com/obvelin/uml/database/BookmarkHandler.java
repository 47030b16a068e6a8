/*
 * Collects bookmark key-to-target pairs while an XNI parser streams a document, and keeps them in
 * a Hashtable that getBookmarks hands out. Only bookmark elements are read. Both attributes are
 * URL-decoded with the charset named by Messages2.getString(583) and trimmed, and a pair is kept
 * only when both values are non-blank.
 */
package com.obvelin.uml.database;

import java.util.Hashtable;

import org.apache.commons.httpclient.util.URIUtil;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;

public class BookmarkHandler extends XmlParserBase {
	/**
	 * Keyed by the trimmed key, so a later bookmark with the same key replaces the earlier target.
	 */
	private Hashtable bookmarks = new Hashtable();
	
	public BookmarkHandler(XMLParserConfiguration config) {
		super(config);
		
		fConfiguration.setErrorHandler(this);
	}
	
	public Hashtable getBookmarks() {
		return bookmarks;
	}

	/**
	 *     ELEMENT - <code>&lt;bookmark&gt;</code>
	 *         ATTRIBUTE - <code>key</code>
	 *         ATTRIBUTE - <code>target</code>
	 *         
	 *     <bookmarks>
	 *     	<bookmark key="sqlerrors.log" target="schemas/MANAGER/sqlerrors.log" />
	 *   </bookmarks>
	 * @param qName
	 * @param attributes
	 * @param augs
	 */
	public void startElement(QName qName, XMLAttributes attributes,
			Augmentations augs) {
		// Matches on the local part only, so a prefixed bookmark element is accepted too.
		if (qName.localpart.compareTo("bookmark") != 0)
			return;
		
		// Get the <bookmark> attribute <key>		
		String _key = getAttribute(attributes, "key");
		try {
			_key = (_key != null ? URIUtil.decode(_key.trim(), Messages2.getString(583)) : null);
		} catch (Exception e) {
			// Any decode failure is wrapped in an XNIException, which stops the parse; the message
			// carries the still undecoded attribute value.
			throw new XNIException(Messages2.getString(985) + " "
					+ _key.toString(), e);
		}
		
		// Get the <bookmark> attribute <target>		
		String _target = getAttribute(attributes, "target");
		try {
			_target = (_target != null ? URIUtil.decode(_target.trim(), Messages2.getString(583)) : null);
		} catch (Exception e) {
			throw new XNIException(Messages2.getString(985) + " "
					+ _target.toString(), e);
		}
		
		// Hashtable rejects null keys and values, so a missing or blank attribute ends here and
		// the bookmark is skipped.
		if (_key == null || _key.trim().length() == 0 || _target == null || _target.trim().length() == 0) 
			return; 
		
		bookmarks.put(_key.trim(), _target.trim());
	}
	
	private String getAttribute(XMLAttributes attributes, String name) {
		if (attributes != null) {
			int length = attributes.getLength();
			for (int i = 0; i < length; i++) {
				// Compares the full qualified name, so a prefixed attribute such as x:key does not
				// match; the first match wins.
				if (attributes.getQName(i).compareTo(name) == 0) {
					return attributes.getValue(i);
				}
			}		
			return null;
		}
		return null;
	}

	/**
	 * @see org.apache.xerces.xni.parser.XMLEntityResolver#resolveEntity(org.apache.xerces.xni.XMLResourceIdentifier)
	 */
	@Override
	public XMLInputSource resolveEntity(XMLResourceIdentifier resourceIdentifier)
			{
		return null;
	}
}
