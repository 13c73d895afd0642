package com.github.tartaricacid.touhoulittlemaid.client.resource.pojo;

public class MaidModelInfo {
    public MaidModelInfo() {}
}
