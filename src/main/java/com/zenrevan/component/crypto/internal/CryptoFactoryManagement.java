/*
 * Sends encode and decode calls to one of several crypto components, chosen by key. setCryptos
 * must run first: it turns a map of key to service id into a map of key to registered component.
 * Before that, cryptos is null and any call fails with NullPointerException.
 */
package com.zenrevan.component.crypto.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.crypto.ICryptoFactoryManagement;
import com.zenrevan.component.crypto.ICryptoManagement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CryptoFactoryManagement implements ICryptoFactoryManagement {

    protected Map cryptos = null;

    public String encode(String cryptoKey, String source) {
        // An unknown key yields a null crypto, and the resulting NullPointerException is turned
        // into SystemException SKCC_1039. A NullPointerException raised inside a known crypto is
        // rethrown unchanged.
        ICryptoManagement crypto = (ICryptoManagement) cryptos.get(cryptoKey);
        
        try {
            return crypto.encode(source);
        } catch(NullPointerException npe) {
            // an unknown crypto key shows up as a null crypto
            if(crypto == null)
                throw new SystemException("SKCC_1039");
            else
                throw npe;
        }
    }

    public String decode(String cryptoKey, String source) {
        ICryptoManagement crypto = (ICryptoManagement) cryptos.get(cryptoKey); 
        
        try {
            return crypto.decode(source);
        } catch(NullPointerException npe) {
            if(crypto == null)
                throw new SystemException("SKCC_1039");
            else
                throw npe;
        }
    }
    
    public void setCryptos(Map cryptos) {
    	// Builds a new map, so later changes to the argument have no effect here; every value must
    	// be a String service id, for example des mapped to desCrypto.
    	this.cryptos = new HashMap();
        
        for(Iterator iter = cryptos.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            String serviceId = (String) cryptos.get(key);
            this.cryptos.put(key, ComponentRegistry.lookup(ICryptoManagement.class, serviceId));
        }
    }

}
