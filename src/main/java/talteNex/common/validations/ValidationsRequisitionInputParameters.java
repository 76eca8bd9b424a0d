/*
 * Checks raw, time and version, in that order, before a requisition is handled. It throws
 * IllegalArgumentException at the first failure and returns nothing on success.
 */
package talteNex.common.validations;

import talteNex.common.version.Version;

public class ValidationsRequisitionInputParameters {
	public static void validateRequisitionInputParameters (String raw, Long time, Version version) throws Error {
    	// An empty raw string fails here, so later steps can count on at least one character.
    	if ((raw == null) || raw.isEmpty()) {
    		IllegalArgumentException error = new IllegalArgumentException("raw can not be null or empty");
		    throw error;
    	}
    	if ((time == null) || (raw == "")) {
    		IllegalArgumentException error = new IllegalArgumentException("time can not be null or empty");
		    throw error;
    	}
    	
    	if (version == null) {
    		IllegalArgumentException error = new IllegalArgumentException("version can not be null");
		    throw error;
    	}
	}
}
