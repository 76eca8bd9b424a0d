/*
 * Holds the protocol and application version pair that the header decoders read.
 * ProtocolDecodeHeader takes the decoder class name from the protocol field.
 */
package talteNex.common.version;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.protocolVersion.ProtocolVersion;

import java.util.Objects;

import lombok.NonNull;

public class Version {

	private ProtocolVersion protocolVersion;
	
	private ApplicationVersion applicationVersion;

	public Version(@NonNull ProtocolVersion protocolVersion, @NonNull ApplicationVersion applicationVersion) {
		// Objects.requireNonNull throws NullPointerException with the given message, so a newly
		// built Version always has both fields set.
		this.protocolVersion = Objects.requireNonNull(protocolVersion, "protocolVersion must not be null");
		this.applicationVersion = Objects.requireNonNull(applicationVersion, "applicationVersion must not be null");
    }
	
	public ProtocolVersion getProtocolVersion() {
		return protocolVersion;
	}

	public ApplicationVersion getApplicationVersion() {
		return applicationVersion;
	}

	/**
	 * Unlike the constructor, the setters do no null check. Callers must pass non-null values,
	 * because the decode path calls methods on both fields.
	 */
	public void setProtocolVersion(ProtocolVersion protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public void setApplicationVersion(ApplicationVersion applicationVersion) {
		this.applicationVersion = applicationVersion;
	}
	
}
