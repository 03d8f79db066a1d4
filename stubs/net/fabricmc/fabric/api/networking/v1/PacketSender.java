// Stand-in for Fabric API's PacketSender; nothing here is networked.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
