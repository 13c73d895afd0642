// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.MaidModelInfo (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.client.resource.pojo;

/** TLM's description of a maid model pack entry (the mod only creates an empty one). */
public class MaidModelInfo {
    public MaidModelInfo() {}
}
