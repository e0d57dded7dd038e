/*
 * Client-to-server payload, registered under weltenor:preview_request. It carries the targeted
 * block position and whether chain activation was on when it was sent.
 */
package com.weltenor.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 预览请求数据包
 * 客户端→服务端的数据包，用于请求预览方块信息
 */
public record PreviewRequestPacket(class_2338 pos, boolean activateKeyPressed) implements class_8710 {
    
    public static final class_8710.class_9154<PreviewRequestPacket> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("weltenor", "preview_request"));
    
    /**
     * Writes the position and then the boolean, in that order, and rebuilds the record through its
     * constructor. Both sides must register this same codec.
     */
    public static final class_9139<class_9129, PreviewRequestPacket> CODEC = class_9139.method_56435(
        class_2338.field_48404, PreviewRequestPacket::pos,
        class_9135.field_48547, PreviewRequestPacket::activateKeyPressed,
        PreviewRequestPacket::new
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
