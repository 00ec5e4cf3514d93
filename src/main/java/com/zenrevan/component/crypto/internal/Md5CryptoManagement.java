/*
 * Hashes text one way with a MessageDigest and returns the digest as Base64, so decode is refused.
 * init takes the text encoding from the framework parameter when none was set.
 */
package com.zenrevan.component.crypto.internal;

import java.util.Base64;
import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.crypto.ICryptoManagement;
import com.zenrevan.component.parameter.IParameterManagement;

import java.security.MessageDigest;


public class Md5CryptoManagement implements ICryptoManagement {
    
    private String transformation = "MD5";
    
    private String encoding = null;
    
    public void init() throws Exception {
        // An encoding set through setEncoding before init wins over the parameter. If init never
        // runs, encoding stays null and encode fails.
        if(encoding == null) {
            IParameterManagement pm = (IParameterManagement)ComponentRegistry.lookup(IParameterManagement.class);
            encoding = pm.getString("framework.config.defaultEncoding");
        }
    }

    public String encode(String source) {
        String result = null;
        try{
            MessageDigest md = MessageDigest.getInstance(transformation);
            byte[] sourceBytes = source.getBytes(encoding);
            // An MD5 digest is 16 bytes, giving 24 Base64 characters ending in two equals signs;
            // with SHA-256 as the transformation, 32 bytes give 44 characters.
            result = Base64.getEncoder().encodeToString(md.digest(sourceBytes));
        } catch(Exception ex) {
            throw new SystemException(ex);
        }
        return result;
    }

    public String decode(String source) {
        // Thrown as is, not wrapped in SystemException.
        throw new UnsupportedOperationException("Message Digest doesn't support decoding operation.");

    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
