/*
 * Trade hook called by init(); its only method writes one info line to the mod logger.
 */
package itv1.vv;

public class ModTrades {
	public static void registerModTrades() { ITV1Vice.LOGGER.info("ModTrades initialized placeholder."); }
}
