/*
 * Builds the standard 44-byte little-endian WAV header for 16-bit PCM, meant to be followed by the
 * given number of data bytes.
 */
package cn.gardario.asr.util;

/**
 * The 44-byte header of a 16-bit PCM WAV file.
 */
public class WavUtil {

	/** The header for the given number of data bytes, channels and sample rate. */
	public static byte[] buildHeader(int bytes, int channels, int rate) {
		// Each sample takes 2 bytes per channel, so 16000 Hz mono gives 32000 bytes per second and
		// a block align of 2.
		int byteRate = rate * channels * 2;
		java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		// The RIFF size is 36 plus the data bytes, which is the whole file minus the 8 bytes of
		// the RIFF id and size field.
		b.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVE".getBytes());
		b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
				.putInt(byteRate).putShort((short) (channels * 2)).putShort((short) 16);
		b.put("data".getBytes()).putInt(bytes);
		return b.array();
	}
}
