package com.zenrevan.component.crypto;

public interface ICryptoFactoryManagement {

    public String encode(String trasformation, String input);

    public String decode(String trasformation, String input);
}
