/*
 * Decodes a provisioning payload in the 1.1.0 layout. Each field is cut from the hex payload
 * string at start and end offsets supplied by HDRV1Constants, converted, and packed into a
 * Provisioning. The protocol and application versions are taken unchanged from the caller's
 * Version. ProvisioningAvailable loads this class by reflection because its name ends in the enum
 * name V1_1_0.
 */
package talteNex.protocol.provisioningAvailable;

import talteNex.common.hardwareVersions.HardwareVersionsParse;
import talteNex.common.hdr.v1.HDRV1Constants;
import talteNex.common.version.Version;
import talteNex.util.FormatCodeDate;
import talteNex.util.FormatDoubleWhithDescimal;
import talteNex.util.hexStringToByteArray;
import lombok.NoArgsConstructor;

import java.nio.charset.StandardCharsets;
import java.time.Instant;

@NoArgsConstructor
class DecodeProvisioningAvailablePayloadV1_1_0 implements ProvisioningAvailableDecodePayloadStrategy {
	
	@Override
	public Provisioning decode(Version version, String payload, Long time) {
		HDRV1Constants hrdC = new HDRV1Constants();
		
		// The code-date field is hex text that is turned into bytes, read as UTF-8 characters and
		// then reformatted; the 2.0.0 decoder leaves this field null.
		byte[] codeDateBytes = hexStringToByteArray.hexStringToByteArray(payload.substring(hrdC.get_1_0_CLP()[0], hrdC.get_1_0_CLP()[1]));  
		String codeDate = new String(codeDateBytes, StandardCharsets.UTF_8);
		codeDate = FormatCodeDate.getCodeDateFormated(codeDate);
		
		// Temperatures are hex readings shifted and halved: a field "5A" is 90, giving (90 - 50) /
		// 2 = 20.0, which then goes through the formatter with argument 2.
		Double temp= FormatDoubleWhithDescimal.getDoubleFormatedDescimal(((double) Integer.parseInt(payload.substring(hrdC.get_1_0_TLP()[0], hrdC.get_1_0_TLP()[1]), 16) - 50) / 2, 2);
		Double maxTemp = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(((double) Integer.parseInt(payload.substring(hrdC.get_1_0_TMLP()[0], hrdC.get_1_0_TMLP()[1]), 16) - 50) / 2, 2);
		// Voltage scales the reading against 255: "FF" gives 3.6, and "80" gives 128 * 3.6 / 255 ≈
		// 1.807 before formatting.
		Double voltage = FormatDoubleWhithDescimal.getDoubleFormatedDescimal(((double) Integer.parseInt(payload.substring(hrdC.get_1_0_VLP()[0], hrdC.get_1_0_VLP()[1]), 16) * 3.6) / 255, 2);

		// The hardware field is prefixed with "V" to match an enum constant name; an unknown value
		// makes valueOf throw IllegalArgumentException.
		HardwareVersionsParse hardwareVersion = HardwareVersionsParse.valueOf("V" + payload.substring(hrdC.get_1_0_HLP()[0], hrdC.get_1_0_HLP()[1])); 

		Integer selfTest = Integer.parseInt(payload.substring(hrdC.get_1_0_SLP()[0], hrdC.get_1_0_SLP()[1]), 16);
		
		Instant instantTime = Instant.ofEpochMilli(time);
		
		// The serial number is passed as null in this layout.
		Provisioning provisioning = new Provisioning(version
				.getProtocolVersion(), version.getApplicationVersion(), 
				hardwareVersion, selfTest, temp, maxTemp, voltage,
				instantTime, codeDate, null  
				);
		
		return provisioning;
	}
}
