/*
 * Server-to-client payload that carries the set of block positions to outline, registered under
 * weltenor:chain_preview. An empty set doubles as the clear signal, so on the wire a clear packet
 * is the same as an empty preview.
 */
package com.weltenor.network;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 连锁采集预览数据包
 * 服务端→客户端的数据包，用于传输预览方块信息
 */
public record ChainPreviewPacket(Set<class_2338> blocks) implements class_8710 {

    public static final class_8710.class_9154<ChainPreviewPacket> ID = new class_8710.class_9154<>(
            class_2960.method_60655("weltenor", "chain_preview"));

    // 方块坐标以列表形式编码，解码后转换回集合
    public static final class_9139<class_9129, ChainPreviewPacket> CODEC = class_9139.method_56434(
            class_2338.field_48404.method_56433(class_9135.method_56363()),
            packet -> List.copyOf(packet.blocks()),
            list -> new ChainPreviewPacket(new HashSet<>(list)));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * 创建清除预览数据包
     */
    public static ChainPreviewPacket createClearPacket() {
        // Set.of() encodes as an empty list and decodes into an empty HashSet, so isClearPacket is
        // true on both sides.
        return new ChainPreviewPacket(Set.of());
    }

    /**
     * 检查是否是清除包
     */
    public boolean isClearPacket() {
        // Null and empty both count as clear, so the client treats an empty preview exactly like
        // createClearPacket().
        return blocks == null || blocks.isEmpty();
    }
}
