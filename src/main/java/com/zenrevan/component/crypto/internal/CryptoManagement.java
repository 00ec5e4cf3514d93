/*
 * Encrypts and decrypts strings with a symmetric key stored as a serialized Key object. init loads
 * the key from the classpath, then from the file system, and generates and saves a new one when
 * neither is found; encode and decode need init to have run. encode gives the Base64 text of the
 * cipher bytes of the UTF-8 input, and decode reverses it. Every failure in encode or decode comes
 * out as a SystemException.
 */
package com.zenrevan.component.crypto.internal;

import java.util.Base64;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.crypto.ICryptoManagement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public class CryptoManagement implements ICryptoManagement {

    private Log log = LogFactory.getLog(CryptoManagement.class);

    /**
     * ECB mode gives the same output for the same input and key. With 8-byte DES blocks, a 5-byte
     * input pads to 8 cipher bytes, which are 12 Base64 characters; an 8-byte input grows to 16
     * bytes.
     */
    private String transformation = "DES/ECB/PKCS5Padding"; 

    /**
     * A relative name, looked up first on the classpath and then from the working directory, which
     * is also where a generated key is written.
     */
    private String keyFile = "SecreteKey.ser";
    private String keyAlgorithm = "DES";

    private Key key;


    /**
     * Only a missing resource or file is handled; a corrupt key file or a failed write leaves init
     * with the exception.
     */
    public void init() throws Exception {

        try {
            // a missing classpath resource makes ObjectInputStream throw NullPointerException
            InputStream is = CryptoManagement.class.getClassLoader().getResourceAsStream(keyFile);
            ObjectInputStream ois = new ObjectInputStream(is);
            // The stored object must be a Key, or the cast fails.
            key = (Key) ois.readObject();
            ois.close();
        } catch (NullPointerException e) {
            log.warn("Resource '"+keyFile+"' is not found. Trying to find it in filesystem.");
            try {
                ObjectInputStream ois = new ObjectInputStream(new FileInputStream(keyFile));
                key = (Key) ois.readObject();
                ois.close();
            } catch (FileNotFoundException fe) {
                log.warn("File '"+keyFile+"' is not found. Trying to make it in filesystem.");

                // The new key is saved so later starts reuse it; if the file is lost, values
                // encoded with it can no longer be decoded.
                KeyGenerator keygenerator = KeyGenerator.getInstance(keyAlgorithm);
                keygenerator.init(new SecureRandom());
                key = keygenerator.generateKey();
                
                File file = new File(keyFile);
                File dir = file.getParentFile();
                // dir is null for a bare file name such as the default, and then nothing is
                // created.
                if(dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));        
                oos.writeObject(key);
                oos.close();
                log.info("Crypto Key File generated as '"+file.getAbsolutePath()+"'");
            }
        }
    }

    public String encode(String input) {
        String result = null;
        try {
            // A new Cipher on each call, so calls share no cipher state.
            Cipher cipher = Cipher.getInstance(transformation);

            cipher.init(Cipher.ENCRYPT_MODE, key);

            // UTF8 is Java's alias for UTF-8; a null input fails here and is wrapped like any
            // other error.
            byte[] utf8 = input.getBytes("UTF8");
            byte[] enc = cipher.doFinal(utf8);

            // The basic encoder, which adds no line breaks.
            result = Base64.getEncoder().encodeToString(enc);
        } catch(Exception ex) {
            throw new SystemException(ex);
        }
        return result;

    }

    public String decode(String input) {
        String result = null;
        try {
            Cipher cipher = Cipher.getInstance(transformation);

            cipher.init(Cipher.DECRYPT_MODE, key);

            // The MIME decoder also accepts text broken into lines, and skips characters outside
            // the Base64 alphabet.
            byte[] dec = Base64.getMimeDecoder().decode(input);

            byte[] utf8 = cipher.doFinal(dec);

            result = new String(utf8, "UTF8");
        } catch(Exception ex) {
            throw new SystemException(ex);
        }
        return result;
    }

    public void setKeyFile(String keyFile) {
        this.keyFile = keyFile;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public void setKeyAlgorithm(String keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

}
