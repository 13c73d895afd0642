package com.mojang.brigadier.exceptions;

public class CommandSyntaxException {
    protected CommandSyntaxException() {}
}
