/*
 * Turns a raw hex frame and a timestamp into a Provisioning. It validates the inputs, may override
 * the protocol version from characters inside the frame, and decodes the header with
 * ProtocolDecodeHeader. It then loads the payload decoder whose class name is
 * DecodeProvisioningAvailablePayload plus the protocol enum's name. The Version passed in is
 * mutated along the way, and failures in header or payload decoding surface as a RuntimeException.
 */
package talteNex.protocol.provisioningAvailable;

import talteNex.common.HedroProtocolHeader.HedroProtocolHeader;
import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.protocolVersion.ProtocolVersion;
import talteNex.common.validations.ValidationsRequisitionInputParameters;
import talteNex.common.version.Version;
import talteNex.protocol.protocolDecodeHeader.ProtocolDecodeHeader;

public class ProvisioningAvailable {

	/**
	 * Defaults to protocol V1_1_0 and application V0_1_0, which a frame longer than 28 characters
	 * can still override.
	 */
	public Provisioning getProvisioningAvailable(String raw, Long time)
			throws Error {
		Version version = new Version(ProtocolVersion.V1_1_0,
				ApplicationVersion.V0_1_0);
		return this.getProvisioningAvailable(raw, time, version);
	}

	public Provisioning getProvisioningAvailable(String raw, Long time, Version version)
			throws Error {
		
		//Validate the input parameters raw, time and version
        ValidationsRequisitionInputParameters.validateRequisitionInputParameters(raw, time, version);
        
		// protocol version embedded in the raw header
		Integer rawSizeWithProtocol = 28;
		// Frames of 28 characters or fewer keep the supplied protocol version; longer ones carry
		// digits at indexes 5, 7 and 9, so characters 1, 1 and 0 there yield "1.1.0".
		if (raw.length() > rawSizeWithProtocol) {
			String protocolVersionFormatedFromRaw = raw.substring(5, 6) + "."
					+ raw.substring(7, 8) + "." + raw.substring(9, 10);
			ProtocolVersion extractedRawProtocolVersion = ProtocolVersion.getProtocolFromString(protocolVersionFormatedFromRaw);
			// This mutates the caller's Version, which the header decoder and the class lookup
			// below both read.
			version.setProtocolVersion(extractedRawProtocolVersion);
		}

		ProtocolDecodeHeader protocolDecodeHeader = new ProtocolDecodeHeader(
				raw, version);
		HedroProtocolHeader hedroProtocolHeaderDecoded = null;

		try {
			hedroProtocolHeaderDecoded = protocolDecodeHeader
					.getProtocolDecoded();

		} catch (Exception error) {
			throw new RuntimeException(error);
		}

		ProtocolVersion
				.getProtocolFromString(hedroProtocolHeaderDecoded
						.getProtocolVersion().getVersion());

		// For V1_1_0 the lookup loads DecodeProvisioningAvailablePayloadV1_1_0; a version with no
		// matching class raises ClassNotFoundException, wrapped here in a RuntimeException.
		try {

			// decoder class is chosen by the protocol version name
			@SuppressWarnings("deprecation")
			ProvisioningAvailableDecodePayloadStrategy decodePayload = ((Class<ProvisioningAvailableDecodePayloadStrategy>) Class
					.forName("talteNex.protocol.provisioningAvailable.DecodeProvisioningAvailablePayload"
							+ version.getProtocolVersion().name()))
					.newInstance();
			Provisioning provisioning = decodePayload.decode(version, hedroProtocolHeaderDecoded.getPayload(), time);
			
			return provisioning;
		} catch (Exception error) {
			throw new RuntimeException(error);
		}
	}	
}
