/*
 * Common mod entry point that only logs a startup line and holds the mod id and logger shared by
 * the client classes.
 */
package com.dorteto.teamtagger;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Teamtagger implements ModInitializer {
	public static final String MOD_ID = "teamtagger";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Team Tagger has Initialized");
	}
}
