package talteNex.util;

public class hexStringToByteArray {
	public static byte[] hexStringToByteArray(String hex) {
		// Two hex characters make one byte, so "3233" gives the bytes 0x32 and 0x33.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		return bytes;
	}
}
