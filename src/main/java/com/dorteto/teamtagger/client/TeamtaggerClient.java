package com.dorteto.teamtagger.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

@Environment(EnvType.CLIENT)
public class TeamtaggerClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// The config is loaded before commands or the JOIN handler read it; get() would otherwise
		// load it lazily on first use.
		TeamtaggerConfig.load();
		TeamtaggerCommands.register();

		// Apply persisted settings on every server connect.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
			client.execute(TeammateManager::applySettings));

		// Tagged teammates belong to one server; forget them when leaving it.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
			client.execute(TeammateManager::clearAll));
	}
}
