package com.mojang.brigadier;

public class StringReader {
    protected StringReader() {}
    public StringReader(String a0) {}
}
