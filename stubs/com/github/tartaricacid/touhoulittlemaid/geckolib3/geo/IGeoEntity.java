// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.MaidModelInfo;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.ILocationModel;

/** The per-maid render data TLM asks a renderer for: the maid, its model info and locations, and its model. */
public interface IGeoEntity {
    IMaid getMaid();

    MaidModelInfo getMaidInfo();

    void setMaidInfo(MaidModelInfo info);

    ILocationModel getGeoModel();

    void setYsmModel(String modelId, String texture);
}
