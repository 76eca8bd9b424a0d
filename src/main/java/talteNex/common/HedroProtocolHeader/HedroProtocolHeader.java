/*
 * Holds the header fields of one protocol message: the numeric message and service types, the
 * protocol and application versions, and the payload as a string. An instance is built either in
 * one step through the five-argument constructor, or empty and then filled through setters.
 * Nothing is validated, so any field may stay null, and each getter returns exactly what was last
 * stored.
 */
package talteNex.common.HedroProtocolHeader;

import talteNex.common.applicationVersion.ApplicationVersion;
import talteNex.common.protocolVersion.ProtocolVersion;

/**
 * Header of the data packet
 */
public class HedroProtocolHeader {

    private Integer msgType;

    private Integer serviceType;

    private ProtocolVersion protocolVersion;

    private ApplicationVersion applicationVersion;

    private String payload;

    /**
     * Arguments are assigned by reference in field order with no checks, so nulls pass straight
     * through.
     */
    public HedroProtocolHeader(Integer msgType,
                               Integer serviceType,
                               ProtocolVersion protocolVersion,
                               ApplicationVersion applicationVersion,
                               String payload){
        this.msgType = msgType;
        this.serviceType = serviceType;
        this.protocolVersion = protocolVersion;
        this.applicationVersion = applicationVersion;
        this.payload = payload;
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public HedroProtocolHeader() {
    }

    public Integer getMsgType() {
        return msgType;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public ProtocolVersion getProtocolVersion() {
        return protocolVersion;
    }

    public ApplicationVersion getApplicationVersion() {
        return applicationVersion;
    }

    public String getPayload() {
        return payload;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public void setProtocolVersion(ProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setApplicationVersion(ApplicationVersion applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
