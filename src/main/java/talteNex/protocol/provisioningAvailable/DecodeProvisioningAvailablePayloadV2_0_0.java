/*
 * Decodes a provisioning payload in the 2.0.0 layout, where the payload itself carries the
 * protocol and application versions. Offsets come from HDRV2Constants. Each version field is
 * prefixed with "V", resolved through its Parse enum, mapped back to the version enum and written
 * into the caller's Version object, so the caller sees the payload's versions after this returns.
 * The remaining readings are decoded with the same arithmetic as the 1.1.0 layout, only at the V2
 * offsets.
 */
package talteNex.protocol.provisioningAvailable;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.applicationVersion.ApplicationVersionParse;
import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.hdr.v2.HDRV2Constants;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.protocolVersion.ProtocolVersionParse;
import talteNex.common.version.Version;
import talteNex.util.FormatDoubleWhithDescimal;
import lombok.NoArgsConstructor;

import java.time.Instant;

@NoArgsConstructor
class DecodeProvisioningAvailablePayloadV2_0_0 implements ProvisioningAvailableDecodePayloadStrategy {
	
	@Override
	public Provisioning decode(Version version, String payload, Long time) {
		
		HDRV2Constants hrdC = new HDRV2Constants();
		String protocolVersion = payload.substring(hrdC.get_2_0_PRLP()[0], hrdC.get_2_0_PRLP()[1]);
		// This overwrites the protocol version that ProvisioningAvailable used to pick this
		// decoder, and the Provisioning built below reads it back from version.
		version.setProtocolVersion(ProtocolVersion.getProtocolFromString(ProtocolVersionParse.valueOf("V" + protocolVersion).getVersion()));
		
		String applicationVersion = payload.substring(hrdC.get_2_0_APLP()[0], hrdC.get_2_0_APLP()[1]);
		version.setApplicationVersion(ApplicationVersion.getApplicationVersionFromString(ApplicationVersionParse.valueOf("V" + applicationVersion).getVersion()));
		
		HardwareVersionsParse hardwareVersion = HardwareVersionsParse.valueOf("V" + payload.substring(hrdC.get_2_0_HWLP()[0], hrdC.get_2_0_HWLP()[1]));
		// The self-test field is parsed as hex, so "0A" yields 10; a non-hex field throws
		// NumberFormatException.
		Integer selfTest = Integer.parseInt(payload.substring(hrdC.get_2_0_SLP()[0], hrdC.get_2_0_SLP()[1]), 16);
		Double temp= FormatDoubleWhithDescimal.getDoubleFormatedDescimal(((double) Integer.parseInt(payload.substring(hrdC.get_2_0_TLP()[0], hrdC.get_2_0_TLP()[1]), 16) - 50) / 2, 2); 
		Double maxTemp = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(((double) Integer.parseInt(payload.substring(hrdC.get_2_0_TMLP()[0], hrdC.get_2_0_TMLP()[1]), 16) - 50) / 2, 2);
		Double voltage = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(((double) Integer.parseInt(payload.substring(hrdC.get_2_0_VLP()[0], hrdC.get_2_0_VLP()[1]), 16) * 3.6) / 255, 2);
		
		Instant instantTime = Instant.ofEpochMilli(time);
		
		// Code date and serial number are both left null in this layout.
		Provisioning provisioning = new Provisioning(version
				.getProtocolVersion(), 
				version.getApplicationVersion(), 
				hardwareVersion,
				selfTest,
				temp,
				maxTemp,
				voltage,
				instantTime,
				null, 
				null  
				);
		
		return provisioning;
	}
	

}
