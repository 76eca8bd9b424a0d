/*
 * Common decode contract that each layout-specific payload decoder implements.
 */
package talteNex.protocol.provisioningAvailable;

import talteNex.common.version.Version;

interface ProvisioningAvailableDecodePayloadStrategy {
	Provisioning decode(Version version, String payload, Long time);
}
