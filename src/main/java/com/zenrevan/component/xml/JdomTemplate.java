/*
 * Parses XML into a JDOM Document with SAXBuilder, either from the file a subclass sets through
 * setFile or from a given stream. Both paths turn off external general and parameter entities and
 * wrap any parse or I/O exception in SystemException, so callers deal only with unchecked
 * failures.
 */
package com.zenrevan.component.xml;

import com.zenrevan.base.SystemException;

import java.io.File;
import java.io.InputStream;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public abstract class JdomTemplate {

  /**
   * Read by the no-argument getSaxDocument; it stays null until a subclass calls setFile.
   */
  private File file;

  protected JdomTemplate() {
  }

  protected Document getSaxDocument() {
    SAXBuilder builder = new SAXBuilder();
    // external entities are not resolved
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    try {
      return builder.build(getFile());
    } catch (Exception e) {
      throw new SystemException(e);
    }
  }
  
  protected Document getSaxDocument(InputStream inputStream) {
    SAXBuilder builder = new SAXBuilder();
    // external entities are not resolved
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    try {
      return builder.build(inputStream);
    } catch (Exception e) {
      throw new SystemException(e);
    }
  }  
  
  protected void setFile(File file) {
    this.file = file;
  }

  protected File getFile() {
    return file;
  }

}
