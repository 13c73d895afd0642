package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo;

public interface IGeoEntity {
}
