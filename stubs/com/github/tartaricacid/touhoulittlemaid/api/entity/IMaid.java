package com.github.tartaricacid.touhoulittlemaid.api.entity;

public interface IMaid {
}
