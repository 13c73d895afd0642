package com.github.tartaricacid.touhoulittlemaid.api.client.render;

public enum MaidRenderState {
    GARAGE_KIT, STATUE;
}
