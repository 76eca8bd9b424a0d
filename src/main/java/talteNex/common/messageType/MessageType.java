package talteNex.common.messageType;

/**
 * The numeric code is the wire value. Codes 9 to 98 have no constant of their own.
 */
public enum MessageType  {
	// MESSAGES TYPE : the possible message types, are defined below
		unknown(0),
		provAvailable(1),                   // message declaring that it is available to send data
		reqAvailable(2),                    // message declaring that it is Waiting Configuration
		sendSingle(3),                      // message requesting that sensor provides the data to the gateway
		sendMultiple(4),                    // message declaring that the sensor provides the one or more data packets to the gateway	
		provRequisition(5),                 // message declaring that there is data to provision to a sensor
		configRequisition(6),               // message declaring that there is configuration to provision to a sensor
		dataMissingRequisition(7),          // message declaring that there is missing data to provision to a sensor
		resetSensorRequisition(8),          // message declaring that there is reset to provision to a sensor
		ack(99);                            // sensor acknowledging the receipt of a previous message from the gateway
		private Integer messageType;
		
		MessageType(Integer messageType) {
			this.messageType = messageType;
		}
		/**
		 * Any code not listed, for example 9 or 98, comes back as unknown, just like 0. A null
		 * argument throws NullPointerException when the switch unboxes it.
		 */
		public static MessageType getMessageTypeFromInt(Integer messageType) {
		    switch (messageType) {
		        case 0: return unknown;
		        case 1: return provAvailable;
		        case 2: return reqAvailable;
		        case 3: return sendSingle;
		        case 4: return sendMultiple;
		        case 5: return provRequisition;
		        case 6: return configRequisition;
		        case 7: return dataMissingRequisition;
		        case 8: return resetSensorRequisition;
		        case 99: return ack;
		        default: return unknown;
		    }
		    
		}
	    public Integer getMessageType() {
	        return messageType;
	    }
}
