package com.mojang.brigadier;

public interface Command<S> {
}
