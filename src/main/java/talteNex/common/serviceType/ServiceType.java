package talteNex.common.serviceType;

public enum ServiceType {
	// TAG CODES : the tag codes are simply the "C" Object representation code. Note that the codes are unique, as they are meant to ensure data integrity.
		//The list of tags and the types they can represent is shown here, and can be extended if needed:
		health(0),          // signed short, with 1.0 LSB; test tag, shall be ignored by receivers.
		temp(1),            // Temperature
		tempMMM(2),         // Temperature
		rms2(3),            // mean(data^2)
		rmms(4),            // Accel RMS
		tilt(5),            // degrees
		fft(6),             // data or an FFT array (depends on message type that can be on the header)
		accRaw(7),          // raw data
		gps(8),
		/**
		 * The leading underscore is there because a Java identifier cannot start with a digit.
		 */
		_4t20(9),           // values in % to counter the reading resolution (resolution problems ok at adc file)
		ntc(10),            // NTC	
		pot(11),            // Potentiometer
		unknown(255);              
		
		private Integer serviceType;
		
		ServiceType(Integer serviceType) {
			this.serviceType = serviceType;
		}
		/**
		 * Codes 12 to 254 fall to unknown, and so does 255, through default. A null argument
		 * throws NullPointerException on unboxing.
		 */
		public static ServiceType getServiceTypeFromInt(Integer serviceType) {
		    switch (serviceType) {
		        case 0: return health;
		        case 1: return temp;
		        case 2: return tempMMM;
		        case 3: return rms2; 
		        case 4: return rmms; 
		        case 5: return tilt;
		        case 6: return fft;
		        case 7: return accRaw;
		        case 8: return gps;
		        case 9: return _4t20;
		        case 10: return ntc;
		        case 11: return pot;
		        default: return unknown;
		    }
		    
		}
	    public Integer getServiceType() {
	        return serviceType;
	    }
}
