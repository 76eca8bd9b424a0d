/*
 * Contract for the per-version health payload decoders that Health picks by name.
 */
package talteNex.services.requisition.health;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;

interface HealthDecodePayloadStrategy {
	public Health decode(HedroProtocolHeader hedroProtocolHeader, Long time) throws Error;
}
