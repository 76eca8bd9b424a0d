import java.util.Arrays;

import talteNex.protocol.requisitionAvailable.Requisition;
import talteNex.protocol.requisitionAvailable.RequisitionAvailable;
import talteNex.services.requisition.temperature.Temperature;

/**
 * Decodes two messages as a gateway would hand them over. Run after the build with:
 * java -cp target/classes example/DecodeExample.java
 */
public class DecodeExample {
	public static void main(String[] args) {
		// Protocol 2.0.0 requisition available: versions, hardware 0102 and serial number A1B2C3D4.
		Requisition requisition = new RequisitionAvailable()
				.getRequisitionAvailable("0201" + "020000" + "000100" + "0102" + "A1B2C3D4", 1700000000000L);
		System.out.println("requisition: protocol " + requisition.getProtocolVersion().getVersion()
				+ ", application " + requisition.getApplicationVersion().getVersion()
				+ ", hardware " + requisition.getHardwareVersion()
				+ ", serial " + requisition.getSerialNumber() + ", at " + requisition.getTime());

		// Temperature series: 8 bits, one sample every 5 s, three samples (the last one missing).
		Temperature temperature = new Temperature().getTemperature("030001" + "0203" + "646Eg0", 1700000000L);
		System.out.println("temperature: " + Arrays.toString(temperature.getTemp())
				+ " at " + Arrays.toString(temperature.getTime()));
	}
}
