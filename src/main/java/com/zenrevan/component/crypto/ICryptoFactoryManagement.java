/*
 * Encodes or decodes a string with whichever configured crypto is chosen by a key.
 */
package com.zenrevan.component.crypto;

public interface ICryptoFactoryManagement {

    public String encode(String cryptoKey, String input);

    public String decode(String cryptoKey, String input);
}
