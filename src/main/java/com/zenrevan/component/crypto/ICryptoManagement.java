/*
 * Turns a string into an encoded form and, where supported, back again.
 */
package com.zenrevan.component.crypto;

public interface ICryptoManagement {
    
    public String encode(String input);
    
    public String decode(String input);
}
