/*
 * Carries four values taken from a request: protocol version, application version, message type
 * and an integer held in tSample. Lombok's @EqualsAndHashCode treats two instances as equal when
 * all four fields are equal, nulls included, and builds the hash from the same fields. Changing a
 * field through a setter after the object is stored in a hash-based set, or used as a map key, can
 * therefore make it unfindable.
 */
package talteNex.common.commonObjectRequisition;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.protocolVersion.ProtocolVersion;
import lombok.EqualsAndHashCode;

/**
 * Object with data extracted from a requisition
 */
@EqualsAndHashCode
public class CommonObjectRequisitionReturn {

    private ProtocolVersion protocolVersion;

    private ApplicationVersion applicationVersion;

    private Integer msgType;

    private Integer tSample;

    public CommonObjectRequisitionReturn(ProtocolVersion protocolVersion, ApplicationVersion applicationVersion, Integer msgType, Integer tSample){
        this.protocolVersion = protocolVersion;
        this.applicationVersion = applicationVersion;
        this.msgType = msgType;
        this.tSample = tSample;
    }

    /**
     * Starts with all four fields null.
     */
    public CommonObjectRequisitionReturn() {
    }

    public ProtocolVersion getProtocolVersion() {
        return protocolVersion;
    }

    public ApplicationVersion getApplicationVersion() {
        return applicationVersion;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public Integer getTSample() {
        return tSample;
    }

    public void setProtocolVersion(ProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setApplicationVersion(ApplicationVersion applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setTSample(Integer tSample) {
        this.tSample = tSample;
    }
}
