package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated;

public interface ILocationModel {
}
